package com.Dornemex.Express.event;

/**
 * EventBus event posted after the nickname or the bound phone changed; nickName is the new nickname when known.
 */
public class NickNameUpdateEvent {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
