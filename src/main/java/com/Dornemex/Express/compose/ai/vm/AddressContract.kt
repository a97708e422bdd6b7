package com.Dornemex.Express.compose.ai.vm

/**
 * Texts of the AI chat's sending rules: the tip shown when a message is sent while the previous one still waits for
 * its reply.
 */
object AddressContract {
    fun busyTip(): String = "上一条消息正在回复中，请稍候"
}
