/*
 * Binds one parcel to a search-result row. The number line is the company short name, three
 * spaces, then the tracking number. Without a remark that line goes into the remark view, the
 * number view is hidden and the remark view is pinned to the bottom of R.id.view. With a remark
 * both views show and the pin is removed; rows are recycled, so each branch undoes what the other
 * set.
 */
package com.Dornemex.Express.module.home.search;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.util.List;

/**
 * 搜索到的快递单列表
 */
public class SearchAdapter extends BaseQuickAdapter<MyExpress, BaseViewHolder> {

    public SearchAdapter(List<MyExpress> data) {
        super(R.layout.item_search_history, data);
    }

    protected void bindExpress(final BaseViewHolder helper, MyExpress packageBean) {
        try {
            // A null remark becomes empty, so it takes the no-remark branch.
            String remark = StringUtils.nullToEmpty(packageBean.getRemark());
            TextView tv_remark = (TextView) helper.getView(R.id.tv_exp_remark);
            TextView tv_number = (TextView) helper.getView(R.id.tv_exp_number);
            StringBuilder number = new StringBuilder();
            Company com = packageBean.getCom();
            if (com != null) {
                // Without a company only the tracking number is shown; with one the line reads
                // like "ShortName   123456".
                number.append(com.getShortName()).append("   ");
            }
            number.append(packageBean.getNumber());
            if (StringUtils.isEmpty(remark)) {
                tv_number.setVisibility(View.GONE);
                tv_remark.setText(number.toString());
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_remark.getLayoutParams();
                params.bottomToBottom = R.id.view;
                params.bottomMargin = DensityUtils.dp2px(2.0F);
                tv_remark.setLayoutParams(params);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                tv_remark.setText(remark);
                tv_number.setText(number.toString());
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_remark.getLayoutParams();
                // UNSET removes the bottom constraint added in the other branch.
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                params.bottomMargin = 0;
                tv_remark.setLayoutParams(params);
            }
        } catch (Exception e) {
            // An exception while binding is printed, and the row keeps whatever was bound before
            // it.
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyExpress packageBean) {
        bindExpress(baseViewHolder, packageBean);
    }
}
