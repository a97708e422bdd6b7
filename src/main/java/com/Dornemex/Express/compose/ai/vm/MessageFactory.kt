package com.Dornemex.Express.compose.ai.vm

import com.Dornemex.Express.compose.TimeFormatter
import com.Dornemex.Express.pojo.ai.AllBody
import com.Dornemex.Express.pojo.ai.BasePageDataInfo
import com.Dornemex.Express.pojo.ai.MessageRoleEnum
import com.Dornemex.Express.pojo.ai.MessageTypeEnum
import com.Dornemex.Express.pojo.ai.OwnerLinkmanReqBodyMsg
import com.Dornemex.Express.pojo.ai.SendImageReqMsg
import com.Dornemex.Express.pojo.ai.TextReqMsgBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The local messages of the AI chat: what the user just sent (shown before the reply arrives) and the
 * loading placeholder that stands in for the pending reply.
 */
object MessageFactory {

    fun createLoadingMessage(): BasePageDataInfo<AllBody> =
        message(MessageTypeEnum.LOADING.value, MessageRoleEnum.ASSISTANT.value, AllBody())

    fun createTextMessage(body: TextReqMsgBody): BasePageDataInfo<AllBody> {
        val allBody = AllBody()
        allBody.content = body.content
        return message(MessageTypeEnum.TEXT.value, MessageRoleEnum.USER.value, allBody)
    }

    fun createImageMessage(reqMsg: SendImageReqMsg): BasePageDataInfo<AllBody> {
        val info = message(MessageTypeEnum.IMAGE.value, MessageRoleEnum.USER.value, AllBody())
        info.msgid = reqMsg.msgid
        return info
    }

    fun createOwnerLinkmanMessage(body: OwnerLinkmanReqBodyMsg): BasePageDataInfo<AllBody> =
        message(MessageTypeEnum.TEXT.value, MessageRoleEnum.USER.value, AllBody())

    private fun message(type: String, role: String, body: AllBody): BasePageDataInfo<AllBody> {
        val info = BasePageDataInfo<AllBody>()
        body.sendtime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        info.msgtype = type
        info.role = role
        info.body = body
        info.msgid = UUID.randomUUID().toString()
        info.chSendTime = TimeFormatter.formatSendTime(body.sendtime)
        return info
    }
}
