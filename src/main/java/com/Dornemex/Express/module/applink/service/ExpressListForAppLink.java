/*
 * Container for an external entry that hosts HomeFragment with no title text; the title-bar
 * setting stays at the base class default.
 */
package com.Dornemex.Express.module.applink.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.home.HomeFragment;

/**
 * 描述：专用于外部功能入口调用的快递大全页面。
 */
public class ExpressListForAppLink extends BaseContainerActivity {

    @Override
    public Fragment createContentFragment(Bundle arguments) {
        // The arguments bundle is not passed to the fragment.
        return new HomeFragment();
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
