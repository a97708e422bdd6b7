/*
 * Carries an optional login source string. The no-argument constructor leaves it null, so
 * receivers must handle a missing source.
 */
package com.Dornemex.Express.event;

public class EventLogin {
    private String loginSource;

    public EventLogin() {
        this.loginSource = null;
    }

    public EventLogin(String loginSource) {
        this.loginSource = loginSource;
    }

    public String getLoginSource() {
        return loginSource;
    }
}
