package com.Dornemex.Express.api;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;

/**
 * Splits a server answer into success, logged-out (invalid token) and a failed answer; a failed
 * request (network) still goes to onError.
 */
public abstract class ApiSubscriber<T> extends DataObserver<T> {

    @Override
    public void doOnNext(BaseDataResult<T> result) {
        if (result == null) {
            onFail("服务器错误，请稍候重试");
        } else if (result.isSuccess()) {
            onSuccess(result.getData());
        } else if (result.isTokenInvalide()) {
            onLoggedOut();
        } else {
            onFail(result.getMessage());
        }
    }

    protected abstract void onFail(String error);

    protected abstract void onLoggedOut();
}
