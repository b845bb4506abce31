/*
 * Shows sub categories as gradient tiles and narrows them with a text filter. setList points both
 * lists at the given list. The Filter then scans the full list on a worker thread, and
 * publishResults swaps only the shown list, so an empty query brings every item back. The click
 * listener goes to each holder when it is created, so it must be set before the RecyclerView
 * builds rows.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.holders.CategoriesHolder;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.utils.ColorParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub category tiles over a gradient. The filter keeps the names that hold the typed text,
 * ignoring case, and every position refers to the rows shown.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The complete list that performFiltering searches. filteredList is what getItemCount,
     * getItemAt and onBindViewHolder read.
     */
    private List<SubCategories> categoriesList = new ArrayList<>();
    private List<SubCategories> filteredList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.category_list_view_main, parent, false);
        return new CategoriesHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoriesHolder categoriesHolder = (CategoriesHolder) holder;
        categoriesHolder.bindSubCategories(getItemAt(position));
        // The two gradient colours are looked up by category name. Color.parseColor throws if
        // either colour string is not a colour it can read.
        Colors color = ColorParser.getColor(getItemAt(position).getCategory_name());
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
        categoriesHolder.imageView.setImageDrawable(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors));
        // The inflated layout is shared with MainCategoriesAdapter, where RECTANGLE tiles keep
        // their inflated width. Here every tile is stretched to the parent's width.
        categoriesHolder.mainContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public SubCategories getItemAt(int index) {
        return filteredList.get(index);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Both fields hold the same list object, so any earlier filter result is dropped. A query that
     * was typed before is not applied again until the filter runs again.
     */
    public void setList(List<SubCategories> categoriesList) {
        this.categoriesList = categoriesList;
        this.filteredList = categoriesList;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty string, which every name contains, so all
                // items pass. For example, the query "FOLK" becomes "folk" and keeps a name "Folk
                // Songs" but not "Bhajan".
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                List<SubCategories> result = new ArrayList<>();
                for (SubCategories subCategories : categoriesList) {
                    if (subCategories.getCategory_name().toLowerCase().contains(query)) {
                        result.add(subCategories);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread after performFiltering, so the shown list
                // is replaced on the thread where the RecyclerView reads it.
                filteredList = (List<SubCategories>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
