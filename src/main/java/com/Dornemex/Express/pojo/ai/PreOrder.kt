package com.Dornemex.Express.pojo.ai

/**
 * 助手准备好的寄件订单：收寄件人、物品、重量、公司与价格明细。
 */
class PreOrder {
    var cargo: String? = null
    var recName: String? = null
    var recPhone: String? = null
    var recProvince: String? = null
    var recCity: String? = null
    var recDistrict: String? = null
    var recAddr: String? = null
    var com: String? = null
    var sendName: String? = null
    var sendPhone: String? = null
    var sendProvince: String? = null
    var sendCity: String? = null
    var sendDistrict: String? = null
    var sendAddr: String? = null
    var weight: Double = 0.0
    var orderType: String? = null
    var totalprice: Double = 0.0
    var comName: String? = null
    var arriveTipsDate: String? = null
    var priceInfo: String? = null
    var discountsId: String? = null
    var discountsAmount: Double = 0.0
    var couponId: String? = null
    var couponPrice: Double = 0.0
    var sign: String? = null
    var serviceType: String? = null
    var expid: String? = null
    var firstPrice: Double = 0.0
    var overPrice: Double = 0.0
    var overPricePerKg: Double = 0.0
    var raddrid: String? = null
    var saddrid: String? = null
    var overWeight: Double = 0.0
    var picurl: String? = null
    var doorTime: String? = null
    var customerId: String? = null
    var subsidy: String? = null
}
