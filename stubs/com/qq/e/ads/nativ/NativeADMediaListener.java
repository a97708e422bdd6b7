/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * NativeADMediaListener: video events of a self-rendered ad; implementers override the ones they need.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    default void onVideoInit() { }
    default void onVideoLoading() { }
    default void onVideoReady() { }
    default void onVideoLoaded(int videoDuration) { }
    default void onVideoStart() { }
    default void onVideoPause() { }
    default void onVideoResume() { }
    default void onVideoCompleted() { }
    default void onVideoError(AdError error) { }
    default void onVideoStop() { }
    default void onVideoClicked() { }
}
