package com.Dornemex.Express.pojo.ai

/**
 * 回复中给出的地址：姓名、电话、地址，以及选择后回传的事件key。
 */
class AddressInfo {
    var name: String? = null
    var phone: String? = null
    var address: String? = null
    var eventKey: String? = null
}
