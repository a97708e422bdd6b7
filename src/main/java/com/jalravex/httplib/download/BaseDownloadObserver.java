/*
 * Base observer for a streamed ResponseBody download that only turns errors into a message for
 * doOnError; subclasses implement onSubscribe, onNext and onComplete themselves, and no Disposable
 * is registered here.
 */
package com.jalravex.httplib.download;

import com.jalravex.httplib.exception.ApiException;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * <下载文件的观察者>
 */
public abstract class BaseDownloadObserver implements Observer<ResponseBody> {

    @Override
    public void onError(Throwable e) {
        // 将网络请求，数据解析错误都捕获并统一处理
        String msg = ApiException.handleException(e).getMessage();
        setError(msg);
    }

    private void setError(String msg) {
        doOnError(msg);
    }

    protected abstract void doOnError(String msg);
}
