/*
 * Shows past addresses as name, phone and one combined address line.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @des  派件员历史地址
 */
public class HistoryAddressAdapter extends BaseQuickAdapter<HistoryAddressBean, BaseViewHolder> {

    public HistoryAddressAdapter(List<HistoryAddressBean> data) {
        super(R.layout.layout_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAddressBean item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, HistoryAddressBean historyAddressBean) {
        // The four parts are joined with no separator, and %s turns a null field into the text
        // "null". For example, province "A", city "B", district "C" and addr "D" give "ABCD".
        helper.setText(R.id.tv_name, historyAddressBean.getName())
                .setText(R.id.tv_phone, historyAddressBean.getPhone())
                .setText(R.id.tv_address, String.format("%s%s%s%s", historyAddressBean.getProvince(),
                        historyAddressBean.getCity(),
                        historyAddressBean.getDistrict(),
                        historyAddressBean.getAddr()));
    }
}
