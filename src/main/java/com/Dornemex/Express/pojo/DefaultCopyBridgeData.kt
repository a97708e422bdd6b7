package com.Dornemex.Express.pojo

/**
 * Bridge call whose data is the text to copy.
 */
class DefaultCopyBridgeData : BaseBridgeData<CopyData>()
