/*
 * When the watched dialog closes, also dismisses the held tip dialog; the passed interface itself
 * is unused.
 */
package com.Dornemex.Express.module.permission

import android.content.DialogInterface

/**
 * 权限提示对话框关闭监听
 */
class PermissionTipDialogDismissListener(
    private val dialog: PermissionTipDialog?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        dialog?.dismiss()
    }
}
