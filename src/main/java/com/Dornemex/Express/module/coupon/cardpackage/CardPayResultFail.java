package com.Dornemex.Express.module.coupon.cardpackage;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

/**
 * Restyles the success page as a failure. It keeps the layout and click listeners wired by the
 * parent, except that the relabelled order button acts as the hidden back button.
 */
public class CardPayResultFail extends CardPayResultSuccess {

    @Override
    protected void setupViews(View view) {
        // Must run first, because the inherited view fields are null until the parent binds them.
        super.setupViews(view);
        orderNowButton.setText("返回");
        orderNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButton.performClick();
            }
        });
        backButton.setVisibility(View.GONE);
        sendToCouponView.setVisibility(View.GONE);
        resultIcon.setImageResource(R.drawable.ico_pay_result_fail);
        resultState.setText("购买失败");
        resultState.setTextColor(AppContext.getColor(R.color.pay_fail));
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "购买失败";
    }
}
