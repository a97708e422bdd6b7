package com.Dornemex.Express.module.market.bean;

import java.io.Serializable;

/**
 * One quick phrase of the "message to the courier" tag list (courierLeaMsgList). The dialogs show
 * its text as a tag and keep the tag's selected state while the user edits the remark.
 */
public class CourierMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The phrase; callers read it as content, message or tag text. */
    private String content;

    /** Local selection state of the tag; not sent by the server. */
    private transient boolean selected;

    public CourierMessage() {
    }

    public CourierMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return content;
    }

    public String getTagText() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
