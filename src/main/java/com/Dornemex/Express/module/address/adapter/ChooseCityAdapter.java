/*
 * Lists city choices, marking the located one with a check label and a light blue background;
 * every other row gets white.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import java.util.List;

public class ChooseCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public ChooseCityAdapter(List<CityBean> data) {
        super(R.layout.city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        bindCityItem(helper, item);
    }

    protected void bindCityItem(BaseViewHolder helper, CityBean item) {
        // Joins city, province, country, county and postcode with commas, with a space after the
        // last comma.
        helper.setText(R.id.tv_item_name, item.getCity() + "," + item.getProvince() + "," + item.getCountry() + "," + item.getCounty() + ", "+item.getPostcode());
        helper.setGone(R.id.iv_choose_label, item.isLocated());
        // The background is set on every bind, so recycled rows never keep the highlight.
        helper.itemView.setBackgroundColor(AppContext.getColor(item.isLocated() ? R.color.list_set2top_blue_ecf4ff : R.color.white));
    }
}
