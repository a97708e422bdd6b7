/*
 * Holds a nullable, read-only list of PromptBodyButtons entries that starts as null.
 */
package com.Dornemex.Express.pojo.ai

class PromptBody {

    val buttons: List<PromptBodyButtons>? = null

}
