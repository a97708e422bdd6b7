package com.Dornemex.Express.pojo

/**
 * Bridge call whose data switches the title bar (changeNaviState).
 */
class DefaultBooleanBridgeData : BaseBridgeData<HideNavBarData>()
