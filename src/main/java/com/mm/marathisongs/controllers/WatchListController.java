/*
 * Toggles a song's membership in the "watch_later" table from a tap on its clock icon, and mirrors
 * that state in the icon. initWatched sets the starting state, and handleWatchClick then routes
 * each tap to add or remove based on isWatched. The change is written through the DatabaseHelper
 * singleton, which shows a toast unless the result is -1. A bounce animation runs next and
 * switches the drawable when it begins.
 */
package com.mm.marathisongs.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.mm.marathisongs.R;
import com.mm.marathisongs.managers.local.DatabaseHelper;
import com.mm.marathisongs.managers.tables.Songs;

public class WatchListController
{
    private static final String TAG = FavoriteController.class.getSimpleName();

    private static final int ANIMATION_DURATION = 300;

    private Context context;
    private ImageView imageView;
    /**
     * Current toggle state. It flips on each handled tap regardless of the database result, and it
     * selects the icon and the toast message.
     */
    private boolean isWatched = false;
    /**
     * Checked by watchClickAction. Both add and remove reset it to false at their start, so it
     * never stays true once the click handling returns.
     */
    private boolean updatingLikeCounter = false;

    public WatchListController(Context context, ImageView imageView)
    {
        this.context = context;
        this.imageView = imageView;
    }

    private void watchClickAction(Songs songs)
    {
        if (!updatingLikeCounter)
        {
            updatingLikeCounter = true;
            if (!isWatched)
            {
                addToWatchLater(songs);
            }
            else
            {
                removeFromWatchLater(songs);
            }
            bounceAnimateImageView();
        }
    }

    private void addToWatchLater(Songs songs)
    {
        updatingLikeCounter = false;
        isWatched = true;
        // A -1 result skips the toast, but isWatched has already become true.
        long insert = DatabaseHelper.getInstance(context).insertInto(songs, "watch_later");
        if (insert != -1)
        {
            showToast();
        }
    }

    private void removeFromWatchLater(Songs songs)
    {
        updatingLikeCounter = false;
        isWatched = false;
        // A -1 result skips the toast, and isWatched is already false at this point.
        long remove = DatabaseHelper.getInstance(context).removeFrom(songs, "watch_later");
        if (remove != -1)
        {
            showToast();
        }
    }

    /**
     * Sets the initial state and the matching filled or outline icon with no animation. Call it
     * before handleWatchClick.
     */
    public void initWatched(boolean isWatched)
    {
        this.isWatched = isWatched;
        imageView.setImageResource(isWatched ? R.drawable.ic_watch_later_filled : R.drawable.ic_watch_later);
    }

    public void handleWatchClick(Songs songs)
    {
        watchClickAction(songs);
    }

    private void bounceAnimateImageView()
    {
        AnimatorSet animatorSet = new AnimatorSet();
        // The view scales from 0.2 to 1 on X and Y for 300 ms with bounce easing, and both axes
        // run in parallel.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
        scaleX.setDuration(ANIMATION_DURATION);
        scaleX.setInterpolator(new BounceInterpolator());
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);
        scaleY.setDuration(ANIMATION_DURATION);
        scaleY.setInterpolator(new BounceInterpolator());
        scaleY.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
                // isWatched already holds the new state here, so the icon that scales in is the
                // updated one.
                imageView.setImageResource(isWatched ? R.drawable.ic_watch_later_filled : R.drawable.ic_watch_later);
            }
        });
        animatorSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
            }
        });
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    private void showToast()
    {
        Toast.makeText(context, isWatched ? R.string.string_add_watch_list : R.string.string_remove_watch_list, Toast.LENGTH_SHORT).show();
    }
}
