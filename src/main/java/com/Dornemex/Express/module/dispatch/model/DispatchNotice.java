/*
 * Gson model for a notice made of an id and a text content, each read from a JSON key of the same
 * name.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DispatchNotice {
    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
