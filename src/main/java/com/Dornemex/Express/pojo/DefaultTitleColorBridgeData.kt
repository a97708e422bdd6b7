package com.Dornemex.Express.pojo

/**
 * Bridge call whose data is the title bar colors.
 */
class DefaultTitleColorBridgeData : BaseBridgeData<TitleColorData>()
