/*
 * Kotlin extension helpers that resolve dimensions, colours, strings and drawables through
 * ExpressApplication's context, plus a check on whether a Context can still host UI.
 */
package com.Dornemex.Express.util.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.Dornemex.Express.ExpressApplication

/**
 * Captured once when this file's top-level properties are initialised and never refreshed
 * afterwards.
 */
val appContext = ExpressApplication.getAppContext()

/**
 * - dp px  一一对应
 * - sp px  一一对应
 */
fun Float.dip2px(): Int {
    // Adding 0.5 before toInt rounds to the nearest value instead of truncating: at density 2.75,
    // 10f gives 27.5 + 0.5 = 28.
    return (this * ExpressApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt()
}

fun Float.sp2px(): Int {
    // scaledDensity also reflects the user's font-size setting, so the result changes with that
    // setting.
    return (this * ExpressApplication.getInstance().resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

/**
 * Returns an unrounded Float.
 */
fun Int.px2dip(): Float {
    return this / ExpressApplication.getInstance().resources.displayMetrics.density
}

fun colorInt(color: Int, colorSelected: Int): ColorStateList {

    val colorList = Array(2) { IntArray(1) }
    val colors = IntArray(2)

    // ColorStateList uses the first matching state set, so the selected entry must come before the
    // empty set, which matches every state.
    colorList[0] = intArrayOf(android.R.attr.state_selected)
    colors[0] = colorSelected

    colorList[1] = IntArray(0)
    colors[1] = color

    return ColorStateList(colorList, colors)
}

@ColorInt
fun Int.color(): Int {
    return ContextCompat.getColor(ExpressApplication.getAppContext(), this)
}

fun Int.color(colorSelected: Int): ColorStateList {
    return colorInt(this.color(), colorSelected.color())
}

fun Int.toStateList(): ColorStateList {
    val colorList = arrayOf(
        intArrayOf()
    )

    val colors = intArrayOf(
        this
    )
    return ColorStateList(colorList, colors)
}

fun Int.string(): String {
    return ExpressApplication.getInstance().getString(this)
}

fun Int.drawable(): Drawable? {
    return ContextCompat.getDrawable(ExpressApplication.getAppContext(), this)
}

/**
 * Only a FragmentActivity is checked; any other Context is always reported as valid.
 */
fun Context.isValid(): Boolean {
    if (this is FragmentActivity)
        return !(this.isFinishing || this.isDestroyed)
    return true
}
