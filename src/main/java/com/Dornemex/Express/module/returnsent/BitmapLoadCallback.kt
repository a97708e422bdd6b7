/*
 * Shows a successfully loaded bitmap in the example picture view; when loading fails, the view is
 * left unchanged.
 */
package com.Dornemex.Express.module.returnsent

import android.graphics.Bitmap

import com.Dornemex.Express.imageloader.listener.ImageLoadListener
class BitmapLoadCallback(private val activity: UploadReturnGoodsPicActivity) : ImageLoadListener {
    override fun onLoadSuccess(loaded: Bitmap?, data: Any?) {
        activity.mBinding.ivExamplePic.setImageBitmap(loaded)
    }

    override fun onLoadFailed(e: Exception?) {

    }
}
