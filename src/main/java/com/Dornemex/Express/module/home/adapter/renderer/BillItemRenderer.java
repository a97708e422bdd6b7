/*
 * Contract for drawing one express row. Adapters inflate the layout from getLayoutId, then call
 * render for the content and renderCheck for the selection box.
 */
package com.Dornemex.Express.module.home.adapter.renderer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.MyExpress;

/**
 * 物流列表单项UI渲染
 */
public interface BillItemRenderer {
    int getLayoutId();

    void render(BaseViewHolder holder, MyExpress item, boolean showLoading);

    /**
     * 显示勾选框
     */
    void renderCheck(BaseViewHolder holder, boolean hideCheckBox, boolean isSelected);
}
