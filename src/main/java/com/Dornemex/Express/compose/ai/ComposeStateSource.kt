package com.Dornemex.Express.compose.ai

import androidx.compose.runtime.MutableState
import com.Dornemex.Express.compose.ai.composes.PanelState

/**
 * The panel state read inside snapshotFlow (SnapshotStateCollector), so that each change of it is emitted.
 */
class ComposeStateSource(private val state: MutableState<PanelState>) : () -> PanelState {
    override fun invoke(): PanelState = state.value
}
