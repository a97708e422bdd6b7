/*
 * Holds one message string, null until setMessage, and returned as is by getMessage.
 */
package com.Dornemex.Express.event;

public class MessageEvent {

    /**
     * 消息的实体
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
