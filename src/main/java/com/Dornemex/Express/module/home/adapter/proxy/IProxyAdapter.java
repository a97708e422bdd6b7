/*
 * Contract for binding an express parcel row: fill it from a MyExpress record, set its checkbox
 * state and give its layout resource.
 */
package com.Dornemex.Express.module.home.adapter.proxy;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.MyExpress;

public interface IProxyAdapter {

    void setItemExpress(BaseViewHolder baseViewHolder, MyExpress express, boolean shouldHideMenu);

    void setCheckBox(BaseViewHolder baseViewHolder, boolean isManager, boolean isCheck);

    int getLayoutId();

}
