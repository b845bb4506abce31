/*
 * Checks the main screen against the catalogue that ApiServer serves. The tests cover the home
 * tab's slider, categories and sub category tabs, the other bottom tabs, the menu actions, back
 * handling, the share offer, recreation, stopping during a load, and the slider timer. Most tests
 * start through startApp. The loading test builds the launcher itself and swaps RxJava's io
 * scheduler just while MainActivity is set up, so the home request cannot run until the activity
 * is stopped and started again.
 */
package com.mm.marathisongs.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.adapters.BaseVideosAdapter;
import com.mm.marathisongs.adapters.SubCategoriesAdapter;
import com.mm.marathisongs.main.search.SearchActivity;
import com.mm.marathisongs.main.splash.SplashActivity;
import com.mm.marathisongs.models.SubCategories;
import com.mm.marathisongs.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class MainScreenTest extends AppTestCase {

    @Test
    public void eachTabShowsItsContent() {
        MainActivity activity = startApp();
        View homeView = activity.findViewById(R.id.homeView);
        waitFor(() -> homeView.getVisibility() == View.VISIBLE);
        // The served catalogue gives five slider pages and two home categories.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.sliderPager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) homeView.findViewById(R.id.categoryRecyclerView)).getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab titles keep the sub category names as served, in lower case.
        assertEquals("lavani", tabs.getTabAt(0).getText());
        assertEquals("bhakti geet", tabs.getTabAt(1).getText());
        // Nothing has been played in a fresh test, so the recently played section stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.recentlyView).getVisibility());

        showTab(activity, R.id.tabCategories);
        listOf(activity, 2);

        showTab(activity, R.id.tabVideos);
        // The Videos tab lists all twelve videos, and the first and last titles pin down their
        // order.
        BaseVideosAdapter videos = (BaseVideosAdapter) listOf(activity, 12).getAdapter();
        assertEquals("Village Tamasha Songs", videos.getItemByPosition(0).getTitle());
        assertEquals("Vitthal Abhang at Dawn", videos.getItemByPosition(11).getTitle());

        showTab(activity, R.id.tabFavourites);
        // The favourites and watch later tables start empty in each test, so each tab shows its
        // empty text.
        assertEquals("No favourites to show.", emptyTextOf(activity).getText().toString());
        showTab(activity, R.id.tabWatchLater);
        assertEquals("No watch later to show.", emptyTextOf(activity).getText().toString());
    }

    @Test
    public void menuActionsStartSearchShareAndTheStorePage() {
        MainActivity activity = startApp();
        // Search only starts SearchActivity, with nothing else checked.
        shadowOf(activity).clickMenuItem(R.id.actionSearch);
        assertEquals(SearchActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.actionShareApp);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share app wraps a send intent in a chooser, and the intent's text ends with the app's
        // store page link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.mm.marathisongs"));

        shadowOf(activity).clickMenuItem(R.id.actionRateApp);
        // Rate app opens a market URI for the app's package.
        assertEquals("market://details?id=com.mm.marathisongs", nextStartedActivity().getDataString());
    }

    @Test
    public void aSecondBackExits() {
        MainActivity activity = startApp();
        // The first back only arms the exit; the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareOfferShowsOnceTheStartsAddUp() {
        // With two counts stored beforehand, this start shows the offer dialog and resets the
        // count to 0.
        PreferencesUtil.setShareAppCount(app());
        PreferencesUtil.setShareAppCount(app());
        startApp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, PreferencesUtil.getShareAppCount(app()));

        // With checkActivities on, startActivity throws when nothing resolves the intent, so the
        // positive button's share ends in the not-installed toast.
        shadowOf(app()).checkActivities(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(20);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    private static void waitForHome(MainActivity activity) {
        View homeView = activity.findViewById(R.id.homeView);
        waitFor(() -> homeView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeTabsKeepTheirSubCategoriesWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> main = startMainScreen();
        waitForHome(main.get());
        // recreate destroys and rebuilds the activity, so the home tabs must fill their sub
        // category pages again.
        main.recreate();
        waitForHome(main.get());
        ViewPager pages = main.get().findViewById(R.id.viewPager);
        // The two sub category tabs give the pager two page views.
        waitFor(() -> pages.getChildCount() == 2);
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView page = pages.getChildAt(i).findViewById(R.id.recyclerView);
            // Every page must end up with a non-empty grid after the rebuild.
            waitFor(() -> page.getAdapter().getItemCount() > 0);
        }

        // The grid given the list it already holds keeps its tiles.
        SubCategoriesAdapter adapter = (SubCategoriesAdapter) ((RecyclerView) pages.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter();
        // Two default SubCategories are enough here, since only the count is checked.
        List<SubCategories> list = new ArrayList<>(List.of(new SubCategories(), new SubCategories()));
        adapter.setList(list);
        adapter.setList(list);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void homeStoppedWhileLoadingLoadsWhenItComesBack() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = waitForStartedActivity(MainActivity.class);
        // The home request waits on a scheduler that never runs, so stopping ends it unfinished.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        ActivityController<MainActivity> main;
        try {
            main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The home view shows only if the restart loads again after the unfinished request.
        main.pause().stop().start().resume();
        waitForHome(main.get());
    }

    @Test
    public void leavingHomeStopsTheSliderTimer() {
        MainActivity activity = startApp();
        waitForHome(activity);
        long timers = timerThreads();
        showTab(activity, R.id.tabVideos);
        // Leaving home ends exactly one Timer- thread; this times out if the slider timer keeps
        // running.
        waitFor(() -> timerThreads() == timers - 1);
    }

    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this counts the live
        // timers in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }
}
