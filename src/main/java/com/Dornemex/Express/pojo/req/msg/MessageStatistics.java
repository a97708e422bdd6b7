/*
 * Extends BaseMessageParams with four fields, busyTye, messageId, tag and tagId, each set and read
 * through plain accessors.
 */
package com.Dornemex.Express.pojo.req.msg;

public class MessageStatistics extends BaseMessageParams {

    private String busyTye;

    /**
     * messageId and tagId are primitive longs, so an id that was never set reads as 0 rather than
     * null.
     */
    private long messageId;
    private String tag;
    private long tagId;

    public String getBusyTye() {
        return busyTye;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getTag() {
        return tag;
    }

    public long getTagId() {
        return tagId;
    }

    public void setBusyTye(String busyTye) {
        this.busyTye = busyTye;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
