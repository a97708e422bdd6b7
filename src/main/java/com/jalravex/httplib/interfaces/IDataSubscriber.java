package com.jalravex.httplib.interfaces;

import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.disposables.Disposable;

/**
 * <统一数据结构的订阅者>
 */
public interface IDataSubscriber<T> {

    void doOnSubscribe(Disposable d);

    void doOnError(String errorMsg);

    void doOnNext(BaseDataResult<T> baseDataResult);

    void doOnCompleted();
}
