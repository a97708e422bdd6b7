/*
 * Reuses the editable declaration list but gives its presenter a cache key instead of an order id.
 * newCachedInstance stores the key under "cacheKey", and loadArguments reads it back.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;

import com.Dornemex.Express.module.globalsentsorder.presenter.CachedDeclarePresenter;

/**
 * Description: 按缓存key加载的申报项列表
 */
public class CachedDeclarationFragment extends DeclarationFragment {

    private String cacheKey;

    public static CachedDeclarationFragment newCachedInstance(String cacheKey) {
        Bundle bundle = new Bundle();
        bundle.putString("cacheKey", cacheKey);
        CachedDeclarationFragment fragment = new CachedDeclarationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadArguments() {
        if (getArguments() != null) {
            cacheKey = getArguments().getString("cacheKey");
        }
    }

    @Override
    protected void initPresenter() {
        // The parent's initViews runs loadArguments before this, so cacheKey is already set here;
        // with no arguments it stays null.
        new CachedDeclarePresenter(this, cacheKey, requestTag);
    }
}
