/*
 * Read-only variant of the WeChat billing fragment that reuses the parent's header and price
 * loading. It hides the pay button and tip and colors the total orange. newInstance stores only
 * the order id, so no pay way argument is set.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

/*

 * 呼叫快递员-支付订单，状态展示

 */

public class DispatchBillingDetailsForWechatPaymentFragmentForShow
        extends DispatchBillingDetailsForWechatPaymentFragment {

    public static DispatchBillingDetailsForWechatPaymentFragmentForShow newInstance(long expId) {

        DispatchBillingDetailsForWechatPaymentFragmentForShow orderDispatchProgressFragmentForShow = new DispatchBillingDetailsForWechatPaymentFragmentForShow();

        Bundle data = new Bundle();

        data.putLong("data", expId);

        orderDispatchProgressFragmentForShow.setArguments(data);

        return orderDispatchProgressFragmentForShow;
    }


    @Override
    protected void setupViews(View view) {

        // Runs super first because the views hidden and recolored here are assigned there, and the
        // orange replaces the dark total color set by the header.
        super.setupViews(view);

        //隐藏支付提示文案和支付按钮

        payByWechatButton.setVisibility(View.GONE);

        tipsText.setVisibility(View.GONE);

        //修改总金额的显示颜色

        totalMoneyText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));

        totalMoneyLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));

    }

}
