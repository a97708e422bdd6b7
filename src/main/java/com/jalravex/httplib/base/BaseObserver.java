/*
 * Observer for a single plain result of type T that forwards each final RxJava callback to the
 * ISubscriber hooks, after registering the subscription with RxHttpManager and converting errors
 * to a message.
 */
package com.jalravex.httplib.base;

import com.jalravex.httplib.exception.ApiException;
import com.jalravex.httplib.interfaces.ISubscriber;
import com.jalravex.httplib.utils.RxHttpManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <单个结果数据的观察者>
 */
public abstract class BaseObserver<T> implements ISubscriber<T>, Observer<T> {

    private final String TAG = getClass().getSimpleName();

    protected String setTag() {
        return TAG;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Registration happens before doOnSubscribe, so the Disposable is already recorded under
        // setTag() when the hook runs.
        RxHttpManager.getInstance().add(setTag(), d);
        doOnSubscribe(d);
    }

    @Override
    public final void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public final void onError(Throwable e) {
        // 将网络请求，数据解析错误都捕获并统一处理
        String msg = ApiException.handleException(e).getMessage();
        setError(msg);
    }

    @Override
    public final void onComplete() {
        doOnCompleted();
    }

    private void setError(String msg) {
        doOnError(msg);
    }

    protected boolean isHideToast() {
        return false;
    }
}
