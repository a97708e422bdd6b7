/*
 * Stores a default radius plus per-corner radii that start as NaN; with radius 8, an unset topLeft
 * resolves to 8.
 */
package com.Dornemex.Express.util

/**
 * 圆角的属性实体类
 */
class Corners {
    var radius = 0f
    var topLeft = Float.NaN
    var topRight = Float.NaN
    var bottomLeft = Float.NaN
    var bottomRight = Float.NaN

    /**
     * 小于0或为NaN时使用radius
     */
    internal fun Float.orRadius(): Float {
        if (this >= 0) {
            return this
        }
        return radius
    }
}
