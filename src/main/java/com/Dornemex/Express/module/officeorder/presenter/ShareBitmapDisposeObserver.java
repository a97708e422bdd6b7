/*
 * Lifecycle observer tied to one share-image subscription. When the host activity reaches
 * ON_DESTROY, it disposes the subscription if it is still live, so image generation does not keep
 * running for a destroyed page. ShareBitmapCallback adds this observer and removes it in
 * doFinally.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

/**
 * 描述：控制sharebitmap rxjava被观察者的生命周期,防止页面被销毁，还在做耗时操作
 */
class ShareBitmapDisposeObserver implements LifecycleEventObserver {

    final ShareBitmapCallback callback ;
    final Disposable disposable;
    ShareBitmapDisposeObserver(ShareBitmapCallback callback, Disposable disposable) {
        this.callback = callback;
        this.disposable = disposable;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
