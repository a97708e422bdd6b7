/*
 * Describes a loading dialog: state takes LOADING, SUCCESS or FAIL, with an optional message and
 * cancel handling.
 */
package com.Dornemex.Express.base.vb

/**
 * Loading状态
 */
class LoadingDialogState(
    val state: Int,
    val message: String?,
    val cancel: Boolean = true,
    val cancelListener: (() -> Unit)?
) {
    companion object {
        val LOADING = 0
        val SUCCESS = 1
        val FAIL = 2
    }
}
