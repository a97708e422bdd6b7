package com.Dornemex.Express.module.query

import android.graphics.Bitmap
import imageloader.ImageLoadListener

internal class ImageBitmapCallback(private val activity: IdentifyReturnGoodsPicActivity):ImageLoadListener {
    override fun onLoadFailed(e: Exception?) {
    }

    /**
     * A null bitmap is passed straight through and clears the example picture.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, model: Any?) {
        activity.binding.ivExamplePic.setImageBitmap(bitmap)
    }
}
