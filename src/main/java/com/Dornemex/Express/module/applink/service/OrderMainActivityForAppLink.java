/*
 * Container for an external entry that shows MarketOrderFragment without the base title bar and
 * with no title text.
 */
package com.Dornemex.Express.module.applink.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.marketorder.MarketOrderFragment;

/**
 * 描述：专用于外部功能入口调用的揽件列表页面。
 */
public class OrderMainActivityForAppLink extends BaseContainerActivity {

    @Override
    public Fragment createContentFragment(Bundle arguments) {
        // Each call builds a new fragment and drops the given arguments.
        return new MarketOrderFragment();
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
