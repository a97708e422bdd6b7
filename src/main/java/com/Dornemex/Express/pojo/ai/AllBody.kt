package com.Dornemex.Express.pojo.ai

/**
 * 消息体：文本、回复编码、提示按钮、地址列表与预下单信息；欢迎语也用它承载。
 */
class AllBody {
    var content: String? = null
    var display: String? = null
    var sendtime: String? = null
    var reply_code: String? = null
    var headContent: String? = null
    var buttons: List<PromptBodyButtons>? = null
    var promptBody: PromptBody? = null
    var addrList: List<AddressInfo>? = null
    var order: PreOrder? = null
}
