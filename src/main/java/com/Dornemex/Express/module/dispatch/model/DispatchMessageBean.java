/*
 * Gson model for a dispatch message. The JSON key id is stored in messageId, and content is kept
 * as is; both are strings.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DispatchMessageBean {

    @SerializedName("id")
    private String messageId;
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
