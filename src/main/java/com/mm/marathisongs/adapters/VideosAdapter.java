/*
 * Shows one category's videos as rows and fetches them through VideosManager when loadFirstPage is
 * called. The adapter reports to a Callback that must be set first: row clicks, an empty result,
 * the end of loading and load errors all go through it. Before any load has been recorded in
 * PreferencesUtil, a missing connection stops loading with a snackbar. Once a load has returned
 * items, the flag is set and later loads go to the manager even offline.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.App;
import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.holders.SongsHolder;
import com.mm.marathisongs.listeners.OnDataChangedListener;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.main.base.BaseFragment;
import com.mm.marathisongs.managers.VideosManager;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.ColorParser;
import com.mm.marathisongs.utils.PreferencesUtil;

import java.util.List;

public class VideosAdapter extends BaseVideosAdapter {

    private String categoryId;
    private BaseFragment fragment;

    private boolean isLoading = false;
    private Callback callback;

    public VideosAdapter(BaseFragment fragment, String categoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        // With stable ids, getItemId must give the same value for the same item across data
        // changes; it is derived from the item's id below.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SongsHolder(inflater.inflate(R.layout.videos_list_view, parent,
                false), onItemClickListener());
    }

    /**
     * A new listener is built for each holder; it reads callback at click time, so a callback set
     * after rows exist still gets clicks, and an error reported by a holder becomes a toast on the
     * fragment.
     */
    private OnItemClickListener onItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(callback != null){
                    callback.OnItemClick(position);
                }
            }

            @Override
            public void onError() {
                fragment.showToast(R.string.error_video_unavailable);
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Colors color = ColorParser.getColor(getItemByPosition(position).getVideoId());
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        ((SongsHolder) holder).bindData(getItemByPosition(position), gradientDrawable);
    }

    /**
     * Appends rather than replaces, so a second successful load adds its items after the first.
     */
    private void addList(List<Videos> list) {
        videosList.addAll(list);
        notifyDataSetChanged();
        isLoading = false;
    }

    public void loadFirstPage() {
        // The connection check applies only until the first successful load has been recorded;
        // after that the manager is asked even without a connection.
        if(!PreferencesUtil.isVideoWasLoadedAtLeastOnce(App.getContext())){
            if(!fragment.hasInternetConnection()){
                fragment.showSnackBar(R.string.internet_connection_failed);
                // callback is dereferenced without a null check here and in the listener below, so
                // setCallback must run before loadFirstPage.
                callback.onListLoadingFinished();
                return;
            }
        }

        OnDataChangedListener onDataChangedListener = new OnDataChangedListener<Videos>() {
            @Override
            public void onChanged(List<Videos> list) {
                // A non-empty result is appended, and the preference is written only the first
                // time; an empty result calls isEmpty, and both paths then call
                // onListLoadingFinished.
                if (!list.isEmpty()) {
                    addList(list);
                    if(!PreferencesUtil.isVideoWasLoadedAtLeastOnce(App.getContext())){
                        PreferencesUtil.setVideoWasLoadedAtLeastOnce(App.getContext(), true);
                    }
                } else {
                    isLoading = false;
                    callback.isEmpty();
                }
                callback.onListLoadingFinished();
            }

            @Override
            public void onError(String message) {
                // On error only onCanceled is called, with the manager's message;
                // onListLoadingFinished is not.
                callback.onCanceled(message);
            }
        };
        VideosManager.getInstance().loadVideos(categoryId, onDataChangedListener);
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode of the item's id is widened to long, so two items get equal ids
        // whenever their ids hash the same.
        return getItemByPosition(position).getId().hashCode();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host; loadFirstPage decides when isEmpty, onListLoadingFinished and
     * onCanceled fire.
     */
    public interface Callback {
        void OnItemClick(int position);
        void isEmpty();
        void onListLoadingFinished();
        void onCanceled(String message);
    }
}
