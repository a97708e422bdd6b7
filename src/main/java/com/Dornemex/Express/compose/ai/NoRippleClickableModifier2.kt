/*
 * Supplies a click modifier with no ripple indication; each tap flips the expand state and clears
 * the second flag. The extension can only be called from composable code with an instance of this
 * class in scope.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableModifier2(
    private val expandState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // remember keeps one interaction source across recompositions at this call site instead of
        // creating a new one on each pass.
        val interactionSource = remember { MutableInteractionSource() }
        return this.clickable(
            interactionSource = interactionSource,
            indication = null // No ripple effect
        ) {
            expandState.value = !expandState.value
            flagState.value = false
        }
    }
}
