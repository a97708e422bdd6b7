/*
 * Carries one package-private boolean that stays false unless setShowScroll changes it.
 */
package com.Dornemex.Express.event;

/**
 * 首页logo滑动通知
 */
public class EventHomeButtonChange {

    boolean showScroll = false;

    public boolean isShowScroll() {
        return showScroll;
    }

    public void setShowScroll(boolean showScroll) {
        this.showScroll = showScroll;
    }
}
