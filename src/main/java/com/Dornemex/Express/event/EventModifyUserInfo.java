package com.Dornemex.Express.event;

/**
 * EventBus event posted after a user field (key) got a new value (val).
 */
public class EventModifyUserInfo {
    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
