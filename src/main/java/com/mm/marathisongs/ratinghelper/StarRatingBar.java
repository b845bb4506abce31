package com.mm.marathisongs.ratinghelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * A row of star images; tapping the n-th star sets the rating to n.
 */
public class StarRatingBar extends LinearLayout implements SimpleRatingBar {

    public interface OnRatingChangedListener {
        void onRatingChanged(float rating);
    }

    private int numStars;
    private float rating;
    private int starPadding;
    private Drawable filledStar;
    private Drawable emptyStar;
    private OnRatingChangedListener onRatingChangedListener;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangedListener(OnRatingChangedListener onRatingChangedListener) {
        this.onRatingChangedListener = onRatingChangedListener;
    }

    @Override
    public int getNumStars() {
        return numStars;
    }

    @Override
    public void setNumStars(final int numStars) {
        this.numStars = numStars;
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(getContext());
            star.setOnClickListener(v -> {
                setRating(stars);
                if (onRatingChangedListener != null) {
                    onRatingChangedListener.onRatingChanged(stars);
                }
            });
            addView(star);
        }
        updateStars();
    }

    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public void setRating(final float rating) {
        this.rating = rating;
        updateStars();
    }

    @Override
    public int getStarPadding() {
        return starPadding;
    }

    @Override
    public void setStarPadding(int starPadding) {
        this.starPadding = starPadding;
        updateStars();
    }

    @Override
    public void setFilledDrawableRes(@DrawableRes int filledStarRes) {
        setFilledDrawable(ContextCompat.getDrawable(getContext(), filledStarRes));
    }

    @Override
    public void setFilledDrawable(Drawable filledStar) {
        this.filledStar = filledStar;
        updateStars();
    }

    @Override
    public void setEmptyDrawableRes(@DrawableRes int emptyStarRes) {
        setEmptyDrawable(ContextCompat.getDrawable(getContext(), emptyStarRes));
    }

    @Override
    public void setEmptyDrawable(Drawable emptyStar) {
        this.emptyStar = emptyStar;
        updateStars();
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageDrawable(i < rating ? filledStar : emptyStar);
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
        }
    }
}
