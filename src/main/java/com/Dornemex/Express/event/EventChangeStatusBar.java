/*
 * Wraps one boolean given to the constructor. A setter is also present, so the flag can still be
 * changed after the object is created.
 */
package com.Dornemex.Express.event;

public class EventChangeStatusBar {
    private boolean fitSystemWindow;

    public EventChangeStatusBar(boolean fitSystemWindow) {
        this.fitSystemWindow = fitSystemWindow;
    }

    public boolean isFitSystemWindow() {
        return fitSystemWindow;
    }

    public void setFitSystemWindow(boolean fitSystemWindow) {
        this.fitSystemWindow = fitSystemWindow;
    }
}
