/*
 * Shows a saved song as a row with a title, a thumbnail and delete and share buttons. The row, the
 * delete button and the share button each report the holder's current adapter position to the
 * matching callBack method. Clicks are dropped when no callBack was given or the position is
 * NO_POSITION. bindData sets the title and starts a Glide thumbnail load through ImageUtil,
 * passing the given drawable along.
 */
package com.mm.marathisongs.adapters.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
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
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.utils.GlideApp;
import com.mm.marathisongs.utils.ImageUtil;

public class FavoriteHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "FavoriteHolder";

    private ImageView imageView;
    private TextView title;
    private ImageButton actionDelete;
    private ImageButton actionShare;

    public FavoriteHolder(@NonNull View itemView, callBack callBack) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
        title = itemView.findViewById(R.id.title);
        actionDelete = itemView.findViewById(R.id.actionDelete);
        actionShare = itemView.findViewById(R.id.actionShare);

        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (callBack != null && position != RecyclerView.NO_POSITION) {
                callBack.onItemClick(position);
            }
        });

        // The buttons have their own click listeners, so pressing delete or share is handled by
        // them and does not also fire the row click.
        actionDelete.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (callBack != null && position != RecyclerView.NO_POSITION) {
                callBack.onDeleteClick(position);
            }
        });

        actionShare.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (callBack != null && position != RecyclerView.NO_POSITION) {
                callBack.onShareClick(position);
            }
        });
    }

    public void bindData(Songs songs, Drawable drawable) {
        title.setText(songs.getTitle());
        // GlideApp.with gets the application context, so the request follows the application's
        // lifecycle rather than an activity's or fragment's.
        ImageUtil.loadImageThumbnail(GlideApp.with(App.getContext()), songs.getVideo_id(),
                imageView, drawable, requestListener());
    }

    /**
     * Both callbacks return false, which tells Glide the event was not handled, so Glide still
     * sets the loaded image or the error drawable on the target itself.
     */
    private RequestListener<Drawable> requestListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable   GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }

    /**
     * Each method receives an adapter position already checked against NO_POSITION.
     */
    public interface callBack {
        void onItemClick(int position);
        void onDeleteClick(int position);
        void onShareClick(int position);
    }
}
