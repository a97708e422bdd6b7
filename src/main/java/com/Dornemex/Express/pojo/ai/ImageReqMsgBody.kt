package com.Dornemex.Express.pojo.ai

/**
 * 图片消息体。
 */
class ImageReqMsgBody
