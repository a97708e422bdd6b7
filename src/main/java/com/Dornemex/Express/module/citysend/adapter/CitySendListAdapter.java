package com.Dornemex.Express.module.citysend.adapter;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.citysend.model.CitySendCity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds each CitySendCity to item_city_sent_list, showing only its city name; the list may be null.
 */
public class CitySendListAdapter extends BaseQuickAdapter<CitySendCity, BaseViewHolder> {

    public CitySendListAdapter(@Nullable List<CitySendCity> data) {
        super(R.layout.item_city_sent_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitySendCity item) {
        helper.setText(R.id.tv_city_name, item.getCityName());
    }
}
