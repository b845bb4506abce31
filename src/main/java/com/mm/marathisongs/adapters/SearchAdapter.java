/*
 * Shows a list of videos as rows. Each row gets its thumbnail and a top-to-bottom gradient whose
 * two colors are looked up from the video id. The list storage and item lookup come from
 * BaseVideosAdapter, and this class adds row creation, binding and appending. Clicks on a row
 * reach the listener given to the constructor through each SongsHolder.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.holders.SongsHolder;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.ColorParser;

import java.util.List;

public class SearchAdapter extends BaseVideosAdapter{

    private OnItemClickListener onItemClickListener;

    public SearchAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The listener passed here is the one stored at construction, so every holder shares it.
        return new SongsHolder(inflater.inflate(R.layout.videos_list_view, parent,
                false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Colors color = ColorParser.getColor(getItemByPosition(position).getVideoId());
        // Color.parseColor throws IllegalArgumentException if either returned color string cannot
        // be parsed, which would fail the bind.
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        ((SongsHolder) holder).bindData(getItemByPosition(position), gradientDrawable);
    }

    /**
     * Appends after the existing items rather than replacing them, then redraws every row; an
     * empty list leaves the items unchanged but still triggers the full refresh.
     */
    public void addList(List<Videos> list) {
        videosList.addAll(list);
        notifyDataSetChanged();
    }
}
