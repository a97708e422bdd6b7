/*
 * Carries an int type given at construction, and the constant supplies one such value for senders
 * and receivers to compare.
 */
package com.Dornemex.Express.event;

/**
 * [广告加载完成后通知页面刷新]
 *
 */
public class EventBannerAdsLoaded {

    public static final int BANNER_QUERY_RESULT = 1;

    public int type;

    public EventBannerAdsLoaded(int type) {
        this.type = type;
    }
}
