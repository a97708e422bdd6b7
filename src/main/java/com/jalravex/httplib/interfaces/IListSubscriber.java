package com.jalravex.httplib.interfaces;

import com.jalravex.httplib.bean.BaseListResult;

import io.reactivex.disposables.Disposable;

/**
 * <列表数据的订阅者>
 */
public interface IListSubscriber<T> {

    void doOnSubscribe(Disposable d);

    void doOnError(String errorMsg);

    void doOnNext(BaseListResult<T> baseListResult);

    void doOnCompleted();
}
