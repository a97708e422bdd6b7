package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;

import com.Dornemex.Express.module.globalsentsorder.presenter.DeclarationInPlaceOrderPresenter;

public class DeclarationInPlaceOrderFragment extends DeclarationFragment {
    private String cacheKey;

    public static DeclarationInPlaceOrderFragment createWithCacheKey(String expId) {
        Bundle args = new Bundle();
        args.putString("cacheKey", expId);
        DeclarationInPlaceOrderFragment fragment = new DeclarationInPlaceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            cacheKey = getArguments().getString("cacheKey");
            multiCurrency = getArguments().getBoolean("multiCurrency");
        }
    }

    @Override
    protected void initPresenter() {
        new DeclarationInPlaceOrderPresenter(this, cacheKey, className, multiCurrency);
    }
}
