/*
 * Full-screen container for an external entry that shows the coupon pager, with the base title bar
 * turned off and no title text.
 */
package com.Dornemex.Express.module.applink.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.coupon.CouponPagerFragment;

public class CouponMainActivityForAppLink extends BaseContainerActivity {

    @Override
    public Fragment createContentFragment(Bundle arguments) {
        // A new fragment is built on each call, and the arguments are not forwarded to it.
        return new CouponPagerFragment();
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
