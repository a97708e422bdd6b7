/*
 * A pay fragment for office orders built on FeedDetailPayFragment: it shows a red tips text,
 * leaves the pay button text empty, ignores taps on the tips and sends WeChat payment through
 * WeChatPayHelper.thirdPay. It also handles the price confirmation event.
 */
package com.Dornemex.Express.module.pay.office;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.FeedDetailPayFragment;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class OfficeOrderPayFragment extends FeedDetailPayFragment {

    @Override
    public SpannableStringBuilder createPayButtonText() {
        // An empty builder leaves the pay button with no text.
        return new SpannableStringBuilder();
    }

    @Override
    public int getTipsColor() {
        return AppContext.getColor(R.color.red_ff0000);
    }

    @Override
    public String getTipsText() {
        return "若对价格有疑问，请先联系快递员再支付费用超过微信支付分免密支付最大限额，需手动支付";
    }

    @Override
    public void onTipsClick() {
    }

    @Override
    public void requestWeChatPay() {
        // Payment goes through WeChatPayHelper.thirdPay with this order's id and sign.
        WeChatPayHelper.thirdPay(activity, getExpId(), getSign(), 0, requestTag);
    }

    /**
     * On a successful confirmation it shows an info dialog and leaves the page with goBack;
     * otherwise it shows a failure toast.
     */
    @Subscribe
    public void onConfirmResult(PayConfirmEvent event) {
        if (event.isSuccess()) {
            DialogUtils.showConfirmDialog(activity, "已确认价格", "快递单号有第一条在途中的物流信息时，会由微信支付分发起扣款",
                    "我知道了", null, null);
            goBack();
        }else {
            ToastUtil.show("确认价格失败");
        }
    }
}
