/*
 * Declares a loading-dialog contract that is also a lifecycle observer, so implementers can be
 * added to a lifecycle owner.
 */
package com.Dornemex.Express.base.vb

import androidx.lifecycle.DefaultLifecycleObserver

interface ILoadingDialog: DefaultLifecycleObserver{
    /**
     * 显示 Loading
     */
    fun showLoadingDialog(
        msg:String?="加载中...",
        cancel:Boolean=true,
        cancelListener: (() -> Unit)?
    )

    /**
     * 结束 Loading
     */
    fun dismissLoadingDialog()
}
