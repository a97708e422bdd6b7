/*
 * Fills one row of the time-and-price result list per TimeListBean: company name, a price line,
 * the company logo, an optional tips button and a row of label chips. convert only forwards to
 * bindItem, which does all the binding and is protected so a subclass can override it. The row's
 * tips view is registered for child clicks, and TimeListFragment turns those clicks into ordering
 * flows.
 */
package com.Dornemex.Express.module.time.list;

import android.widget.LinearLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TimeListAdapter extends BaseQuickAdapter<TimeListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, TimeListBean item) {
        bindItem(helper, item);
    }

    public TimeListAdapter(List<TimeListBean> datas) {
        super(R.layout.layout_time_list, datas);
    }

    protected void bindItem(BaseViewHolder helper, TimeListBean item) {
        helper.setText(R.id.tv_company_name, item.name);
        // Builds the price line. For example, totalprice "12" with totalAvg "2天" gives "12|2天",
        // and an empty totalAvg leaves just "12".
        StringBuilder sb = new StringBuilder();
        sb.append(item.totalprice);
        if (StringUtils.isNotEmpty(item.totalAvg)) {
            sb.append("|").append(item.totalAvg);
        }
        // totalprice is passed again as the highlight target, colored with the orange resource.
        helper.setText(R.id.tv_time_and_price, HighlightUtils.highlightText(sb.toString(),
                item.totalprice,
                AppContext.getColor(R.color.orange_ff7f02)));

        CircleImageView imageView = helper.getView(R.id.iv_com_logo);
        ImageLoader.load(DefaultOptions.failOptions()
                .context(mContext)
                .url(item.logo)
                .imageView(imageView)
                .build());

        // setGone shows the tips view only when tips is non-empty and sets it to GONE otherwise.
        // The text is reset either way, so a recycled row keeps no old tips.
        helper.setGone(R.id.tv_available_place_order, StringUtils.isNotEmpty(item.tips));
        helper.setText(R.id.tv_available_place_order, StringUtils.nullToEmpty(item.tips));

        //添加标签
        LinearLayout firstLayout = helper.getView(R.id.ll_first_view);
        // Index 1 keeps the first child of the row layout and replaces only the chips after it.
        TimeTagHelper.addTagViews(firstLayout, item.label, 1);

        // This is the only child view registered for clicks, so the fragment's child-click handler
        // always refers to it.
        helper.addOnClickListener(R.id.tv_available_place_order);
    }

}
