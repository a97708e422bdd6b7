/*
 * Binds each remarked express record to a list row showing its remark, a "company-name number"
 * line and a 36dp rounded thumbnail. imageUrl chooses that thumbnail, and a load listener puts the
 * decoded bitmap into the ImageView itself when loading succeeds.
 */
package com.Dornemex.Express.module.home.view

import android.graphics.Bitmap
import android.widget.ImageView

import com.Dornemex.Express.R
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.imageloader.config.ImageLoadConfig
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.common.database.table.MyExpress

import com.eltara.util.screen.DensityUtils
import com.Dornemex.Express.imageloader.listener.ImageLoadListener
import com.eltara.text.StringUtils
class RemarkedExpressAdapter constructor(data: List<MyExpress>) :
    BaseQuickAdapter<MyExpress, BaseViewHolder>(R.layout.layout_remarked_express_item, data) {


    override fun convert(helper: BaseViewHolder, item: MyExpress) {

        helper.setText(R.id.textView67, item.remark)
            .setText(R.id.textView70, "${item.company?.name ?: ""} ${item.number}")

        val logo = helper.getView<ImageView>(R.id.imageView44)
        val url=imageUrl(item)
        ImageLoader2.load(
            ImageLoadConfig.builder()
                .width(DensityUtils.dpToPx(36f))
                .height(DensityUtils.dpToPx(36f))
                .url(url)
                .transform(RoundedCorners(DensityUtils.dpToPx(4f)))
                .context(logo.context)
                .into(logo).listener(object : ImageLoadListener {
                    // Puts the loaded bitmap into the ImageView directly when the load succeeds.
                    override fun onLoadSuccess(bitmap: Bitmap, url: Any) {
                        logo.setImageBitmap(bitmap)
                    }

                    // On failure the ImageView is left unchanged.
                    override fun onLoadFailed(e: Exception) {
                    }

                }).build()
        )

    }

    /**
     * Picks the goods picture first, then the company logo, then null; an express with an empty
     * goodsPicUrl and a company shows that company's logo.
     */
    private fun imageUrl(express: MyExpress?): String? {
        if (express != null) {
            return when {
                StringUtils.isNotEmpty(express.goodsPicUrl) -> express.goodsPicUrl
                express.company != null -> express.company.logo
                else -> null
            }

        } else {
            return null
        }
    }

}
