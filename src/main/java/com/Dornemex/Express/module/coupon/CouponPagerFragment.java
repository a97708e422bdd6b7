/*
 * Coupon screen with three tabs, each a separate list fragment: positions 0, 1 and 2 are the
 * unusable, used and expired coupon lists. A limit of three offscreen pages keeps all tabs alive,
 * and the right-hand title text opens a web page.
 */
package com.Dornemex.Express.module.coupon;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.TabViewPagerFragment;
import com.Dornemex.Express.module.web.WebPageActivity;

/**
 * 优惠券页面
 */
public class CouponPagerFragment extends TabViewPagerFragment {
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public SparseArray<Fragment> getFragments() {
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>(3);
        fragmentSparseArray.put(0,new UnusableCouponFragment());
        fragmentSparseArray.put(1,new UsedCouponFragment());
        fragmentSparseArray.put(2,new ExpiredCouponFragment());
        return fragmentSparseArray;
    }

    @NonNull
    @Override
    public String[] getTitles() {
        return new String[]{"", "", ""};
    }

    @Override
    public void initData() {
        // A limit of 3 covers every tab, so switching tabs does not destroy the other lists and
        // reload them.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public String getRightText() {
        return"";
    }

    @Override
    public void onRightTextClick() {
        WebPageActivity.start(activity, "https://m.parcel.example/points/code.jsp");
    }
}
