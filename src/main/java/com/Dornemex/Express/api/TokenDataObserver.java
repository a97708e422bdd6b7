/*
 * Routes each reply three ways: data to onSuccess, a token-invalid reply to onTokenInvalid, and
 * any other failure's message to onMessageError.
 */
package com.Dornemex.Express.api;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;

public abstract class TokenDataObserver<T> extends DataObserver<T> {

    @Override
    public void doOnNext(BaseDataResult<T> dataResult) {
        // Success is checked first, so the token flag only matters for failed replies.
        if (dataResult.isSuccess()) {
            onSuccess(dataResult.getData());
        } else if (dataResult.isTokenInvalide()) {
            onTokenInvalid();
        } else {
            onMessageError(dataResult.getMessage());
        }
    }

    protected abstract void onTokenInvalid();

    protected abstract void onMessageError(String msg);

}
