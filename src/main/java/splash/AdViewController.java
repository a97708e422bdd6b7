/*
 * Controls a splash ad view: preloading, showing, hiding, exposing the View and destroying it.
 */
package splash;

import android.view.View;

public interface AdViewController {
    /**
     * 展示广告
     */
    void showAd();

    /**
     * 隐藏广告
     */
    void hideAd();

    /**
     * @return 广告View
     */
    View getAdView();

    /**
     * 关闭广告
     */
    void destroyAd();

    /**
     * 预加载广告
     */
    void preloadAd();
}
