/*
 * Base pinyin-indexed list entry that always reports item type 0, the normal type, and a null
 * target.
 */
package com.Dornemex.Express.module.company;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.widgets.indexBar.bean.BaseIndexPinyinBean;

public class CompanyBeanBase extends BaseIndexPinyinBean implements MultiItemEntity {

    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_HEADER = 0;

    @Override
    public int getItemType() {

        return ITEM_TYPE_NORMAL;
    }

    @Override
    public String getTarget() {
        return null;
    }
}
