/*
 * Keeps page state and loading-dialog state in private mutable LiveData with read-only views, so
 * only this class and its subclasses change them while fragments observe.
 */
package com.Dornemex.Express.base.titlebar

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *通用UI状态liveData
 */
open class BaseViewModel : ViewModel() {

    private val _pageState = MutableLiveData<LoadingState>()

    private val _loadingDialogState = MutableLiveData<LoadingDialogState>()

    val loadingDialogState: LiveData<LoadingDialogState>
        get() = _loadingDialogState
    val pageState: LiveData<LoadingState>
        get() = _pageState

    /**
     * <p>显示/隐藏 loading</p>
     */
    @MainThread
    fun showLoadingDialogStatus(state: Int, message: String?, cancel: Boolean = true
                                , cancelListener: (() -> Unit)?) {
        // Assigns through value, so the caller must be on the main thread; each call replaces the
        // previous state.
        _loadingDialogState.value = LoadingDialogState(state, message, cancel, cancelListener)
    }

    @MainThread
    fun setPageState(pageState: LoadingState) {
        _pageState.value = pageState
    }

}
