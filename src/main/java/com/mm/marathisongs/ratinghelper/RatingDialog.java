/*
 * Builds a five-star rating dialog from a layout and passes star taps, submit and every dismissal
 * to one listener. That listener is set after construction, and it must be set before the dialog
 * is shown, because each handler calls it directly. A tap on a star sets the bar's rating and
 * reports it. Submit reports the bar's current rating and then dismisses, which in turn fires
 * onDismiss.
 */
package com.mm.marathisongs.ratinghelper;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.mm.marathisongs.R;

/**
 * Asks for a star rating: tapping the n-th star rates n. The buttons are static, so that the screen building the dialog reaches
 * them through this class once the dialog exists.
 */
public class RatingDialog {

    public static Button btnSubmit;
    public static Button btnExit;

    private final Dialog dialog;
    private final StarRatingBar ratingBar;
    private RatingDialogInterFace ratingDialogListener;

    public RatingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rating);
        ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setNumStars(5);
        ratingBar.setStarPadding(8);
        ratingBar.setFilledDrawableRes(R.drawable.star_filled);
        ratingBar.setEmptyDrawableRes(R.drawable.star_empty);
        // The stars are the bar's children, created by setNumStars above. Star n is child n-1, so
        // a tap on the third child rates 3.
        for (int star = 1; star <= ratingBar.getNumStars(); star++) {
            // The loop variable changes on each pass, so it is copied into a final local that each
            // lambda keeps.
            final float rating = star;
            ratingBar.getChildAt(star - 1).setOnClickListener(v -> {
                ratingBar.setRating(rating);
                ratingDialogListener.onRatingChanged(rating);
            });
        }
        btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnExit = dialog.findViewById(R.id.btnExit);
        // Dismissing after submit means the listener sees onSubmit first and then onDismiss.
        btnSubmit.setOnClickListener(v -> {
            ratingDialogListener.onSubmit(ratingBar.getRating());
            dialog.dismiss();
        });
        // This runs however the dialog closes, submit included.
        dialog.setOnDismissListener(d -> ratingDialogListener.onDismiss());
    }

    public void setRatingDialogListener(RatingDialogInterFace ratingDialogListener) {
        this.ratingDialogListener = ratingDialogListener;
    }

    public void showDialog() {
        dialog.show();
    }

    public interface RatingDialogInterFace {
        void onSubmit(float rating);

        void onRatingChanged(float rating);

        void onDismiss();
    }
}
