/*
 * Runs FavCompanySync.sync(true) as a WorkManager job and always reports success. In this code,
 * the true argument is its only difference from SyncDownloadFavCompanyWorker.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.sync.FavCompanySync;

import com.eltara.utils.log.LogUtils;

/**
 * 同步收藏快递公司的任务
 */

public class SyncFavCompanyWorker extends Worker {

    public SyncFavCompanyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d("SyncFavCompanyWorker");
        FavCompanySync.sync(true);
        // Success is returned regardless of the sync outcome, so no retry is scheduled from this
        // result.
        return Result.success();
    }
}
