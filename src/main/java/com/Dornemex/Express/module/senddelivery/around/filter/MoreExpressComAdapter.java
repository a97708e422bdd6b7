/*
 * Binds each company in the full list to a row with its name, a logo loaded from the bean's URL
 * through the image loader with its failure options, and a check mark for the chosen company.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.MoreComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.widgets.KdCircleImageView;

import java.util.List;

public class MoreExpressComAdapter extends BaseQuickAdapter<MoreComBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MoreComBean item) {
        bindItem(helper, item);
    }

    public MoreExpressComAdapter(List<MoreComBean> codeBeans) {
        super(R.layout.item_more_expres_com, codeBeans);
    }

    protected void bindItem(final BaseViewHolder helper, MoreComBean item) {
        helper.setText(R.id.tv_child_item_name, item.getName());

        KdCircleImageView imgCompanyLogo = helper.getView(R.id.iv_company_logo);
        String logoUrl = item.getLogo();
        ImageLoader.load(DefaultOptions.failOptions().context(mContext).url(logoUrl).imageView(imgCompanyLogo).build());

        ImageView isSelected = helper.getView(R.id.img_is_selected);
        // Only a flag of exactly 1 counts as selected; otherwise the check is made INVISIBLE
        // rather than GONE, so the row keeps its layout, and the row's selected state is cleared
        // for recycled holders.
        if (item.getSelected() == 1) {
            isSelected.setVisibility(View.VISIBLE);
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
            isSelected.setVisibility(View.INVISIBLE);
        }
    }
}
