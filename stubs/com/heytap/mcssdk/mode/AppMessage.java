/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * AppMessage: a pushed message (id, title, content).
 */
package com.heytap.mcssdk.mode;

import java.io.Serializable;

public class AppMessage implements Serializable {
    private String messageID = "";
    private String title = "";
    private String content = "";

    public String getMessageID() { return messageID; }
    public void setMessageID(String messageID) { this.messageID = messageID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    public String toString() {
        return "AppMessage{messageID=" + messageID + ", title=" + title + ", content=" + content + "}";
    }
}
