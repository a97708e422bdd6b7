/*
 * Syncs the self-send list through CourierSync.sync as a WorkManager job, logs its start and
 * always reports success.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.sync.CourierSync;

import com.eltara.utils.log.LogUtils;

/**
 * 同步自寄件列表
 */

public class SyncCourierWorker extends Worker {

    public SyncCourierWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        LogUtils.d("SyncCourierWorker");

        CourierSync.sync();

        // Success is returned whatever the sync did, so WorkManager schedules no retry from this
        // result.
        return Result.success();
    }
}
