/*
 * Worker whose doWork does nothing and reports success, so WorkManager treats every run as
 * completed.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SyncHistoryWorkder extends Worker {
    public SyncHistoryWorkder(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
