/*
 * Places a TitleBar view above a FragmentActivity's content and forwards the ITitleBarView calls
 * to it. showTitleBar must run first: it pushes the existing content view down with a 54dp top
 * margin, adds the TitleBar to the content frame, and wires its clicks to the stored lambdas.
 * Until then titleBar is null, so calls that forward to it do nothing. The listener setters only
 * store lambdas, which are read at click time, so their order relative to showTitleBar does not
 * matter.
 */
package com.Dornemex.Express.base.vb

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.Dornemex.Express.base.TitleBar
import com.eltara.util.screen.DensityUtils
class ITitleBarViewInActivityImpl(val activity: FragmentActivity) : ITitleBarView {

    private var titleBar: TitleBar? = null
    /**
     * Prevents a second TitleBar from being added. It stays false when no content view is found,
     * so a later call tries again.
     */
    private var isShowedTitleBar = false

    /**
     * Pops the fragment back stack only when it holds more than one entry. With one or zero
     * entries, for example a count of 1, the activity is finished.
     */
    private val defaultLeftClick = {
        if (activity.supportFragmentManager.backStackEntryCount > 1){
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    private var secondRightClick:(() -> Unit)? = null

    override fun showTitleBar():ITitleBarView {
        if(isShowedTitleBar){
            return this
        }
        val contentParent = activity.window.decorView.findViewById<View>(android.R.id.content) as ContentFrameLayout?
        val ctView = contentParent?.getChildAt(0) as ViewGroup?
        if (ctView != null) {
            // The first child of the content frame must carry FrameLayout.LayoutParams. The 54dp
            // margin frees space at the top of that frame, where the TitleBar is added below as a
            // second child.
            val layoutParams = ctView.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = DensityUtils.dp2px(54f)

            val titleBar = TitleBar(activity)
            this.titleBar = titleBar
            titleBar.setTitleBarListener(object : TitleBar.TitleBarListener {
                override fun leftClick() {
                    // A null leftClick falls back to defaultLeftClick, so setting the listener to
                    // null restores the default back behavior.
                    if (leftClick == null){
                        defaultLeftClick()
                    } else {
                        leftClick?.invoke()
                    }
                }

                override fun rightClick() {
                    rightClick?.invoke()
                }

                override fun secondRightClick() {
                    secondRightClick?.invoke()
                }
            })
            // Added after the existing content, so the bar sits in the same frame and is drawn
            // above it.
            contentParent?.addView(titleBar)
            isShowedTitleBar = true
        }
        return this
    }

    override fun setTitle(title: String): ITitleBarView {
        titleBar?.setTitleText(title)
        return this
    }

    override fun setTitleColor(color: Int): ITitleBarView {
        // color must be a color resource id, because it is resolved through ContextCompat.getColor
        // before being applied.
        titleBar?.setTitleColor(ContextCompat.getColor(activity, color))
        return this
    }

    override fun setBackButtonVisible(visible: Boolean) :ITitleBarView{
        titleBar?.setBackBtnVisible(visible)
        return this
    }

    override fun setBackButtonIcon(backIcon: Int) :ITitleBarView{
        titleBar?.setBackIcon(backIcon)
        return this
    }

    override fun setLeftText(leftText: String) :ITitleBarView{
        titleBar?.setLeftText(leftText)
        return this
    }

    override fun setRightText(rightText: Int) :ITitleBarView{
        titleBar?.setTextRight(rightText)
        return this
    }

    override fun setRightText(rightText: String) :ITitleBarView{
        titleBar?.setTextRight(rightText)
        return this
    }

    override fun setRightImage(imageRightId: Int) :ITitleBarView{
        titleBar?.setImageRight(imageRightId)
        return this
    }

    override fun setSecondImageRight(imageRightId: Int) :ITitleBarView{
        titleBar?.setSecondImageRight(imageRightId)
        return this
    }

    override fun setLeftClickListener(leftClick: (() -> Unit)?) :ITitleBarView{
        // Only stores the lambda. The listener wired up in showTitleBar reads this field on each
        // click.
        this.leftClick = leftClick
        return this
    }

    override fun setRightClickListener(rightClick: (() -> Unit)?):ITitleBarView {
        this.rightClick = rightClick
        return this
    }

    override fun setSecondRightClickListener(secondRightClick: (() -> Unit)?):ITitleBarView {
        this.secondRightClick = secondRightClick
        return this
    }

    override fun setTitleBarBgColor(color: Int): ITitleBarView {
        titleBar?.setTitleBarBackground(ContextCompat.getColor(activity, color))
        return this
    }

    override fun setTitleBarAndStatusBgColor(color: Int): ITitleBarView {
        // The bar background is set first; if showTitleBar has not run yet, only the status bar
        // changes below take effect.
        setTitleBarBgColor(color)
        // Below API 23, only the title bar background changes and the status bar is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, color)
            // Light colors get dark status bar icons. White (luminance 1.0) sets the
            // light-status-bar flag, and black (0.0) clears it. Assigning systemUiVisibility
            // replaces all other UI visibility flags.
            if(ColorUtils.calculateLuminance(ContextCompat.getColor(activity, color)) >= 0.5){
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }else{
                activity.window.decorView.systemUiVisibility = 0
            }

        }
        return this
    }

    override fun getRightText(): String {
        // Returns "" before showTitleBar has created the bar, or when getRightStr returns null.
        return titleBar?.getRightStr() ?: ""
    }
}
