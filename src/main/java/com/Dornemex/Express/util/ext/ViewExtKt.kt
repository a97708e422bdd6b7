/*
 * Null-tolerant Kotlin extensions that read or set a View's visibility; on a null receiver the
 * setters do nothing and isVisible returns false.
 */
package com.Dornemex.Express.util.ext

import android.view.View

fun View?.isVisible(): Boolean {
    return this != null && this.visibility == View.VISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * 扩展函数
 * @param visible Boolean
 * 设置View的显示隐藏
 */
fun View?.setGone(visible: Boolean) {
    // false maps to GONE, which also frees the view's layout space.
    if (visible) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.GONE
    }
}

/**
 * 扩展函数
 * @param visible Boolean
 * 设置View的显示隐藏
 */
fun View?.setVisible(visible: Boolean) {
    // false maps to INVISIBLE, which hides the view but keeps its layout space, unlike setGone.
    if (visible) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.INVISIBLE
    }
}
