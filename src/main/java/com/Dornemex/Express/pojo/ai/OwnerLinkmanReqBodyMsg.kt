package com.Dornemex.Express.pojo.ai

/**
 * 联系人消息体。
 */
class OwnerLinkmanReqBodyMsg
