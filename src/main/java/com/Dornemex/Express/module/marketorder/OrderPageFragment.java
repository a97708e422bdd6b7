/*
 * MarketOrderListFragment variant that records the "s_app_orderpage" tracking event after the
 * inherited view setup, and runs with no title bar and onAddressBookOpen returning false.
 */
package com.Dornemex.Express.module.marketorder;

import android.view.View;

import com.Dornemex.Express.module.track.EventTracker;

public class OrderPageFragment extends MarketOrderListFragment {

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Runs after the parent's setup, once each time the views are initialized.
        EventTracker.onEvent("s_app_orderpage");
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }
}
