/*
 * Supplies one preview message body: a header sentence and a pre-order with every listed field
 * filled in. Text fields hold generic labels, and a few ids hold empty strings. The numbers are
 * plain literals.
 */
package com.Dornemex.Express.compose.ai.composes

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.Dornemex.Express.pojo.ai.AllBody
import com.Dornemex.Express.pojo.ai.PreOrder

class PreOrderMsgBodyPreviewProvider : PreviewParameterProvider<AllBody> {
    /**
     * A custom getter rebuilds the sequence and its objects on every read, unlike an initialized
     * property that is built only once.
     */
    override val values: Sequence<AllBody>
        get() = sequenceOf(
            AllBody().apply {
                headContent = "已为你准备好寄件订单信息，请点击「立即下单」即可完成寄件～"
                // orderType, discountsId, couponId, raddrid and saddrid are set to empty strings,
                // while the other text fields hold readable labels.
                order = PreOrder().apply {
                    cargo = "Sample Cargo"
                    recName = "Recipient Name"
                    recPhone = "1234567890"
                    recProvince = "Province"
                    recCity = "City"
                    recDistrict = "District"
                    recAddr = "Address"
                    com = "Company"
                    sendName = "Sender Name"
                    sendPhone = "0987654321"
                    sendProvince = "Province"
                    sendCity = "City"
                    sendDistrict = "District"
                    sendAddr = "Address"
                    // None of these numbers is derived from another: firstPrice 50.0 plus
                    // overPrice 20.0 gives 70.0, while totalprice is set separately to 100.00.
                    weight = 1.5
                    orderType = ""
                    totalprice = 100.00
                    comName = "Company Name"
                    arriveTipsDate = "2023-10-01"
                    priceInfo = "Price Info"
                    discountsId = ""
                    discountsAmount = 10.0
                    couponId = ""
                    couponPrice = 5.0
                    sign = "Sign"
                    serviceType = "Service Type"
                    expid = "EXPID"
                    firstPrice = 50.0
                    overPrice = 20.0
                    overPricePerKg = 10.0
                    raddrid = ""
                    saddrid = ""
                    overWeight = 0.5
                    picurl = "http://example.com/image.jpg"
                    doorTime = "10:00 AM"
                    customerId = "Customer ID"
                    subsidy = "Subsidy"
                }
            }
        )
}
