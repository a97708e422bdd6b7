/*
 * Declares a chainable title bar contract. Each setter returns an ITitleBarView, so calls can be
 * chained after showTitleBar. The calls cover title text and color, back button visibility and
 * icon, left and right text, two right-side images, three click listeners and background colors.
 * getRightText reads the current right text back.
 */
package com.Dornemex.Express.base.vb

/**
 * The colors here are plain Ints. The activity implementation treats them as color resource ids
 * and resolves them with ContextCompat.getColor.
 */
interface ITitleBarView {

    /**
     * 显示TitleBar
     */
    fun showTitleBar(): ITitleBarView

    /**
     * 标题文本
     */
    fun setTitle(title: String): ITitleBarView

    /**
     * 标题字体色
     */
    fun setTitleColor(color: Int): ITitleBarView

    /**
     * 返回键、关闭键 是否可见
     */
    fun setBackButtonVisible(visible: Boolean): ITitleBarView

    /**
     * 返回键、关闭键 ICON
     */
    fun setBackButtonIcon(backIcon: Int): ITitleBarView

    /**
     * 标题左侧文本
     */
    fun setLeftText(leftText: String): ITitleBarView

    /**
     * 标题右侧文本
     */
    fun setRightText(rightText: Int): ITitleBarView

    /**
     * 标题右侧文本
     */
    fun setRightText(rightText: String): ITitleBarView

    /**
     * 标题右侧图标
     */
    fun setRightImage(imageRightId: Int): ITitleBarView

    /**
     * 标题右侧第二个图标
     */
    fun setSecondImageRight(imageRightId: Int): ITitleBarView

    /**
     * 标题左侧文本点击Listener
     */
    fun setLeftClickListener(leftClick: (() -> Unit)?): ITitleBarView

    /**
     * 标题右侧文本点击Listener
     */
    fun setRightClickListener(rightClick: (() -> Unit)?): ITitleBarView

    /**
     * 标题右侧第二个文本点击Listener
     */
    fun setSecondRightClickListener(secondRightClick: (() -> Unit)?): ITitleBarView

    /**
     * 标题栏背景色
     */
    fun setTitleBarBgColor(color: Int): ITitleBarView

    /**
     * 状态栏+标题栏背景色
     */
    fun setTitleBarAndStatusBgColor(color: Int): ITitleBarView

    /**
     * @return 当前TitleBar右边文字
     */
    fun getRightText(): String

}
