/*
 * Adapts a NativeAdData from the Meishu ad SDK to the RecyclerAdExtData interface, with most
 * getters reading either from it or from its adSlot. bindAdToView wraps the caller's container in
 * a TouchAdContainer and binds the ad to that wrapper through MeishuInteractionListenerAdapter. It
 * then posts a task that reports exposure once per instance to both the given AdListener and the
 * optional exposure listener. replay, mute and unmute act on the media view only for pattern type
 * 2. bindMediaView binds through a media listener adapter built from the wrapper's activity and
 * adSlot.
 */
package com.meishu.sdk.platform.ms.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.meishu.sdk.core.ad.recycler.RecyclerAdExtData
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener
import com.meishu.sdk.core.ad.recycler.RecyclerAdUtils
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meishu.sdk.core.loader.AdExposureListener
import com.meishu.sdk.core.view.TouchAdContainer
import com.meishu.sdk.core.view.TouchPositionListener
import com.meishu.sdk.meishu_ad.nativ.AdListener
import com.meishu.sdk.meishu_ad.nativ.NativeAdData

class MeishuRecyclerAdExtDataAdapter : RecyclerAdExtData {
    private val adWrapper: MeishuAdNativeExtWrapper
    private val nativeAdData: NativeAdData
    private val adListener: AdListener
    /**
     * Set by setOnAdExposureListener and notified after adListener inside the posted exposure
     * task.
     */
    private var listener: AdExposureListener? = null
    /**
     * Set by the first posted exposure task and never cleared, so later binds of the same instance
     * post tasks that return immediately.
     */
    private var exposureReported = false

    constructor(adWrapper: MeishuAdNativeExtWrapper, nativeAdData: NativeAdData, adListener: AdListener) {
        this.adWrapper = adWrapper
        this.nativeAdData = nativeAdData
        this.adListener = adListener
    }

    override fun setOnAdExposureListener(listener: AdExposureListener) {
        this.listener = listener;
    }

    override fun replay() {
        // 仅视频广告可重播
        if (adPatternType == 2) {
            nativeAdData.mediaView.replay()
        }
    }

    override fun getContent(): String? {
        return nativeAdData.adSlot.content
    }

    override fun getInteractionType(): Int {
        return nativeAdData.interactionType
    }

    override fun getAppName(): String? {
        return nativeAdData.adSlot.appName
    }

    override fun getIconTitle(): String? {
        return nativeAdData.adSlot.iconTitle
    }

    override fun getFrom(): String? {
        return nativeAdData.adSlot.from
    }

    override fun bindAdToView(context: Context?, container: ViewGroup?, clickableViews: MutableList<View>?, recylcerAdInteractionListener: RecylcerAdInteractionListener?) {
        // 移除触摸容器,防止重复加载时多次添加
        RecyclerAdUtils.removeTouchAdContainer(container)
        // The parameter is shadowed by a var so it can be replaced by the touch wrapper, which
        // then becomes the view that is bound and posted to.
        var container = container
        // 添加触摸容器
        val group = container?.parent as? ViewGroup
        // The container is rewrapped only when its parent is a ViewGroup. The wrapper takes the
        // saved layout params and the container's id, while the container fills the wrapper.
        // Otherwise the original container is bound directly.
        if (group != null) {
            val layoutParams = container!!.layoutParams
            val realLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            group.removeView(container)


            val touchAdContainer = TouchAdContainer(container.context)
            // Here the TouchPositionListener is built around nativeAdData rather than around this
            // adapter.
            touchAdContainer.setTouchPositionListener(TouchPositionListener(nativeAdData))
            touchAdContainer.addView(container, realLayoutParams)

            touchAdContainer.id = container.id
            group.addView(touchAdContainer, layoutParams)
            container = touchAdContainer
        }
        // The caller's interaction listener is wrapped together with nativeAdData; clickableViews
        // is passed through unchanged and may be null.
        nativeAdData.bindAdToView(context, container, clickableViews, MeishuInteractionListenerAdapter(nativeAdData, recylcerAdInteractionListener))
        // adListener and the exposure listener are told of exposure once per ad, on a later pass
        // of the container's message loop. If container is null, neither is notified.
        container?.post(object : Runnable {
            override fun run() {
                if (exposureReported) return
                exposureReported = true
                adListener.onADExposure()
                listener?.onAdExposure()
            }
        })
    }

    override fun destroy() {

    }

    override fun mute() {
        // For any pattern type other than 2, mute and unmute do nothing.
        if (adPatternType == 2) {
            nativeAdData.mediaView.mute()
        }
    }

    override fun unmute() {
        if (adPatternType == 2) {
            nativeAdData.mediaView.unmute()
        }
    }

    override fun getDesc(): String? {
        return nativeAdData.desc
    }

    override fun getTitle(): String? {
        return nativeAdData.title
    }

    override fun getIconUrl(): String? {
        return nativeAdData.adSlot.iconUrl
    }

    override fun getFromLogo(): String? {
        return nativeAdData.adSlot.fromLogo
    }

    override fun getAdPatternType(): Int {
        return this.nativeAdData.adPatternType
    }

    override fun getImgUrls(): Array<String>? {
        return this.nativeAdData.imgUrls
    }

    override fun getAdView(): View? {
        return nativeAdData.adView
    }

    override fun getActionText(): String? {
        return nativeAdData.adSlot.actionText
    }

    override fun getPackageName(): String? {
        return nativeAdData.adSlot.packageName
    }

    override fun getWidth(): Int {
        return nativeAdData.adSlot.width
    }

    override fun getHeight(): Int {
        return nativeAdData.adSlot.height
    }

    override fun bindMediaView(mediaView: ViewGroup?, recyclerAdMediaListener: RecyclerAdMediaListener?) {
        // mediaView must not be null because the !! throws otherwise; it is cleared so content
        // from an earlier bind is removed before the SDK binds again.
        mediaView!!.removeAllViews()
        nativeAdData.bindMediaView(mediaView, MeishuAdMediaListenerAdapter(adWrapper.activity, adWrapper.adSlot, recyclerAdMediaListener))
    }

}
