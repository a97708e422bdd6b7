/*
 * Reuses BillingDetailFragment2's billing page for wish-sent orders, changing only the title bar
 * colour after the base setup.
 */
package com.Dornemex.Express.module.wishsent;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.BillingDetailFragment2;
import com.eltara.util.AppContext;

public class WishSentPayOrderFragment extends BillingDetailFragment2 {

    public static WishSentPayOrderFragment newInstance(Bundle argument) {
        WishSentPayOrderFragment fragment = new WishSentPayOrderFragment();
        if (argument != null) {
            fragment.setArguments(argument);
        }
        return fragment;
    }
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Set after super.initViews, so this colour replaces any colour the base page applied.
        setTitleBarColor(AppContext.getColor(R.color.wish_sent_color));
    }
}
