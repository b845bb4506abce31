/*
 * Shows subcategories as fixed-height cards. Each card gets the capitalized name, then either a
 * bundled rectangle thumbnail found by that name or, when the lookup gives -1, a gradient whose
 * colors are looked up from the same name. Margins of 5dp, a height of 100dp and padding of 4dp
 * are set on each card's container on every bind, replacing the layout params it had. The list is
 * replaced wholesale through setList.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.holders.CategoriesHolder;
import com.mm.marathisongs.listeners.OnItemClickListenerSimple;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.utils.ColorParser;
import com.mm.marathisongs.utils.ImageUtil;
import com.mm.marathisongs.utils.ThumbnailParser;

import java.util.ArrayList;
import java.util.List;

public class SubCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SubCategories> categoriesList = new ArrayList<>();
    private OnItemClickListenerSimple onItemClickListener;

    public void setOnItemClickListener(OnItemClickListenerSimple onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.category_list_view_main, parent, false);
        // The listener is read here, at creation time, so holders created before
        // setOnItemClickListener keep a null listener and ignore clicks.
        return new CategoriesHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // In dp; each edge below is converted with ImageUtil.dpToPx, so all four sides get the
        // pixel value of 4dp.
        int padding = 4;

        ((CategoriesHolder)holder).bindSubCategories(getItemAt(position));
        // Colors are parsed before the thumbnail check, so even a card that ends up with a bundled
        // image needs a color pair Color.parseColor accepts.
        Colors color = ColorParser.getColor(getItemAt(position).getCategory_name());
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};

        int resourceId = ThumbnailParser.getRectangleThumbnail(getItemAt(position).getCategory_name());

        // -1 is treated as no thumbnail; any other value is passed to setImageResource as a
        // drawable resource id.
        if (resourceId != -1) {
            ((CategoriesHolder) holder).imageView.setImageResource(resourceId);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, colors);
            ((CategoriesHolder) holder).imageView.setImageDrawable(gradientDrawable);
        }

        // Fresh params are built on every bind: MATCH_PARENT width, with the WRAP_CONTENT height
        // replaced by a fixed 100dp two lines down.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(ImageUtil.dpToPx(5), ImageUtil.dpToPx(5),
                ImageUtil.dpToPx(5), ImageUtil.dpToPx(5));
        layoutParams.height = ImageUtil.dpToPx(100);
        ((CategoriesHolder) holder).mainContainer.setLayoutParams(layoutParams);
        ((CategoriesHolder) holder).mainContainer.setPadding(ImageUtil.dpToPx(padding),
                ImageUtil.dpToPx(padding), ImageUtil.dpToPx(padding), ImageUtil.dpToPx(padding));
    }

    public SubCategories getItemAt(int index){
        return categoriesList.get(index);
    }

    @Override
    public int getItemCount() {
        // Guards a null list, which setList can store since it assigns its argument as is.
        if(categoriesList == null){
            return 0;
        }
        return categoriesList.size();
    }

    public void setList(List<SubCategories> categoriesList) {
        // The old list is emptied in place before the reference is swapped, unless it is the list
        // passed in. Anyone else holding that list sees it cleared. The new list is kept, not copied.
        if(this.categoriesList != categoriesList && !this.categoriesList.isEmpty()){
            this.categoriesList.clear();
        }
        this.categoriesList = categoriesList;
        notifyDataSetChanged();
    }

}
