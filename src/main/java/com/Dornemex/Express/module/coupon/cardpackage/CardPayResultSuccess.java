/*
 * Result page shown after a card package payment: it binds a result icon, a state label, a coupon
 * note and two buttons, where back calls goBack and the order button opens ordering through
 * AppLinkHelper. The views are protected so a subclass can call setupViews here first and then
 * relabel, hide or rewire them.
 */
package com.Dornemex.Express.module.coupon.cardpackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

import com.Dornemex.Express.module.applink.AppLinkHelper;

public class CardPayResultSuccess  extends TitleBaseFragment {
    protected ImageView resultIcon;
    protected TextView resultState;
    protected TextView sendToCouponView;
    protected TextView backButton;
    protected TextView orderNowButton;

    @Override
    protected void setupViews(View view) {
        // All five views come from the card_pay_esult layout that getLayoutId returns.
        resultIcon = view.findViewById(R.id.iv_pay_result);
        resultState = view.findViewById(R.id.tv_pay_result_state);
        sendToCouponView = view.findViewById(R.id.tv_send_to_my_coupon);
        backButton = view.findViewById(R.id.btn_back);
        orderNowButton = view.findViewById(R.id.btn_order_now);
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                goBack();
            }
        });
        orderNowButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Leaves the result page for the order screen, using the hosting activity.
                AppLinkHelper.goToOrder(activity);
            }
        });
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_pay_esult;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "购买成功";
    }
}
