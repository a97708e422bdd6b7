package com.jalravex.httplib.observers;

import com.jalravex.httplib.base.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * <字符串结果的观察者>
 * Hands the raw response text to onSuccess; failures reach onError as a message.
 */
public abstract class StringObserver extends BaseObserver<String> {

    protected abstract void onSuccess(String result);

    protected abstract void onError(String errorMsg);

    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnNext(String s) {
        onSuccess(s);
    }

    @Override
    public void doOnCompleted() {
    }
}
