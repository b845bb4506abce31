/*
 * Holds one category card's views and shows a capitalized category name for either a main category
 * or a subcategory. The image and container fields are public so the adapter can style them after
 * binding. A click forwards the holder's current adapter position to the listener given at
 * construction.
 */
package com.mm.marathisongs.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.utils.TextUtils;

public class CategoriesHolder extends RecyclerView.ViewHolder {

    public LinearLayout mainContainer;
    public TextView categoryName;
    public ImageView imageView;

    public CategoriesHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        mainContainer = itemView.findViewById(R.id.mainContainer);
        categoryName = itemView.findViewById(R.id.categoryName);
        imageView = itemView.findViewById(R.id.imageView);

        itemView.setOnClickListener(v -> {
            // Read at click time rather than bind time so it matches the item's current place;
            // NO_POSITION, which RecyclerView reports while the item is being removed or not yet
            // laid out, is ignored.
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void bindMainCategories(Categories categories) {
        categoryName.setText(TextUtils.capitalize(categories.getCategory_name()));
    }

    public void bindSubCategories(SubCategories categories) {
        categoryName.setText(TextUtils.capitalize(categories.getCategory_name()));
    }

}
