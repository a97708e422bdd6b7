/*
 * Bridges an RxJava Observer of BaseListResult to the IListSubscriber hooks: every Observer method
 * is final and simply forwards, so list subclasses customize behaviour only through the doOn*
 * methods.
 */
package com.jalravex.httplib.base;

import com.jalravex.httplib.bean.BaseListResult;
import com.jalravex.httplib.exception.ApiException;
import com.jalravex.httplib.interfaces.IListSubscriber;
import com.jalravex.httplib.utils.RxHttpManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <列表数据的观察者>
 */
public abstract class BaseListObserver<T> implements IListSubscriber<T>, Observer<BaseListResult<T>> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Override to change the key under which onSubscribe registers the Disposable in
     * RxHttpManager; by default it is the runtime subclass's simple name.
     */
    protected String setTag() {
        return TAG;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        RxHttpManager.getInstance().add(setTag(), d);
        doOnSubscribe(d);
    }

    @Override
    public final void onNext(BaseListResult<T> tBaseListResult) {
        doOnNext(tBaseListResult);
    }

    @Override
    public final void onError(Throwable e) {
        // 将网络请求，数据解析错误都捕获并统一处理
        String msg = ApiException.handleException(e).getMessage();
        // doOnError gets only this message string, never the original throwable.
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
