package com.Dornemex.Express.module.officeorder.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Dornemex.Express.base.BaseViewBindDialogFragment
import com.Dornemex.Express.databinding.DialogNoGotBinding
import com.eltara.utils.span.LinkClickMovement

/**
 * "快递员未取件" dialog of the official order detail (dialog_no_got): the assistant's message and two
 * buttons. The left button contacts the courier, or cancels where the dialog names a cancel text;
 * the right one keeps waiting, or files an appeal where the dialog names an appeal text. Either
 * button runs its listener and closes the dialog.
 */
abstract class NoGotDialog : BaseViewBindDialogFragment<DialogNoGotBinding>() {

    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null

    fun setLeftClickListener(listener: View.OnClickListener): NoGotDialog {
        leftClickListener = listener
        return this
    }

    fun setRightClickListener(listener: View.OnClickListener): NoGotDialog {
        rightClickListener = listener
        return this
    }

    /** The message; by default the hint that pickup time has not come yet. */
    open fun buildMessage(): SpannableString = getNotArrivedHint()

    open fun getNotArrivedHint(): SpannableString = SpannableString("")

    open fun getContactCourierText(): String = "联系快递员"

    open fun getContinueWaitText(): String = "继续等待"

    open fun getAppealText(): String? = null

    open fun getCancelText(): String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoGotBinding {
        return DialogNoGotBinding.inflate(inflater, container, false)
    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        binding.contentText.text = buildMessage()
        binding.contentText.movementMethod = LinkClickMovement.getInstance()
        binding.waitText.text = getCancelText() ?: getContactCourierText()
        binding.appealText.text = getAppealText() ?: getContinueWaitText()
        binding.waitText.setOnClickListener {
            leftClickListener?.onClick(it)
            dismissAllowingStateLoss()
        }
        binding.appealText.setOnClickListener {
            rightClickListener?.onClick(it)
            dismissAllowingStateLoss()
        }
    }
}
