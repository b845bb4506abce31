package com.mm.marathisongs.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Performs the specified operation on the main ui thread.
     * Note: If this method is called from the main ui thread, then operation
     * is performed immediately.
     *
     * @param operation the operation to run
     */
    public static void runOnUiThread(Runnable operation) {

        // The test is against the main looper's thread, so a background thread with its own looper
        // still posts instead of running inline.
        Thread mainThread = Looper.getMainLooper().getThread();
        if (Thread.currentThread() != mainThread) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Off the main thread the operation is only queued, and this method returns before it
            // runs.
            handler.post(operation);
        } else {
            operation.run();
        }
    }

    /**
     * Performs the specified operation on the main ui thread after the given delay.
     * Note: If this method is called from the main ui thread with no delay, then operation
     * is performed immediately.
     *
     * @param operation the operation to run
     * @param delay     the delay in milliseconds
     */
    public static void runOnUiThreadDelay(Runnable operation, long delay) {

        Thread mainThread = Looper.getMainLooper().getThread();
        // The delay only takes effect on this posted path.
        if (Thread.currentThread() != mainThread || delay > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(operation, delay);
        } else {
            operation.run();
        }
    }
}
