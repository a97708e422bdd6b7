/*
 * Syncs send records through ExpressSync.sync as a WorkManager job, logs its start and always
 * reports success.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.f.sync.ExpressSync;

import com.eltara.utils.log.LogUtils;

/**
 * 同步寄件记录
 */

public class SyncExpressWorker extends Worker {

    public SyncExpressWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d("SyncExpressWorker");
        ExpressSync.sync();
        // Success is returned whatever the sync did, so WorkManager schedules no retry from this
        // result.
        return Result.success();
    }
}
