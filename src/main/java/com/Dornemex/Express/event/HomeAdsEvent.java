package com.Dornemex.Express.event;

/**
 * EventBus event asking the home page to show its ads; type picks which ads (0 = all).
 */
public class HomeAdsEvent {
    public int type;

    public HomeAdsEvent() {
    }

    public HomeAdsEvent(int type) {
        this.type = type;
    }
}
