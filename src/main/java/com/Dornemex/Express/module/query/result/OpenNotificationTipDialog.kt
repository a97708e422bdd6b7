/*
 * A centered tip dialog whose content comes from view binding and whose two tappable views, btSkip
 * and tvTip3, each hand the dialog itself to a listener set by the caller. Neither click dismisses
 * the dialog here, so a listener must close it if it should close. The setters return the dialog
 * so they can be chained before showing it.
 */
package com.Dornemex.Express.module.query.result

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Dornemex.Express.base.BaseViewBindDialogFragment
import com.Dornemex.Express.databinding.DialogOpenNotificationTipBinding
import com.eltara.util.screen.DensityUtils
class OpenNotificationTipDialog: BaseViewBindDialogFragment<DialogOpenNotificationTipBinding>() {
    /**
     * Runs with this dialog when btSkip is tapped; while null, the tap does nothing.
     */
    private var onClickedListener :((OpenNotificationTipDialog) -> Unit)?= null
    private var notShowNextListener :((OpenNotificationTipDialog) -> Unit) ?=null

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Bolds tvTip1 by drawing strokes heavier through its Paint, without changing the
        // typeface.
        binding.tvTip1.paint.setFakeBoldText(true)
        binding.btSkip.setOnClickListener {
            onClickedListener?.invoke(this)
        }
        binding.tvTip3.setOnClickListener {
            notShowNextListener?.invoke(this)
        }
    }

    override fun getWidthRatio(): Float {
        return 0.86f
    }

    override fun getDialogHeight(): Int {
        // The height is 375 dp plus 39 dp, so 414 dp converted to pixels for the current screen
        // density.
        return DensityUtils.dp2px(375f + 39f)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOpenNotificationTipBinding {
        return DialogOpenNotificationTipBinding.inflate(inflater, container, false)
    }

    /**
     * Calling this with no argument clears the listener, because the parameter defaults to null.
     */
    fun setOnClickedListener(clickedListener:((OpenNotificationTipDialog) -> Unit)?= null):OpenNotificationTipDialog{
        onClickedListener = clickedListener
        return this
    }

    fun setNotShowNextListener(notShowNextListener :((OpenNotificationTipDialog) -> Unit)?=null):OpenNotificationTipDialog{
        this.notShowNextListener = notShowNextListener
        return this
    }
}
