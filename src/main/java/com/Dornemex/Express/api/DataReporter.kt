/*
 * Sends analytics events to a reporting endpoint. Each report method builds a DataReportReq,
 * stamps it with the current user id and the current time formatted as "yyyy-MM-dd HH:mm:ss",
 * fills the event type, page, element and payload fields, then posts it through RxMartinHttp's
 * DataReportApi with the scheduler-switching transformer. Most observers ignore both the result
 * and errors; only reportPoster passes the outcome to a callback. reportOrderProtocol and
 * reportAppLink only prepare arguments for reportProtocol and reportData, while appendQueryParams
 * is a standalone URL helper that sends nothing.
 */
package com.Dornemex.Express.api

import android.net.Uri
import com.Dornemex.Express.interfaces.SuccessCallback
import com.Dornemex.Express.module.ads.stat.AdSource
import com.Dornemex.Express.module.home.twolevel.TwoLevelActionType
import com.Dornemex.Express.pojo.Account
import com.Dornemex.Express.pojo.req.push.DataReportReq
import com.Dornemex.Express.pojo.req.push.PosterDataContent
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent
import com.Dornemex.Express.pojo.req.push.PushDataContent
import com.Dornemex.Express.api.service.DataReportApi
import com.Dornemex.Express.util.DeviceInfo
import com.eltara.utils.ContextUtils
import com.eltara.utils.date.DateUtils
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.bean.BaseDataResult
import com.jalravex.httplib.observers.CommonObserver
import com.jalravex.httplib.utils.Transformer
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Properties

object DataReporter {
    /**
     * Default event type for reportProperties when the caller passes none.
     */
    private const val DataReportEventType = "app_data_report"
    /**
     * Fixed element value that reportProperties sends, so those reports are not told apart by
     * element.
     */
    private const val DataReportSource = "kd_android"

    @JvmStatic
    fun appendQueryParams(dataObj: JSONObject?, link: String): String {
        if (dataObj == null) {
            return link
        }
        val keys: Iterator<String> = dataObj.keys()
        //拼接参数
        val stringBuilder = StringBuilder()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = dataObj.optString(key)
            stringBuilder.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(value))
        }
        // The leading "&" of the first pair is swapped for "link?", so {"a":"1","b":"2"} with link
        // "x" gives "x?a=1&b=2". Keys and values are URL-encoded.
        if (stringBuilder.length > 0) {
            stringBuilder.deleteCharAt(0)
            stringBuilder.insert(0, "$link?")
            return stringBuilder.toString()
        }
        return link
    }

    //--------------------------- 协议 --------------------
    @JvmStatic    //上报订单协议签署情况
    fun reportOrderProtocol(
        httpTag: String,
        action: String?,
        position: String?
    ) {
        // Fixed protocol id "order_protocol" at version 0. Note the argument order below: position
        // becomes the page and action becomes the element in reportProtocol.
        val content: ProtocolDataContent = ProtocolDataContent()
        content.setVersion(0)
        content.setId("order_protocol")
        reportProtocol(httpTag, content, position, action)
    }

    //--------------------------- AppLink --------------------
    @JvmStatic    //上报AppLink来源
    fun reportAppLink(applink: String?) {
        // Any exception from parsing or reading the query, such as a URI with no readable query,
        // is caught and printed, and then no report is sent.
        try {
            val uri = Uri.parse(applink)
            val names = uri.queryParameterNames
            val json = JSONObject()
            for (name in names) {
                // getQueryParameter returns only the first value of a repeated name, so "?a=1&a=2"
                // is recorded as {"a":"1"}.
                json.put(name, uri.getQueryParameter(name))
            }
            val uploadData = json.toString()
            reportData("applink", "app_source", applink, "", uploadData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic    //上报通用数据
    fun reportData(
        httpTag: String,
        eventType: String?,
        page: String?,
        element: String?,
        uploadData: String
    ) {
        val req = DataReportReq<Any?>()
        req.setEt(eventType)
        req.setP(page)
        req.setE(element)
        req.setU(Account.getUserId())
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        req.setData(uploadData)
        // The request is sent when subscribe is called. Success and failure are both discarded, so
        // callers get no signal and there is no retry.
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return httpTag
                }

                override fun onSuccess(result: BaseDataResult<*>?) {}
                override fun onError(errorMsg: String) {}
            })
    }

    @JvmStatic    //上报通用的properties数据
    fun reportProperties(key: String?, properties: Properties?, et: String = DataReportEventType) {
        val req = DataReportReq<Any?>()
        req.setEt(et)
        req.setP(key)
        req.setU(Account.getUserId())
        req.setE(DataReportSource)
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        if (properties != null) {
            req.setData(properties.toString())
        }
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return "uploadData"
                }

                override fun onSuccess(result: BaseDataResult<*>?) {}
                override fun onError(errorMsg: String) {}
            })
    }

    @JvmStatic    //---------------------------上报设备基础信息 --------------------
    fun reportDeviceInfo(httpTag: String) {
        val req = DataReportReq<Any?>()
        req.setEt("device_info")
        req.setU(Account.getUserId())
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        val deviceInfo = JSONObject()
        // If a put throws, the exception is printed and the object is still sent, possibly missing
        // fields.
        try {
            deviceInfo.put("osVersion", DeviceInfo.getOsVersion())
            deviceInfo.put("osName", DeviceInfo.getModel())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        req.setData(deviceInfo.toString())
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return httpTag
                }

                override fun onSuccess(result: BaseDataResult<*>?) {}
                override fun onError(errorMsg: String) {}
            })
    }

    @JvmStatic    //---------------------------上报海报行为 --------------------
    fun reportPoster(
        httpTag: String, posterId: String?, posterUrl: String?,
        @TwoLevelActionType posterEvent: String?, callBack: SuccessCallback<Boolean?>?
    ) {
        val content: PosterDataContent = PosterDataContent()
        content.setActive(posterEvent)
        content.setPosterId(posterId)
        val req = DataReportReq<Any?>()
        req.setU(Account.getUserId())
        req.setP(posterUrl)
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        req.setC(DeviceInfo.getDeviceId(ContextUtils.getContext()))
        req.setD(content)
        req.setEt("poster_stat")
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return httpTag
                }

                // The callback receives the server's isSuccess flag, so a delivered request can
                // still report false.
                override fun onSuccess(result: BaseDataResult<*>) {
                    if (callBack != null) {
                        callBack.callBack(result.isSuccess)
                    }
                }

                // Network or other errors map to false. A null callBack is allowed and simply
                // skipped in both paths.
                override fun onError(errorMsg: String) {
                    if (callBack != null) {
                        callBack.callBack(false)
                    }
                }
            })
    }

    @JvmStatic    //---------------------------上报协议同意情况统计 --------------------
    fun reportProtocol(
        httpTag: String,
        protocolDataContent: ProtocolDataContent,
        pos: String?,
        agreeProtocol: String?
    ) {
        val req = DataReportReq<Any?>()
        req.setEt("app_protocol")
        req.setU(Account.getUserId())
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        req.setC(DeviceInfo.getDeviceId(ContextUtils.getContext()))
        req.setP(pos)
        req.setD(protocolDataContent)
        req.setE(agreeProtocol)
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return httpTag
                }

                override fun onSuccess(result: BaseDataResult<*>?) {}
                override fun onError(errorMsg: String) {}
            })
    }

    @JvmStatic    //---------------------------上报push 统计 --------------------
    fun reportPush(
        httpTag: String,
        eventType: PushEventType, type: String?,
        subType: String?, id: String?,
        templateCode: String?, thirdType: String?
    ) {
        val content: PushDataContent = PushDataContent()
        content.setId(id)
        content.setT(type)
        content.setSt(subType)
        content.setTemplateCode(templateCode)
        content.setThirdType(thirdType)
        val req = DataReportReq<Any?>()
        req.setU(Account.getUserId())
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        req.setC(DeviceInfo.getDeviceId(ContextUtils.getContext()))
        req.setP(type)
        req.setD(content)
        req.setEt(eventType.toString())
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return httpTag
                }

                override fun onSuccess(result: BaseDataResult<*>?) {}
                override fun onError(errorMsg: String) {}
            })
    }

    @JvmStatic    //上报广告相关事件
    fun reportAdsTime(
        httpTag: String,
        eventType: AdsEventType,
        @AdSource adsChannel: String?,
        costTime: Long
    ) {
        val req = DataReportReq<Any?>()
        req.setEt(eventType.toString())
        req.setE(adsChannel)
        req.setU(Account.getUserId())
        req.setT(
            DateUtils.formatTime(
                Date().time,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        req.setP("SplashActivity")
        req.setData(costTime.toString())
        RxMartinHttp.createApi(DataReportApi::class.java)
            .reportData(req)
            .compose(Transformer.switchObservableSchedulers<BaseDataResult<*>>())
            .subscribe(object : CommonObserver<BaseDataResult<*>>() {
                override fun setTag(): String {
                    return httpTag
                }

                override fun onSuccess(result: BaseDataResult<*>?) {}
                override fun onError(errorMsg: String) {}
            })
    }

    /**
     * toString returns value, and that string is what reaches the server. For example, PUSH_OPENED
     * is sent as "push_opened". Renaming a constant leaves the wire value unchanged, but editing
     * its value changes what is reported.
     */
    enum class PushEventType(val value: String) {
        PUSH_RECEIVED("push_received"),  //push 接收
        PUSH_OPENED("push_opened"),  //推送打开
        PUSH_VIEWED("push_viewed"); //推送展示

        override fun toString(): String {
            return value
        }
    }

    /**
     * The wire values work the same way as PushEventType. ADS_ERROR_TIME is sent as
     * "ad_error_time" in the et field, and the matching duration goes in the data field.
     */
    enum class AdsEventType(val value: String) {
        ADS_LOAD_TIME("ad_loading_time"),  //广告加载耗时
        ADS_SHOW_TIME("ad_show_time"),  //广告展示耗时
        ADS_ERROR_TIME("ad_error_time"); //广告失败耗时

        override fun toString(): String {
            return value
        }
    }
}
