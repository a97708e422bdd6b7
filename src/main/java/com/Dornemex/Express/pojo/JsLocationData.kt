package com.Dornemex.Express.pojo

/**
 * Location handed back to the page: coordinates and the address parts.
 */
class JsLocationData {
    var lat: Double = 0.0
    var lon: Double = 0.0
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
}
