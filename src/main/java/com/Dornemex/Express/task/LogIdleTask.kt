/*
 * Uploads one log record through MonitorService as a one-item list once the thread's message queue
 * goes idle.
 */
package com.Dornemex.Express.task

import android.os.MessageQueue
import com.Dornemex.Express.api.service.MonitorService
import com.Dornemex.Express.pojo.req.UploadLogParamsData
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.utils.Transformer

/**
 * 空闲线程上报日志
 */
class LogIdleTask(private var data: UploadLogParamsData) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        RxMartinHttp.createApi(MonitorService::class.java)
            .uploadLog(arrayListOf(data))
            .compose(Transformer.switchObservableSchedulers())
            .subscribe({

            }, { })
        // Returning false removes this handler after one run, so each instance uploads once.
        return false
    }

}
