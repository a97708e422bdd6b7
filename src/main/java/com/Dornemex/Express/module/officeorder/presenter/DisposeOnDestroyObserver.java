/*
 * Watches the host activity's lifecycle and disposes the share-card subscription on ON_DESTROY, so
 * the card is not delivered to a destroyed screen.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

class DisposeOnDestroyObserver implements LifecycleEventObserver {

    final BitmapCallbackImpl callbackImpl;
    final Disposable disposable;

    DisposeOnDestroyObserver(BitmapCallbackImpl bitmapCallbackImpl, Disposable disposable) {
        this.callbackImpl = bitmapCallbackImpl;
        this.disposable = disposable;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Skips the dispose when the chain has already ended or been cancelled through the
            // request tag.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
