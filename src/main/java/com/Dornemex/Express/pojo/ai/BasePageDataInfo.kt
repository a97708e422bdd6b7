/*
 * Holds one chat message with a generic body of type T plus session, sender and timing metadata,
 * and reports its direction from the role fields.
 */
package com.Dornemex.Express.pojo.ai

/**
 * 分页数据基类
 */
open class BasePageDataInfo<T> {
    val msgDesc: String? = null
    var display: String? = null

    val start: Int? = null

    val sessionId: String? = null

    val openid: String? = null

    val sendtime: String? = null

    val nonce: String? = null

    var msgtype: String? = null
    var body: T? = null

    var msgid: String? = null

    // 消息角色(user:消息来自用户 assistant:消息来自客服)
    var role: String? = null
    var role_type: String? = null

    var chSendTime: String? = null

    /**
     * A match on either role or role_type is enough, so a message that sets only role_type still
     * counts as received.
     */
    fun msgIsReceive(): Boolean =
        role == MessageRoleEnum.ASSISTANT.value || role_type == MessageRoleEnum.ASSISTANT.value
}
