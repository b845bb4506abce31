/*
 * Exercises the video screen under Robolectric. Each test starts the app, opens a video through
 * VideoActivity.startActivity and builds the activity from the intent that call started. The tests
 * then check what the screen shows and what it writes: the title and the WebView's embed URL, rows
 * in DatabaseHelper's recent_played, favorites and watch_later tables, toast texts, action icon
 * drawables and the share chooser. The open and iconOf helpers are shared by all three tests.
 */
package com.mm.marathisongs.main.videoDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.models.Videos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VideoActivityTest extends AppTestCase {

    /**
     * Goes through the app's own launch path and builds the activity from the intent that path
     * started, so VideoActivity gets the extras the app really sends; setup() takes it through
     * create, start and resume. Every video opened here has the category "sub-aarti".
     */
    private static VideoActivity open(MainActivity from, String videoId, String title) {
        VideoActivity.startActivity(from, new Videos(videoId, title, "sub-aarti"));
        return Robolectric.buildActivity(VideoActivity.class, waitForStartedActivity(VideoActivity.class)).setup().get();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so it can be compared
     * with R.drawable constants. The settle(400) call runs before the read, so the icon reflects
     * the click made just before.
     */
    private static int iconOf(VideoActivity activity, int viewId) {
        settle(400);
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anOpenedVideoPlaysAndJoinsRecentlyPlayedOnHome() {
        MainActivity main = startApp();
        VideoActivity video = open(main, "mv004", "Ganpati Aarti Sukhakarta");
        assertEquals("Ganpati Aarti Sukhakarta", ((TextView) video.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.youtube.com/embed/mv004", shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the screen is enough to record the video as recently played, before any tab is
        // touched.
        assertTrue(DatabaseHelper.getInstance(app()).isExist("mv004", "recent_played"));

        // Home is left and shown again before the check. The section is awaited through its
        // visibility, and its list then holds exactly the one video opened in this test.
        showTab(main, R.id.tabVideos);
        showTab(main, R.id.tabHome);
        View recentlyView = main.findViewById(R.id.recentlyView);
        waitFor(() -> recentlyView.getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.playedRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theHeartAndTheClockAddAndRemoveTheVideo() {
        MainActivity main = startApp();
        VideoActivity video = open(main, "mv005", "Durga Aarti Evening");
        DatabaseHelper database = DatabaseHelper.getInstance(app());
        // mv005 is not a favourite yet, so the outline heart shows.
        assertEquals(R.drawable.ic_favorite, iconOf(video, R.id.actionFavorite));

        // Each click toggles the row. The first click adds it, shows the "Added" toast and the
        // filled heart; the second removes it and brings the outline back.
        video.findViewById(R.id.actionFavorite).performClick();
        assertTrue(database.isExist("mv005", "favorites"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_filled, iconOf(video, R.id.actionFavorite));
        video.findViewById(R.id.actionFavorite).performClick();
        assertFalse(database.isExist("mv005", "favorites"));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, iconOf(video, R.id.actionFavorite));

        video.findViewById(R.id.actionWatchLater).performClick();
        assertTrue(database.isExist("mv005", "watch_later"));
        assertEquals("Added to watch later", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_watch_later_filled, iconOf(video, R.id.actionWatchLater));
        // A fresh activity for the same video shows the filled clock, so the icon comes from the
        // stored row and not from the earlier activity instance.
        VideoActivity again = open(main, "mv005", "Durga Aarti Evening");
        assertEquals(R.drawable.ic_watch_later_filled, iconOf(again, R.id.actionWatchLater));
        again.findViewById(R.id.actionWatchLater).performClick();
        assertFalse(database.isExist("mv005", "watch_later"));
        assertEquals("Removed from watch later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheVideosLink() {
        VideoActivity video = open(startApp(), "mv004", "Ganpati Aarti Sukhakarta");
        video.findViewById(R.id.actionShare).performClick();
        // The share goes out as a chooser that wraps the send intent. Its text must begin with the
        // watch URL for the id followed by a blank line; the rest of the text is not checked.
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.youtube.com/watch?v=mv004\n\n"));
    }
}
