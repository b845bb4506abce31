/*
 * Feeds a ViewPager with one page per video, each page an image view showing the video's thumbnail
 * with a gradient built from colors looked up by video id. The page's view is itself the key
 * returned from instantiateItem, which is why isViewFromObject compares by equality and
 * destroyItem casts the key back to a View to remove it. A click on a page forwards its position
 * to the listener set through setSongClickListener, if one is set by then.
 */
package com.mm.marathisongs.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mm.marathisongs.App;
import com.mm.marathisongs.R;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.models.Colors;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.ColorParser;
import com.mm.marathisongs.utils.GlideApp;
import com.mm.marathisongs.utils.ImageUtil;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private static final String TAG = "SliderAdapter";

    private List<Videos> songsList;

    private OnItemClickListener songClickListener;

    /**
     * The given list is stored, not copied, so getCount and getItemAt read it as it is at call
     * time.
     */
    public SliderAdapter(List<Videos> songsList) {
        this.songsList = songsList;
    }

    @Override
    public int getCount() {
        return songsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
     container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the pager expects the adapter itself to add the page,
        // which container.addView does below.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.home_slider_list_view, container,
                false);

        Videos videos = songsList.get(position);
        ImageView imageView = view.findViewById(R.id.imageView);

        // getItemAt(position) returns the same element as videos above; its id selects the
        // gradient colors.
        Colors color = ColorParser.getColor(getItemAt(position).getVideoId());
        int[] colors = {Color.parseColor(color.startColor), Color.parseColor(color.endColor)};
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);

        ImageUtil.loadImageThumbnail(GlideApp.with(App.getContext()), videos.getVideoId(),
                imageView, gradientDrawable, null);

        // position is captured when the page is created, and the listener field is read at click
        // time, so a listener set after the page exists still receives clicks.
        view.setOnClickListener(v -> {
            if(songClickListener != null){
                songClickListener.onItemClick(position);
            }
        });

        // Returning the added view makes it the key that isViewFromObject and destroyItem later
        // receive.
        container.addView(view);
        return view;
    }

    public Videos getItemAt(int index){
        return  songsList.get(index);
    }

    public void setSongClickListener(OnItemClickListener songClickListener) {
        this.songClickListener = songClickListener;
    }
}
