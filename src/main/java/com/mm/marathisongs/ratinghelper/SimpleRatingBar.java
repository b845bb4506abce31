/*
 * Declares the contract for a star rating widget: the number of stars, the current rating as a
 * float, the padding between stars, and filled and empty star images set either by resource id or
 * by Drawable.
 */
package com.mm.marathisongs.ratinghelper;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

interface SimpleRatingBar {
    public int getNumStars();

    public void setNumStars(final int numStars);

    public float getRating();

    public void setRating(final float rating);

    public int getStarPadding();

    public void setStarPadding(int starPadding);

    public void setFilledDrawableRes(@DrawableRes int filledStarRes);

    public void setFilledDrawable(Drawable filledStar);

    public void setEmptyDrawableRes(@DrawableRes int emptyStarRes);

    public void setEmptyDrawable(Drawable emptyStar);
}
