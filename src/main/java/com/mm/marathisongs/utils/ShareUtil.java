/*
 * Builds plain-text share messages and launches share or store intents from activities. A video
 * share puts a link from the build_youtube_url resource in front of the app promotion text. That
 * promotion text is the string_share_app resource plus the app's Play Store web link. The targeted
 * share and the store launch both catch ActivityNotFoundException: the first shows a toast, and
 * the second falls back to the web store URL.
 */
package com.mm.marathisongs.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.core.app.ShareCompat;

import com.mm.marathisongs.App;
import com.mm.marathisongs.R;
import com.mm.marathisongs.main.base.BaseActivity;

public class ShareUtil {

    public static void handleVideoShare(Activity activity, String videoId) {
        String shareAppString = buildVideoShareString(activity, videoId);
        // Goes through the system chooser with the given title, so the user picks the target app.
        ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle("Share Videos")
                .setText(shareAppString)
                .startChooser();
    }

    public static void handleShareApp(Activity activity) {
        ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle("Share Application")
                .setText(buildShareAppString(activity))
                .startChooser();
    }

    public static void handleShareOnWhatsApp(BaseActivity activity) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        // Restricting the intent to one package makes startActivity throw when that app is absent,
        // and the catch below turns this into a toast.
        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_TEXT, buildShareAppString(activity));

        try {
            activity.startActivity(waIntent);
        } catch (ActivityNotFoundException ex) {
            activity.showToast("Whatsapp have not been installed.");
        }
    }

    public static void openPlayStore(Context context) {
        try {
            // Tries the store app scheme first and opens the web page if no app handles market
            // links. If nothing handles the fallback either, its exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.getAppPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + App.getAppPackageName())));
        }
    }

    private static String buildVideoShareString(Activity activity, String videoId) {
        Resources resources = activity.getResources();
        StringBuilder sb = new StringBuilder();
        // Output is the video link, a blank line, then the promotion line, a newline and the store
        // URL.
        sb.append(resources.getString(R.string.build_youtube_url, videoId))
                .append("\n\n")
                .append(buildShareAppString(activity));
        return sb.toString();
    }

    private static String buildShareAppString(Activity activity) {
        Resources resources = activity.getResources();
        StringBuilder sb = new StringBuilder();
        // Uses the same web store URL as the openPlayStore fallback, built from
        // App.getAppPackageName.
        String appUrl = "https://play.google.com/store/apps/details?id=" + App.getAppPackageName();
        sb.append(resources.getString(R.string.string_share_app))
                .append("\n")
                .append(appUrl);
        return sb.toString();
    }
}
