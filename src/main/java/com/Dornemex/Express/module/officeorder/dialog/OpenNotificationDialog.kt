/*
 * Asks the user to turn on notifications, with one button that opens the system notification
 * settings and one that just closes. Both buttons dismiss the dialog.
 */
package com.Dornemex.Express.module.officeorder.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Dornemex.Express.base.BaseViewBindDialogFragment
import com.Dornemex.Express.databinding.DialogOpenNotificationBinding
import com.Dornemex.Express.module.notifycation.NotificationUtil
/**
 * @desc 开启通知权限
 *
 */
class OpenNotificationDialog : BaseViewBindDialogFragment<DialogOpenNotificationBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOpenNotificationBinding {
        return DialogOpenNotificationBinding.inflate(inflater, container, false)
    }

    /**
     * Touches outside do not close it; the user must pick one of the two buttons.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Method references route each button's click to its handler.
        binding.tvOpen.setOnClickListener(this::onOpenSettingsClicked)
        binding.tvDismiss.setOnClickListener(this::onCancelClicked)
    }

    private fun onOpenSettingsClicked(view: View) {
        // Settings are opened through the parent held by the base class; the dialog is then closed
        // whether or not the user enables anything.
        NotificationUtil.openNotificationSettings(mParent)
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

}
