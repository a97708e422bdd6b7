package com.jalravex.httplib.observers;

import com.jalravex.httplib.base.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * <通用的观察者>
 * Hands the whole result to onSuccess; network and parse failures reach onError as a message.
 * The subscription is kept in RxHttpManager under setTag() so that it can be cancelled.
 */
public abstract class CommonObserver<T> extends BaseObserver<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onError(String errorMsg);

    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnNext(T t) {
        onSuccess(t);
    }

    @Override
    public void doOnCompleted() {
    }
}
