/*
 * Tests the data layer in the order the app needs it. HomeManager.loadData syncs and writes
 * categories.json and videos.json under the files directory, and CategoriesManager and
 * VideosManager then read those caches back. Without a sync, a search reports error_failed_result
 * instead. Further tests check that DatabaseHelper keeps one row per video id with the newest
 * first, and that ExceptionUtil maps HTTP codes to messages. Answers from asynchronous callbacks
 * are caught in one-element arrays or a list and awaited with waitFor.
 */
package com.mm.marathisongs.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.listeners.OnDataChangedListener;
import com.mm.marathisongs.listeners.OnObjectChangedListener;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.managers.tables.Songs;
import com.mm.marathisongs.models.Categories;
import com.mm.marathisongs.models.CategoriesData;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.ExceptionUtil;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.reactivex.observers.DisposableSingleObserver;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class CatalogueTest extends AppTestCase {

    @Test
    public void syncCachesTheCatalogueThatTheManagersReadBack() {
        // A one-element array lets the anonymous observer store its answer; null means no answer
        // has come yet.
        Boolean[] exist = new Boolean[1];
        HomeManager.getInstance().loadData(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                exist[0] = aBoolean;
            }

            @Override
            public void onError(Throwable e) {
                // An error callback fails the test rather than leaving waitFor to wait in vain.
                throw new AssertionError(e);
            }
        });
        waitFor(() -> exist[0] != null);
        assertTrue(exist[0]);
        // The sync leaves both cache files on disk, and the managers read these files next.
        assertTrue(new File(app().getFilesDir(), "data/categories.json").exists());
        assertTrue(new File(app().getFilesDir(), "data/videos.json").exists());

        CategoriesData[] categories = new CategoriesData[1];
        CategoriesManager.getInstance().loadCategories(new OnObjectChangedListener<CategoriesData>() {
            @Override
            public void onChanged(CategoriesData data) {
                categories[0] = data;
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> categories[0] != null);
        List<String> names = new ArrayList<>();
        for (Categories category : categories[0].categories) {
            names.add(category.getCategory_name());
        }
        // Categories keep this order, and the first one has three sub-categories.
        assertEquals(List.of("bhakti geet", "lavani"), names);
        assertEquals(3, categories[0].categories.get(0).getSub_categories().size());

        // Videos come back by descending id: "sub-abhang" gives 3, 2, 1. An empty category gives
        // all twelve, still newest id first.
        List<Videos> abhang = videos(listener -> VideosManager.getInstance().loadVideos("sub-abhang", listener));
        assertEquals(List.of(3, 2, 1), ids(abhang));
        List<Videos> all = videos(listener -> VideosManager.getInstance().loadVideos("", listener));
        assertEquals(List.of(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), ids(all));

        // The search ignores case, so "AARTI" matches titles containing "Aarti". The first two
        // hits are checked in this order.
        List<Videos> found = videos(listener -> VideosManager.getInstance().searchVideos("AARTI", listener));
        assertEquals(List.of("Ganpati Aarti Sukhakarta", "Durga Aarti Evening"),
                List.of(found.get(0).getTitle(), found.get(1).getTitle()));
        // The other app's "Other App Bhajan" is not this app's.
        assertEquals(3, videos(listener -> VideosManager.getInstance().searchVideos("bhajan", listener)).size());
    }

    @Test
    public void theManagersReportAMissingCache() {
        String[] error = new String[1];
        VideosManager.getInstance().searchVideos("aarti", new OnDataChangedListener<Videos>() {
            @Override
            public void onChanged(List<Videos> items) {
                throw new AssertionError("no cache yet");
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        waitFor(() -> error[0] != null);
        assertEquals(app().getString(R.string.error_failed_result), error[0]);
    }

    @Test
    public void databaseKeepsOneRowPerVideoNewestFirst() throws InterruptedException {
        DatabaseHelper database = DatabaseHelper.getInstance(app());
        // "a" is inserted twice. Each insert, the repeat included, must return something other
        // than -1, and the 5 ms sleeps keep the inserts apart in time.
        for (String videoId : new String[]{"a", "b", "a"}) {
            assertTrue(database.insertInto(song(videoId), "favorites") != -1);
            Thread.sleep(5);
        }
        List<Songs> favorites = database.getSongsList("favorites", 1);
        // The repeated "a" adds no second row and, being the newest, comes first: a, then b.
        assertEquals(List.of("a", "b"), List.of(favorites.get(0).getVideo_id(), favorites.get(1).getVideo_id()));
        assertEquals("title a", favorites.get(0).getTitle());

        assertTrue(database.isExist("b", "favorites"));
        assertFalse(database.isExist("b", "watch_later"));
        // removeFrom returns the number of rows removed: 1 the first time and 0 once the row is
        // gone.
        assertEquals(1, database.removeFrom(song("b"), "favorites"));
        assertFalse(database.isExist("b", "favorites"));
        assertEquals(0, database.removeFrom(song("b"), "favorites"));
    }

    @Test
    public void errorMessagesNameTheHttpFailure() {
        // Only 404, 500 and 503 get messages of their own. Any other status, such as 401, and
        // errors that are not HTTP errors, such as IOException, fall back to error_failed_result.
        assertEquals(app().getString(R.string.error_request_not_found), ExceptionUtil.getErrorMessage(httpError(404)));
        assertEquals(app().getString(R.string.error_internal_server), ExceptionUtil.getErrorMessage(httpError(500)));
        assertEquals(app().getString(R.string.error_service_unavailable), ExceptionUtil.getErrorMessage(httpError(503)));
        assertEquals(app().getString(R.string.error_failed_result), ExceptionUtil.getErrorMessage(httpError(401)));
        assertEquals(app().getString(R.string.error_failed_result), ExceptionUtil.getErrorMessage(new IOException()));
    }

    private static HttpException httpError(int code) {
        // Wraps a Retrofit error response with an empty body, since only the status code matters
        // to the mapping.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    /**
     * The title follows the id: "a" gives "title a", which the favourites test checks.
     */
    private static Songs song(String videoId) {
        Songs songs = new Songs();
        songs.setVideo_id(videoId);
        songs.setTitle("title " + videoId);
        songs.setCategory("sub-abhang");
        return songs;
    }

    /**
     * Runs the request with a listener that keeps each list it gets and fails the test on onError.
     * It waits for the first list and returns it.
     */
    private static List<Videos> videos(Consumer<OnDataChangedListener<Videos>> request) {
        List<List<Videos>> result = new ArrayList<>();
        request.accept(new OnDataChangedListener<Videos>() {
            @Override
            public void onChanged(List<Videos> items) {
                result.add(items);
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /**
     * Collects the videos' ids in list order, so order and content are checked in one assertion.
     */
    private static List<Integer> ids(List<Videos> videos) {
        List<Integer> ids = new ArrayList<>();
        for (Videos video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }
}
