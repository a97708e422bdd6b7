/*
 * Company list entry that inherits pinyin indexing and reports one fixed item type to a multi-type
 * list adapter.
 */
package com.Dornemex.Express.module.company;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.index.PinyinIndexBean;

public class CompanyEntry  extends PinyinIndexBean implements MultiItemEntity {
    public static final int TYPE_TAG = 0;
    public static final int TYPE_NORMAL = 0;
    @Override
    public int getItemType() {
        // TYPE_TAG and TYPE_NORMAL both equal 0, so every entry gets view type 0.
        return TYPE_TAG;
    }
    @Override
    public String getTarget() {
        return null;
    }
}
