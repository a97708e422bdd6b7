/*
 * Order list fragment with a title bar that loads its data once its views are built and reports a
 * page exposure on each resume. The right title text "开票" serves as an invoice entry. Tapping it
 * records a click, then starts quick login for a logged-out user, or opens the invoice web page
 * with the account token in the URL.
 */
package com.Dornemex.Express.module.marketorder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.AppConfig;

public class OrderParentWithTitle extends OrderParentFragment {

    /**
     * 使用外部传入的tabId值创建。
     *
     * @param tabId 指定默认选中的tab。
     */
    public static OrderParentWithTitle createWithTab(int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        OrderParentWithTitle fragment = new OrderParentWithTitle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "寄件订单";
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        // Called after the parent's initViews so the views it fills already exist.
        loadData();
    }

    /**
     * Reads the flag from AppConfig; being protected, subclasses can override it.
     */
    protected boolean isOnlineServiceEnabled() {
        return AppConfig.getInstance().isOnlineServiceEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        //上报埋点
        EventTracker.trackEvent("order_page", "订单列表","订单列表曝光", TrackConstants.PageTrackIds.ORDER_LIST, null);
    }

    @Override
    public void onRightTextClick() {
        EventTracker.trackClick("c_app_orderpage_orderlist_invoice");
        // Returns early so the invoice page is never opened without a token.
        if (Account.isLoggedOut()) {
            QuickLoginLauncher.startQuickLogin(activity);
            return;
        }

        // The account token fills the %s in the query string.
        WebPageActivity.start(activity, String.format("https://m.express-app.example/h5activities/invoice/index.html?token=%s&platform=apicenter", Account.getToken()));
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getRightText() {
        return "开票";
    }
}
