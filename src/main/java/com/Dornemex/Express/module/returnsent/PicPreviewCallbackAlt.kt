package com.Dornemex.Express.module.returnsent

import android.graphics.Bitmap

import com.Dornemex.Express.imageloader.listener.ImageLoadListener
/**
 * Shows the loaded bitmap in the preview image view
 */
class PicPreviewCallbackAlt(private val activity: UploadReturnGoodsPicActivity) : ImageLoadListener {
    override fun onLoadSuccess(bitmap: Bitmap?, model: Any?) {
        activity.mBinding.ivExamplePic.setImageBitmap(bitmap)
    }

    /**
     * A failed load leaves the current preview unchanged.
     */
    override fun onLoadFailed(e: Exception?) {}
}
