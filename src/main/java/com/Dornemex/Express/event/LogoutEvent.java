package com.Dornemex.Express.event;

/**
 * EventBus event posted after a logout; showDialog asks the main screen to show the logged-out dialog.
 */
public class LogoutEvent {
    public boolean showDialog;

    public LogoutEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
