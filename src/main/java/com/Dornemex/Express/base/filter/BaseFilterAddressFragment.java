/*
 * List fragment base that, once super.setupViews has run, passes the fragment's arguments to a
 * newly created AddressFilterHelper through applyArguments.
 */
package com.Dornemex.Express.base.filter;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.base.BaseListFragment;

public abstract class BaseFilterAddressFragment<T> extends BaseListFragment<T> implements ArgumentReceiver {


    @Override
    protected void setupViews(View contentRootView) {
        super.setupViews(contentRootView);

        applyArguments(getArguments());
    }

    @Override
    public void applyArguments(Bundle arguments) {
        // A fresh helper is made on each call, so nothing from a previous call is kept.
        new AddressFilterHelper().applyArguments(arguments);
    }
}
