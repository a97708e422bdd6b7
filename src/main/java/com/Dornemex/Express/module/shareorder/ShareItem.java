/*
 * List entry for a multi-type adapter: getItemType tells the adapter which row layout to use, and
 * a selection flag, false by default, records whether the entry is chosen.
 */
package com.Dornemex.Express.module.shareorder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShareItem implements MultiItemEntity {

    boolean selected = false;
    int itemType;

    public boolean isSelected() {
        return selected;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
