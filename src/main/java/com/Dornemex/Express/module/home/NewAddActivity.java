package com.Dornemex.Express.module.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;

/**
 * Shows the parcels just added by an e-shop order import (GolbalCache.golbalCacheBillList), or
 * the numbers passed under "queryList". The hosted page closes this activity on back.
 */
public class NewAddActivity extends BaseContainerActivity {

    @Override
    public Fragment createContentFragment(Bundle arguments) {
        NewlyAddFragment fragment = new NewlyAddFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}
