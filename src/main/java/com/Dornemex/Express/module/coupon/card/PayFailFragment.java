/*
 * Turns the purchase success page into a failure page by reusing its layout and views: it swaps
 * the icon, text and colour, hides two controls and makes the order button act as a back button.
 */
package com.Dornemex.Express.module.coupon.card;

import android.view.View;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

/**
 * 功能：购买失败结果页面
 */
public class PayFailFragment extends PayResultFragment {

    @Override
    protected void initViews(View container) {
        // The parent must bind the views and set their listeners first, because the lines below
        // replace the order button's listener and reuse the back button's.
        super.initViews(container);
        orderNowButton.setText("返回");
        orderNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden back button's listener still runs through performClick, so this
                // relabelled button closes the page exactly as the back button does.
                backButton.performClick();
            }
        });
        backButton.setVisibility(View.GONE);
        sendToMyCoupon.setVisibility(View.GONE);
        payResultIcon.setImageResource(R.drawable.ico_pay_result_fail);
        payResultState.setText("购买失败");
        payResultState.setTextColor(AppContext.getColor(R.color.pay_fail));
    }

    @Override
    public String getTitleText() {
        return "购买成功";
    }
}
