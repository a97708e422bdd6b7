/*
 * Dialog fragment that inflates a layout holding a ComposeView and renders ValinsHintScreen in it,
 * with a callback that dismisses the dialog.
 */
package com.Dornemex.Express.module.dispatch.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseDialogFragment

/**
 *    desc   : 保价提示弹窗
 */

class JtValinsHintDialog : BaseDialogFragment() {

    lateinit var mComposeView: ComposeView

    override fun getLayoutId(): Int {
        return R.layout.layout_compose
    }

    override fun initViewAndData(rootView: View?, savedInstanceState: Bundle?) {
        // The !! throws if rootView is null or the layout has no compose_view.
        mComposeView = rootView?.findViewById<ComposeView>(R.id.compose_view)!!

        mComposeView.setContent {
            ValinsHintScreen(onDismiss = { dismiss() })
        }
    }
}
