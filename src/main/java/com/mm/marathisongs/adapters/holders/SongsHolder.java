/*
 * Shows a video or a stored song as a row with a title and a thumbnail, and reports row clicks to
 * the OnItemClickListener given at construction. Both bindData overloads take the same steps: set
 * the title if present, then start a Glide load through ImageUtil keyed by the video id, passing
 * the caller's drawable and a listener. That listener records in isAvailable whether the latest
 * image load failed or succeeded, and returns false so Glide still handles the result.
 */
package com.mm.marathisongs.adapters.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mm.marathisongs.App;
import com.mm.marathisongs.R;
import com.mm.marathisongs.listeners.OnItemClickListener;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.GlideApp;
import com.mm.marathisongs.utils.ImageUtil;

public class SongsHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "SongsHolder";
    public ImageView imageView;
    private TextView title;
    private boolean isAvailable = true;

    public SongsHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        title = itemView.findViewById(R.id.title);

        // Only onItemClick is called from here; the position is read at click time and NO_POSITION
        // is ignored.
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void bindData(Videos videos, Drawable drawable) {
        // A null title leaves whatever text the recycled view showed before, since nothing is
        // cleared.
        if(videos.getTitle() != null){
            title.setText(videos.getTitle());
        }
        // Likewise a null video id starts no load, so the image view keeps the image from its
        // previous binding.
        if(videos.getVideoId() != null){
            ImageUtil.loadImageThumbnail(GlideApp.with(App.getContext()), videos.getVideoId(),
                    imageView, drawable, requestListener());
        }
    }

    public void bindData(Songs songs, Drawable drawable) {
        if(songs.getTitle() != null){
            title.setText(songs.getTitle());
        }
        if(songs.getVideo_id() != null){
            ImageUtil.loadImageThumbnail(GlideApp.with(App.getContext()), songs.getVideo_id(),
                    imageView, drawable, requestListener());
        }
    }

    private RequestListener<Drawable> requestListener(){
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                // Returning false after the flag write lets Glide go on to show its error drawable
                // on the target.
                isAvailable = false;
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                isAvailable = true;
                return false;
            }
        };
    }
}
