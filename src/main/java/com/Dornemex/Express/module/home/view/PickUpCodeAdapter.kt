/*
 * Binds each saved pickup-code SMS to a list row showing its code, formatted pickup time, station
 * address, courier name and rounded courier logo. Rows for picked-up items are drawn in grayscale
 * by giving the row root a hardware layer with a zero-saturation paint, and the pick-up button is
 * hidden for them. The call, pick-up, delete and one other child view are registered as click
 * targets, so the adapter's item-child-click listener handles their taps.
 */
package com.Dornemex.Express.module.home.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.widget.ImageView

import com.Dornemex.Express.R
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.imageloader.config.ImageLoadConfig
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.common.database.table.PickUpCodeSms
import com.eltara.utils.date.DateUtils

import com.eltara.util.screen.DensityUtils
import com.eltara.util.number.NumberUtils
import com.eltara.text.StringUtils
class PickUpCodeAdapter constructor(data: List<PickUpCodeSms>) :
    BaseQuickAdapter<PickUpCodeSms, BaseViewHolder>(R.layout.layout_pick_up_code_item, data) {

    override fun convert(helper: BaseViewHolder, item: PickUpCodeSms) {

        // The time field is parsed to a long before formatting, so the text shown depends on how
        // that stored string converts.
        helper.setText(R.id.textView92, item.pickUpCode)
            .setText(R.id.tv_time, "取件时间：" + DateUtils.formatDateWithPeriod(NumberUtils.parseLong(item.time)))
            .setText(R.id.tv_address, "驿站信息：" + item.postStationAddress)
            .setText(R.id.textView90, item.kuaidiComName)
            .setVisible(R.id.imageView67, StringUtils.isNotEmpty(item.phone))
            .setVisible(R.id.qrb_pick_up, item.isPicked)
            .getView<View>(R.id.qrb_pick_up).let {
                // Runs after the setVisible chain, so this line sets the button's final state:
                // gone once picked, visible otherwise.
                it.visibility = if (item.isPicked) View.GONE else View.VISIBLE
            }

        val logo = helper.getView<ImageView>(R.id.imageView66)
        ImageLoader2.load(
            ImageLoadConfig.builder()
                .url(item.kuaidiComLogo)
                .transform(RoundedCorners(DensityUtils.dpToPx(4f)))
                .context(logo.context)
                .into(logo).build()
        )

        // Both branches set the layer type, because recycled rows would otherwise keep the
        // grayscale filter from an earlier picked item.
        if (item.isPicked) {
            // Render picked-up items in grayscale
            val paint = Paint()
            val matrix = ColorMatrix()
            // Saturation 0 turns every pixel of the layer to its gray value.
            matrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(matrix)

            helper.getView<View>(R.id.cl_root).let {
                it.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            }
        } else {
            helper.getView<View>(R.id.cl_root).setLayerType(View.LAYER_TYPE_NONE, null)
        }
        // These child ids feed the adapter's child-click callback; the handler tells the views
        // apart by id.
        helper.addOnClickListener(R.id.imageView67)
        helper.addOnClickListener(R.id.imageView69)
        helper.addOnClickListener(R.id.qrb_pick_up)
        helper.addOnClickListener(R.id.qrb_delete)
    }

}
