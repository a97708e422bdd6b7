/*
 * Binds a plain list of MyExpress records with the shared DefaultBillItemRenderer. The row layout
 * comes from the renderer, so layout and binding stay matched. Each item is cast to MyExpress and
 * rendered with showLoading false, and this adapter never calls renderCheck.
 */
package com.Dornemex.Express.module.home.adapter;

import com.Dornemex.Express.module.home.adapter.renderer.BillItemRenderer;
import com.Dornemex.Express.module.home.adapter.renderer.DefaultBillItemRenderer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.MyExpress;

import java.util.List;

public class BillExpressForOtherAdapter extends BaseQuickAdapter {


    private final BillItemRenderer renderer = new DefaultBillItemRenderer();

    public BillExpressForOtherAdapter(List data) {
        super(data);
        mLayoutResId = renderer.getLayoutId();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindExpress(helper, (MyExpress) item);
    }


    /**
     * 绑定每个item视图
     */
    protected void bindExpress(BaseViewHolder holder, MyExpress item) {
        renderer.render(holder, item, false);
    }

}
