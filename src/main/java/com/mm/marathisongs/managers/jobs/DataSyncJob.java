/*
 * Daily background job that refreshes the cached categories and videos files. scheduleJob
 * registers it to run once a day between 13:00 and 14:00 while a network connection exists. Each
 * run calls HomeManager.loadData if storage is writable.
 */
package com.mm.marathisongs.managers.jobs;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.JobRequest;
import com.mm.marathisongs.managers.HomeManager;
import com.mm.marathisongs.utils.IOHelper;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.TimeUnit;

public class DataSyncJob extends DailyJob {

    private static final String DATA_JOB_KEY = "DataSyncJob.DATA_JOB_KEY";
    private static final String TAG = "DataSyncJob";

    @NonNull
    @Override
    protected DailyJobResult onRunDailyJob(@NonNull Params params) {
        Log.d("success %s", params.getTag());
        // loadData only starts the asynchronous request, so the job reports SUCCESS at once and a
        // failed load is only logged.
        loadData();
        return DailyJobResult.SUCCESS;
    }

    public static void scheduleJob() {
        // The two times are offsets from midnight in milliseconds that bound the daily window.
        DailyJob.schedule(new JobRequest.Builder(DATA_JOB_KEY)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED),
                TimeUnit.HOURS.toMillis(13),
                TimeUnit.HOURS.toMillis(14));
    }

    private void loadData() {
        if (IOHelper.isWriteAble())
            HomeManager.getInstance().loadData(new DisposableSingleObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.d(TAG, "load data success: " + aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "load data fail: " + e.getMessage());
                }
            });
    }
}
