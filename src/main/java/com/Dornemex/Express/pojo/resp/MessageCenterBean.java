/*
 * Holds one message-center entry as mutable fields, each with a getter and setter. No setter
 * validates or converts its input, so unset strings read as null and unset numbers as zero.
 */
package com.Dornemex.Express.pojo.resp;

/**
 * description: 消息中心
 */
public class MessageCenterBean {
    private String content;
    /**
     * Stored as a raw long with no unit or conversion applied here, so callers decide how to read
     * it.
     */
    private long createDate;
    private String logo;
    private int newestflag;
    private String tag;
    private long tagId;

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getLogo() {
        return logo;
    }

    public int getNewestflag() {
        return newestflag;
    }

    public String getTag() {
        return tag;
    }

    public long getTagId() {
        return tagId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNewestflag(int newestflag) {
        this.newestflag = newestflag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
