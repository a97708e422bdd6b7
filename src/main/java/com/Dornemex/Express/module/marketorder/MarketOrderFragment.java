/*
 * Order-list screen with a title bar whose right-hand text opens invoicing. A tap on that text is
 * first tracked as an event, then sends a logged-out user to login and a logged-in user to the
 * invoice activity. The factory stores the starting tab under "tabId", which the parent class
 * reads in initViews.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.module.invoice.ActivityInvoiceMain;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;

public class MarketOrderFragment extends OrderParentFragment {


    public static  MarketOrderFragment newInstance(int tabId ) {
        Bundle args = new Bundle();
        args.putInt("tabId",tabId);
        MarketOrderFragment fragment = new MarketOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "寄件订单";
    }

    @Override
    public String getRightText() {
        return "开票";
    }

    @Override
    public void onRightTextClick() {
        EventTracker.trackEvent("c_app_orderpage_orderlist_invoice");
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
        } else {
            Intent intent = new Intent(activity, ActivityInvoiceMain.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Runs after super.initViews so the pager and tab strip fields are already bound when
        // loadData uses them.
        loadData();
    }
}
