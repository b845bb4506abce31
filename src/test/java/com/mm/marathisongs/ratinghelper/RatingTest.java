/*
 * Checks the rating prompt that the back button brings up once the app has been started enough
 * times. The @Before method bumps the start counter four times through PreferencesUtil, so
 * startApp's launch is the fifth. The first back then shows RatingDialog instead of leaving, and
 * the tests drive its stars and its static submit and exit buttons, as well as the two-press exit
 * hint.
 */
package com.mm.marathisongs.ratinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RatingTest extends AppTestCase {

    /**
     * Four earlier starts; the launch in each test is the fifth.
     */
    @Before
    public void fourStartsBefore() {
        for (int start = 1; start < 5; start++) {
            PreferencesUtil.setRateAppDialogCounts(app());
        }
    }

    @Test
    public void backAfterEnoughStartsAsksForARating() {
        MainActivity main = startApp();
        // With enough starts, the first back shows the dialog and the activity stays open.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        StarRatingBar stars = dialog.findViewById(R.id.ratingBar);
        assertEquals(5, stars.getChildCount());
        // Child index 3 is the fourth star, so the rating becomes 4.
        stars.getChildAt(3).performClick();
        assertEquals(4f, stars.getRating(), 0f);
        // Submitting opens the app's Play Store page and closes the dialog.
        RatingDialog.btnSubmit.performClick();
        Intent store = nextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.mm.marathisongs", store.getDataString());
        assertFalse(dialog.isShowing());

        // The submit button's shake runs out first; idling past it would also time the hint out.
        settle(20);
        main.onBackPressed();
        settle(20);
        TextView hint = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.press_once_again_to_exit), hint.getText().toString());
        // A second back while the hint is showing finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitFromTheRatingDialogLeavesTheApp() {
        MainActivity main = startApp();
        main.onBackPressed();
        // The prompt is not shown only once: after a dismiss, the next back shows it again.
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The exit button leaves the app by finishing the activity.
        RatingDialog.btnExit.performClick();
        assertTrue(main.isFinishing());
    }
}
