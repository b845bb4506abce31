/*
 * Sets up app-wide services when the process starts and keeps the Application object as a static
 * context for code that has no context of its own. The instance is stored before any other setup
 * call, so setup code that reaches App.getContext, as ApiClient does, finds it set.
 */
package com.mm.marathisongs;

import android.app.Application;
import android.content.Context;

import com.evernote.android.job.JobManager;
import com.mm.marathisongs.managers.FirebaseHelper;
import com.mm.marathisongs.managers.jobs.DataResultJob;
import com.mm.marathisongs.managers.jobs.DataSyncJob;
import com.mm.marathisongs.services.NotificationHandler;
import com.mm.marathisongs.utils.FBInterstitialUtils;
import com.onesignal.OneSignal;

/**
 * The application: keeps its context for the helpers and starts the remote config, the daily
 * sync, the notification handler and the interstitial ads.
 */
public class App extends Application {

    /**
     * Set only in onCreate. Before that, getContext returns null and getAppPackageName fails on
     * the null instance.
     */
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static String getAppPackageName() {
        return instance.getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseHelper.getInstance().initRemoteConfigs();
        // The job creator is registered with a newly created JobManager before scheduleJob runs,
        // because the library has to exist and know how to build the job before one is scheduled.
        JobManager.create(this).addJobCreator(new DataResultJob());
        DataSyncJob.scheduleJob();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationHandler(this))
                .init();
        FBInterstitialUtils.getSharedInstance().init(this);
    }
}
