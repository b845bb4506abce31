/*
 * Opens one Videos item taken from the intent: it loads the item's embed page into a
 * JavaScript-enabled WebView and shows its title. The video is copied into a Songs row. That row
 * is written to recent_played each time the screen is created, and is handed to the favourite and
 * watch later controllers when their icons are clicked. Each controller starts from whether the
 * video's id already exists in its table.
 */
package com.mm.marathisongs.main.videoDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mm.marathisongs.R;
import com.mm.marathisongs.controllers.FavoriteController;
import com.mm.marathisongs.controllers.WatchListController;
import com.mm.marathisongs.main.base.BaseActivity;
import com.mm.marathisongs.main.base.BasePresenter;
import com.mm.marathisongs.main.base.BaseView;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.ShareUtil;

/**
 * Plays one video in its embed page and records it as recently played. The heart and the clock
 * add it to or remove it from the favourites and the watch later list.
 */
public class VideoActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    /**
     * Name of the extra that startActivity writes and onCreate requires. Without it, the getters
     * below fail on a null video.
     */
    private static final String VIDEO_KEY = "VideoActivity.VIDEO_KEY";

    public static void startActivity(Context context, Videos videos) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(VIDEO_KEY, videos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Videos videos = (Videos) getIntent().getSerializableExtra(VIDEO_KEY);
        // Only the video id, title and category are set. The row id and timestamp are left for the
        // database to fill.
        Songs songs = new Songs();
        songs.setVideo_id(videos.getVideoId());
        songs.setTitle(videos.getTitle());
        songs.setCategory(videos.getCategory_id());

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The video id fills the placeholder in the build_embed_url string resource.
        webView.loadUrl(getString(R.string.build_embed_url, videos.getVideoId()));
        TextView title = findViewById(R.id.title);
        title.setText(videos.getTitle());

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        // Runs every time onCreate does, including when the activity is recreated after a
        // rotation.
        databaseHelper.insertInto(songs, "recent_played");

        ImageView actionFavorite = findViewById(R.id.actionFavorite);
        FavoriteController favoriteController = new FavoriteController(this, actionFavorite);
        // The icon's first state is read from the database once. Later clicks change it through
        // the controller, which uses the same songs object.
        favoriteController.initLike(databaseHelper.isExist(videos.getVideoId(), "favorites"));
        actionFavorite.setOnClickListener(v -> favoriteController.handleLikeClick(songs));

        ImageView actionWatchLater = findViewById(R.id.actionWatchLater);
        WatchListController watchListController = new WatchListController(this, actionWatchLater);
        // Same pattern as the favourite icon, but checked against the watch_later table.
        watchListController.initWatched(databaseHelper.isExist(videos.getVideoId(), "watch_later"));
        actionWatchLater.setOnClickListener(v -> watchListController.handleWatchClick(songs));

        findViewById(R.id.actionShare).setOnClickListener(v -> ShareUtil.handleVideoShare(this, videos.getVideoId()));
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(this);
    }
}
