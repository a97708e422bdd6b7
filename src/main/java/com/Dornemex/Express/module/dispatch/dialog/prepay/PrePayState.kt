package com.Dornemex.Express.module.dispatch.dialog.prepay

/**
 * State of the pre-pay window: UNKNOWN while polling, then PAY_SUCCESS or PAY_FAIL.
 */
enum class PrePayState {
    UNKNOWN,
    PAY_SUCCESS,
    PAY_FAIL
}
