package com.Dornemex.Express.pojo.ai

/**
 * 快捷回复。
 */
class AIQuickAnswerBean {
    var content: String? = null
}
