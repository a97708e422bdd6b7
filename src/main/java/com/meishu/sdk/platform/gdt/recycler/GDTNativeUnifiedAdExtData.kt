/*
 * Adapts a native ad object from the com.qq.e SDK (NativeUnifiedADData) to the RecyclerAdExtData
 * interface, reading title, description, icon and image URLs straight from it and returning null
 * or 0 for fields that source does not supply here. bindAdToView moves the caller's container
 * inside a TouchAdContainer, which itself sits inside the SDK's NativeAdContainer. It then binds
 * the ad to that outer container and installs an event listener. That listener forwards errors,
 * clicks and the first exposure to the wrapper's loader listener, the inherited interaction
 * listener and the exposure listener set on this object. bindMediaView supplies a MediaView and
 * video options, and mute, unmute and destroy delegate to the SDK object.
 */
package com.meishu.sdk.platform.gdt.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.meishu.sdk.core.ad.BaseAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdExtData
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener
import com.meishu.sdk.core.ad.recycler.RecyclerAdUtils
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meishu.sdk.core.loader.AdExposureListener
import com.meishu.sdk.core.utils.ClickHandler
import com.meishu.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback
import com.meishu.sdk.core.utils.HttpUtil
import com.meishu.sdk.core.utils.LogUtil
import com.meishu.sdk.core.view.TouchAdContainer
import com.meishu.sdk.core.view.TouchPositionListener
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

class GDTNativeUnifiedAdExtData : BaseAd<RecylcerAdInteractionListener>, RecyclerAdExtData {

    /**
     * Log tag
     */
    private val TAG = "GDTNativeUnifiedAdExtData"

    /**
     * Set by setOnAdExposureListener and notified next to the wrapper's loader listener, on the
     * first exposure only.
     */
    private var listener: AdExposureListener? = null

    private val adWrapper: GDTRecyclerAdExtWrapper

    private val nativeADData: NativeUnifiedADData

    /**
     * Guards onADExposed so that repeated exposure callbacks report only once per instance; it is
     * never reset, so binding the same object again does not report a second time.
     */
    private var hasExposed = false

    constructor(adWrapper: GDTRecyclerAdExtWrapper,
                nativeADData: NativeUnifiedADData) {
        this.adWrapper = adWrapper
        this.nativeADData = nativeADData
    }

    override fun setOnAdExposureListener(listener: AdExposureListener) {
        this.listener = listener;
    }

    override fun replay() {
    }

    override fun getContent(): String? {
        return this.nativeADData.desc
    }

    override fun getAppName(): String? {
        return null
    }

    override fun getIconTitle(): String? {
        return null
    }

    override fun getFrom(): String? {
        return null
    }

    override fun bindAdToView(context: Context?,
                              adContainer: ViewGroup?,
                              clickableViews: List<View>,
                              recylcerAdInteractionListener: RecylcerAdInteractionListener?) {
        // 移除广点通广告容器,防止重复加载时多次添加
        RecyclerAdUtils.removeGdtNativeAdContainer(adContainer)
        RecyclerAdUtils.removeTouchAdContainer(adContainer)
        // 添加广点通广告容器
        val gdtNativeAdContainer = NativeAdContainer(adContainer?.context)
        // 在广点通容器内重新布局一个自己的容器
        adContainer?.parent?.let {
            // Rewrapping happens only when the container has a ViewGroup parent; otherwise the new
            // NativeAdContainer is never attached to the hierarchy, yet the SDK is still bound to
            // it.
            if (it is ViewGroup) {
                // The layout params are saved before removal so the outer wrapper takes the slot
                // and size the caller's view had, while the inner views fill it; the result is
                // parent, then NativeAdContainer, then TouchAdContainer, then adContainer.
                val layoutParams = adContainer.layoutParams
                val realLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.removeView(adContainer)


                val touchAdContainer = TouchAdContainer(adContainer.context)
                touchAdContainer.setTouchPositionListener(TouchPositionListener(this))
                touchAdContainer.addView(adContainer, realLayoutParams)

                // The outer wrapper takes the caller's view id so lookups by that id in the parent
                // reach it; adContainer keeps the same id as well.
                gdtNativeAdContainer.id = adContainer.id
                gdtNativeAdContainer.addView(touchAdContainer, realLayoutParams)
                it.addView(gdtNativeAdContainer, layoutParams)

            }
        }
        // The SDK binds to the outer NativeAdContainer rather than the caller's view, with
        // clickableViews passed through unchanged.
        nativeADData.bindAdToView(context, gdtNativeAdContainer, null, clickableViews)
        nativeADData.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADStatusChanged() {
                LogUtil.d(TAG, "onADStatusChanged")
            }

            override fun onADError(adError: AdError?) {
                LogUtil.e(TAG, "onADError, code: ${adError?.errorCode}, msg: ${adError?.errorMsg}")
                // Errors are only logged here; the loader listener is told that an error occurred
                // but receives no code or message.
                adWrapper.loaderListener?.onAdError()
            }

            override fun onADClicked() {
                // When the wrapper holds sdkAdInfo, its clk URL has its macros replaced using this
                // ad and is then requested asynchronously with a WebView user agent, without
                // waiting for the result.
                adWrapper.sdkAdInfo?.let { skyAdInfo ->
                    LogUtil.d(TAG, "send onADClicked")
                    var clk = skyAdInfo.clk
                    clk = ClickHandler.replaceOtherMacros(clk,
                            this@GDTNativeUnifiedAdExtData)
                    HttpUtil.asyncGetWithWebViewUA(adWrapper.activity,
                            clk, DefaultHttpGetWithNoHandlerCallback())
                }
                // Runs whether or not sdkAdInfo is present; interactionListener is the one
                // inherited from BaseAd.
                interactionListener?.onAdClicked();
            }

            override fun onADExposed() {
                if (!hasExposed) {
                    hasExposed = true
                    adWrapper.loaderListener?.onAdExposure()
                    listener?.onAdExposure()
                }
            }

        })
    }

    override fun bindMediaView(mediaView: ViewGroup?, nativeRecyclerAdMediaListener: RecyclerAdMediaListener?) {
        // Clearing first keeps repeated binds from stacking several MediaView children in the same
        // holder.
        mediaView?.removeAllViews()
        val view = MediaView(mediaView?.context)
        mediaView?.addView(view)


        // Video autoplays only on Wi-Fi with sound on, shows a cover image and a progress bar,
        // opens no detail page and lets the user control playback.
        val builder = VideoOption.Builder()
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
        builder.setAutoPlayMuted(false)
        builder.setNeedCoverImage(true)
        builder.setNeedProgressBar(true)
        builder.setEnableDetailPage(false)

        builder.setEnableUserControl(true)

        // nativeRecyclerAdMediaListener must not be null; the !! throws NullPointerException
        // otherwise.
        nativeADData.bindMediaView(view, builder.build(), GDTNativeAdMediaListenerImpl(nativeRecyclerAdMediaListener!!))

    }

    override fun mute() {
        nativeADData.setVideoMute(true);
    }

    override fun unmute() {
        nativeADData.setVideoMute(false);
    }

    override fun destroy() {
        nativeADData.destroy()
    }

    override fun getDesc(): String? {
        return this.nativeADData.desc
    }

    override fun getTitle(): String? {
        return this.nativeADData.title
    }

    override fun getIconUrl(): String? {
        return this.nativeADData.iconUrl
    }

    override fun getFromLogo(): String? {
        return null
    }

    override fun getAdPatternType(): Int {
        // 将广点通的广告样式映射为内部的广告样式
        return when (this.nativeADData.adPatternType) {
            1 -> {
                12
            }
            2 -> {
                2
            }
            3 -> {
                13
            }
            else -> {
                12
            }
        }
    }

    override fun getImgUrls(): Array<String>? {
        // Types 1 and 2 give a one-element array holding imgUrl; type 3 gives imgList as an array,
        // or null if that list is null; any other type falls through to null.
        when (this.nativeADData.adPatternType) {
            1,
            2 -> {
                return arrayOf(this.nativeADData.imgUrl)
            }
            3 -> {
                return this.nativeADData.imgList?.toTypedArray()
            }
        }
        return null;
    }

    override fun getActionText(): String? {
        return null
    }

    override fun getPackageName(): String? {
        return null
    }

    override fun getWidth(): Int {
        return 0
    }

    override fun getHeight(): Int {
        return 0
    }

    override fun getInteractionType(): Int {
        // 应用类广告返回 1，其余返回 0
        return if (nativeADData.isAppAd) {
            1
        } else {
            0
        }
    }
}
