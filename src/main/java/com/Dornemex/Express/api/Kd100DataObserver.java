/*
 * Turns each DataObserver result into onSuccess with its data or onError with a message, and
 * returns the tag given at construction from setTag.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.model.ToggleBean;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;

import org.greenrobot.eventbus.EventBus;

public abstract class Kd100DataObserver<T> extends DataObserver<T> {
    private final String mTag;

    public Kd100DataObserver(String tag) {
        this.mTag = tag;
    }

    @Override
    protected String setTag() {
        return mTag;
    }

    @Override
    public void doOnNext(BaseDataResult<T> result) {
        // A null result becomes an error with a fixed server-error message. An invalid token posts
        // ToggleBean(true) on the default EventBus, and onError still receives the server message.
        if (result == null) {
            onError("服务器错误，请稍候重试");
            return;
        }

        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            if (result.isTokenInvalide()) {
                EventBus.getDefault().post(new ToggleBean(true));
            }

            onError(result.getMessage());
        }
    }


}
