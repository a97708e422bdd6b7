/*
 * Splits each BaseDataResult three ways: success passes the data to onSuccess, an invalid token
 * calls onTokenInvalid without the message, and any other failure calls onFailure with the
 * server's message.
 */
package com.Dornemex.Express.api;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;

public abstract class ApiResultObserver<T> extends DataObserver<T> {

    protected abstract void onTokenInvalid();

    protected abstract void onFailure(String error);

    @Override
    public void doOnNext(BaseDataResult<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else if (response.isTokenInvalide()) {
            onTokenInvalid();
        } else {
            onFailure(response.getMessage());
        }
    }

}
