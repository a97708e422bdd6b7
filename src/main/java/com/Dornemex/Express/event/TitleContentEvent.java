/*
 * Holds title and content strings; the title field, its getter and its setter parameter carry the
 * UserInfoField annotation, while content carries none.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.module.mine.account.UserInfoField;

public class TitleContentEvent {
    @UserInfoField
    private String title;
    private String content;
    private boolean visible;


    @UserInfoField
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(@UserInfoField String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
