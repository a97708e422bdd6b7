/*
 * Adapts an RxJava Observer of BaseDataResult to the IDataSubscriber hooks: each callback is final
 * and forwards to a doOn* method, so subclasses customize only through those hooks.
 */
package com.jalravex.httplib.base;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.exception.ApiException;
import com.jalravex.httplib.interfaces.IDataSubscriber;
import com.jalravex.httplib.utils.RxHttpManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <批量数据的观察者>
 */
public abstract class BaseDataObserver<T> implements IDataSubscriber<T>, Observer<BaseDataResult<T>> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Key used when onSubscribe registers the Disposable with RxHttpManager; it defaults to the
     * runtime subclass's simple name.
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
    public final void onNext(BaseDataResult<T> tBaseDataResult) {
        doOnNext(tBaseDataResult);
    }

    @Override
    public final void onError(Throwable e) {
        // 将网络请求，数据解析错误都捕获并统一处理
        String msg = ApiException.handleException(e).getMessage();
        // Only the message text of the mapped exception reaches doOnError, not the throwable
        // itself.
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
