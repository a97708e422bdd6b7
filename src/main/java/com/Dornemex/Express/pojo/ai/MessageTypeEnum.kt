package com.Dornemex.Express.pojo.ai

/**
 * 消息类型；value 为 msgtype 字段的取值。LOADING 与 WELCOME 只在本地列表中使用。
 */
enum class MessageTypeEnum(val value: String) {
    TEXT("text"),
    IMAGE("image"),
    LOADING("loading"),
    WELCOME("welcome")
}
