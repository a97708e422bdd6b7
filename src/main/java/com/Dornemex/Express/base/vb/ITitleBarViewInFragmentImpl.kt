/*
 * Adds a TitleBar to a Fragment's root view at runtime and forwards the ITitleBarView calls to it,
 * so layouts need no title bar of their own. showTitleBar must run after the fragment's view
 * exists. Until then, every setter that touches the bar does nothing, because titleBar is null.
 * Click handlers are kept in fields and read when a click happens, so they can be set before or
 * after the bar is shown. The status-bar method also changes the host Activity's window.
 */
package com.Dornemex.Express.base.vb

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.Dornemex.Express.base.TitleBar
import com.eltara.util.screen.DensityUtils
/**
 * 包含标题的Fragment
 * 为减少对外部View依赖，在此处动态添加标题栏
 *
 * @param fragment 由标题栏展示的Fragment
 */
class ITitleBarViewInFragmentImpl(val fragment: Fragment) : ITitleBarView {

    private var titleBar: TitleBar? = null
    /**
     * Stops showTitleBar from adding the bar more than once. It stays false if the fragment view
     * was missing or was not a ViewGroup, so a later call can try again.
     */
    private var isShowedTitleBar = false

    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    private var secondRightClick: (() -> Unit)? = null

    /**
     * Runs when no left handler is set. With more than one back stack entry it pops the top one;
     * with a count of 1 or 0 it finishes the Activity instead.
     */
    private var defaultLeftClick: () -> Unit = {
        //为可后退的Fragment设置默认点击事件，防止Activity直接销毁
        if (fragment.requireActivity().supportFragmentManager.backStackEntryCount > 1) {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        } else {
            fragment.requireActivity().finish()
        }
    }

    override fun showTitleBar(): ITitleBarView = apply {
        if (isShowedTitleBar) return@apply

        val view = fragment.view as? ViewGroup ?: return@apply
        val contentView = view.getChildAt(0)
        val mlp = contentView?.layoutParams as? ViewGroup.MarginLayoutParams
        // Pushes the first child down by the bar's height so the bar, added afterwards, does not
        // cover it. This is skipped when that child's params carry no margins.
        mlp?.topMargin = DensityUtils.dp2px(54f)//54dp为标题栏高度
        titleBar = TitleBar(fragment.requireContext())
        titleBar?.setTitleBarListener(object : TitleBar.TitleBarListener {
            override fun leftClick() {
                // A null leftClick makes the invoke expression null, so the elvis falls through to
                // defaultLeftClick.
                leftClick?.invoke() ?: defaultLeftClick()
            }

            override fun rightClick() {
                rightClick?.invoke()
            }

            override fun secondRightClick() {
                secondRightClick?.invoke()
            }
        })
        view.addView(titleBar)
        isShowedTitleBar = true
    }


    /**
     * Like the other appearance setters, this only affects a bar already created by showTitleBar;
     * earlier calls are dropped.
     */
    override fun setTitle(title: String): ITitleBarView = apply {
        titleBar?.titleText = title
    }

    override fun setTitleColor(@ColorRes color: Int): ITitleBarView = apply {
        titleBar?.titleColor = ContextCompat.getColor(fragment.requireContext(), color)
    }

    override fun setBackButtonVisible(visible: Boolean): ITitleBarView = apply {
        titleBar?.setBackBtnVisible(visible)
    }

    override fun setBackButtonIcon(backIcon: Int): ITitleBarView = apply {
        titleBar?.setBackIcon(backIcon)
    }

    override fun setLeftText(leftText: String): ITitleBarView = apply {
        titleBar?.setLeftText(leftText)
    }

    override fun setRightText(rightText: Int): ITitleBarView = apply {
        titleBar?.setTextRight(rightText)
    }

    override fun setRightText(rightText: String): ITitleBarView = apply {
        titleBar?.setTextRight(rightText)
    }

    override fun setRightImage(imageRightId: Int): ITitleBarView = apply {
        titleBar?.setImageRight(imageRightId)
    }

    override fun setSecondImageRight(imageRightId: Int): ITitleBarView = apply {
        titleBar?.setSecondImageRight(imageRightId)
    }

    /**
     * The handler is stored, not passed to the bar, so this can be called before showTitleBar.
     * Passing null restores the default back behaviour.
     */
    override fun setLeftClickListener(leftClick: (() -> Unit)?): ITitleBarView = apply {
        this.leftClick = leftClick
    }

    override fun setRightClickListener(rightClick: (() -> Unit)?): ITitleBarView = apply {
        this.rightClick = rightClick
    }

    override fun setSecondRightClickListener(secondRightClick: (() -> Unit)?): ITitleBarView = apply {
        this.secondRightClick = secondRightClick
    }

    override fun setTitleBarBgColor(@ColorRes color: Int): ITitleBarView = apply {
        titleBar?.setTitleBarBackground(ContextCompat.getColor(fragment.requireContext(), color))
    }

    override fun setTitleBarAndStatusBgColor(@ColorRes color: Int): ITitleBarView = apply {
        setTitleBarBgColor(color)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is defined from API 23. Below that, the window is left
        // unchanged and only the title bar is recoloured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = fragment.requireActivity().window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(fragment.requireContext(), color)
            //是否为白色背景，以确定状态栏字的颜色
            val isWhiteBg = ColorUtils.calculateLuminance(
                ContextCompat.getColor(fragment.requireContext(), color)
            ) >= 0.5
            // A luminance of 0.5 or more, such as white at 1.0, sets the light-status-bar flag so
            // status icons draw dark. The assignment replaces any other system UI flags.
            if (isWhiteBg) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Zero clears every system UI flag, which gives light status icons on darker
                // colours.
                window.decorView.systemUiVisibility = 0
            }
        }
    }

    /**
     * Returns an empty string when the bar has not been shown.
     */
    override fun getRightText(): String {
        return titleBar?.getRightStr() ?: ""
    }
}
