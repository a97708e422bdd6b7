/*
 * Binds each LandMark search result into an item_search_address row: convert hands off to
 * bindItem, which fills the building name, sets the current-location label's visibility from
 * isLocated, and joins area name and street info with one space.
 */
package com.Dornemex.Express.module.address.citysendaddress.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索地址 适配器
 */
public class SearchAddressAdapter extends BaseQuickAdapter<LandMark, BaseViewHolder> {

    public SearchAddressAdapter(List<LandMark> data) {
        // The row layout is fixed here, and the list passed in becomes the adapter's backing data.
        super(R.layout.item_search_address, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LandMark item) {
        bindItem(viewHolder, item);
    }

    /**
     * 绑定子项数据
     *
     * @param viewHolder 子项的viewHolder
     * @param item 代表子项的数据
     */
    protected void bindItem(BaseViewHolder viewHolder, LandMark item){
        //标志性建筑名称
        viewHolder.setText(R.id.tv_building_name, item.getName());
        //当前位置Label
        viewHolder.setGone(R.id.tv_current_location_label,item.isLocated());
        //街道信息
        String street = item.getAreaName() + " " + item.getStreetInfo();
        viewHolder.setText(R.id.tv_street_info, street);
    }
}
