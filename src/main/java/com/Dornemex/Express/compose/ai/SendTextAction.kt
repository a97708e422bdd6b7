/*
 * Builds the send callback. It trims the typed text and rejects empty input with a toast.
 * Otherwise it passes a text request to the activity and resets the input field and two panel
 * flags.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.runtime.MutableState
import com.Dornemex.Express.pojo.ai.TextReqMsgBody
import com.eltara.text.StringUtils
import com.eltara.widgets.toast.ToastUtil
class SendTextAction(
    private val activity: AiActivity,
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val pictureState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val text = textState.value.trim()
        // The check runs after trimming, so input of only spaces such as "   " is rejected, and
        // nothing is sent or cleared.
        if (StringUtils.isEmpty(text)) {
            ToastUtil.show("请输入内容")
            return
        }
        val msgInfo = TextReqMsgBody(text)
        activity.onSendTextMessage(msgInfo)
        // The fields are reset only after the message is handed to the activity.
        textState.value = ""
        flagState.value = false
        pictureState.value = false
    }
}
