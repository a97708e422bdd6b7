package com.Dornemex.Express.pojo

/**
 * Bridge call whose data is a WeChat pay request.
 */
class DefaultPayBridgeData : BaseBridgeData<PayData>()
