/*
 * Supplies a Compose preview with one sample: seven identical prompt buttons, a click handler that
 * prints the clicked button's content, and the label "Default".
 */
package com.Dornemex.Express.compose.ai.composes

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.Dornemex.Express.pojo.ai.PromptBodyButtons

class PromptButtonSectionPreviewParameterProvider :
    PreviewParameterProvider<Triple<List<PromptBodyButtons>, (PromptBodyButtons) -> Unit, String>> {

    /**
     * The sequence has a single element, so a preview using this provider renders once, with the
     * Triple holding the buttons, the click handler and then the string.
     */
    override val values: kotlin.sequences.Sequence<Triple<List<PromptBodyButtons>, (PromptBodyButtons) -> Unit, String>> = sequenceOf(
        Triple(listOf(
            PromptBodyButtons(content = "测试哈哈哈"),
            PromptBodyButtons(content = "测试哈哈哈"),
            PromptBodyButtons(content = "测试哈哈哈"),
            PromptBodyButtons(content = "测试哈哈哈"),
            PromptBodyButtons(content = "测试哈哈哈"),
            PromptBodyButtons(content = "测试哈哈哈"),
            PromptBodyButtons(content = "测试哈哈哈"),
        ), { promptButtonItem: PromptBodyButtons -> println("Clicked: ${promptButtonItem.content}") }, "Default")
    )
}
