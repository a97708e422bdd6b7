package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.api.service.MonitorService;
import com.Dornemex.Express.module.datacache.DataCache;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.jalravex.httplib.RxMartinHttp;

import com.eltara.utils.log.LogUtils;

import java.util.Collections;

/**
 * 上报缓存的崩溃日志（DataCache.saveUncaughtException 保存的最近一次异常）
 */

public class UploadLogWorker extends Worker {

    public UploadLogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        LogUtils.d("UploadLogWorker");

        UploadLogParamsData data = DataCache.getInstance().getUncaughtException();
        if (data == null) {
            return Result.success();
        }
        try {
            RxMartinHttp.createApi(MonitorService.class).uploadLog(Collections.singletonList(data)).blockingFirst();
            DataCache.getInstance().clearUncaughtException();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
