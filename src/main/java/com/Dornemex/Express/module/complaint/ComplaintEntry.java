/*
 * Holds one complaint list entry's title, content, tip and kind, with plain getters and setters.
 * The kind value also serves as the item type that a multi-type list adapter reads to choose the
 * entry's view.
 */
package com.Dornemex.Express.module.complaint;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ComplaintEntry implements MultiItemEntity {

    private String content;
    private String tip;

    private String title;

    /**
     * Defaults to 0 until setKind is called, so entries that are never set all report item type 0.
     */
    private int kind;

    public String getContent() {
        return content;
    }

    public int getKind() {
        return kind;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Returns kind unchanged, so setKind directly decides which view type this entry reports.
     */
    @Override
    public int getItemType() {
        return kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
