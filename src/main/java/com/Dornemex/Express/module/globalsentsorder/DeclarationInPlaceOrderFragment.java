/*
 * Builds a declaration fragment around a cache key: the factory stores the key in the arguments
 * Bundle, loadArguments reads it back, and initPresenter hands it to a CachedDeclarePresenter.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;

import com.Dornemex.Express.module.globalsentsorder.presenter.CachedDeclarePresenter;

public class DeclarationInPlaceOrderFragment extends DeclarationFragment {
    private String cacheKey;
    private boolean multiCurrency;

    public static DeclarationInPlaceOrderFragment createWithCacheKey(String expId) {
        Bundle args = new Bundle();
        args.putString("cacheKey", expId);
        DeclarationInPlaceOrderFragment fragment = new DeclarationInPlaceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments() {
        // Without arguments, cacheKey stays null and multiCurrency stays false.
        if (getArguments() != null) {
            cacheKey = getArguments().getString("cacheKey");
            multiCurrency = getArguments().getBoolean("multiCurrency");
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment, the key and className, and this method keeps no
        // reference to it.
        new CachedDeclarePresenter(this, cacheKey, className);
    }
}
