/*
 * Declares the view and presenter pair for the payment result screen. View2 is what the presenter
 * drives: the result header, courier recommendation, coupon, ads, child fragments and host
 * activity. Presenter holds the actions the view triggers.
 */
package com.Dornemex.Express.module.payresult;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.BasePresenter;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.market.MarketInfo;

import java.util.List;

public interface PayResultContract {
    /**
     * setPresenter comes from ResultCallback, and PayResultPresenter calls it from its own
     * constructor.
     */
    interface View2 extends ResultCallback<Presenter> {

        void onCouponUnavailable();

        void showResult(@DrawableRes int resId, String result, String money);

        void showRecommend(MarketInfo info);

        void showCouponTitle(String couponTitle);

        void showFragment(Fragment fragment);

        void showAds(List<NativeAdBanner> nativeAdBanners);

        /**
         * Lets the presenter host dialogs, shares and the login screen on the view's activity.
         */
        FragmentActivity getHostActivity();
    }

    interface Presenter extends BasePresenter {

        void start();

        void openMarketFragment();

        void resendOrder();

        void shareToCourier();

        void loadCoupon();

        void loadRecommend();

        void showAds();
    }
}
