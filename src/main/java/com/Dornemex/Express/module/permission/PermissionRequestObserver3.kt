/*
 * Disposes the held RxJava subscription when the observed lifecycle owner is destroyed, so the
 * permission request stops with its screen; other events are ignored.
 */
package com.Dornemex.Express.module.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * 权限申请生命周期观察者（第三个）
 */
class PermissionRequestObserver3(
    private val disposable: Disposable?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // A null disposable, or one already disposed, is skipped.
            disposable?.takeIf { !it.isDisposed }?.dispose()
        }
    }
}
