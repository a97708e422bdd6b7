package com.Dornemex.Express.pojo.ai

/**
 * 文本消息体：文本内容、按钮事件key，以及事件所指的消息id（如确认下单时的订单消息）。
 */
class TextReqMsgBody(
    var content: String = "",
    var eventKey: String = "",
    var msgid: String = ""
)
