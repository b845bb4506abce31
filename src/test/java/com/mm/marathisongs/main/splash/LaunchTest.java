/*
 * Covers the launcher's sync and what it starts. The first start writes data/videos.json and sets
 * the loaded flag. A server that is down, or one that answers with an empty list, leaves the
 * launcher on a retry view. A second start syncs again only when remote config asks for it. The
 * scheduled job refreshes the cache, and an opened notification leads to its video. Every test
 * checks results through the cache file, started intents or the preferences.
 */
package com.mm.marathisongs.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.main.videoDetail.VideoActivity;
import com.mm.marathisongs.models.Videos;
import com.mm.marathisongs.utils.PreferencesUtil;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import apistub.ApiServer;

public class LaunchTest extends AppTestCase {

    /**
     * This is written over the cache so the test can tell whether a later start rewrote it.
     */
    private static final String CACHED_ON_PURPOSE = "{\"data\":[]}";

    private File videosFile() {
        // The sync keeps the catalogue here, under the app's files directory.
        return new File(app().getFilesDir(), "data/videos.json");
    }

    @Test
    public void firstStartCachesTheCatalogueAndOpensTheMainScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStartedActivity(MainActivity.class);
        assertTrue(videosFile().exists());
        assertTrue(PreferencesUtil.getIsDataLoadedSuccess(app()));
    }

    @Test
    public void withTheServerDownTheErrorViewRetriesTheSync() throws Exception {
        // With ApiServer down the sync fails, so the launcher adds a retry button and starts
        // nothing.
        ApiServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup parentView = splash.findViewById(R.id.parentView);
        waitFor(() -> parentView.findViewById(R.id.actionRetry) != null);
        assertNull(nextStartedActivity());

        ApiServer.start();
        // Retry runs the sync again, this time against the restarted server.
        parentView.findViewById(R.id.actionRetry).performClick();
        waitForStartedActivity(MainActivity.class);
        assertTrue(videosFile().exists());
    }

    @Test
    public void aServerThatListsNoAppShowsTheErrorView() throws Exception {
        ApiServer.stop();
        // A bare server on the same loopback port answers every path with an empty data list.
        HttpServer noApp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), ApiServer.PORT), 0);
        noApp.createContext("/", exchange -> {
            byte[] body = "{\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noApp.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewGroup parentView = splash.findViewById(R.id.parentView);
            waitFor(() -> parentView.findViewById(R.id.actionRetry) != null);
            // An empty list also counts as a failure: the retry view appears and MainActivity is
            // not started.
            assertNull(nextStartedActivity());
        } finally {
            // The server is stopped in finally so the port is free for ApiServer in the next test.
            noApp.stop(0);
        }
    }

    @Test
    public void aSecondStartTheSameDaySyncsOnlyWhenTheRemoteConfigAsks() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStartedActivity(MainActivity.class);

        // The cache is overwritten after the first sync; if the second start leaves it unchanged,
        // no sync ran.
        Files.write(videosFile().toPath(), CACHED_ON_PURPOSE.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStartedActivity(MainActivity.class);
        assertEquals(CACHED_ON_PURPOSE, read(videosFile()));

        // A required_update default of true makes the third start sync and overwrite the marker.
        FirebaseRemoteConfig.getInstance().setDefaults(Map.of("required_update", true));
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStartedActivity(MainActivity.class);
        assertNotEquals(CACHED_ON_PURPOSE, read(videosFile()));
    }

    @Test
    public void theDailyJobRefreshesTheCache() throws Exception {
        // The app scheduled a job under this tag at startup. The test runs that request directly
        // instead of waiting for the scheduler.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("DataSyncJob.DATA_JOB_KEY").iterator().next();
        Job.Result result = new JobProxy.Common(app(), new JobCat("test"), request.getJobId()).executeJobRequest(request, null);
        assertEquals(Job.Result.SUCCESS, result);
        // The file is polled, since it may appear only after the job's result comes back.
        waitFor(() -> videosFile().exists());
    }

    @Test
    public void anOpenedNotificationOpensItsVideo() throws Exception {
        // The payload's videoId, title and categoryName describe the video that ends up in
        // VideoActivity's intent.
        OneSignal.openNotification(notification(new JSONObject()
                .put("videoId", "mv004").put("title", "Ganpati Aarti Sukhakarta").put("categoryName", "sub-aarti")));
        // The open handler starts MainActivity, and building it from that intent takes it on to
        // VideoActivity.
        Intent main = nextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent video = waitForStartedActivity(VideoActivity.class);
        assertEquals("mv004", ((Videos) video.getSerializableExtra("VideoActivity.VIDEO_KEY")).getVideoId());

        OneSignal.openNotification(notification(new JSONObject().put("videoId", "mv004").put("title", "Ganpati Aarti")));
        // A payload without categoryName starts nothing.
        assertNull(nextStartedActivity());
    }

    /**
     * This fills the notification's payload data and leaves every other field at its default.
     */
    private static OSNotificationOpenResult notification(JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        return result;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
