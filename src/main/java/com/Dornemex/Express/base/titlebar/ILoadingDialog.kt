/*
 * Loading-dialog contract that is also a lifecycle observer; the message defaults to loading text.
 */
package com.Dornemex.Express.base.titlebar

import androidx.lifecycle.DefaultLifecycleObserver

interface ILoadingDialog : DefaultLifecycleObserver {

    fun showLoadingDialog(msg: String?="加载中...", cancel: Boolean = true, cancelListener: (() -> Unit)?)

    fun dismissLoadingDialog()

}
