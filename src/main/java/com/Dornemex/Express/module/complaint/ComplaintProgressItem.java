/*
 * One row of a complaint progress timeline, whose type also serves as its multi-item view type and
 * so decides which layout the adapter uses.
 */
package com.Dornemex.Express.module.complaint;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ComplaintProgressItem implements MultiItemEntity {
    private int type;//0普通、1可取消、-1可评价


    private String title;
    private String content;

    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
