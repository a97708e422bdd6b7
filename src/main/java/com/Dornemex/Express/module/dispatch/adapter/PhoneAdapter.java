/*
 * Lists phone number strings, writing each one unchanged into tv_phone of
 * layout_history_phone_item.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhoneAdapter(List<String> data) {
        super(R.layout.layout_history_phone_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhone(helper, item);
    }

    protected void bindPhone(BaseViewHolder helper, String phone) {
        helper.setText(R.id.tv_phone, phone);
    }
}
