package com.mm.marathisongs.ratinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.mm.marathisongs.AppTestCase;
import com.mm.marathisongs.R;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RatingTest extends AppTestCase {

    @Test
    public void backAfterEnoughStartsAsksForARating() {
        for (int start = 1; start < 5; start++) {
            PreferencesUtil.setRateAppDialogCounts(app());
        }
        MainActivity main = startApp();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        StarRatingBar stars = dialog.findViewById(R.id.ratingBar);
        assertEquals(5, stars.getChildCount());
        stars.getChildAt(3).performClick();
        assertEquals(4f, stars.getRating(), 0f);
        RatingDialog.btnSubmit.performClick();
        Intent store = nextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.mm.marathisongs", store.getDataString());
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        RatingDialog.btnExit.performClick();
        assertTrue(main.isFinishing());
    }
}
