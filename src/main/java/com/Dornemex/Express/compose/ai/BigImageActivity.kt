/*
 * Shows a single image loaded from a URL and closes the screen when the image is tapped. The
 * companion start method passes the URL under the "url" extra, and onCreate reads it back into the
 * url field. composeContent builds a Coil request from that field and shows it at full width,
 * scaled to fit.
 */
package com.Dornemex.Express.compose.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.Dornemex.Express.R
import com.Dornemex.Express.base.compose.BaseComposeActivity
import com.Dornemex.Express.compose.noRippleClickable

class BigImageActivity : BaseComposeActivity() {

    var url:String = ""

    companion object{
        /**
         * The extra key "url" must match the one read in onCreate.
         */
        fun start(context: Context,url:String){
            val intent = Intent(context,BigImageActivity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }

    @Composable
    override fun composeContent() {
        // The placeholder and the error drawable are the same, so a failed or empty URL looks just
        // like loading.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .placeholder(R.drawable.icon_ai_loading)
            .error(R.drawable.icon_ai_loading)
            .crossfade(true)
            .build()

        AsyncImage(
            model = imageRequest,
            contentDescription = "Image",
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                finish()
            },
            contentScale = ContentScale.Fit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, url becomes an empty string.
        url = intent.getStringExtra("url") ?: ""
    }

    /**
     * Returning false turns off the base class's title bar for this screen.
     */
    override fun isTitleBarVisible(): Boolean {
        return false
    }
}
