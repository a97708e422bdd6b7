package com.Dornemex.Express.base.vb

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * ViewModel 基类，封装加载状态、加载对话框、UI Scope 等通用能力。
 *
 * 功能:
 * - [updatePageState]：更新页面加载状态（加载中/成功/失败）
 * - [showLoadingDialog]：显示/隐藏/错误状态的加载对话框
 * - [uiScope]：绑定主线程的协程作用域，ViewModel 清除时自动取消
 */
open class BaseViewModel : ViewModel() {
    /** 页面加载状态的 LiveData */
    private val pageStateLiveData = MutableLiveData<PageState>()

    /**
     * 获取页面加载状态的 LiveData。
     */
    val pageState: LiveData<PageState>
        get() = pageStateLiveData

    /** UI 协程作用域，绑定 Main Dispatcher，ViewModel 清除时自动取消 */
    var uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** 加载对话框状态的 LiveData */
    private val loadingDialogStateLiveData = MutableLiveData<LoadingDialogState>()

    /**
     * 获取加载对话框状态的 LiveData。
     */
    val loadingDialogState: LiveData<LoadingDialogState>
        get() = loadingDialogStateLiveData

    /**
     * 在主线程显示或关闭加载对话框。
     *
     * @param state [LoadingDialogState.types.SHOW] 显示 / [LoadingDialogState.types.DISMISS] 关闭
     * @param message 对话框提示消息
     * @param cancel 是否可取消
     * @param cancelListener 取消监听回调
     */
    @MainThread
    fun showLoadingDialog(
        state: Int, message: String?, cancel: Boolean = true,
        cancelListener: (() -> Unit)?
    ) {

        // LiveData's value setter must run on the main thread. Only the latest value is replayed
        // to a newly active observer.
        loadingDialogStateLiveData.value =
            LoadingDialogState(state, message, cancel, cancelListener)
    }

    /**
     * 在主线程更新页面加载状态。
     *
     * @param pageState [PageState] 加载状态枚举值
     */
    @MainThread
    fun updatePageState(pageState: PageState) {
        pageStateLiveData.value = pageState
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels whichever scope uiScope currently holds. The SupervisorJob keeps one failed
        // child from cancelling its siblings before this point.
        uiScope.cancel()
    }
}
