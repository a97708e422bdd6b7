/*
 * Handles the parsed result of an uploaded goods photo for the return dialog. It records the
 * picture URL, local file path and a time-based file name on the dialog's goods bean. It then
 * loads that picture into the preview view and fills the goods name from the recognised cargo. The
 * nested listener shows the preview and the delete button only once the image has loaded.
 */
package com.Dornemex.Express.module.returnsent.dialog

import android.graphics.Bitmap
import android.view.View
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.pojo.ParsePicCargoBean
import com.Dornemex.Express.imageloader.listener.ImageLoadListener
import com.eltara.text.StringUtils
import java.io.File

//托寄物上传图片回调
internal class PicUploadCallback(private val dialog: NewReturnGoodsAndMarkInfoDialog, private val file: File) :
    (ParsePicCargoBean) -> Unit {

    override fun invoke(data: ParsePicCargoBean) {
        onPicParsed(data)
    }

    fun onPicParsed(data: ParsePicCargoBean) {
        // The dialog's goods bean must be set before this callback runs, or the non-null assertion
        // throws.
        dialog.dispatchGoodBean!!.apply {
            setPicUrl(data.url)
            setPicPath(file.path)
            setPicName("${System.currentTimeMillis()}.jpg")
        }
        ImageLoader2.loadImage(
            dialog, dialog.dispatchGoodBean!!.getShowPicPath(), dialog.mBinding.ivUpgradeBg,
            ImageLoadCallback(dialog)
        )
        // Only fill in the recognised goods name when the user has not entered one yet
        if (StringUtils.isNotEmpty(data.cargo) && StringUtils.isEmpty(dialog.mBinding.etGoodsName.text)) {
            dialog.mBinding.etGoodsName.setText(data.cargo)
        }
    }

    class ImageLoadCallback(private val dialog: NewReturnGoodsAndMarkInfoDialog) :
        ImageLoadListener {
        override fun onResourceReady(bitmap: Bitmap, model: Any) {
            dialog.mBinding.ivUpgradeBg.setImageBitmap(bitmap)
            dialog.mBinding.ivUpgradeBg.visibility = View.VISIBLE
            dialog.mBinding.ivDelPhoto.visibility = View.VISIBLE
        }

        /**
         * On failure nothing changes, so the preview and delete button keep their previous
         * visibility.
         */
        override fun onLoadFailed(e: Exception) {
        }
    }
}
