package com.Dornemex.Express.pojo

/**
 * Data of the title color bridge call: background and text color as "#rrggbb".
 */
class TitleColorData {
    var background: String? = null
    var color: String? = null
}
