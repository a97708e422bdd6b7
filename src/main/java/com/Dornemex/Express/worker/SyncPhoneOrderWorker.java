/*
 * Syncs the pickup-on-behalf order list through OrderSync.sync as a WorkManager job, logs its
 * start and always reports success.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.sync.OrderSync;

import com.eltara.utils.log.LogUtils;

/**
 * 同步代取件快递列表
 */

public class SyncPhoneOrderWorker extends Worker {

    public SyncPhoneOrderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d("SyncPhoneOrderWorker");
        OrderSync.sync();
        // Success is returned whatever the sync did, so WorkManager schedules no retry from this
        // result.
        return Result.success();
    }
}
