/*
 * Puts a loaded bitmap into the activity's example picture view.
 */
package com.Dornemex.Express.module.returnsent

import android.graphics.Bitmap

import com.Dornemex.Express.imageloader.listener.ImageLoadListener
/**
 * 加载Bitmap回调函数
 */
class ImageLoadCallback(val activity: UploadReturnGoodsPicActivity) : ImageLoadListener {

    override fun onLoadSuccess(loaded: Bitmap?, data: Any?) {
        activity.mBinding.ivExamplePic.setImageBitmap(loaded)
    }

    /**
     * This does nothing, so a failed load keeps whatever the view already shows.
     */
    override fun onLoadFailed(e: Exception?) {

    }
}
