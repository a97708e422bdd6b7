package com.Dornemex.Express.pojo

/**
 * Data of the pay bridge call: the WeChat app pay request the page got from the server.
 */
class PayData {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var sign: String? = null
}
