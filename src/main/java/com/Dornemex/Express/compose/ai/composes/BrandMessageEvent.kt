package com.Dornemex.Express.compose.ai.composes

import com.Dornemex.Express.pojo.ai.BrandData
import com.Dornemex.Express.pojo.ai.SelectBrandReqBody
import org.greenrobot.eventbus.EventBus

/**
 * The brand chosen on a brand card ("选他"), sent to the chat screen (AiActivity.onSelectBrandEvent) as a brand choice
 * naming the brand and the weight.
 */
object BrandMessageEvent {
    fun sendBrandEvent(brand: BrandData) {
        val body = SelectBrandReqBody()
        body.content = listOfNotNull(brand.name, brand.weightText).joinToString(" ")
        EventBus.getDefault().post(body)
    }
}
