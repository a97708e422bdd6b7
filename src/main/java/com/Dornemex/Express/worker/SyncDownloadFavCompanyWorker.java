/*
 * Runs FavCompanySync.sync(false) as a WorkManager job and always reports success. In this code,
 * the false argument is its only difference from SyncFavCompanyWorker.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.sync.FavCompanySync;

import com.eltara.utils.log.LogUtils;

/**
 * 同步并下载收藏快递公司的任务
 */

public class SyncDownloadFavCompanyWorker extends Worker {

    public SyncDownloadFavCompanyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d("SyncDownloadFavCompanyWorker");
        FavCompanySync.sync(false);
        // Success is returned regardless of the sync outcome, so no retry is scheduled from this
        // result.
        return Result.success();
    }
}
