/*
 * Toggles the menu flag and always clears the extra flag. The view model is notified only when the
 * menu has just been opened.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.runtime.MutableState

class ToggleMenuAction(
    private val activity: AiActivity,
    private val menuFlag: MutableState<Boolean>,
    private val extraFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuFlag.value = !menuFlag.value
        extraFlag.value = false
        // This reads the value after it was flipped, so true means the menu went from closed to
        // open.
        if (menuFlag.value) {
            activity.mAIViewModel.onMenuExpanded()
        }
    }
}
