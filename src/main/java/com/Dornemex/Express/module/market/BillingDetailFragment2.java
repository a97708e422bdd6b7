/*
 * Shows billing details for an order whose discount and amount to pay are already known, reusing
 * BillingDetailFragment's layout and totals. Those two values are read in onArgumentsReady, then
 * written over the parent's coupon row and totals in updateTotal.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.eltara.text.StringUtils;

/**
 * 计费详情页面
 */
public class BillingDetailFragment2 extends BillingDetailFragment {

    private String paycost;
    private String payamount;

    public static BillingDetailFragment2 newInstance9(Bundle bundle) {
        BillingDetailFragment2 fragment = new BillingDetailFragment2();
        // A null bundle leaves the fragment without arguments.
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        // Both values come from the parent's billingTransform and are only shown later, in
        // updateTotal.
        paycost = billingTransform.getPaycost();
        payamount = billingTransform.getPayamount();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // WeChat payment is never offered here, and the price warning is kept only for
        // post-payment orders.
        payByWechatView.setVisibility(View.GONE);
        if (OrderType.isPostPayment(billingTransform.getPayment())) {
            payWarning.setText("若对价格有疑问（比预计价格过高），请与快递员沟通后再与客服联系");
        } else {
            payWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTotal(BillingDetailBean billingDetailEntity) {
        super.updateTotal(billingDetailEntity);
        // Turns the coupon row into a fixed discount label; INVISIBLE hides the arrow but keeps
        // its space, so the row no longer looks tappable.
        couponLayout.setVisibility(View.VISIBLE);
        couponLabel.setText("优惠金额");
        couponArrow.setVisibility(View.INVISIBLE);
        // An empty or null paycost shows as -0元; for example paycost "5" gives "-5元".
        couponText.setText(String.format("-%s元", StringUtils.isNullOrEmpty(paycost) ? 0 : paycost));
        // Both total fields show payamount unchanged, so for "12" each reads "12元", replacing what
        // the parent set.
        expectPayTotal.setText(String.format("%s元",payamount));
        totalMoney.setText(String.format("%s元",payamount));
    }

    @Override
    public String getTitleText() {
        return "计费详情";
    }
}
