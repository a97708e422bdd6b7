package com.Dornemex.Express.pojo.ai

/**
 * 拉取消息列表请求：msgid 为空时取最新一页，否则取该消息之前的一页。
 */
class SendListReqMsg : BaseSendReqMsgInfo()
