/*
 * Builds a TitleBar view at runtime, lays it over the top of a FragmentActivity's content view,
 * and forwards styling calls and click handlers to it. Call attach() first: each view-styling
 * setter goes through the nullable titleBar and does nothing while it is null. The three click
 * setters only store lambdas, which the listener reads at click time, so they work before or after
 * attach(). Every setter returns this so calls can be chained.
 */
package com.Dornemex.Express.base.titlebar

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.Dornemex.Express.base.TitleBar
import com.eltara.util.screen.DensityUtils
class ActivityTitleBar(val activity: FragmentActivity) : TitleBarActions {

    /**
     * Stays null until attach() succeeds. Until then, getRightText() returns an empty string.
     */
    private var titleBar: TitleBar? = null
    /**
     * A null left handler makes a left click fall back to defaultLeftClick.
     */
    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    private var secondRightClick: (() -> Unit)? = null
    /**
     * With more than one back stack entry it pops one; with one or zero it finishes the activity,
     * so the last fragment is never popped alone.
     */
    private val defaultLeftClick = {
        if (activity.supportFragmentManager.getBackStackEntryCount() > 1) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    // 标题栏是否已经被添加到 content 上
    private var isShowedTitleBar = false

    override fun setTitleBarBackground(@ColorRes color: Int): TitleBarActions {
        titleBar?.setTitleBarBackground(ContextCompat.getColor(activity, color)) //标题栏的背景色
        return this
    }

    /**
     * Also paints the title bar in the same colour. Below API 23 only the title bar changes.
     */
    override fun setStatusBarColor3(@ColorRes color: Int): TitleBarActions {
        setTitleBarBackground(color)
        if (Build.VERSION.SDK_INT >= 23) {
            // 为确保状态栏的颜色，要强转清除灰度透明状态栏
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, color)
            // 设置状态栏文字深色或者白色
            if (ColorUtils.calculateLuminance(ContextCompat.getColor(activity, color)) >= 0.5) {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR    //状态栏深色字体
            } else {
                activity.window.decorView.systemUiVisibility = 0        //状态栏白色字体
            }
        }
        return this
    }

    override fun setTitleColor(@ColorRes color: Int): TitleBarActions {
        titleBar?.setTitleColor(ContextCompat.getColor(activity, color))
        return this
    }

    override fun setLeftText(leftText: String): TitleBarActions {
        titleBar?.setLeftText(leftText)
        return this
    }

    override fun setBackIcon(@DrawableRes backIcon: Int): TitleBarActions {
        titleBar?.setBackIcon(backIcon)
        return this
    }

    override fun setTitleText(title: String): TitleBarActions {
        titleBar?.setTitleText(title)
        return this
    }

    override fun setRightTextRes(@StringRes rightText: Int): TitleBarActions {
        titleBar?.setTextRight(rightText)
        return this
    }

    override fun setRightText(rightText: String): TitleBarActions {
        titleBar?.setTextRight(rightText)
        return this
    }

    override fun getRightText(): String {
        return titleBar?.rightStr ?: ""
    }

    override fun setImageRight(@DrawableRes imageRightId: Int): TitleBarActions {
        titleBar?.setImageRight(imageRightId)
        return this
    }

    override fun setSecondImageRight(@DrawableRes imageRightId: Int): TitleBarActions {
        titleBar?.setSecondImageRight(imageRightId)
        return this
    }

    override fun setBackVisible(visible: Boolean): TitleBarActions {
        titleBar?.setBackBtnVisible(visible)
        return this
    }

    override fun setLeftClick(leftClick: (() -> Unit)?): TitleBarActions {
        this.leftClick = leftClick
        return this
    }

    override fun setRightClick(rightClick: (() -> Unit)?): TitleBarActions {
        this.rightClick = rightClick
        return this
    }

    override fun setSecondRightClick(secondRightClick: (() -> Unit)?): TitleBarActions {
        this.secondRightClick = secondRightClick
        return this
    }

    override fun attach(): TitleBarActions {
        // Repeat calls are ignored, so the bar and the margin are added only once.
        if (isShowedTitleBar) return this

        // If the content view or its first child is missing, it returns without setting the flag,
        // so a later call can try again.
        val contentFrameLayout =
            activity.window.decorView.findViewById<ContentFrameLayout>(android.R.id.content)
                ?: return this

        val contentChild = contentFrameLayout.getChildAt(0) as ViewGroup?

        contentChild ?: return this

        // Pushes the existing layout down by 54dp so the bar, added to the same frame, doesn't
        // cover it. The cast assumes the child's parent is a FrameLayout.
        val layoutParams = contentChild.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = DensityUtils.dp2px(54F)

        titleBar = TitleBar(activity).apply {
            setTitleBarListener(object : TitleBar.TitleBarListener {
                override fun onSecondRightClick() {
                    secondRightClick?.invoke()
                }

                override fun onRightClick() {
                    rightClick?.invoke()
                }

                override fun onLeftClick() {
                    // invoke() on a set handler yields Unit, so the result is null only when no
                    // handler is set, and only then does the default back behaviour run.
                    val onLeftClickRtn = leftClick?.invoke()
                    if (onLeftClickRtn == null) {
                        defaultLeftClick.invoke()
                    }
                }
            })
        }

        // Added after the content child, so it draws on top of it.
        contentFrameLayout.addView(titleBar)

        isShowedTitleBar = true

        return this
    }


}
