/*
 * Binds express company rows: the logo goes through ImageLoader with fail options, and the name is
 * set from the bean. A row that is both usable and selected gets a check mark and a light blue
 * background. An unusable row shows a notice text instead.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dispatch.model.ExpressCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import java.util.List;

/**
 * @des  派件员公司item adapter
 */
public class DispatchCompanyAdapter extends BaseQuickAdapter<ExpressCompanyBean, BaseViewHolder> {

    public DispatchCompanyAdapter(List<ExpressCompanyBean> data) {
        super(R.layout.item_dispatch_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressCompanyBean item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, ExpressCompanyBean expressCompanyBean) {
        //公司logo
        ImageLoader.load(DefaultOptions.failOptions()
                .setContext(AppContext.getContext())
                .setUrl(expressCompanyBean.getLogo())
                .setImageView(helper.getView(R.id.iv_dispatch_logo))
                .build());

        helper.setText(R.id.tv_dispatch_name, expressCompanyBean.getName());
        String txtTip = "";
        if (!expressCompanyBean.isUsable()) {
            txtTip = "暂不支持该特殊物品";
        }
        helper.setText(R.id.tv_suport_company_notice, txtTip);
        boolean visible = expressCompanyBean.isUsable() && expressCompanyBean.isSelected();
        // setGone shows the view when the flag is true and removes it when false, so the check
        // mark appears only for a usable, selected company.
        helper.setGone(R.id.iv_choose_label, visible);

        // The background follows the same flag, so selection highlight and check mark always
        // agree.
        helper.itemView.setBackgroundColor(visible ? AppContext.getColor(R.color.list_set2top_blue_ecf4ff) : AppContext.getColor(R.color.white));

        helper.setGone(R.id.tv_suport_company_notice, !expressCompanyBean.isUsable());
    }
}
