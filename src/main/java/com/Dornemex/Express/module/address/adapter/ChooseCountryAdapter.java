package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.globaladdress.model.CountryInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;

import java.util.List;

public class ChooseCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    public ChooseCountryAdapter(List<CountryInfo> data) {
        super(R.layout.country_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        bindCountryItem(helper, item);
    }

    protected void bindCountryItem(BaseViewHolder helper, CountryInfo country) {
        helper.setText(R.id.tv_item_name, HighlightUtils.highlightText(country.getCnName() + "" + country.getEnName() + "", "" + country.getEnName() + "", AppContext.getColor(R.color.grey_888888)));
        helper.setGone(R.id.iv_choose_label, country.isSelected());
    }
}
