/*
 * Runs a splash ad with a 5-second timeout. requestAd builds the SDK splash ad sized to the
 * container, attaches a listener and starts a countdown, and showAd then starts loading, so
 * requestAd must come first. The listener callbacks set isAdsLoaded and isAdsPresent and cancel
 * the timer when the ad is exposed or fails. If the timer finishes before both flags are set,
 * destroyAd tears everything down and showAdWithId("timeout") is called. destroyAd releases the
 * timer, the SDK objects, the container's views and any received ad info.
 */
package com.Dornemex.Express.module.ads.impl

import android.app.Activity
import android.os.CountDownTimer
import android.view.ViewGroup

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams
import cn.zalretro.adsuyi.ad.error.ADSuyiError
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener

import com.Dornemex.Express.module.ads.AdsSdkInterface
import com.Dornemex.Express.module.ads.config.SuyiInitManager
import com.eltara.utils.log.LogUtils

/**
 * 闪屏广告
 */
class SplashSuyiAdScope(private val mActivity: Activity, private val mExpressContainer: ViewGroup) : AdsSdkInterface {

    private var adSuyiSplashAd: ADSuyiSplashAd? = null //开屏广告实体类

    private var countDownTimer: CountDownTimer? = null //广告超时定时器

    /**
     * Set only in onAdReceive and never reset. Together with isAdsPresent it decides in onFinish
     * whether the timeout path runs.
     */
    private var isAdsLoaded = false
    private var isAdsPresent = false

    /**
     * In milliseconds. requestAd starts the timer only when this is positive, so a value of 0
     * would turn the timeout off.
     */
    private val adTimeout = 5000//超时时间5000ms

    private var adSuyiAdInfo: ADSuyiAdInfo? = null



    override fun requestAd() {
        if (adTimeout > 0) {
            // 启动超时定时器
            countDownTimer = object : CountDownTimer(adTimeout.toLong(), 100) {

                // Called every 100 ms, about 50 times over the 5000 ms window, and each call only
                // logs.
                override fun onTick(millisUntilFinished: Long) {

                    LogUtils.e(":$millisUntilFinished")
                }

                override fun onFinish() {
                    // Both flags are required, so an ad that was received but never exposed within
                    // 5000 ms still takes the timeout path.
                    if (isAdsLoaded && isAdsPresent) {
                        LogUtils.d(SuyiInitManager.Log_Tag, "onAnimationEnd:isAdsLoaded and isAdsPresent:true")
                        return
                    }
                    LogUtils.d(SuyiInitManager.Log_Tag, "onAnimationEnd:isAdsLoaded:time out")
                    // Teardown runs before the timeout is reported, so the SDK objects and
                    // container views are already released when showAdWithId is called.
                    destroyAd()
                    showAdWithId("timeout")
                }
            }.also { it.start() }
        }

        adSuyiSplashAd = ADSuyiSplashAd(mActivity, mExpressContainer)

        // View width and height are 0 until the container has been laid out, and this same size is
        // passed to the SDK below.
        LogUtils.d(SuyiInitManager.Log_Tag, "广告Container宽高：" + mExpressContainer.width + "-" + mExpressContainer.height)

        adSuyiSplashAd!!.setLocalExtraParams(
                ADSuyiExtraParams.Builder()
                        .adSize(ADSuyiAdSize(mExpressContainer.width, mExpressContainer.height))
                        .build()
        )

        adSuyiSplashAd!!.setListener(object : ADSuyiSplashAdListener {
            override fun onADTick(tick: Long) {
                //广告倒计时回调
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告倒计时回调onADTick：$tick")
            }

            /**
             * @param adInfo 返回的广告信息
             */
            override fun onAdReceive(adInfo: ADSuyiAdInfo) {
                // 广告获取成功，保存广告信息以便销毁时释放
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告获取成功回调onAdReceive")
                isAdsLoaded = true
                // This is kept so destroyAd can release it. If no ad was received it stays null
                // and that release is skipped.
                adSuyiAdInfo = adInfo
            }

            override fun onAdExpose(adInfo: ADSuyiAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告曝光回调onAdExpose")
                isAdsPresent = true

                // Cancelling on exposure stops onFinish from destroying an ad that is already on
                // screen.
                countDownTimer?.cancel()
                closeAd()
            }

            override fun onAdClick(adInfo: ADSuyiAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告点击回调onAdClick")
                onAdExposed()
            }

            override fun onAdClose(adInfo: ADSuyiAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告关闭回调onAdClose")
                val closeReason = ""
                requestAdWithId(closeReason)
            }

            override fun onAdSkip(adInfo: ADSuyiAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告跳过回调onAdSkip")
            }

            override fun onReward(adInfo: ADSuyiAdInfo) {
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告reward回调onReward")
            }

            /**
             * @param adError 加载广告失败的错误码和错误信息
             */
            override fun onAdFailed(adError: ADSuyiError) {
                LogUtils.d(SuyiInitManager.Log_Tag, "开屏广告加载失败回调onAdFailed：" + adError.error)
                // Cancelling here keeps onFinish from also reporting a timeout after this failure
                // has been reported.
                countDownTimer?.cancel()
                showAdWithId(adError.error)
            }
        })
    }

    /**
     * requestAd must run first, or the !! throws a NullPointerException.
     */
    override fun showAd() {
        // 加载广告
        adSuyiSplashAd!!.loadAd("YOUR_SPLASH_AD_POS_ID")
    }

    override fun closeAd() {

    }

    override fun onAdExposed() {
    }

    override fun showAdWithId(errorMsg: String) {
    }

    override fun requestAdWithId(closeReason: String) {
    }

    /**
     * Every release uses a null-safe call, so this works before requestAd has run or when no ad
     * was received. The SDK objects are released before the container's views are removed.
     */
    override fun destroyAd() {
        countDownTimer?.cancel()
        adSuyiSplashAd?.container?.release()
        adSuyiSplashAd?.release()
        mExpressContainer.removeAllViews()

        //实体类资源释放
        adSuyiAdInfo?.release()
    }
}
