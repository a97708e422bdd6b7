package com.Dornemex.Express.event;

/**
 * EventBus event posted after the nickname changed.
 */
public class EventUpdateNickName {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
