/*
 * Binds top-level Categories to CategoriesHolder tiles and picks each tile's picture by item type.
 * A RECTANGLE item gets a drawable resource from ThumbnailParser, keyed by the category name.
 * Every other type gets a ColorParser gradient, and its container is stretched to full width. The
 * click listener is handed to each holder when it is created, so it must be set before rows are
 * built.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.holders.CategoriesHolder;
import com.mm.marathisongs.enums.CategoryEnum;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.utils.ColorParser;
import com.mm.marathisongs.utils.ThumbnailParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Main category tiles. RECTANGLE items, the home strip, show a bundled thumbnail; the others fill
 * the row's width over a gradient.
 */
public class MainCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Categories> categoriesList = new ArrayList<>();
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
        Categories categories = getItemAt(position);
        categoriesHolder.bindMainCategories(categories);

        // The item type is an int that is compared with the int value of CategoryEnum.RECTANGLE.
        // In this branch the container's width is left as it is.
        if (categories.getItemType() == CategoryEnum.RECTANGLE.getType()) {
            categoriesHolder.imageView.setImageResource(ThumbnailParser.getRectangleThumbnail(categories.getCategory_name()));
        } else {
            // As in the other adapters, the colour pair comes from the name, and Color.parseColor
            // throws on a string it cannot read.
            Colors color = ColorParser.getColor(categories.getCategory_name());
            int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
            categoriesHolder.imageView.setImageDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, colors));
            categoriesHolder.mainContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public Categories getItemAt(int index) {
        return categoriesList.get(index);
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    /**
     * The list is kept by reference, and every row is rebound.
     */
    public void setList(List<Categories> categoriesList) {
        this.categoriesList = categoriesList;
        notifyDataSetChanged();
    }
}
