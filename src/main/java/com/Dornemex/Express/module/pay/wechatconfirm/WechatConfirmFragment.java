/*
 * Price confirmation page for WeChat Pay Score deduction. Submitting makes the same confirmPay
 * call as ConfirmPayFragment, but the result is received as an EnabledBean event. On success a tip
 * dialog says the charge is made later, and the page closes.
 */
package com.Dornemex.Express.module.pay.wechatconfirm;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.model.EnabledBean;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.BasePayFragment;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class WechatConfirmFragment extends BasePayFragment {

    @Override
    public SpannableStringBuilder buildPriceText() {
        // Returns an empty builder, so this page gives its button no label text.
        return new SpannableStringBuilder();
    }

    @Override
    public String getTipText() {
        return "若对价格有疑问，请先联系快递员再支付费用超过微信支付分免密支付最大限额，需手动支付";
    }

    @Override
    public int getTipColor() {
        return AppContext.getColor(R.color.red_ff0000);
    }

    @Override
    public void onTipClick() {
    }

    @Override
    public void submitWxPay() {
        WeChatPayHelper.confirmPay(activity, getExpid(), getSign(), requestTag);
    }

    /**
     * EventBus handler keyed on the EnabledBean type, so any EnabledBean posted while this
     * fragment is registered ends up here.
     */
    @Subscribe
    public void onConfirmResult(EnabledBean bean) {
        if (bean.getEnabled()) {
            // The dialog is raised with no button listeners before closePage runs, and uses the
            // activity as its host.
            DialogUtils.showTipDialog(activity, "已确认价格", "快递单号有第一条在途中的物流信息时，会由微信支付分发起扣款", "我知道了", null, null);
            closePage();
        } else {
            ToastUtil.show("确认价格失败");
        }
    }
}
