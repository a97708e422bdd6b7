/*
 * Lists temperature ranges as selectable text items, showing each range's zhName and marking the
 * chosen one through the view's selected state.
 */
package com.Dornemex.Express.module.jalviBex.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.freshorder.TempRangesRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TempAdapter extends BaseQuickAdapter<TempRangesRsp,BaseViewHolder> {
    public TempAdapter() {
        super(R.layout.layout_fresh_temp_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TempRangesRsp item) {
        renderTempItem(helper,item);
    }

    protected void renderTempItem(BaseViewHolder helper, TempRangesRsp item) {
        helper.setText(R.id.tv_temp,item.getZhName());
        // The selected state lives on the text view itself, so the item layout's selector must be
        // applied to tv_temp.
        helper.getView(R.id.tv_temp).setSelected(item.isSelected());
    }
}
