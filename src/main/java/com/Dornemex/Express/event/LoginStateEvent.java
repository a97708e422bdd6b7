package com.Dornemex.Express.event;

/**
 * EventBus event telling the new login state (legacy pages).
 */
public class LoginStateEvent {
    public boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
