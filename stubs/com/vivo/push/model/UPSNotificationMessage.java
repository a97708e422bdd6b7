/*
 * Stand-in for the vivo push client SDK (com.vivo.push), a vendor aar that no registry serves; the vivo push service exists only on vivo phones.
 * UPSNotificationMessage: a notification message (id, title, content and the custom "skip content").
 */
package com.vivo.push.model;

import java.io.Serializable;

public class UPSNotificationMessage implements Serializable {
    private long msgId;
    private String title = "";
    private String content = "";
    private String skipContent = "";

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSkipContent() { return skipContent; }
    public void setSkipContent(String skipContent) { this.skipContent = skipContent; }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", skipContent=" + skipContent + "}";
    }
}
