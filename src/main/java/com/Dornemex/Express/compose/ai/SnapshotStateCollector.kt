/*
 * Feeds the panel state through ComposeStateSource into snapshotFlow and collects the emissions
 * with a StateChangeCollector built from the activity, text state and flag. collectState suspends
 * until its coroutine is cancelled.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.Dornemex.Express.compose.ai.composes.PanelState

class SnapshotStateCollector(
    private val state: MutableState<PanelState>,
    private val activity: AiActivity,
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>
)
{
    suspend fun collectState()
    {
        snapshotFlow(ComposeStateSource(state)).collect(
            StateChangeCollector(activity, textState, flagState)
        )
    }
}
