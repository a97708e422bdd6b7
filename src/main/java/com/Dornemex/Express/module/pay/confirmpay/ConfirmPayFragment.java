/*
 * A pay page whose submit action confirms the price instead of paying. It shows a red tip and a
 * fixed button label, sends the confirmation through WeChatPayHelper, and closes the page once a
 * PayConfirmEvent reports success.
 */
package com.Dornemex.Express.module.pay.confirmpay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.BasePayFragment;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class ConfirmPayFragment extends BasePayFragment {

    /**
     * Puts the route bean in the arguments under the key "data". The expid and sign that
     * submitWxPay sends are read back through the base class getters.
     */
    public static ConfirmPayFragment newInstance(FeedPageRouteBean feedPageRouteBean) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", feedPageRouteBean);
        ConfirmPayFragment birdFragment = new ConfirmPayFragment();
        birdFragment.setArguments(arguments);
        return birdFragment;
    }

    @Override
    public String getTipText() {
        // Red warning tip shown above the confirm button.
        return "若对价格有疑问，请先联系快递员再支付，费用超过微信支付分免密支付最大限额，需手动支付";
    }

    @Override
    public int getTipColor() {
        return AppContext.getColor(R.color.red_ff0000);
    }

    @Override
    public SpannableStringBuilder buildPriceText() {
        return new SpannableStringBuilder("确认并支付");
    }

    @Override
    public void onTipClick() {
    }

    @Override
    public void submitWxPay() {
        // Sends a price confirmation instead of a payment. The result arrives later as a
        // PayConfirmEvent, handled in onConfirmResult.
        WeChatPayHelper.confirmPay(activity, getExpid(), getSign(), requestTag);
    }

    /**
     * An EventBus handler, so it only receives PayConfirmEvent while this fragment is registered
     * with the bus.
     */
    @Subscribe
    public void onConfirmResult(PayConfirmEvent event) {
        // On failure the page stays open and only a toast is shown, so the user can submit the
        // confirmation again.
        if (event.isSuccess()) {
            closePage();
        } else {
            ToastUtil.show("确认价格失败");
        }
    }
}
