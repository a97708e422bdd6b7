/*
 * Shows a list of tag strings in one row layout, writing each into tv_tag; convert hands every row
 * to bindTag, which subclasses can override to change how a tag is shown.
 */
package com.Dornemex.Express.module.market.adapter;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DesignatedCourierTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DesignatedCourierTagsAdapter(List<String> data) {
        super(R.layout.item_designated_courier_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String tag) {
        bindTag(baseViewHolder, tag);
    }

    protected void bindTag(BaseViewHolder helper, String tag) {
        helper.setText(R.id.tv_tag, tag);
    }
}
