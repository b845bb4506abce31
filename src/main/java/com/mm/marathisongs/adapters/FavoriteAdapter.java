/*
 * Binds saved Songs to FavoriteHolder rows, each with a top-to-bottom gradient chosen from its
 * video id. The screen's callBack must be set before any row is tapped, since every tap is
 * forwarded to it with no null check. The list passed to setList is kept as is, so
 * removeSelectedItem also removes the song from the caller's list.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.holders.FavoriteHolder;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.utils.ColorParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved songs with delete and share buttons. It remembers the row whose delete was tapped, so
 * that removeSelectedItem can drop it once the database removal succeeded.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Songs> songsList = new ArrayList<>();
    private callBack callBack;
    /**
     * Holds NO_POSITION, which is -1, until a delete is tapped. removeSelectedItem therefore needs
     * a delete tap first, because List.remove(-1) throws.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * One instance is shared by every holder. Only onDeleteClick does more than forward the call:
     * it records the position first.
     */
    private final FavoriteHolder.callBack holderCallBack = new FavoriteHolder.callBack() {
        @Override
        public void onItemClick(int position) {
            callBack.onItemClick(position);
        }

        @Override
        public void onDeleteClick(int position) {
            selectedPosition = position;
            callBack.onDeleteClick(position);
        }

        @Override
        public void onShareClick(int position) {
            callBack.onShareClick(position);
        }
    };

    public void setCallBack(callBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FavoriteHolder(inflater.inflate(R.layout.favorite_list_view, parent, false), holderCallBack);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The video id picks the colour pair, so the same song gets the same tile colours in this
        // list and in LocalSongsAdapter.
        Colors color = ColorParser.getColor(getItemAt(position).getVideo_id());
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        ((FavoriteHolder) holder).bindData(getItemAt(position), gradientDrawable);
    }

    public Songs getItemAt(int index) {
        return songsList.get(index);
    }

    @Override
    public int getItemCount() {
        return songsList.size();
    }

    public void setList(List<Songs> songsList) {
        this.songsList = songsList;
        notifyDataSetChanged();
    }

    /**
     * Example: with three songs and delete tapped on position 1, that song is removed, the old row
     * 2 animates into position 1, and isEmpty is not called because two songs remain.
     */
    public void removeSelectedItem() {
        songsList.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        if (songsList.isEmpty()) {
            callBack.isEmpty();
        }
    }

    /**
     * Adds isEmpty to the holder's three callbacks. It fires after removeSelectedItem takes out
     * the last song.
     */
    public interface callBack extends FavoriteHolder.callBack {
        void isEmpty();
    }
}
