/*
 * Adapts the activity's order-list opening into a plain no-argument callback.
 */
package com.Dornemex.Express.compose.ai

class ActivityCallAction(
    private val activity: AiActivity
) : () -> Unit {
    override fun invoke() {
        activity.openOrderList()
    }
}
