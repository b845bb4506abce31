/*
 * Completion callback whose flag tells whether the task ended with a network error.
 */
package com.mm.marathisongs.listeners;

public interface OnTaskComplete
{
    void onComplete(boolean isNetworkError);
}
