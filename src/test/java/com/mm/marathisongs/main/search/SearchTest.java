/*
 * Searches the catalogue through the search box in SearchActivity's toolbar. A submitted word
 * lists the matching titles, a tapped result opens its video, a word with no match shows the empty
 * text, and a later hit hides it again. Without a cached catalogue, a search ends in an error
 * toast.
 */
package com.mm.marathisongs.main.search;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.BaseVideosAdapter;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.models.Videos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    private static SearchView searchBoxOf(SearchActivity activity) {
        // This lets the options menu be built so the search item's action view exists.
        settle(50);
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        return (SearchView) toolbar.getMenu().findItem(R.id.actionSearch).getActionView();
    }

    @Test
    public void aSubmittedWordListsTheTitlesHoldingIt() {
        // Starting the app first caches the catalogue the search reads; the failure test leaves
        // this out.
        startApp();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = searchBoxOf(search);

        // Passing true submits the query. Matching ignores case, since "aarti" finds titles
        // holding "Aarti".
        searchView.setQuery("aarti", true);
        RecyclerView results = listOf(search, 2);
        BaseVideosAdapter adapter = (BaseVideosAdapter) results.getAdapter();
        assertEquals("Ganpati Aarti Sukhakarta", adapter.getItemByPosition(0).getTitle());
        assertEquals("Durga Aarti Evening", adapter.getItemByPosition(1).getTitle());
        // Row 1 is "Durga Aarti Evening", whose video id is mv005.
        clickRow(results, 1);
        Videos opened = (Videos) waitForStartedActivity(VideoActivity.class).getSerializableExtra("VideoActivity.VIDEO_KEY");
        assertEquals("mv005", opened.getVideoId());

        searchView.setQuery("qawwali", true);
        // No title holds "qawwali", so the search gives zero rows and the empty text.
        listOf(search, 0);
        assertEquals("No videos to show.", emptyTextOf(search).getText().toString());
        searchView.setQuery("lavani", true);
        listOf(search, 3);
        // A later search with hits hides the empty text again.
        assertEquals(View.GONE, search.findViewById(R.id.emptyListTextView).getVisibility());
    }

    @Test
    public void aSearchWithoutTheCatalogueShowsItsFailure() {
        // Without startApp no catalogue file exists, so the search's read fails and the failure
        // toast shows.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        searchBoxOf(search).setQuery("aarti", true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
