/*
 * Holds callbacks and factories used by a batch-dispatch dialog for entering goods information.
 * When a goods photo has been parsed online, PicParsedCallback writes the returned url, the local
 * file path and a generated file name into the dialog's dispatchGoodBean. It then loads the
 * returned url through ImageLoader2, and PicBitmapCallback shows the resulting bitmap together
 * with the delete button. The three provider objects each build a fresh remark adapter, search
 * helper or goods adapter. dispatchGoodBean must be set before the parse result arrives.
 */
package com.Dornemex.Express.module.dispatchbatch.dialog

import android.graphics.Bitmap
import android.view.View
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.module.dispatch.adapter.GoodsAdapter
import com.Dornemex.Express.module.dispatch.adapter.RemarkAdapter
import com.Dornemex.Express.pojo.ParsePicCargoBean
import com.eltara.widgets.search.SearchHelper
import com.eltara.text.StringUtils
import com.Dornemex.Express.imageloader.listener.ImageLoadListener
import java.io.File
import java.util.ArrayList

/**
 * 功能：批量寄件填写物品信息的dialog
 *
 */
class NewDispatchBatchGoodsAndMarkInfoDialog {
    /**
     * 解析完物品图片后的回调
     */
    internal class PicParsedCallback(
        private val dialog: NewDispatchBatchGoodsAndMarkInfoDialog,
        private val file: File
    ) :
        (ParsePicCargoBean) -> Unit {
        override fun invoke(data: ParsePicCargoBean) {
            // If dispatchGoodBean is null, the !! check throws a NullPointerException here.
            dialog.dispatchGoodBean!!.url = data.url
            dialog.dispatchGoodBean!!.localPath = file.path
            // The name is the current millisecond count plus ".jpg", for example 123456 becomes
            // "123456.jpg".
            dialog.dispatchGoodBean!!.fileName = System.currentTimeMillis().toString() + ".jpg"
            // The preview is loaded from the server url rather than from the local file.
            ImageLoader2.loadBitmap(
                dialog,
                dialog.dispatchGoodBean!!.url,
                dialog.mBinding.upgradeBgImage,
                PicBitmapCallback(dialog)
            )
            // 仅当线上解析的物品名称不为空且原物品名称为空时才赋值
            if (StringUtils.isNotEmpty(data.cargo) && StringUtils.isEmpty(dialog.mBinding.goodsNameEditText.text)) {
                // A name the user has already typed is never overwritten.
                dialog.mBinding.goodsNameEditText.setText(data.cargo)
            }
        }

        //线上图像解析完成后，显示用返回的图片地址加载出的bitmap
        private class PicBitmapCallback(private val dialog: NewDispatchBatchGoodsAndMarkInfoDialog) :
            ImageLoadListener {
            override fun onImageLoaded(bitmap: Bitmap, model: Any) {
                dialog.mBinding.upgradeBgImage.setImageBitmap(bitmap)
                dialog.mBinding.upgradeBgImage.visibility = View.VISIBLE
                dialog.mBinding.deletePhotoImage.visibility = View.VISIBLE
            }

            /**
             * On failure nothing is changed, so the preview and the delete button keep their
             * previous visibility.
             */
            override fun onImageLoadFailed(e: Exception) {
            }
        }

    }

    //备注的适配器
    internal object RemarkAdapterProvider : () -> RemarkAdapter {
        override fun invoke(): RemarkAdapter {
            // Each call returns a new adapter backed by its own empty list.
            return RemarkAdapter(ArrayList())
        }
    }

    //搜索控件
    internal object SearchWidgetProvider : () -> SearchHelper {
        override fun invoke(): SearchHelper {
            return SearchHelper()
        }
    }

    //物品名称的适配器
    internal object GoodsAdapterProvider : () -> GoodsAdapter {
        override fun invoke(): GoodsAdapter {
            return GoodsAdapter(ArrayList())
        }
    }
}
