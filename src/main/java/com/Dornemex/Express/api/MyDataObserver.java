/*
 * Sends a parsed result to onSuccess with its data, or on failure to exactly one subclass hook:
 * onTokenInValid when the token is invalid, otherwise onServerError with the server message.
 */
package com.Dornemex.Express.api;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;

/**
 * json解析成功之后的回调
 *
 */
public abstract class MyDataObserver<T> extends DataObserver<T> {

    @Override
    public void doOnNext(BaseDataResult<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            if (result.isTokenInvalide()) {
                onTokenInValid();
            } else {
                onServerError(result.getMessage());
            }
        }
    }

    protected abstract void onTokenInValid();

    protected abstract void onServerError(String errStr);
}
