/*
 * Shows the same fee breakdown for an order that is already paid. It reuses the parent's header
 * and price loading, but hides the pay button and tips and colours the total orange.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

/**
 * 显示 微信预支付-支付完成-订单计费信息
 */
public class DispatchBillingDetailPaidFragment extends DispatchBillingDetailFragment{

    public static DispatchBillingDetailPaidFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("data", id);
        DispatchBillingDetailPaidFragment fragment = new DispatchBillingDetailPaidFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        // super.initViews must run first: it assigns payByWechat, tips and the total views, and
        // starts the price request.
        super.initViews(view);
        //隐藏支付相关内容
        payByWechat.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        totalMoney.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        totalMoneyLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
    }
}
