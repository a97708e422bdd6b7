/*
 * Binds company rows for the company list: the name, the contact (empty when null), the logo
 * through ImageLoader, and a favourite icon. The favourite state is taken from favCompanies, keyed
 * by company number, when it has an entry; otherwise it comes from the Company itself.
 * showFavorite, which the list fragment toggles with its edit mode, decides whether the favourite
 * icon is visible.
 */
package com.Dornemex.Express.module.company;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.text.StringUtils;
import com.eltara.widgets.KdCircleImageView;

import java.util.List;
import java.util.Map;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBaseItem, BaseViewHolder> {

    /**
     * Keyed by company number. When it is null or empty, every row falls back to the company's own
     * isFav flag.
     */
    private Map<String, Company> favCompanies;
    private boolean showFavorite;

    public boolean getShowFavorite() {
        return showFavorite;
    }

    public void setShowFavorite(boolean showFavorite) {
        this.showFavorite = showFavorite;
    }

    public CompanyAdapter(List<CompanyBaseItem> data) {
        super(R.layout.layout_express_list_child_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CompanyBaseItem item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, CompanyBaseItem item) {

        // Every item is cast to CompanyItem (CompanyTagItem is a subclass), so any other
        // CompanyBaseItem would throw ClassCastException here. Rows with no company are left
        // unbound.
        Company company = ((CompanyItem) item).company;
        if (null == company) {
            return;
        }

        Company favCom = null;
        if (null != favCompanies && !favCompanies.isEmpty()) {
            favCom = favCompanies.get(company.getNumber());
        }

        // setGone shows the view when the flag is true and hides it otherwise, so the favourite
        // icon appears only while showFavorite is set.
        helper.setGone(R.id.img_fav, showFavorite);
        helper.setText(R.id.tv_child_item_name, company.getName());
        helper.setText(R.id.tv_child_item_phone, StringUtils.nullToEmpty(company.getContact()));
        helper.setGone(R.id.img_isnew, false);
        // For example, with no map entry and company.isFav() true, the row shows the favourite
        // drawable.
        helper.setImageResource(R.id.img_fav, (null == favCom ? company.isFav() : favCom.isFav()) ?
                R.drawable.child_item_favorite : R.drawable.child_item_unfavorite);

        KdCircleImageView logoView = helper.getView(R.id.iv_company_logo);
        String logo = company.getLogo();

        ImageLoader.load(DefaultOptions.builder().url(logo).imageView(logoView).context(mContext).build());
    }
}
