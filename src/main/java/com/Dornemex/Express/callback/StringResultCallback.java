package com.Dornemex.Express.callback;

/**
 * 在 Callback 基础上增加以 String 表示的错误回调。
 */
public interface StringResultCallback<T> extends Callback<T>{
    /**
     * 错误回调
     */
    void onError(String errorMsg);
}
