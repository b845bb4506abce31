/*
 * Binds stored Songs to SongsHolder tiles from the videos_list_view layout, each tile with a
 * top-to-bottom gradient chosen from its video id. Each new holder receives the listener held at
 * the moment it is created. Click positions index the current list, and getItemAt reads from that
 * same list.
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
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.utils.ColorParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored songs, such as the recently played ones, as video tiles.
 */
public class LocalSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Songs> songsList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Only holders created after this call receive this listener, so it must be set before the
     * RecyclerView first lays out rows.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SongsHolder(inflater.inflate(R.layout.videos_list_view, parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor throws if ColorParser returns a string it cannot read as a colour.
        Colors color = ColorParser.getColor(getItemAt(position).getVideo_id());
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        ((SongsHolder) holder).bindData(getItemAt(position), gradientDrawable);
    }

    public Songs getItemAt(int index) {
        return songsList.get(index);
    }

    @Override
    public int getItemCount() {
        return songsList.size();
    }

    /**
     * Replaces the whole list and redraws every row. The given list is held by reference rather
     * than copied.
     */
    public void setList(List<Songs> songsList) {
        this.songsList = songsList;
        notifyDataSetChanged();
    }
}
