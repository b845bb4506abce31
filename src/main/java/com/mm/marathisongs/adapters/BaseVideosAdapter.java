package com.mm.marathisongs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.models.Videos;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the videos that a list shows; subclasses build and bind the rows.
 */
public abstract class BaseVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<Videos> videosList = new ArrayList<>();

    public Videos getItemByPosition(int position) {
        return videosList.get(position);
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }
}
