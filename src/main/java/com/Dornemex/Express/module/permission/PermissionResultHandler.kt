/*
 * Turns a granted or denied result into one of two callbacks, closing the tip dialog first.
 */
package com.Dornemex.Express.module.permission

/**
 * 权限申请结果处理Lambda
 */
class PermissionResultHandler(
    private val dialog: PermissionTipDialog?,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        // Runs for either result before any callback; a null dialog is skipped.
        dialog?.dismissAllowingStateLoss()
        if (granted) {
            onGranted()
        } else {
            onDenied()
        }
    }
}
