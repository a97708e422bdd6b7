/*
 * Lists post stations in a plainer row than PostStationCompanyAdapter, with no selection
 * background, hint or logo, reusing the same bean fields for name, address, hours and distance.
 */
package com.Dornemex.Express.module.dispatch.adapter

import com.Dornemex.Express.R
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PostStationListAdapter(mPostStationCompanyList: MutableList<PostStationCompanyBean>) :
    BaseQuickAdapter<PostStationCompanyBean, BaseViewHolder>(
        R.layout.item_post_station_list, mPostStationCompanyList
    ) {
    override fun convert(helper: BaseViewHolder, item: PostStationCompanyBean?) {
        // A null item leaves the recycled row with whatever it showed before.
        if (item == null) {
            return
        }
        helper.setText(R.id.tv_post_station_name, item.getNetName())
            .setText(R.id.tv_address, item.getNetAddress())
            .setText(R.id.tv_time, "营业时间："+item.serviceTime)
            .setText(R.id.tv_distance, item.parseDistance)
            .setVisible(
                R.id.iv_post_station_navi,
                item.latitude != null && item.longitude != null
            )
        // Only the navigation icon and the row root report child clicks here.
        helper.addOnClickListener(R.id.iv_post_station_navi)
            .addOnClickListener(R.id.cl_adapter_root)
    }
}
