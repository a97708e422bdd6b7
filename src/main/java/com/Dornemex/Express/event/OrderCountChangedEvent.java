package com.Dornemex.Express.event;

/**
 * EventBus event posted when the imported order count of a platform changed.
 */
public class OrderCountChangedEvent {
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
