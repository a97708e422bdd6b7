/*
 * Binds each global company into the item_global_company layout. Its logo loads from the company's
 * logo URL with the failure placeholder options, and the name and price-and-time text are set
 * directly.
 */
package com.Dornemex.Express.module.globalsents.adapter;

import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import java.util.List;

public class GlobalCompanyAdapter extends BaseQuickAdapter<GlobalCompanyBean, BaseViewHolder> {
    public GlobalCompanyAdapter(List<GlobalCompanyBean> data) {
        super(R.layout.item_global_company, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GlobalCompanyBean bean) {
        bindCompany(baseViewHolder, bean);
    }

    /**
     * Kept separate from convert so a subclass can reuse or override the binding; the choose
     * label's visibility follows isChecked through setGone, so it changes with the selected
     * company.
     */
    protected void bindCompany(BaseViewHolder helper, GlobalCompanyBean company) {
        ImageLoader.load(DefaultOptions.failOptions()
                .setContext(AppContext.getContext())
                .setUrl(company.getLogo())
                .setImageView((ImageView) helper.getView(R.id.iv_market_com_logo))
                .build());

        helper.setText(R.id.tv_market_company_name, company.getName());
        helper.setText(R.id.tv_price_and_avgtime, company.getPriceTimeInfo());
        helper.setGone(R.id.iv_choose_label, company.isChecked());
    }
}
