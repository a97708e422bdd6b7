/*
 * Describes one button; the single constructor sets only content, while event and eventKey start
 * null.
 */
package com.Dornemex.Express.pojo.ai

class PromptBodyButtons {
    val event: String? = null
    val eventKey: String? = null
    var content: String? = null

    constructor(content: String) {
        this.content = content
    }
}
