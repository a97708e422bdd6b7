package com.jalravex.httplib.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <请求管理>
 * Keeps the subscriptions of running requests by tag (the observers' setTag()), so a screen can
 * cancel all of its requests with cancel(tag) when it closes.
 */
public class RxHttpManager {

    private static volatile RxHttpManager instance;

    private final Map<String, CompositeDisposable> mRequests = new HashMap<>();

    private RxHttpManager() {
    }

    public static RxHttpManager getInstance() {
        if (instance == null) {
            synchronized (RxHttpManager.class) {
                if (instance == null) {
                    instance = new RxHttpManager();
                }
            }
        }
        return instance;
    }

    public synchronized void add(String tag, Disposable disposable) {
        if (tag == null || disposable == null) {
            return;
        }
        CompositeDisposable composite = mRequests.get(tag);
        if (composite == null || composite.isDisposed()) {
            composite = new CompositeDisposable();
            mRequests.put(tag, composite);
        }
        composite.add(disposable);
    }

    /**
     * Disposes every request filed under the given tags and forgets them.
     */
    public synchronized void cancel(String... tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag == null) {
                continue;
            }
            CompositeDisposable composite = mRequests.remove(tag);
            if (composite != null) {
                composite.dispose();
            }
        }
    }

    public synchronized void cancelAll() {
        for (CompositeDisposable composite : mRequests.values()) {
            composite.dispose();
        }
        mRequests.clear();
    }

    public static void cancelSingleRequest(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
