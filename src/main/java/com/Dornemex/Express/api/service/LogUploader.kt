/*
 * Reports front-end monitoring records to the server through MainApi.reportFrontendMonitor, either
 * one record wrapped in a list or a whole batch. Each call switches schedulers via Transformer and
 * subscribes with empty callbacks, so both success and error results are ignored.
 */
package com.Dornemex.Express.api.service

import android.annotation.SuppressLint
import com.Dornemex.Express.pojo.req.UploadLogParamsData
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.utils.Transformer

/**
 * 日志数据上报工具
 */
class LogUploader {
    companion object {
        /**
         * Shared instance, built once on first access under a lock.
         */
        val INSTANCE: LogUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogUploader() }
    }
    @SuppressLint("CheckResult")
    fun uploadLog(data: UploadLogParamsData?){
        if (data == null) return
        RxMartinHttp.createApi( MainApi::class.java)
            .reportFrontendMonitor(listOf(data))
            .compose(Transformer.switchObservableSchedulers())
            .subscribe({ }, { })
    }

    @SuppressLint("CheckResult")
    fun uploadLogs(list: List<UploadLogParamsData>?){
        // Null or empty lists return early, so no request is sent with zero records.
        if (list.isNullOrEmpty()) return
        RxMartinHttp.createApi(MainApi::class.java)
            .reportFrontendMonitor(list)
            .compose(Transformer.switchObservableSchedulers())
            .subscribe({ }, { })
    }

}
