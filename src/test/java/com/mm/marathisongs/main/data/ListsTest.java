/*
 * Drives the list screens end to end. It covers the categories tab through to sub category grids,
 * their search filter and the video lists they open, plus the stored recently played, favourites
 * and watch later lists. Rows are written straight into DatabaseHelper tables before startApp, so
 * the main screen reads them on its first load. Each opened video is checked through the Videos
 * object that the VideoActivity intent carries under "VideoActivity.VIDEO_KEY". Each DataActivity
 * is built from the intent the app started, so it sees the extras the app put in.
 */
package com.mm.marathisongs.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.BaseVideosAdapter;
import com.mm.marathisongs.adapters.CategoriesAdapter;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Videos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppTestCase {

    private static DataActivity openDataActivity() {
        // Any intents started before this DataActivity are dropped by waitForStartedActivity.
        return Robolectric.buildActivity(DataActivity.class, waitForStartedActivity(DataActivity.class)).setup().get();
    }

    private static String openedVideoId() {
        Intent video = waitForStartedActivity(VideoActivity.class);
        return ((Videos) video.getSerializableExtra("VideoActivity.VIDEO_KEY")).getVideoId();
    }

    /**
     * Every stored row carries category "sub-aarti"; the table name decides which list shows it.
     */
    private static void store(String table, String videoId, String title) {
        Songs songs = new Songs();
        songs.setVideo_id(videoId);
        songs.setTitle(title);
        songs.setCategory("sub-aarti");
        DatabaseHelper.getInstance(app()).insertInto(songs, table);
    }

    private static List<String> names(CategoriesAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItemAt(i).getCategory_name());
        }
        return names;
    }

    @Test
    public void aCategoryOpensItsSubCategoriesSortedAndFilteredThenTheirVideos() {
        MainActivity main = startApp();
        showTab(main, R.id.tabCategories);
        // Row 0 of the two categories opens the screen titled "Bhakti geet".
        clickRow(listOf(main, 2), 0);

        DataActivity subCategories = openDataActivity();
        // The title is capitalized, while the home tab shows the same name as "bhakti geet".
        assertEquals("Bhakti geet", subCategories.getSupportActionBar().getTitle());
        RecyclerView grid = listOf(subCategories, 3);
        CategoriesAdapter adapter = (CategoriesAdapter) grid.getAdapter();
        // The three sub categories come sorted by name.
        assertEquals(List.of("Aarti", "Abhang", "Bhajan"), names(adapter));

        Toolbar toolbar = subCategories.findViewById(R.id.toolBar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.actionSearch).getActionView();
        // The filter ignores case. "BH" keeps Abhang and Bhajan, where it sits mid-word, and drops
        // Aarti.
        searchView.setQuery("BH", false);
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals(List.of("Abhang", "Bhajan"), names(adapter));
        // Clearing the query brings all three back.
        searchView.setQuery("", false);
        waitFor(() -> adapter.getItemCount() == 3);
        // Only Bhajan contains "bhaj", so row 0 of the filtered grid opens Bhajan.
        searchView.setQuery("bhaj", false);
        waitFor(() -> adapter.getItemCount() == 1);
        clickRow(grid, 0);

        DataActivity videos = openDataActivity();
        assertEquals("Bhajan", videos.getSupportActionBar().getTitle());
        BaseVideosAdapter videosAdapter = (BaseVideosAdapter) listOf(videos, 3).getAdapter();
        // The three videos come in descending id order: 8, 7, 6.
        assertEquals(List.of(8, 7, 6), List.of(videosAdapter.getItemByPosition(0).getId(),
                videosAdapter.getItemByPosition(1).getId(), videosAdapter.getItemByPosition(2).getId()));
        clickRow(videos.findViewById(R.id.recyclerView), 0);
        // Row 0 is id 8, whose video id is mv008.
        assertEquals("mv008", openedVideoId());
    }

    @Test
    public void aSubCategoryWithoutVideosSaysSo() {
        MainActivity main = startApp();
        showTab(main, R.id.tabCategories);
        // Row 1 is the second category, and the first of its two sub categories has no videos.
        clickRow(listOf(main, 2), 1);
        clickRow(listOf(openDataActivity(), 2), 0);

        DataActivity videos = openDataActivity();
        assertEquals("Film Lavani", videos.getSupportActionBar().getTitle());
        // An empty video list swaps the rows for this text.
        assertEquals("No videos to show.", emptyTextOf(videos).getText().toString());
    }

    @Test
    public void homesRecentlyPlayedRowOpensTheWholeList() {
        // This row is stored before start, so the home screen finds exactly one recently played
        // entry.
        store("recent_played", "mv004", "Ganpati Aarti Sukhakarta");
        MainActivity main = startApp();
        View recentlyView = main.findViewById(R.id.recentlyView);
        // In a fresh test this section is GONE, and it shows once there are rows.
        waitFor(() -> recentlyView.getVisibility() == View.VISIBLE);
        RecyclerView row = main.findViewById(R.id.playedRecyclerView);
        assertEquals(1, row.getAdapter().getItemCount());
        clickRow(row, 0);
        assertEquals("mv004", openedVideoId());

        // The section's action opens the full list in a DataActivity titled "Recently played".
        main.findViewById(R.id.recentAction).performClick();
        DataActivity recent = openDataActivity();
        assertEquals("Recently played", recent.getSupportActionBar().getTitle());
        clickRow(listOf(recent, 1), 0);
        assertEquals("mv004", openedVideoId());
    }

    @Test
    public void favouriteRowsOpenShareAndDelete() {
        store("favorites", "mv001", "Vitthal Abhang at Dawn");
        // These two rows are shown with mv004 at row 0 and mv001 at row 1, which the clicks below
        // rely on.
        store("favorites", "mv004", "Ganpati Aarti Sukhakarta");
        MainActivity main = startApp();
        showTab(main, R.id.tabFavourites);
        RecyclerView list = listOf(main, 2);

        clickRow(list, 0);
        assertEquals("mv004", openedVideoId());
        // Share starts a chooser, and the send intent wrapped inside it carries a watch link
        // ending in mv001.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionShare).performClick();
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.youtube.com/watch?v=mv001"));

        // Deleting row 0 removes mv004 from both the table and the adapter, which leaves mv001 at
        // row 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDelete).performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The table is checked directly, so the delete must reach the database and not just the
        // screen.
        assertFalse(DatabaseHelper.getInstance(app()).isExist("mv004", "favorites"));
        assertTrue(DatabaseHelper.getInstance(app()).isExist("mv001", "favorites"));
        clickRow(list, 0);
        assertEquals("mv001", openedVideoId());

        // Deleting the last row switches the tab to its empty text with an empty adapter.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDelete).performClick();
        assertEquals("No favourites to show.", emptyTextOf(main).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aDeletedWatchLaterRowNamesItsList() {
        store("watch_later", "mv005", "Durga Aarti Evening");
        MainActivity main = startApp();
        showTab(main, R.id.tabWatchLater);
        RecyclerView list = listOf(main, 1);
        // This lets the single row finish binding before its delete button is tapped.
        settle(50);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDelete).performClick();
        // The toast names the list the row was removed from, here watch later instead of
        // favourites.
        assertEquals("Removed from watch later", ShadowToast.getTextOfLatestToast());
        assertEquals("No watch later to show.", emptyTextOf(main).getText().toString());
        assertFalse(DatabaseHelper.getInstance(app()).isExist("mv005", "watch_later"));
    }
}
