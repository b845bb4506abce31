/*
 * Handles taps on OneSignal push notifications. It reads a video id, a title and a category name
 * from the notification's extra data and, when all three are non-empty, wraps them in a Videos
 * object and passes it with the stored context to MainActivity.startActivity.
 */
package com.mm.marathisongs.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.models.Videos;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHandler implements OneSignal.NotificationOpenedHandler {
    private static final String TAG = NotificationHandler.class.getSimpleName();
    private final Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Notifications sent without extra data are ignored without any logging.
        if (result == null || result.notification.payload.additionalData == null) {
            return;
        }
        JSONObject additionalData = result.notification.payload.additionalData;
        try {
            // getString throws JSONException when a key is absent, so a payload missing any of the
            // three keys opens nothing and only prints the stack trace.
            String videoId = additionalData.getString("videoId");
            String title = additionalData.getString("title");
            String categoryName = additionalData.getString("categoryName");
            Log.d(TAG, "videoId " + videoId + " title " + title + " category " + categoryName);

            if (!TextUtils.isEmpty(videoId)
                    && !TextUtils.isEmpty(title)
                    && !TextUtils.isEmpty(categoryName)) {
                Videos videos = new Videos(videoId, title, categoryName);
                MainActivity.startActivity(context, videos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
