package com.Dornemex.Express.util

/**
 * 渐变方向
 */
enum class Orientation {
    /** draw the gradient from the top to the bottom  */
    TOP_BOTTOM,

    /** draw the gradient from the top right to the bottom left  */
    TR_BL,

    /** draw the gradient from the right to the left  */
    RIGHT_LEFT,

    /** draw the gradient from the bottom right to the top left  */
    BR_TL,

    /** draw the gradient from the bottom to the top  */
    BOTTOM_TOP,

    /** draw the gradient from the bottom left to the top right  */
    BL_TR,

    /** draw the gradient from the left to the right  */
    LEFT_RIGHT,

    /** draw the gradient from the top left to the bottom right  */
    TL_BR,
}
