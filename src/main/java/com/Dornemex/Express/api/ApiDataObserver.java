/*
 * Turns a BaseDataResult into callbacks. A null response becomes onError with a fixed server-error
 * message. Success passes the data to onSuccess, and any other failure calls onError with the
 * server's message, after first posting ToggleEvent(true) when the token is invalid. setTag
 * returns the constructor's tag.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.event.ToggleEvent;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;
import org.greenrobot.eventbus.EventBus;

public abstract class ApiDataObserver<T> extends DataObserver<T> {
    private final String tag;

    public ApiDataObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void doOnNext(BaseDataResult<T> response) {
        //返回数据为空时按服务器错误处理
        if (response == null) {
            onError("服务器错误，请稍候重试");
            return;
        }

        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {

            //单独判断Token失效的情况, 并发出全局通知
            if (response.isTokenInvalide()) {
                EventBus.getDefault().post(new ToggleEvent(true));
            }

            onError(response.getMessage());
        }
    }


    @Override
    protected String setTag() {
        return tag;
    }

}
