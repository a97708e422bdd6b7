/*
 * Stand-in for the Heytap MSP push SDK (com.heytap.msp.push), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * DataMessage: a pushed data message (id, title, content).
 */
package com.heytap.msp.push.mode;

import java.io.Serializable;

public class DataMessage implements Serializable {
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
        return "DataMessage{messageID=" + messageID + ", title=" + title + ", content=" + content + "}";
    }
}
