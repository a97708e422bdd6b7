package com.jalravex.httplib.utils;

/**
 * <取消请求>
 * Cancels the requests kept by RxHttpManager.
 */
public class DisposeUtils {

    private static final DisposeUtils INSTANCE = new DisposeUtils();

    private DisposeUtils() {
    }

    public static DisposeUtils getInstance() {
        return INSTANCE;
    }

    public void cancelAllRequest() {
        RxHttpManager.getInstance().cancelAll();
    }
}
