/*
 * A lazily created shared instance sends log records. uploadLog queues each single record as a
 * LogIdleTask on the calling thread's message-queue idle handlers. uploadLogs posts a non-empty
 * list directly through MonitorService.
 */
package com.Dornemex.Express.api.service

import android.os.Looper
import com.Dornemex.Express.pojo.req.UploadLogParamsData
import com.Dornemex.Express.task.LogIdleTask
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.utils.Transformer

class UploadLogManager {
    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadLogManager() }
    }

    fun uploadLog(data: UploadLogParamsData?) {
        if (data == null) {
            return;
        }
        Looper.myQueue().addIdleHandler(LogIdleTask(data))
    }
    fun uploadLogs(dataList: List<UploadLogParamsData>?){
        if(dataList == null || dataList.isEmpty())return
        // Both subscribe callbacks are empty, so the outcome of the upload, success or error, is
        // dropped.
        RxMartinHttp.createApi(MonitorService::class.java).uploadLog(dataList)
            .compose(Transformer.switchObservableSchedulers()).subscribe({}, {})
    }

}
