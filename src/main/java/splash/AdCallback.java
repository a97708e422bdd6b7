package splash;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广告事件回调
 */

public interface AdCallback {

    /**
     * 广告容器准备好
     */
    void onAdContainerReady(NativeAdContainer container);

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告展示失败
     * @param msg 错误信息
     */
    void onAdError(String msg);
}
