package com.jalravex.httplib.interfaces;

import io.reactivex.disposables.Disposable;

/**
 * <单个结果数据的订阅者>
 */
public interface ISubscriber<T> {

    void doOnSubscribe(Disposable d);

    void doOnError(String errorMsg);

    void doOnNext(T t);

    void doOnCompleted();
}
