/*
 * Receives splash-ad lifecycle events: start, click, skip, timeout, finish, errors and other named
 * events.
 */
package splash;

import androidx.annotation.StringDef;

public interface AdStateListener {

    /**
     * 倒计时结束
     */
    void onAdTimeOut();

    /**
     * 广告结束
     */
    void onAdFinish();

    /**
     * 广告播放被跳过
     */
    void onAdSkip();

    /**
     * 广告开始展示
     */
    void onAdStart();

    /**
     * 广告跳转详情页面
     */
    void onAdClick();

    /**
     * 广告错误
     */
    void onAdError(String msg);

    /**
     * 广告其他事件
     */
    void onAdEvent(String event);

    /**
     * 广告结束原因标识
     */
    @StringDef({AdEndReason.SKIP_REASON, AdEndReason.TIME_OVER_REASON})
    @interface AdEndReason {
        // String values allowed by the AdEndReason annotation, marking whether an ad ended by a
        // skip or by its time running out.
        String SKIP_REASON = "SKIP";
        String TIME_OVER_REASON = "TIME_OVER";
    }
}
