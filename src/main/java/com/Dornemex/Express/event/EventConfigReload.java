/*
 * Carries one flag that the only constructor sets to false, so receivers see false unless
 * setTopFunLoaded was called on that instance.
 */
package com.Dornemex.Express.event;

/**
 * 重新加载导航按钮状态 和 重新加载通知弹框
 *
 */
public class EventConfigReload {

    private boolean isTopFunLoaded;

    public EventConfigReload() {
        this.isTopFunLoaded = false;
    }

    public boolean isTopFunLoaded() {
        return isTopFunLoaded;
    }

    public void setTopFunLoaded(boolean topFunLoaded) {
        isTopFunLoaded = topFunLoaded;
    }

}
