package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;

/**
 * One message of a message tag list.
 */
public class MessageTagListBean implements Serializable {
    private long id;
    private String busType;
    private String title;
    private String content;
    private String logo;
    private String extmsg;
    private long createDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getExtmsg() {
        return extmsg;
    }

    public void setExtmsg(String extmsg) {
        this.extmsg = extmsg;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
