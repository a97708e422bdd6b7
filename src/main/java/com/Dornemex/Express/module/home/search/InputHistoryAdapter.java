/*
 * Binds each saved search string to a history row and registers the row's delete icon, so taps on
 * the icon reach the adapter's child-click listener.
 */
package com.Dornemex.Express.module.home.search;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 输入框下面的历史记录
 */
public class InputHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InputHistoryAdapter(List<String> data) {
        super(R.layout.fragment_serach_input_history, data);
    }

    /**
     * An exception while binding is printed, and the row keeps whatever was bound before it.
     */
    protected void bindHistoryItem(final BaseViewHolder helper, String str) {
        try {
            helper.setText(R.id.tv_input_content, str);
            helper.addOnClickListener(R.id.iv_delete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String packageBean) {
        bindHistoryItem(baseViewHolder, packageBean);
    }
}
