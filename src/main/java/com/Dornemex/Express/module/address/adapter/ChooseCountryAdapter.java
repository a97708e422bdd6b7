/*
 * Lists countries, showing getCn followed by getEn and passing the getEn text to HighlightUtils
 * with grey_888888. The check label appears only on checked countries.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.CountryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;

import java.util.List;

public class ChooseCountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public ChooseCountryAdapter(List<CountryBean> data) {
        super(R.layout.country_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        bindCountryItem(helper, item);
    }

    protected void bindCountryItem(BaseViewHolder helper, CountryBean country) {
        // The empty-string pieces add nothing, so the label is just cn and en run together.
        helper.setText(R.id.tv_item_name, HighlightUtils.highlightText(country.getCn() + "" + country.getEn() + "", "" + country.getEn() + "", AppContext.getColor(R.color.grey_888888)));
        helper.setGone(R.id.iv_choose_label, country.isChecked());
    }
}
