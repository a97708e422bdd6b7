package com.Dornemex.Express.pojo.ai

/**
 * 消息角色：user 消息来自用户，assistant 消息来自客服。
 */
enum class MessageRoleEnum(val value: String) {
    USER("user"),
    ASSISTANT("assistant")
}
