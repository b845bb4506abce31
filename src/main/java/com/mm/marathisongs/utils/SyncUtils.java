/*
 * Decides whether local song data is usable and whether a sync is due; a sync is due when the
 * remote config flag "required_update" is true or the stored last sync time is not today.
 */
package com.mm.marathisongs.utils;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;

public class SyncUtils {

    private static final String TAG = "SyncUtils";
    /**
     * Both calendars are shared static objects that every isSameDay call overwrites instead of
     * creating new ones.
     */
    private static Calendar cal1 = Calendar.getInstance();
    private static Calendar cal2 = Calendar.getInstance();


    private static boolean isSameDay(Context context) {
        long lastSyncTime = PreferencesUtil.getLastSyncTime(context);
        cal1.setTimeInMillis(lastSyncTime);
        cal2.setTimeInMillis(System.currentTimeMillis());
        // Day-of-year and year must both match, so a sync at 23:59 and a check at 00:01 count as
        // different days.
        return ((cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    public static boolean isDataExist(Context context) {
        return JsonHelper.getInstance().exist() && PreferencesUtil.getIsDataLoadedSuccess(context);
    }

    public static boolean isSyncNeeded(Context context) {
        return isRemoteUpdateNeeded() || !isSameDay(context);
    }

    private static boolean isRemoteUpdateNeeded() {
        return (FirebaseRemoteConfig.getInstance() != null)
                && FirebaseRemoteConfig.getInstance().getBoolean("required_update");
    }



}
