/*
 * Shows the purchase result with an icon, a status line and two actions: the back button closes
 * the page and the order button opens the order page. The fields are protected so that
 * PayFailFragment can restyle them after this class's initViews has bound them.
 */
package com.Dornemex.Express.module.coupon.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;

/**
 * 功能：购买成功结果页面
 */
public class PayResultFragment extends BaseTitleFragment {

    /**
     * The five views below are null until initViews runs, and a subclass may touch them only after
     * calling super.initViews.
     */
    protected ImageView payResultIcon;
    protected TextView payResultState;
    protected TextView sendToMyCoupon;
    protected TextView backButton;
    protected TextView orderNowButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.card_pay_esult;
    }

    @Override
    public String getTitleText() {
        return "购买成功";
    }

    @Override
    protected void initViews(View container) {
        payResultIcon = container.findViewById(R.id.iv_pay_result);
        payResultState = container.findViewById(R.id.tv_pay_result_state);
        sendToMyCoupon = container.findViewById(R.id.tv_send_to_my_coupon);
        backButton = container.findViewById(R.id.btn_back);
        orderNowButton = container.findViewById(R.id.btn_order_now);

        // Both actions use DebouncedClickListener, which routes each click through
        // onDebouncedClick.
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                closePage();
            }
        });

        // PayFailFragment replaces this listener so the button closes the page instead of opening
        // the order page.
        orderNowButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppLinkHelper.goToOrder(activity);
            }
        });
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }
}
