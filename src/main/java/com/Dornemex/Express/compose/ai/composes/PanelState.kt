package com.Dornemex.Express.compose.ai.composes

/**
 * What the AI chat shows under its input bar: nothing, the quick answers, the picture panel, or voice input.
 */
enum class PanelState {
    NONE, QUICK_ANSWER, PICTURE, VOICE
}
