/*
 * Shows the base market order list with no title bar and records the s_app_orderpage tracking
 * event once its views are set up.
 */
package com.Dornemex.Express.module.marketorder;

import android.view.View;

import com.Dornemex.Express.module.track.EventTracker;

public class AllOrderFragment extends BaseMarketOrderListFragment {
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        EventTracker.trackEvent("s_app_orderpage");
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }
}
