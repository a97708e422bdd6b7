package com.Dornemex.Express.event;

/**
 * EventBus event telling whether the member page is now shown.
 */
public class FragmentVisibilityEvent {
    public boolean visible;

    public FragmentVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
