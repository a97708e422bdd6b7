package com.jalravex.httplib.observers;

import com.jalravex.httplib.base.BaseDataObserver;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.disposables.Disposable;

/**
 * <统一数据结构的观察者>
 * A successful result hands its data to onSuccess; any other status hands the server message to
 * onError, as do network and parse failures.
 */
public abstract class DataObserver<T> extends BaseDataObserver<T> {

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
    public void doOnNext(BaseDataResult<T> result) {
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
