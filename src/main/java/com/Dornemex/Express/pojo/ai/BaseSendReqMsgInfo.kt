package com.Dornemex.Express.pojo.ai

/**
 * 发送消息基类：消息id与消息类型（见 MessageTypeEnum）。
 */
open class BaseSendReqMsgInfo {
    var msgid: String? = null
    var msgtype: String? = null
}
