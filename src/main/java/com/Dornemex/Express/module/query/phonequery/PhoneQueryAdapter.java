/*
 * Fills each item_phone_query row from a BindPhoneBean. It sets the phone number, a status line
 * with a highlighted part, and an action label whose text and style depend on whether status is 1.
 * The label text set here ("已授权" or "立即授权") is what the hosting fragment compares to decide how to
 * handle a tap. A marker view appears only when the row's phone equals the account phone.
 */
package com.Dornemex.Express.module.query.phonequery;

import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;

import java.util.List;

/**
 * Description: 绑定手机号列表
 */
public class PhoneQueryAdapter extends BaseQuickAdapter {
    /**
     * The adapter is raw, so every list entry must be a BindPhoneBean. Any other type fails the
     * cast here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertPhone(helper, (BindPhoneBean) item);
    }

    public PhoneQueryAdapter(List data) {
        super(R.layout.item_phone_query,data);
    }

    protected void convertPhone(BaseViewHolder helper, BindPhoneBean item){
        helper.setText(R.id.tv_bind_phone,item.getPhone());
        // Only status 1 counts as authorised. Every other value, including 2, gets the
        // unauthorised text and the "立即授权" button styling.
        if(item.getStatus() == 1){ //已授权
            helper.setText(R.id.tv_sub_desc,
                    HighlightUtils.highlightText("已同步"+item.getExpressCount()+"个包裹",
                            ""+item.getExpressCount(),
                            AppContext.getColor(R.color.orange_ff7f02)));
            TextView authTxt= helper.getView(R.id.tv_auth_state);
            authTxt.setText("已授权");
            authTxt.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            // Clearing the background undoes the button drawable a recycled view may still carry
            // from an unauthorised row.
            authTxt.setBackground(null);
        }else{ //非已授权
            helper.setText(R.id.tv_sub_desc, HighlightUtils.highlightText("未授权  授权后会同步该手机号相关的包裹",
                            "未授权", AppContext.getColor(R.color.orange_ff7f02)));
            TextView authTxt= helper.getView(R.id.tv_auth_state);
            authTxt.setText("立即授权");
            authTxt.setTextColor(AppContext.getColor(R.color.white));
            authTxt.setBackgroundResource(R.drawable.dialog_button_2_right);
        }
        // The null check guards equalsIgnoreCase. A row matches the account when the phones are
        // equal, ignoring letter case.
        if(item.getPhone() != null &&  item.getPhone().equalsIgnoreCase(Account.getPhone())){
            helper.setGone(R.id.tv_from_account_bind,true);
        }else{
            helper.setGone(R.id.tv_from_account_bind,false);
        }
        // Registering the label as a child click target routes its taps to the
        // OnItemChildClickListener in PhoneQueryFragment.
        helper.addOnClickListener(R.id.tv_auth_state);
    }
}
