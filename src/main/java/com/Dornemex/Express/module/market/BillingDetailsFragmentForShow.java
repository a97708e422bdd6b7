/*
 * Display-only billing details page that takes pay cost and pay amount from transformBean and
 * reworks the parent's views. It hides the WeChat pay text and shows the price warning only for
 * sender-pay orders. After every total update, it forces the coupon row to show the discount and
 * sets both the expected and total amounts to the pay amount.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.text.StringUtils;

/**
 * 计费明细页面
 */

public class BillingDetailsFragmentForShow extends BillingDetailsFragment{

    private String payCost;
    private String payAmount;

    public static BillingDetailsFragmentForShow newInstance13(Bundle bundle) {
        BillingDetailsFragmentForShow fragment = new BillingDetailsFragmentForShow();
        // With a null bundle the fragment is returned without any arguments set.
        if (bundle != null) fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // The arguments parameter is not read; both values come from transformBean.
        payCost = transformBean.getPaycost();
        payAmount = transformBean.getPayamount();
    }

   @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        payByWechatText.setVisibility(View.GONE);
        if (OrderType.isSenderPay(transformBean.getPayment())) {
            payWarningText.setText("若对价格有疑问（比预计价格过高），请与快递员沟通后再与客服联系");
        } else {
            payWarningText.setVisibility(View.GONE);
        }
    }

    /**
     * 更新数据
     */
    @Override
    public void updateTotal(BillingDetailBean bean) {
        // Runs the parent's update first so the writes below override whatever it set for the
        // coupon row and amounts.
        super.updateTotal(bean);
        couponLayout.setVisibility(View.VISIBLE);
        couponLabel.setText("优惠金额");
        couponArrow.setVisibility(View.INVISIBLE);
        // An empty payCost shows "-0元"; a payCost of "5" shows "-5元".
        couponText.setText(String.format("-%s元", StringUtils.isEmpty(payCost) ? 0 : payCost));
        expectPayText.setText(String.format("%s元", payAmount));
        totalMoneyText.setText(String.format("%s元", payAmount));
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "计费详情";
    }
}
