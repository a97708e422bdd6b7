/*
 * Shows a dialog whose body is the Compose content JDValinsHintContent, hosted in the ComposeView
 * of layout_compose, and passes it an onDismiss callback that closes the dialog.
 */
package com.Dornemex.Express.module.bigsent.view

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseDialogFragment

class JDValinsHintDialog : BaseDialogFragment() {

    lateinit var mComposeView: ComposeView

    override fun getLayoutId(): Int {
        return R.layout.layout_compose
    }

    override fun initViewAndData(view: View?, savedInstanceState: Bundle?) {
        // Throws if view is null or has no compose_view, and mComposeView stays unset until this
        // runs.
        mComposeView = view?.findViewById(R.id.compose_view)!!
        mComposeView.setContent{
            JDValinsHintContent(onDismiss = { dismiss() })
        }
    }

}
