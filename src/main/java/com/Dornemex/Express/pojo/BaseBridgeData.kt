/*
 * Holds the callback names an H5 page supplies with a native call, plus its data, and answers the
 * page by running script in the WebView. Each of success, fail and cancel turns the result into
 * JSON, then posts two __kd__bridge__.invoke calls: the matching callback first, then complete,
 * both with the same text.
 */
package com.Dornemex.Express.pojo

import android.webkit.WebView

import com.google.gson.Gson

import com.eltara.utils.log.LogUtils
/**
 * WebView调用原生返回数据体。
 *
 * **代码泛型**：
 *
 * 数据体T为HTML返回的data字段。
 */
open class BaseBridgeData<T> {

    val tag = "JsBridgeLog"

    var data: T? = null// 返回的数据

    var success: String? = null

    var fail: String? = null

    var complete: String? = null

    var cancel: String? = null

    /**
     * Quotes a value as a JSON string literal so quotes or backslashes in it stay inside the
     * generated script; null is sent as an empty string.
     */
    private fun jsString(value: String?): String = Gson().toJson(value ?: "")

    /**
     * 回调H5中约定的失败事件。
     */
    fun fail(webView: WebView?, result: Any?) {
        var data: String
        data = ""
        // A null result skips logging and sends empty data; otherwise the JSON is quoted again by
        // jsString, so {"a":1} reaches the page as the string "{\"a\":1}".
        if (null != result) {
            data = Gson().toJson(result)
            LogUtils.log(tag, "fail log:$data")
        }
        webView?.post {
            webView.loadUrl("javascript:__kd__bridge__.invoke(" + jsString(fail)
                    + "," + jsString(data) + ")")
            webView.loadUrl("javascript:__kd__bridge__.invoke(" + jsString(complete)
                    + "," + jsString(data) + ")")
        }
    }

    /**
     * 回调H5中约定的成功事件。
     */
    fun success(webView: WebView?, result: Any?) {
        var data: String
        data = ""
        if (null != result) {
            data = Gson().toJson(result)
            LogUtils.log(tag, "success log:$data")
        }
        // Posting runs loadUrl on the WebView's own thread; a null WebView means nothing is sent.
        webView?.post {
            webView.loadUrl("javascript:__kd__bridge__.invoke(" + jsString(success)
                    + "," + jsString(data) + ")")
            webView.loadUrl("javascript:__kd__bridge__.invoke(" + jsString(complete)
                    + "," + jsString(data) + ")")
        }
    }

    /**
     * 回调H5中约定的取消事件。
     */
    fun cancel(webView: WebView?, result: Any?) {
        var data: String
        data = ""
        if (null != result) {
            data = Gson().toJson(result)
            LogUtils.log(tag, "fail cancel:$data")
        }
        webView?.post {
            webView.loadUrl("javascript:__kd__bridge__.invoke(" + jsString(cancel)
                    + "," + jsString(data) + ")")
            webView.loadUrl("javascript:__kd__bridge__.invoke(" + jsString(complete)
                    + "," + jsString(data) + ")")
        }
    }

}
