/*
 * List row for a multi-type recycler adapter: getItemType tells the adapter whether to draw a
 * title row or a courier content row, and the row carries the courier data, its tags and a checked
 * flag.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DispatchItemEntity implements MultiItemEntity {
    /**
     * itemType defaults to 0, so a row whose type is never set is drawn as a title.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    private DispatchInfo info;
    private List<String> tags;
    private int itemType;

    /**
     * Separate from DispatchInfo's selected flag; the two are not kept in step.
     */
    private boolean checked;

    public DispatchInfo getInfo() {
        return info;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setInfo(DispatchInfo info) {
        this.info = info;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
