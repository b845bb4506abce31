/*
 * Single retry callback. BaseActivity's offline and error views call it after they remove
 * themselves.
 */
package com.mm.marathisongs.listeners;

public interface OnRetryListener
{
    void onRetry();
}
