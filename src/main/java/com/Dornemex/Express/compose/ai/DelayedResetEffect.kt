/*
 * Suspending helper that, when the observed boolean state is true, waits 300 milliseconds and then
 * clears a separate flag.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class DelayedResetEffect(
    private val state: State<Boolean>,
    private val flag: MutableState<Boolean>
)
{
    suspend fun reset()
    {
        // A false state returns at once, without waiting or changing the flag.
        if (state.value == true)
        {
            delay(300)
            flag.value = false
        }
    }
}
