package com.Dornemex.Express.compose.ai.composes

/**
 * States of the hold-to-talk button: closed, recording, finger moved up to cancel, released to
 * send, released while cancelling.
 */
enum class RecordButtonState {
    CLOSE,
    RECORDING,
    CANCELLING_STATE,
    SEND,
    CANCELLED_SEND
}
