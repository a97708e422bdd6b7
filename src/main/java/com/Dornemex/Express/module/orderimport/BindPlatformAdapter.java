/*
 * Fills each row of the bound e-commerce platform list from a BindPlatformBean. A row loads the
 * platform logo from a URL built from the platform id and shows the bound account name. It also
 * shows the imported package count highlighted in orange, and it styles itself as expired or bound
 * according to the bean's state. Taps on the rebind button go to whoever listens for the adapter's
 * child clicks.
 */
package com.Dornemex.Express.module.orderimport;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.widgets.KdCircleImageView;

import java.text.MessageFormat;
import java.util.List;

/**
 * 描述：我的电商 订单绑定平台列表适配器
 */
public class BindPlatformAdapter extends BaseQuickAdapter<BindPlatformBean, BaseViewHolder> {


    public BindPlatformAdapter(List<BindPlatformBean> list) {
        super(R.layout.list_view_dianshang_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindPlatformBean item) {
        convertPlatform(helper, item);
    }

    protected void convertPlatform(BaseViewHolder helper, BindPlatformBean bean) {
        final KdCircleImageView logoView = helper.getView(R.id.iv_dianshang_logo);
        // Both load callbacks are empty, so neither success nor failure is handled here.
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setContext(mContext)
                .setUrl(String.format(UrlConstant.ORDER_IMPROT_LOGO, bean.getPlatform_id()))
                .setImageView(logoView)
                .setCallback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap loadedImage, Object model) {

                    }

                    @Override
                    public void onLoadFailed(Exception e) {


                    }
                })
                .build());

        helper.setText(R.id.tv_dianshang_type_name, MessageFormat.format("绑定账户：{0}", bean.getPlatform_user_name()));
        final TextView contTV = helper.getView(R.id.tv_dianshang_account_name);
        // The count goes into MessageFormat as a String so that large counts are not grouped. For
        // example, 1234 stays "1234" rather than "1,234" and still matches the highlight target.
        CharSequence span = HighlightUtils.highlightText(MessageFormat.format("已导入包裹数量：{0}", String.valueOf(bean.getImported_order_count())),
                bean.getImported_order_count() + "", AppContext.getColor(R.color.orange_ff7f02));
        contTV.setText(span);

        // State 0 marks an expired binding, and any other value counts as bound. Because rows are
        // recycled, both branches set every property. Expired rows hide the next arrow, show the
        // rebind button, grey both texts and show the separator. Bound rows do the reverse, but
        // their separator is made invisible rather than gone, so it keeps its space.
        if (bean.getState() == 0) {
            //已过期
            helper.setText(R.id.tv_tips, "已过期");
            helper.setBackgroundRes(R.id.tv_tips, R.drawable.item_order_import_expire_tag_bg);
            helper.setGone(R.id.iv_next, false);
            helper.setGone(R.id.tv_rebind, true);

            helper.setTextColor(R.id.tv_dianshang_type_name, AppContext.getColor(R.color.color_bebebe));
            helper.setTextColor(R.id.tv_dianshang_account_name, AppContext .getColor(R.color.color_bebebe));
            helper.setVisible(R.id.view_sep_line,true);
        } else {
            helper.setText(R.id.tv_tips, "已绑定");
            helper.setBackgroundRes(R.id.tv_tips, R.drawable.item_order_import_bind_tag_bg);
            helper.setGone(R.id.iv_next, true);
            helper.setGone(R.id.tv_rebind, false);

            helper.setTextColor(R.id.tv_dianshang_type_name, AppContext.getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_dianshang_account_name,  AppContext.getColor(R.color.grey_888888));
            helper.setVisible(R.id.view_sep_line,false);
        }
        // The rebind button is registered on every bind, even when it is hidden, so its taps reach
        // the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_rebind);


    }
}
