/*
 * Reports that a native ad loaded, hands over its ready container, or gives an error message.
 */
package com.Dornemex.Express.module.ads;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public interface NativeAdCallback {
  void onAdLoaded();
  void onAdContainerReady(NativeAdContainer adContainer);
  void onAdError(String error);
}
