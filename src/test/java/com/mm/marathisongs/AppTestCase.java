/*
 * Base class for the app's Robolectric tests. Before each test it resets two singletons and starts
 * ApiServer; the tests then drive activities and poll for results. waitFor and settle advance the
 * main looper with short real sleeps in between, so background work has time to post its results,
 * until a condition holds or time runs out. startMainScreen runs the launcher, waits for the
 * MainActivity intent it starts and builds that activity from it. The list, tab, empty-text and
 * row helpers all poll through waitFor.
 */
package com.mm.marathisongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.main.splash.SplashActivity;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.utils.JsonHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in, and waits on the main looper while
 * the app's background work answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Each test gets a new application with new files, while static fields live on: the helpers
     * bound to the previous test's files start again.
     */
    @Before
    public void startAgain() throws Exception {
        // Both classes must keep a static field named instance. If it is renamed, getDeclaredField
        // throws and every test fails here.
        for (Class<?> singleton : new Class<?>[]{JsonHelper.class, DatabaseHelper.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The server starts after the reset, so the app's first request in each test finds it
        // running.
        ApiServer.start();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void waitFor(BooleanSupplier condition) {
        // The timeout is 15 seconds of wall time, measured from the first check.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // Each failed check is followed by about 20 ms of looper time and sleep before the
            // next one.
            settle(20);
        }
    }

    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // do-while always runs at least one round, so settle(0) still idles the looper once, for
        // 10 ms of shadow time.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep lets work on other threads reach the looper before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Waits until the app starts the given activity and returns its intent; the ones before it
     * are dropped.
     */
    protected static Intent waitForStartedActivity(Class<?> activity) {
        // A one-slot array lets the lambda hand the intent back out.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll takes one intent off the queue, so intents started before the wanted one
            // are consumed and lost to later calls.
            Intent intent = nextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(activity.getName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * The launcher, its sync, then the main screen it opens.
     */
    protected static MainActivity startApp() {
        return startMainScreen().get();
    }

    protected static ActivityController<MainActivity> startMainScreen() {
        // setup drives the launcher through create, start and resume, which begins its sync.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = waitForStartedActivity(MainActivity.class);
        // Building from the captured intent gives MainActivity the extras the launcher put in it.
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    protected static void showTab(MainActivity activity, int tabId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigationView)).setSelectedItemId(tabId);
        // This lets the tab switch and its first work run.
        settle(50);
    }

    protected static RecyclerView listOf(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count must match exactly, so a list that ends with more or fewer rows times out.
        // With rows of 0 it waits for an empty adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    protected static TextView emptyTextOf(Activity activity) {
        TextView empty = activity.findViewById(R.id.emptyListTextView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        return empty;
    }

    protected static void clickRow(RecyclerView recyclerView, int position) {
        // A holder exists only once the row has been laid out, so clicking earlier would hit null.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(20);
    }
}
