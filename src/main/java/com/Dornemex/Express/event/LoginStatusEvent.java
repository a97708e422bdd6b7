package com.Dornemex.Express.event;

/**
 * EventBus event telling the new login status (legacy pages).
 */
public class LoginStatusEvent {
    public boolean loggedIn;

    public LoginStatusEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
