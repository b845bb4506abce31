/*
 * A horizontal row of ImageViews, one per star, whose images follow the rating. setNumStars
 * rebuilds the children. Every other setter stores its value and calls updateStars, which repaints
 * all children, so the setters can be called in any order. The star at index i shows filled when i
 * is below the rating, so a rating of 2.5 fills indices 0, 1 and 2, and a rating of 0 leaves every
 * star empty.
 */
package com.mm.marathisongs.ratinghelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * A row of star images, as many as numStars; the first ones, up to the rating, show filled.
 */
public class StarRatingBar extends LinearLayout implements SimpleRatingBar {

    private int numStars;
    private float rating;
    private int starPadding;
    private Drawable filledStar;
    private Drawable emptyStar;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNumStars() {
        return numStars;
    }

    @Override
    public void setNumStars(final int numStars) {
        this.numStars = numStars;
        // Old stars are removed first, so repeated calls never pile up children. The new ones take
        // the current drawables and padding through updateStars.
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            addView(new ImageView(getContext()));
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
        // The resource is resolved with the view's context and then passed to setFilledDrawable,
        // which does the repaint.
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
            // Until a drawable is set, its field is null, and setting null leaves that star's
            // image empty.
            star.setImageDrawable(i < rating ? filledStar : emptyStar);
            // Every star gets the same padding on all four sides.
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
        }
    }
}
