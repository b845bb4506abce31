/*
 * Wraps one private SharedPreferences file with static getters and setters for flags, counters and
 * timestamps. Every write uses apply, which queues the disk write while reads in the same process
 * see the new value at once. Share and rate counters are read and then incremented, and the dialog
 * checks compare them against integer resources. The rate dialog can be switched off until
 * preferences are cleared.
 */
package com.mm.marathisongs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.marathisongs.R;

public class PreferencesUtil {

    private static final String TAG = "PreferencesUtil";
    private static final String SHARED_PREFERENCES_NAME = "com.mm.marathisongs";
    private static final String PREF_PARAM_IS_VIDEO_WAS_LOADED_AT_LEAST_ONCE = "isVideoWasLoadedAtLeastOnce";
    private static final String PREF_EMAIL = "USER_EMAILS";
    private static final String PREF_SHOW_RATE_APP_DIALOG_ALERT = "showRateAppDialogAlert";
    private static final String PREF_RATE_APP_DIALOG_ALERT = "rateAppDialogAlert";
    private static final String PREF_SHARE_DIALOG_ALERT = "shareDialogAlert";
    /**
     * Holds the interstitial dismissal time in milliseconds, written by the ad dismiss handler.
     */
    private static final String PREF_SAVE_TIME_STAMP = "saveCurrentTimeStamp";
    /**
     * Holds the last sync time in milliseconds. The key string is what gets persisted, so renaming
     * it loses stored values.
     */
    private static final String LAST_SYNC_TIME = "IsSyncNeeded";
    private static final String IS_DATA_LOADED_SUCCESS = "IsLoadedSuccess";

    /**
     * Every method goes through this one named file, so clearPreferences wipes every value here.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Boolean isVideoWasLoadedAtLeastOnce(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(PREF_PARAM_IS_VIDEO_WAS_LOADED_AT_LEAST_ONCE, false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void setVideoWasLoadedAtLeastOnce(Context context, Boolean isLoaded) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putBoolean(PREF_PARAM_IS_VIDEO_WAS_LOADED_AT_LEAST_ONCE, isLoaded)
                .apply();
    }

    public static void setIsDataLoadedSuccess(Context context, boolean isLoaded){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putBoolean(IS_DATA_LOADED_SUCCESS, isLoaded)
                .apply();
    }

    public static boolean showShareDialog(Context context) {
        // True once the share count reaches the share_app_counts resource. With a threshold of 3,
        // it turns true after the third increment and stays true until resetShareAppCount.
        return getShareAppCount(context) >= context.getResources().getInteger(R.integer.share_app_counts);
    }

    public static boolean showRateAppDialog(Context context) {
        // Needs both the count threshold and the enable flag; after disableRateAppDialogAlert it
        // returns false whatever the count.
        return getRateAppDialogCounts(context) >= context.getResources().getInteger(R.integer.rate_app_counts) &&
                PreferencesUtil.isRateAppDialogNeeded(context);
    }

    public static Long getCurrentTimeStamp(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Returns -1 when no timestamp has been stored yet.
        return sharedPreferences.getLong(PREF_SAVE_TIME_STAMP, -1);
    }

    /**
     * The Long is unboxed for putLong, so passing null throws a NullPointerException.
     */
    public static void setCurrentTimeStamp(Context context, Long ts) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putLong(PREF_SAVE_TIME_STAMP, ts)
                .apply();
    }

    public static String getUserEmails(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(PREF_EMAIL, "");
    }

    public static void setUserEmails(Context context, String emails) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putString(PREF_EMAIL, emails)
                .apply();
    }

    public static int getShareAppCount(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getInt(PREF_SHARE_DIALOG_ALERT, 0);
    }

    public static int getRateAppDialogCounts(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getInt(PREF_RATE_APP_DIALOG_ALERT, 0);
    }

    public static boolean getIsDataLoadedSuccess(Context context){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(IS_DATA_LOADED_SUCCESS, false);
    }

    public static void setShareAppCount(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Adds one to the stored value, so a stored 2 becomes 3; a missing key counts as 0.
        int currentCount = getShareAppCount(context);
        sharedPreferences.edit()
                .putInt(PREF_SHARE_DIALOG_ALERT, ++currentCount)
                .apply();
    }

    public static void setRateAppDialogCounts(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Adds one in the same way as the share counter: a missing key reads as 0 and is stored as
        // 1.
        int currentCount = getRateAppDialogCounts(context);
        sharedPreferences.edit()
                .putInt(PREF_RATE_APP_DIALOG_ALERT, ++currentCount)
                .apply();
    }

    private static boolean isRateAppDialogNeeded(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Defaults to true, so the rate dialog stays allowed until it is explicitly disabled.
        return sharedPreferences.getBoolean(PREF_SHOW_RATE_APP_DIALOG_ALERT, true);
    }

    public static void disableRateAppDialogAlert(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putBoolean(PREF_SHOW_RATE_APP_DIALOG_ALERT, false)
                .apply();
    }

    public static void resetShareAppCount(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putInt(PREF_SHARE_DIALOG_ALERT, 0)
                .apply();
    }

    public static void resetRateAppCount(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putInt(PREF_RATE_APP_DIALOG_ALERT, 0)
                .apply();
    }

    /**
     * The last sync time in milliseconds. 0 means setSyncUpdated has never run.
     */
    static long getLastSyncTime(Context context){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getLong(LAST_SYNC_TIME, 0);
    }

    public static void setSyncUpdated(Context context){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit()
                .putLong(LAST_SYNC_TIME, System.currentTimeMillis() )
                .apply();
    }

    public static void clearPreferences(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in this file, including the counters, the rate flag and the sync time.
        // The separate "mysession" file that holds the ad placement id is not touched.
        editor.clear();
        editor.apply();
    }
}
