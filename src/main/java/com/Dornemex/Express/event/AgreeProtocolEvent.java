package com.Dornemex.Express.event;

/**
 * EventBus event telling whether the user agreed to the protocol.
 */
public class AgreeProtocolEvent {
    private boolean agree;

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }
}
