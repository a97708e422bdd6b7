package com.jalravex.httplib.utils;

import android.app.Dialog;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <线程切换>
 * The request runs on the io scheduler; results arrive on the main thread.
 */
public class Transformer {

    public static <T> ObservableTransformer<T, T> switchObservableSchedulers() {
        return switchObservableSchedulers(null);
    }

    /**
     * The dialog, when given, is shown on the main thread as the request starts and dismissed
     * when it ends, fails or is disposed.
     */
    public static <T> ObservableTransformer<T, T> switchObservableSchedulers(final Dialog dialog) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
    }

    public static <T> FlowableTransformer<T, T> switchFlowableSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
