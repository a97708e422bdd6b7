package com.Dornemex.Express.compose.ai

import androidx.compose.runtime.MutableState
import com.Dornemex.Express.compose.ai.composes.PanelState
import com.eltara.util.keyboard.KeyboardUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on each change of the panel under the AI chat's input bar (SnapshotStateCollector): an opened panel takes the
 * keyboard's place and keeps the newest message in view; the send button (flagState) shows only while the text field,
 * not voice input, holds text (textState).
 */
class StateChangeCollector(
    private val activity: AiActivity,
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>
) : FlowCollector<PanelState> {
    override suspend fun emit(value: PanelState) {
        flagState.value = value != PanelState.VOICE && textState.value.isNotEmpty()
        if (value == PanelState.NONE) return
        KeyboardUtils.hideSoftInput(activity)
        activity.mAIViewModel.incrementScrollToBottom()
    }
}
