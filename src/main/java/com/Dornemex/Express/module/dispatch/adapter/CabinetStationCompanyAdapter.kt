/*
 * Binds each nearby parcel-cabinet entry into a card row; BaseQuickAdapter calls convert once for
 * every row it binds. The card mixes item data (address, distance, logo) with fixed station-name
 * and hours-label text, and taps on four child views go to the adapter's item-child-click
 * callback.
 */
package com.Dornemex.Express.module.dispatch.adapter

import android.widget.ImageView
import com.Dornemex.Express.R
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.imageloader.config.ImageLoadConfig
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CabinetStationCompanyAdapter(datas: MutableList<CabinetNearBean>) :
    BaseQuickAdapter<CabinetNearBean, BaseViewHolder>(
        R.layout.item_cabinet_station_company, datas
    ) {
    override fun convert(helper: BaseViewHolder, it: CabinetNearBean) {
        // A row whose item has isLastSelect set gets the highlighted background and every other
        // row gets the plain one, so the highlight follows the data, not view state.
        val backgroundRes = if (it.isLastSelect) R.drawable.bg_post_station_selected
        else R.drawable.bg_post_station
        // Distance is the raw number with "m" appended, so 350 shows as "350m".
        helper.setText(R.id.tv_post_station_name, "丰巢智能快递柜")
            .setText(R.id.tv_address, it.address)
            .setText(R.id.tv_time, "营业时间：")
            .setText(R.id.tv_distance, it.distance.toString() + "m")
            .setBackgroundRes(R.id.cl_root, backgroundRes)
            .getView<ImageView>(R.id.iv_post_station)
            .apply {
                ImageLoader2.display(
                    ImageLoadConfig.getInstance()
                        .load(it.logo)
                        .context(context)
                        .into(this)
                        .build()
                )
            }
        // The phone icon, distance icon, distance text and whole card each report taps separately.
        helper.addOnClickListener(R.id.iv_post_station_phone)
            .addOnClickListener(R.id.iv_post_station_distance)
            .addOnClickListener(R.id.tv_distance)
            .addOnClickListener(R.id.cl_root)
    }
}
