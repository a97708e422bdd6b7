package com.Dornemex.Express.pojo.ai

/**
 * 品牌卡片中的一个快递品牌：logo、公司编码与名称、标签、提示、平均时效与总价。
 */
class BrandData {
    var logo: String? = null
    var com: String? = null
    var name: String? = null
    var event: String? = null
    var eventKey: String? = null
    var tag: String? = null
    var tips: String? = null
    var totalAvg: String? = null
    var totalprice: Double = 0.0
    var weightText: String? = null

    fun copy(weightText: String?): BrandData {
        val b = BrandData()
        b.logo = logo; b.com = com; b.name = name; b.event = event; b.eventKey = eventKey; b.tag = tag
        b.tips = tips; b.totalAvg = totalAvg; b.totalprice = totalprice; b.weightText = weightText
        return b
    }
}
