package com.Dornemex.Express.event;

/**
 * EventBus event telling whether the home tab button shows its alternate look.
 */
public class HomeBtnChangeEvent {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
