package com.jalravex.httplib.observers;

import com.jalravex.httplib.base.BaseListObserver;
import com.jalravex.httplib.bean.BaseListResult;

import io.reactivex.disposables.Disposable;

/**
 * <列表数据的观察者>
 * A successful result hands its list to onSuccess; any other status hands the server message to
 * onError, as do network and parse failures.
 */
public abstract class ListObserver<T> extends BaseListObserver<T> {

    protected abstract void onSuccess(T data);

    protected abstract void onError(String errorMsg);

    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnNext(BaseListResult<T> result) {
        if (result == null) {
            onError("服务器错误，请稍候重试");
        } else if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getMessage());
        }
    }

    @Override
    public void doOnCompleted() {
    }
}
