/*
 * Image-load listener that shows a loaded bitmap in the activity's example picture view and
 * ignores failed loads.
 */
package com.Dornemex.Express.module.query

import android.graphics.Bitmap
import com.Dornemex.Express.imageloader.listener.ImageLoadListener
internal class BitmapLoadCallback(private val activity: IdentifyReturnGoodsPicActivity):ImageLoadListener {
    override fun onLoadFailed(e: Exception?) {
    }

    /**
     * A null bitmap is passed through as is, which clears the picture view.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, model: Any?) {
        activity.binding.ivExamplePic.setImageBitmap(bitmap)
    }
}
