/*
 * MVP contract for the splash screen. The presenter drives ad loading, the skip countdown,
 * forwarded lifecycle events and navigation to the main screen or a web page. The view renders
 * image or video ads, the countdown and the clickable areas, and gives the presenter its Activity
 * and container ViewGroup.
 */
package com.Dornemex.Express.module.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.SplashNativeAds;

public interface SplashContract {
    interface Presenter extends BasePresenter {
        void init();

        /**
         * 跳过
         */
        void skip();

        void loadSuyi();

        /**
         * Lifecycle events the view forwards to the presenter.
         */
        void onDestory();

        void onPause();

        void onResume();

        void jump2Main();
        void jump2WebPage(Object data);

        void uploadMonitorData(String url);

        void getSkipTime();
    }

    interface View extends BaseView<SplashContract.Presenter> {

        //跳过Progress设置，可点击跳过
        void showSkipProgress(long time);

        void showSloganMoveAnim(int delaytime);

        void showImageAd(SplashNativeAds splashNativeAds);

        void showVideoAd(String videoPath,SplashNativeAds splashNativeAds);

        void cancelSkip();

        /**
         * Makes the whole ad area clickable, unlike onlyClickAreaCanClick, which limits clicks to
         * the button labelled btnName.
         */
        void allAdsAreaCanClick();

        //仅button区域可以跳转
        void onlyClickAreaCanClick(String btnName);

        void showCountDownView();

        void hideCountDownView();
        Activity getAct();
        ViewGroup getViewContainer();
    }
}
