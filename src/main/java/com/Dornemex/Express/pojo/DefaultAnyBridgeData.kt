package com.Dornemex.Express.pojo

/**
 * Bridge payload with an untyped data field, for calls needing no specific class.
 */
class DefaultAnyBridgeData : BaseBridgeData<Any>()
