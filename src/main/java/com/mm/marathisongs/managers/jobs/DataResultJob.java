/*
 * Job factory for the job manager: it returns a new DataSyncJob for every tag and ignores the tag
 * value.
 */
package com.mm.marathisongs.managers.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class DataResultJob implements JobCreator {
    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        return new DataSyncJob();
    }
}
