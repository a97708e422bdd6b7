package com.Dornemex.Express.module.query.result;

/**
 * 查件结果页可见性变化（回到页面时为 true，切换到其他单号页时为 false），通过 EventBus 发出。
 */
public class PageVisibleEvent {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
