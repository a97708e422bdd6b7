/*
 * Lists the four shape kinds: rectangle, oval, line and ring.
 */
package com.Dornemex.Express.util

/**
 * 形状
 */
enum class Shape {
    RECTANGLE,

    OVAL,

    LINE,

    RING
}
