/*
 * Adds a TitleBar view on top of a fragment's root layout and offers chained setters that pass
 * their values to it. attach() must run once the fragment's view exists. Until then the titleBar
 * field is null, so the text, icon and color setters do nothing, while the click setters only
 * store their callbacks. Those callbacks are read from fields when a click happens, so they can be
 * set before or after attach(). A left click with no callback set goes back or closes the
 * activity.
 */
package com.Dornemex.Express.base.titlebar

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.Dornemex.Express.base.TitleBar
import com.eltara.util.screen.DensityUtils
class FragmentTitleBar(val fragment: Fragment) : TitleBarActions {

    /**
     * Stays null until attach() succeeds, and every setter reaches the view through a safe call.
     */
    private var titleBar: TitleBar? = null
    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    private var secondRightClick: (() -> Unit)? = null
    /**
     * Set only at the end of attach(), so calling attach() again does not add a second bar or add
     * to the first child's margin again.
     */
    private var titleBarAdded: Boolean = false

    // 默认的左侧点击事件
    private val defaultLeftClick = {
        if (fragment.requireActivity().supportFragmentManager.backStackEntryCount > 1) {
            // With more than one back stack entry the top one is popped; with one or zero entries
            // the whole activity finishes instead.
            fragment.requireActivity().supportFragmentManager.popBackStack();
        } else {
            fragment.requireActivity().finish()
        }
    }

    override fun setStatusBarColor3(@ColorRes colorRes: Int): TitleBarActions {
        setTitleBarBackground(colorRes)
        // Below API 23 only the bar's background changes and the window is left as it is.
        if (Build.VERSION.SDK_INT >= 23) {
            fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            fragment.requireActivity().window.statusBarColor = ContextCompat.getColor(fragment.requireContext(), colorRes)
            // The luminance of the resolved color picks the icon style: white (1.0) gets the
            // light-status-bar flag for dark icons, and black (0.0) gets 0.
            if (ColorUtils.calculateLuminance(ContextCompat.getColor(fragment.requireContext(), colorRes)) >= 0.5) {
                // Assigning rather than OR-ing replaces every other systemUiVisibility flag
                // already set on the decor view.
                fragment.requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                fragment.requireActivity().window.decorView.systemUiVisibility = 0
            }
        }
        return this
    }


    override fun setSecondImageRight(imageId: Int): TitleBarActions {
        titleBar?.setSecondImageRight(imageId)
        return this
    }

    override fun setBackVisible(isVisible: Boolean): TitleBarActions {
        titleBar?.apply {
            setBackBtnVisible(isVisible)
        }
        return this
    }

    override fun getRightText(): String {
        // Returns an empty string when the bar is not attached yet.
        return titleBar?.getRightStr() ?: ""
    }

    override fun setTitleColor(@ColorRes color: Int): TitleBarActions {
        titleBar?.apply {
            setTitleColor(ContextCompat.getColor(fragment.requireContext(), color))
        }
        return this
    }

    override fun setSecondRightClick(callback: (() -> Unit)?): TitleBarActions {
        secondRightClick = callback
        return this
    }

    override fun setRightText(rightText: String): TitleBarActions {
        titleBar?.apply {
            setTextRight(rightText)
        }
        return this
    }

    override fun setTitleBarBackground(@ColorRes colorRes: Int): TitleBarActions {
        titleBar?.setTitleBarBackground(ContextCompat.getColor(fragment.requireContext(), colorRes))
        return this
    }

    override fun setRightClick(callback: (() -> Unit)?): TitleBarActions {
        rightClick = callback
        return this
    }

    override fun setBackIcon(drawableId: Int): TitleBarActions {
        titleBar?.setBackIcon(drawableId)
        return this
    }

    override fun setRightTextRes(@StringRes colorRes: Int): TitleBarActions {
        titleBar?.setTextRight(colorRes)
        return this
    }

    override fun setImageRight(imageId: Int): TitleBarActions {
        titleBar?.setImageRight(imageId)
        return this
    }

    override fun setLeftText(leftText: String): TitleBarActions {
        titleBar?.setLeftText(leftText)
        return this
    }

    override fun setTitleText(title: String): TitleBarActions {
        titleBar?.setTitleText(title)
        return this
    }

    override fun setLeftClick(callback: (() -> Unit)?): TitleBarActions {
        leftClick = callback
        return this
    }

    override fun attach(): TitleBarActions {
        if (titleBarAdded) return this

        // The fragment's view is null before onCreateView or after the view is destroyed.
        val rootView = fragment.view as ViewGroup?

        if (rootView == null) {
            // Returns without setting titleBarAdded, so a later attach() can still add the bar.
            return this
        }

        // 获取根布局中的第一个子View
        val firstSubView: View? = rootView.getChildAt(0)

        // 从子View中获取MarginLayoutParams参数
        (firstSubView?.layoutParams as ViewGroup.MarginLayoutParams?)?.let {
            // 给该子View设置topMargin
            it.topMargin = DensityUtils.dpToPx(54F)
        }


        // 在根布局中添加TitleBar
        titleBar = TitleBar(fragment.requireContext())


        // The listener reads the callback fields at click time, so callbacks set after attach()
        // still work.
        titleBar?.setTitleBarListener(object : TitleBar.TitleBarListener {
            override fun onRightClick() {
                rightClick?.invoke()
            }

            override fun onSecondRightClick() {
                secondRightClick?.invoke()
            }

            override fun onLeftClick() {
                // 未设置左侧点击事件时默认返回
                if (leftClick?.invoke() == null) {
                    // leftClick?.invoke() returns Unit when a callback is set and null when it is
                    // not, so the default runs only when there is no callback.
                    defaultLeftClick.invoke()
                }
            }
        })
        // addView puts the bar after the existing children, and the first child's 54dp top margin
        // leaves room for it.
        rootView.addView(titleBar)

        titleBarAdded = true
        return this
    }
}
