/*
 * Supplies preview data for an address list with buttons: a list of addresses, a click handler and
 * a label string, bundled in one Triple. The first address is short and the other three are
 * identical long strings. All four share one long name and one phone number.
 */
package com.Dornemex.Express.compose.ai.composes

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.Dornemex.Express.pojo.ai.AddressInfo

class AddressListButtonSectionPreviewParameterProvider : PreviewParameterProvider<Triple<List<AddressInfo>, (AddressInfo) -> Unit, String>> {

    /**
     * A one-element sequence, so the preview gets exactly one parameter set; it is built once when
     * the provider is created.
     */
    override val values: Sequence<Triple<List<AddressInfo>, (AddressInfo) -> Unit, String>> = sequenceOf(
        Triple(
            listOf(
                AddressInfo().apply {
                    address = "上海市徐上海市路"
                    phone = "8888"
                    name = "张三哈哈哈哈哈哈哈哈哈"
                },
                AddressInfo().apply {
                    address = "上海市徐上海市徐汇区徐汇路徐汇路徐汇路徐汇路徐汇路徐汇路徐汇路汇区徐汇路"
                    phone = "8888"
                    name = "张三哈哈哈哈哈哈哈哈哈"
                },
                AddressInfo().apply {
                    address = "上海市徐上海市徐汇区徐汇路徐汇路徐汇路徐汇路徐汇路徐汇路徐汇路汇区徐汇路"
                    phone = "8888"
                    name = "张三哈哈哈哈哈哈哈哈哈"
                },
                AddressInfo().apply {
                    address = "上海市徐上海市徐汇区徐汇路徐汇路徐汇路徐汇路徐汇路徐汇路徐汇路汇区徐汇路"
                    phone = "8888"
                    name = "张三哈哈哈哈哈哈哈哈哈"
                }
            ),
            { promptButtonItem -> println("Clicked: ${promptButtonItem.address}") },
            "Default"
        )
    )
}
