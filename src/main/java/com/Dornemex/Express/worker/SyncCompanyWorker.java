/*
 * Refreshes the courier company list through CompanySync.syncCompanies as a WorkManager job, logs
 * its start and always reports success.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.sync.CompanySync;

import com.eltara.utils.log.LogUtils;

/**
 * 同步快递公司
 */

public class SyncCompanyWorker extends Worker {

    public SyncCompanyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        LogUtils.d("SyncWorker company");

        CompanySync.syncCompanies();

        // Success is returned whatever the sync did, so WorkManager schedules no retry from this
        // result.
        return Result.success();
    }
}
