package com.jalravex.httplib.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * <统一的请求异常>
 * handleException turns any failure of a request into one with a message fit to show the user.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            return new ApiException(e, httpCode, "网络错误(" + httpCode + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "解析错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, ERROR.NETWORK_ERROR, "网络连接失败,请稍后重试");
        }
        if (e instanceof SSLException) {
            return new ApiException(e, ERROR.SSL_ERROR, "证书验证失败");
        }
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "连接超时");
        }
        return new ApiException(e, ERROR.UNKNOWN, "未知错误");
    }

    private static class ERROR {
        static final int UNKNOWN = 1000;
        static final int PARSE_ERROR = 1001;
        static final int NETWORK_ERROR = 1002;
        static final int SSL_ERROR = 1003;
        static final int TIMEOUT_ERROR = 1004;
    }
}
