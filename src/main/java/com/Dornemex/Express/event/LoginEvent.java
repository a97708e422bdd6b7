package com.Dornemex.Express.event;

/**
 * EventBus event posted after a login; loginSource tells which entry the login came from.
 */
public class LoginEvent {
    private String loginSource;
    private boolean loginRequired;

    public LoginEvent() {
    }

    public LoginEvent(String loginSource) {
        this.loginSource = loginSource;
    }

    public LoginEvent(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }
}
