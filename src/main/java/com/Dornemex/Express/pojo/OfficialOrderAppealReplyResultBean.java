/*
 * Holds one appeal reply as three strings (committer type, content and last-modified time) with
 * plain getters and setters. The time is kept as text, so any date parsing is left to whoever
 * reads it.
 */
package com.Dornemex.Express.pojo;

//申诉回复结果
public class OfficialOrderAppealReplyResultBean {
    private String committerType;   //提交人类型
    private String content; //内容
    private String lastModified;    //最后修改时间

    public String getCommitterType() {
        return committerType;
    }

    public String getContent() {
        return content;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setCommitterType(String committerType) {
        this.committerType = committerType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
