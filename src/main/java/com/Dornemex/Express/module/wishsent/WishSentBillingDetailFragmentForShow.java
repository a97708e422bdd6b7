/*
 * Shows billing details the same way as the parent fragment, changing only the title bar
 * background to the wish-sent color once the parent has built its views.
 */
package com.Dornemex.Express.module.wishsent;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.BillingDetailsFragmentForShow;
import com.eltara.util.AppContext;

public class WishSentBillingDetailFragmentForShow extends BillingDetailsFragmentForShow {

    public static WishSentBillingDetailFragmentForShow newInstance(Bundle args) {

        WishSentBillingDetailFragmentForShow fragment = new WishSentBillingDetailFragmentForShow();
        // A null bundle leaves the fragment with no arguments set.
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;


    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setTitleBarBackground(AppContext.getColor(R.color.wish_sent_color));
    }

}
