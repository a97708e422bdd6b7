/*
 * Pay-detail screen for confirming a fresh order's price. The button always reads confirm-and-pay,
 * and the tip is always the red text about the password-free limit. Paying calls
 * WeChatPayHelper.confirmPay instead of the parent's pay request, and the outcome comes back as a
 * PayConfirmEvent handled by onConfirmResult.
 */
package com.Dornemex.Express.module.pay.fresh;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.FeedDetailPayFragment;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class FreshConfirmOrderPayFragment extends FeedDetailPayFragment{

    public static FreshConfirmOrderPayFragment newInstance(FeedPageRouteBean data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        FreshConfirmOrderPayFragment fragment = new FreshConfirmOrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SpannableStringBuilder createPayButtonText() {
        return new SpannableStringBuilder("确认并支付");
    }

    @Override
    public int getTipsColor() {
        return AppContext.getColor(R.color.red_ff0000);
    }

    @Override
    public String getTipsText() {
        return "若对价格有疑问，请先联系快递员再支付，费用超过微信支付分免密支付最大限额，需手动支付";
    }

    @Override
    public void onTipsClick() {

    }

    @Override
    public void requestWeChatPay() {
        // Passes the expid and sign from the route data, plus className.
        WeChatPayHelper.confirmPay(activity, this.getExpId(), getSign(), className);
    }

    @Subscribe
    public void onConfirmResult(PayConfirmEvent event) {
        // Success leaves the screen; failure stays and shows a toast saying the price confirmation
        // failed.
        if (event.isSuccess()) {
            goBack();
        } else {
            ToastUtil.show("确认价格失败");
        }
    }
}
