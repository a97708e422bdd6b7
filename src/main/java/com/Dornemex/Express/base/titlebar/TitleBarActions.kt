/*
 * Declares the chainable title bar operations that ActivityTitleBar implements. Each setter
 * returns the same TitleBarActions so calls can be strung together. Colour, icon and
 * string-resource setters take resource ids, and getRightText() reads back the right-hand text.
 */
package com.Dornemex.Express.base.titlebar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface TitleBarActions {

    fun setTitleBarBackground(@ColorRes color: Int): TitleBarActions

    fun setStatusBarColor3(@ColorRes color: Int): TitleBarActions

    fun setTitleColor(@ColorRes color: Int): TitleBarActions

    fun setLeftText(leftText: String): TitleBarActions

    fun setBackIcon(@DrawableRes backIcon: Int): TitleBarActions

    fun setTitleText(title: String): TitleBarActions

    fun setRightTextRes(@StringRes rightText: Int): TitleBarActions

    fun setRightText(rightText: String): TitleBarActions

    fun getRightText(): String

    fun setImageRight(@DrawableRes imageRightId: Int): TitleBarActions

    fun setSecondImageRight(@DrawableRes imageRightId: Int): TitleBarActions

    fun setBackVisible(visible: Boolean): TitleBarActions

    fun setLeftClick(leftClick: (() -> Unit)?): TitleBarActions

    fun setRightClick(rightClick: (() -> Unit)?): TitleBarActions

    fun setSecondRightClick(secondRightClick: (() -> Unit)?): TitleBarActions

    /**
     * In ActivityTitleBar, setters that change the view have no effect until this has run.
     */
    fun attach(): TitleBarActions
}
