/*
 * Renders courier post-station entries as selectable cards, taking name, address, opening hours
 * and a preformatted distance straight from each PostStationCompanyBean. Selection and
 * nearest-station state live on the beans, so the list must be rebound after they change for the
 * background and hint to update. Taps on four child views go to the adapter's item-child-click
 * callback.
 */
package com.Dornemex.Express.module.dispatch.adapter

import android.widget.ImageView
import com.Dornemex.Express.R
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.imageloader.config.ImageLoadConfig
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.util.screen.DensityUtils
class PostStationCompanyAdapter(mPostStationCompanyList: MutableList<PostStationCompanyBean>) :
    BaseQuickAdapter<PostStationCompanyBean, BaseViewHolder>(
        R.layout.item_post_station_company, mPostStationCompanyList
    ) {
    override fun convert(helper: BaseViewHolder, it: PostStationCompanyBean) {
        // isSelected picks the highlighted card background, and every other row uses the plain
        // one.
        val backgroundRes = if (it.isSelected) R.drawable.bg_post_station_selected
        else R.drawable.bg_post_station
        helper.setText(R.id.tv_post_station_name, it.getNetName())
            .setText(R.id.tv_address, it.getNetAddress())
            .setText(R.id.tv_time, "营业时间："+it.serviceTime)
            .setText(R.id.tv_distance, it.parseDistance)
            .setVisible(R.id.tv_hint, it.isNearest)
            .setBackgroundRes(R.id.cl_root, backgroundRes)
            .getView<ImageView>(R.id.iv_post_station)
            .apply {
                ImageLoader2.display(
                    ImageLoadConfig.getInstance()
                        .load(it.logo)
                        .transform(RoundedCorners(DensityUtils.dip2px(25F)))
                        .context(context)
                        .into(this)
                        .build()
                )
            }
        // The phone icon, distance icon, distance text and whole card each report taps separately,
        // so a handler must tell them apart by view id.
        helper.addOnClickListener(R.id.iv_post_station_phone)
            .addOnClickListener(R.id.iv_post_station_distance)
            .addOnClickListener(R.id.tv_distance)
            .addOnClickListener(R.id.cl_root)
    }
}
