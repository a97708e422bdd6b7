package com.Dornemex.Express.pojo.ai

/**
 * 消息列表的一页（服务端按新到旧排列）以及欢迎语。
 */
class MessageInfo {
    var page_data: List<BasePageDataInfo<AllBody>>? = null
    var welcomeBody: AllBody? = null
}
