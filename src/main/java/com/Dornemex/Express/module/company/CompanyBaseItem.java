/*
 * Base row type for the company list; it carries pinyin index data and a multi-item type, and by
 * default reports type 0 and no index target.
 */
package com.Dornemex.Express.module.company;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.widgets.indexBar.bean.BaseIndexPinyinBean;

public class CompanyBaseItem extends BaseIndexPinyinBean implements MultiItemEntity {

    public static final int TYPE_COMPANY = 0;
    public static final int TYPE_TAG = 0;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getTarget() {
        return null;
    }
}
