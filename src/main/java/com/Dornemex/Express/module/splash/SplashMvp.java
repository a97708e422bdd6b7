package com.Dornemex.Express.module.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.Dornemex.Express.module.ads.AdStateListener;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;

/**
 * Contract between SplashActivity and SplashPresenter: the presenter checks the privacy agreement,
 * picks the splash ad (own image/video or an SDK position) and leaves for the main screen.
 */
public interface SplashMvp {

    interface SplashContract {
        void startSplash();

        void loadNextAd();

        void loadGdtAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener);

        void loadMeishuAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener);

        void loadByteDanceAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener);

        void loadBaiduAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener);

        void onDestroy();

        void onPause();

        void onResume();

        void checkPrivacyAndStart();

        void initApp();

        void initInBackground();

        void reportSkip();

        void goToMain();

        void onAdClick(Object extraData);

        void uploadMonitor(String url);

        void onBackPressed();

        void onStop();
    }

    interface SplashView {
        Activity getActivity();

        ViewGroup getAdContainer();

        void hideSplashLogo();

        void showAdView();

        void hideAdView();

        /**
         * Starts the countdown; the main screen follows when it runs out.
         */
        void setDelay(long millis);

        void setPresenter(SplashContract presenter);

        void setClickButtonText(String text);

        void hideClickButton();

        void showImage(SplashNativeAds ads);

        void showVideo(String videoPath, SplashNativeAds ads);

        /**
         * Calls initApp and startSplash on the presenter after the given delay.
         */
        void scheduleLaunch(long delayMillis);
    }
}
