/*
 * Binds fee rows like the base adapter, but after the normal coupon binding it clears every
 * compound drawable from the coupon row's description, so that row shows only text.
 */
package com.Dornemex.Express.module.pay.basepay;

import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedDetailForShowAdapter extends FeedDetailAdapter {

    public FeedDetailForShowAdapter(List<FeedDetailBean.FeedDetailDataBean> data) {
        super(data);
    }

    @Override
    protected void bindCouponItem(BaseViewHolder helper, FeedDetailBean.FeedDetailDataBean item) {
        super.bindCouponItem(helper, item);
        TextView tvDesc = helper.getView(R.id.tv_feed_desc);
        tvDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

}
