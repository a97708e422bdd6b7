/*
 * Base activity for Compose screens: onCreate sets up a column with an optional title bar above
 * the content a subclass supplies. Subclasses override title(), isTitleBarVisible() and
 * createBackPressAction() to change the bar. onDestroy hands HTTP_TAG to RxHttpManager's cancel
 * before the activity is torn down.
 */
package com.Dornemex.Express.base.compose

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.Dornemex.Express.R
import com.jalravex.httplib.utils.RxHttpManager

open class BaseComposeActivity : FragmentActivity() {

    /**
     * Uses the runtime class, so each subclass gets its own simple name.
     */
    var TAG: String = javaClass.simpleName
    /**
     * The fully qualified name of the subclass; this is the tag passed to cancel in onDestroy.
     */
    protected var HTTP_TAG: String = javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is the title bar (when visible) above the subclass's composeContent().
        setContent {
            Column {
                if (isTitleBarVisible()) titleBar()
                composeContent()
            }
        }
    }

    /**
     * Empty by default, so a subclass that doesn't override it shows only the title bar.
     */
    @Composable
    open fun composeContent() {
    }

    override fun onDestroy() {
        // Runs before super.onDestroy().
        RxHttpManager.getInstance().cancel(HTTP_TAG)
        super.onDestroy()
    }

    @Composable
    open fun titleBar() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)
                .background(Color(0xFF317EE7))
                .height(48.dp)
        ) {
            // A 48 by 48 dp tap target at the bar's left edge for the back icon.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(48.dp)
                    .clickable {
                        // A new action is built on each click and then invoked at once.
                        createBackPressAction(this@BaseComposeActivity).invoke()
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.titlebar_back),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            if (title() != null) {
                // Centered across the full bar width, not in the space after the back button.
                Text(
                    text = title()!!,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 20.sp
                )
            }
        }
    }

    /**
     * Returning false drops the bar, so composeContent() starts at the top.
     */
    open fun isTitleBarVisible(): Boolean {
        return true
    }

    // Text shown in the middle of the title bar; null shows none
    open fun title(): String? {
        return null
    }

    /**
     * By default it goes through the back dispatcher, so registered back callbacks get the press
     * before the default back behaviour.
     */
    open fun createBackPressAction(context: Context): () -> Unit {
        return {
            onBackPressedDispatcher.onBackPressed()
        }
    }

}
