package com.Dornemex.Express.event;

/**
 * EventBus event posted after the real-name check; authed tells whether the user is verified, with the card data.
 */
public class AuthedEvent {
    public boolean authed;
    public int cardType;
    public String cardno;
    public String realname;
}
