package com.Dornemex.Express.pojo.ai

/**
 * 品牌选择消息体：content 为所选品牌的文本，也作为本地显示的文本消息。
 */
class SelectBrandReqBody {
    var content: String = ""
}
