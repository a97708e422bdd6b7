/*
 * Handles the confirm dialog's buttons: both close the tip dialog, and only confirm then hands the
 * context to PermissionHelper.handleConfirm.
 */
package com.Dornemex.Express.module.permission

import android.content.Context
import com.Dornemex.Express.module.dialog.ConfirmDialog

/**
 * 权限提示对话框按钮点击处理
 */
class PermissionTipDialogActions(
    private val dialog: PermissionTipDialog?,
    private val context: Context
) : ConfirmDialog.DialogButtonListener {

    override fun onCancel() {
        dialog?.dismiss()
    }

    override fun onConfirm() {
        dialog?.dismiss()
        // Runs after dismiss, so the helper acts with the tip already closed.
        PermissionHelper.handleConfirm(context)
    }
}
