/*
 * Home ad contract: initialise, show into a native container, close by position.
 */
package com.Dornemex.Express.module.ads;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public interface AdsHomeFunInterface {

    void initAds();

    void showAds(NativeAdContainer container);

    void closeAds(String position);

}
