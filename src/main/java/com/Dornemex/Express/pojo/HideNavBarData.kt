package com.Dornemex.Express.pojo

/**
 * Data of the changeNaviState bridge call: whether the title bar is hidden.
 */
class HideNavBarData {
    var isHidden: Boolean? = null
}
