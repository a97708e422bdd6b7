/*
 * Logs HTTP traffic on an OkHttp chain and reports failed calls. After the request proceeds, it
 * gathers the request's parameters into an UploadLogParamsData: query parameters for GET, and form
 * fields or a plaintext body for POST. It then inspects the response. A non-200 HTTP code, or a
 * JSON body whose "status" is not "200", sends that record through uploadLogData to
 * UploadLogManager.INSTANCE. bodyEncoded and isPlaintext decide which bodies are read as text.
 * Every return hands back the Response that proceed produced.
 */
package com.Dornemex.Express.api.header

import android.text.TextUtils
import com.Dornemex.Express.api.service.UploadLogManager
import com.Dornemex.Express.pojo.req.UploadLogParamsData
import com.google.gson.Gson
import com.eltara.utils.log.LogUtils
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject

class UploadLogInterceptor : Interceptor {
    /**
     * Fallback charset, used when a body has no content type or its content type names no charset.
     */
    private val UTF8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A failure in proceed is printed and rethrown, so no log record is built and the caller
        // still sees the exception.
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        val url = request.url
        // The record starts as type "I" with the method, a space and the full URL as its message.
        // The failure branches below overwrite the message with error text.
        val data = UploadLogParamsData(
            type = "I",
            message = "${request.method} $url"
        )
        if ("GET" == request.method) {
            val params = HashMap<String, String?>()
            // queryParameter returns the first value of a repeated name, so for "?a=1&a=2" the map
            // holds a="1".
            for (key in url.queryParameterNames) {
                params[key] = url.queryParameter(key)
            }
            data.data = Gson().toJson(params)
        } else if ("POST" == request.method) {
            //x-www-form-urlencoded
            if (request.body is FormBody) {
                val params = HashMap<String, String>()
                val formBody = request.body as FormBody
                // Form fields that repeat a name overwrite earlier ones, so "a=1&a=2" leaves a="2"
                // in the map.
                for (i in 0 until formBody.size) {
                    params[formBody.name(i)] = formBody.value(i)
                }
                data.data = Gson().toJson(params)
            } else {
                request.body?.let {
                    val buffer = Buffer()
                    // The body is written into a separate Buffer so its bytes can be checked and
                    // read as text here.
                    it.writeTo(buffer)
                    var charset: Charset? = UTF8
                    val contentType = it.contentType()
                    if (contentType != null) {
                        // charset(UTF8) returns the charset declared in the content type, or UTF-8
                        // when it declares none.
                        charset = contentType.charset(UTF8)
                    }
                    // If the body is not plaintext, data.data is left as it was.
                    if (isPlaintext(buffer)) {
                        data.data = buffer.readString(charset ?: UTF8)
                        LogUtils.d("UploadLogInterceptor - requestBody：${data.data}")
                    }
                }
            }
        }
        // Any code other than exactly 200, including 201 or 204, is reported with type "N". For
        // code 404 with message "Not Found" the text becomes "errCode: 404 ; errMsg:  Not Found",
        // with two spaces after the colon.
        if (response.code != 200) {
            data.type = "N"
            data.message =
                "errCode: ${response.code} ; errMsg: ${if (response.message.isEmpty()) "" else " ${response.message}"}"
            // Only the URL path, without the query, is passed on for the exclusion check in
            // uploadLogData.
            val urlPath = url.toUrl().path
            uploadLogData(urlPath, data)
        } else {
            val responseBody: ResponseBody? = response.body
            if (responseBody != null) {
                // Bodies with a Content-Encoding such as gzip are skipped, because their raw bytes
                // would not decode as text.
                if (!bodyEncoded(response.headers)) {
                    val source = responseBody.source()
                    // Loads the whole body into the source's buffer so it can be inspected without
                    // consuming the stream that later readers use.
                    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    var charset: Charset? = UTF8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(UTF8)
                        } catch (e: UnsupportedCharsetException) {
                            // A charset the platform does not support ends inspection and returns
                            // the response without logging it.
                            return response
                        }
                    }
                    if (!isPlaintext(buffer)) {
                        return response
                    }
                    // An unknown length (-1) is still inspected; only a declared length of 0 is
                    // skipped.
                    if (responseBody.contentLength() != 0L) {
                        charset?.let {
                            // Reads from a clone, so the buffered bytes stay in place for whoever
                            // reads the body next.
                            val result = buffer.clone().readString(it)
                            LogUtils.d("UploadLogInterceptor - response.url(): ${response.request.url}")
                            LogUtils.d("UploadLogInterceptor - response.body():${result}")
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    val json = JSONObject(result)
                                    // optString returns "" for a missing key and converts a
                                    // numeric 200 to "200". A JSON body without "status" is
                                    // therefore reported, and one with status 200 is not.
                                    val code = json.optString("status")
                                    if (code != null && code != "200") {
                                        data.type = "I"
                                        data.message =
                                            "errCode: ${code} ; errMsg: ${json.optString("message") ?: "unknown"}"
                                        val urlPath = url.toUrl().path
                                        uploadLogData(urlPath, data)
                                    }
                                } catch (e: Exception) {
                                    // A body that is not a JSON object throws here, and the
                                    // response is returned without being reported.
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
        return response
    }

    private fun uploadLogData(urlPath: String, data: UploadLogParamsData) {
        // Any path that contains the monitor report segment is never uploaded, including failures
        // of calls to that endpoint.
        if (!urlPath.contains("/data-report/data/report/frontend/monitor")) {
            UploadLogManager.INSTANCE.uploadLog(data)
        }
    }

    private fun bodyEncoded(headers: Headers): Boolean {
        // A missing header or "identity" in any letter case means the body is not encoded.
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals(
            "identity",
            ignoreCase = true
        )
    }

    private fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // Checks at most the first 64 bytes and at most 16 code points. An empty buffer exits
            // the loop at once and counts as plaintext.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Control characters fail the check unless they are whitespace. A NUL byte returns
                // false, while tab and newline are allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            e.printStackTrace();
            // A multi-byte UTF-8 character cut off at the 64-byte boundary also lands here, so
            // that buffer is treated as not plaintext.
            false // Truncated UTF-8 sequence.
        } catch (e: Exception) {
            e.printStackTrace();
            false
        }
    }
}
