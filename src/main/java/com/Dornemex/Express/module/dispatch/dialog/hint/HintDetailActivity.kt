/*
 * Compose activity without a toolbar that shows CompanyListEntry and finishes when its callback
 * fires. After super.onCreate it lets content draw behind a transparent status bar.
 */
package com.Dornemex.Express.module.dispatch.dialog.hint

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import com.Dornemex.Express.base.compose.BaseComposeActivity

/**
 *    desc   : 提示详情页
 */
class HintDetailActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowFlags(this)
    }

    private fun setupWindowFlags(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // From API 23 the status bar icons are also made dark for light backgrounds, and older
        // versions get only the layout flags.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = flags
        } else {
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = flags
        }
        // Drawing system bar backgrounds is needed for the transparent status bar color to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    @Composable
    override fun composeContent() {
        CompanyListEntry() {
            finish()
        }
    }
}
