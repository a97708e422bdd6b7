/*
 * Adapts DataObserver so the tag given to the constructor is returned by setTag, and each reply is
 * split into onSuccess with its data or onError with a message.
 */
package com.Dornemex.Express.api;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;

public abstract class TaggedDataObserver<T> extends DataObserver<T> {

    private final String tag;

    public TaggedDataObserver(String tag) {
        this.tag = tag;
    }

    @Override
    protected String setTag() {
        return tag;
    }

    @Override
    public void doOnNext(BaseDataResult<T> dataResult) {
        // A null reply gets a fixed Chinese retry message; a failed reply passes on the server's
        // message.
        if (dataResult == null) {
            onError("服务器错误，请稍候重试");
        } else if (dataResult.isSuccess()) {
            onSuccess(dataResult.getData());
        } else {
            onError(dataResult.getMessage());
        }
    }


}
