/*
 * Loads the fee breakdown of one dispatch order and lets the user pay it through WeChat.
 * newInstance puts the order id under "data"; initViews adds the header from createHeaderView,
 * reads the id into expId, wires the pay button and calls loadPriceInfo, which sends a signed
 * querypriceinfo request and passes the result to showPriceInfo to show or hide each fee row and
 * set the totals. The pay button runs payWithWeChat, which caches the request body in GolbalCache,
 * fetches prepay data through disparityPay and sends a WeChat pay request. A later PayResultEvent
 * on the event bus opens the result page using expId and totalPrice.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchPriceBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.wxapi.WxUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :计费详情
 */
public class DispatchBillingDetailFragment2 extends RecyclerListFragment {

    /**
     * Order id read from the arguments; stays 0 if none were set, is sent as expid by both
     * requests and is copied into the pay result.
     */
    long expId;
    private RelativeLayout nightBackFeeLayout, nightGotFeeLayout, firstWeightLayout,
            couponLayout, secondWeightLayout, valinsLayout,
            baggingLayout, otherFeeLayout,platformFreeLayout;
    private TextView nightGotFeeText, firstWeightPriceText, couponText,
            secondWeightPriceText, valinsText, baggingText, otherFeeText, backNightFeeText,platformFreeText;
    protected TextView totalMoneyText, totalMoneyLabel, payButton;
    /**
     * Total last shown by showPriceInfo; it changes only when the server total is above zero and
     * is the amount quoted on the pay-success page.
     */
    private double totalPrice;

    public static DispatchBillingDetailFragment2 newInstance(long expid) {
        DispatchBillingDetailFragment2 fragment = new DispatchBillingDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("data", expid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header is added before loadPriceInfo runs because showPriceInfo writes into the
        // views that createHeaderView looks up.
        adapter.addHeaderView(createHeaderView());
        Bundle pageData = getArguments();
        if (pageData != null) {
            expId = pageData.getLong("data");
        }

        payButton = view.findViewById(R.id.tv_pay_by_wechat);
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // WeChat must be installed before any pay request is sent; otherwise only a toast
                // is shown.
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    payWithWeChat(expId);
                } else {
                    ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                }
            }
        });
        loadPriceInfo();
    }

    private void loadPriceInfo() {
        showLoadingPage();
        JSONObject json = new JSONObject();
        Map<String, Object> newSignedParams = null;
        try {
            json.put("expid", expId);
            // buildSignedParams returns a map whose "json" entry holds the request body; it is
            // parsed back so apiversion 11 can be added after the map is built, and the entry is
            // replaced with the JSONObject.
            newSignedParams = MessageParams.buildSignedParams("querypriceinfo", json);
            String jsonStr = String.valueOf(newSignedParams.get("json"));
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.put("apiversion", 11);
            newSignedParams.put("json", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map is null only when the exception came before buildSignedParams, and then no
        // request is sent; if parsing the "json" entry fails instead, the request still goes out
        // without apiversion.
        if (newSignedParams == null) {
            return;
        }
        RxMartinHttp.createApi(MainApiService.class)
                .querypriceinfo(newSignedParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchPriceBean>() {
                    @Override
                    protected void onSuccess(DispatchPriceBean priceBean) {
                        onPriceLoaded(priceBean);
                    }

                    @Override
                    protected void onError(String msg) {
                        // Any request error leaves the page through onBack.
                        onBack();
                    }

                    protected void onPriceLoaded(DispatchPriceBean priceBean) {
                        // A null body is handled like an error; otherwise onCancelAll runs before
                        // the rows are filled in.
                        if (priceBean == null) {
                            onBack();
                        } else {
                            onCancelAll();
                            showPriceInfo(priceBean);
                        }
                    }
                });
    }


    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public String getTitleText() {
        return "计费详情";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dispatch_billing_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 创建列表的头部视图
     */
    public View createHeaderView() {
        // Inflated against the list's parent so its layout params resolve, but not attached, since
        // the adapter adds it as a header.
        View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.dispatch_billing_detail_header, (ViewGroup) recyclerView.getParent(), false);
        nightGotFeeLayout = headerView.findViewById(R.id.rl_night_got_fee);
        nightGotFeeText = headerView.findViewById(R.id.tv_night_got_fee);

        firstWeightLayout = headerView.findViewById(R.id.rl_first_weight);
        firstWeightPriceText = headerView.findViewById(R.id.tv_first_weight_price);

        couponText = headerView.findViewById(R.id.tv_coupon);
        couponLayout = headerView.findViewById(R.id.rl_coupon);


        secondWeightLayout = headerView.findViewById(R.id.rl_second_weight);
        valinsLayout = headerView.findViewById(R.id.rl_valins);
        baggingLayout = headerView.findViewById(R.id.rl_bagging);
        otherFeeLayout = headerView.findViewById(R.id.rl_other_fee);
        platformFreeLayout = headerView.findViewById(R.id.rl_platform_free);
        platformFreeText = headerView.findViewById(R.id.tv_platform_free);

        totalMoneyText = headerView.findViewById(R.id.tv_total_money);
        totalMoneyLabel = headerView.findViewById(R.id.tv_total_money_label);

        secondWeightPriceText = headerView.findViewById(R.id.tv_second_weight_price);
        valinsText = headerView.findViewById(R.id.tv_valins);
        baggingText = headerView.findViewById(R.id.tv_bagging);
        otherFeeText = headerView.findViewById(R.id.tv_other_fee);

        // The total row is coloured black_333 here; the summary subclass recolours it orange after
        // this method runs.
        totalMoneyLabel.setTextColor(AppContext.getColor(R.color.black_333));
        totalMoneyText.setTextColor(AppContext.getColor(R.color.black_333));

        nightBackFeeLayout = headerView.findViewById(R.id.rl_night_back_fee);
        backNightFeeText = headerView.findViewById(R.id.tv_back_night_fee);

        TextView nightFeeLabel = headerView.findViewById(R.id.tv_night_fee_label);
        nightFeeLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The dialog explains that the night pickup fee is refunded to the account if the
                // courier does not pick up before the agreed time that night.
                DialogUtils.showDialog(activity, "提示", "若快递员没有在当晚约定时间前取件，夜间取件费用将在取件后退至您的账户", "我知道了",
                        null, null);
            }
        });
        return headerView;
    }

    /**
     * 显示订单计费详情
     *
     */
    public void showPriceInfo(DispatchPriceBean priceBean) {

        // Each fee row below is shown only when its amount is above zero and hidden otherwise, so
        // a zero or negative value from the server removes the row; discounts are written with a
        // leading minus and drawn orange.
        if (priceBean == null) {
            return;
        }
        //优惠券
        if (priceBean.getCostprice() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            couponText.setText("-" + priceBean.getCostprice() + "元");
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        //基础优惠券
        if (priceBean.getKd100Free()> 0) {
            platformFreeLayout.setVisibility(View.VISIBLE);
            platformFreeText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            platformFreeText.setText("-" + priceBean.getKd100Free() + "元");
        } else {
            platformFreeLayout.setVisibility(View.GONE);
        }
        //首重费用
        if (priceBean.getFirstprice() > 0) {
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPriceText.setText(priceBean.getFirstprice() + "元");
        } else {
            firstWeightLayout.setVisibility(View.GONE);
        }
        //夜间取件费
        if (priceBean.getNightFee() > 0) {
            nightGotFeeLayout.setVisibility(View.VISIBLE);
            nightGotFeeText.setText(priceBean.getNightFee() + "元");
        } else {
            nightGotFeeLayout.setVisibility(View.GONE);
        }
        //夜间回退费
        if (priceBean.isNightFeeBack()) {
            // The refund row reuses the night fee amount with a minus sign and appears only when
            // the server marks the fee as refunded and that fee is above zero.
            if (priceBean.getNightFee() > 0) {
                nightBackFeeLayout.setVisibility(View.VISIBLE);
                backNightFeeText.setText("-" + priceBean.getNightFee() + "元");
            } else {
                nightBackFeeLayout.setVisibility(View.GONE);
            }
        } else {
            nightBackFeeLayout.setVisibility(View.GONE);
        }

        //显示费用
        if (priceBean.getTotalprice() > 0) {
            // totalPrice and the pay button text change only for a positive total, so a zero total
            // keeps the button's layout text and any earlier totalPrice, while the total row at
            // the end is set either way.
            totalPrice = priceBean.getTotalprice();
            payButton.setText("支付" + priceBean.getTotalprice() + "元");
        }

        //续重费用
        if (priceBean.getOverprice() > 0) {
            secondWeightLayout.setVisibility(View.VISIBLE);
            // Shows the unit price times the extra weight followed by the server's overprice; the
            // row's visibility depends on overprice alone, not on the two factors.
            secondWeightPriceText.setText(priceBean.getOverWeightPrice() + "x" + priceBean.getOverWeight()
                    + "元/公斤=" + priceBean.getOverprice() + "元");
        } else {
            secondWeightLayout.setVisibility(View.GONE);
        }

        //保价费用
        if (priceBean.getValinspay() > 0) {
            valinsLayout.setVisibility(View.VISIBLE);
            valinsText.setText(String.format("%s元", priceBean.getValinspay()));
        } else {
            valinsLayout.setVisibility(View.GONE);
        }

        //打包费用
        if (priceBean.getPickprice() > 0) {
            baggingLayout.setVisibility(View.VISIBLE);
            baggingText.setText(priceBean.getPickprice() + "元");
        } else {
            baggingLayout.setVisibility(View.GONE);
        }

        //其他费用
        if (priceBean.getOtherprice() > 0) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeText.setText(priceBean.getOtherprice() + "元");
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }
        totalMoneyText.setText(priceBean.getTotalprice() + "元");
    }

    /**
     * 微信支付逻辑
     */
    private void payWithWeChat(long expid) {

        // Body for the disparityPay call: the order id, the KDWEIXINAPP pay way and the APP trade
        // type.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expid);
            json.put("payway", "KDWEIXINAPP");
            json.put("tradetype", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is cached before the call and cleared again if the loading dialog is cancelled
        // or the server refuses; on success or an invalid token it stays set.
        GolbalCache.setLastRequestWeChatPayJson(json);

        // The loading dialog is cancellable; cancelling clears the cached body and cancels the
        // request tagged disparityPay.
        RxMartinHttp.createApi(MainApiService.class)
                .disparityPay(MessageParams.buildSignedParams("disparityPay", json))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                RxHttpManager.getInstance().cancel("disparityPay");
                            }
                        })
                ))
                .subscribe(new CommonObserver<PayInfoBean>() {
                    @Override
                    protected void onSuccess(PayInfoBean payInfoBean) {
                        handlePayInfo(payInfoBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取支付数据失败");
                    }

                    protected void handlePayInfo(PayInfoBean payInfoBean) {
                        // On success the prepay id, nonce and timestamp go into a WeChat pay
                        // request; this fragment learns the outcome only through onEventPayResult.
                        if (payInfoBean.isSuccess()) {
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(
                                    payInfoBean.getPrepayid(),
                                    payInfoBean.getNonceStr(),
                                    payInfoBean.getTimeStamp()
                            ));

                        } else if (payInfoBean.isTokenInvalide()) {//未登录异常
                            // An invalid token shows the login dialog and leaves the cached body
                            // in place.
                            showLoginDialog();
                        } else {
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.show("获取支付数据失败," + payInfoBean.getMessage());
                        }
                    }
                });
    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {}

    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        // The event's contents are not read; each PayResultEvent tracks the success event and adds
        // the success page over content_frame with an animation.
        EventTracker.track("info_c_app_order_wechatpay_paysuccess");
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(expId);
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        // totalPrice is concatenated as a double, so a total of 12.5 reads "在线支付12.5元" and a total
        // of 12 reads "在线支付12.0元".
        payResultBean.setContent("在线支付" + totalPrice + "元");
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                R.id.content_frame, PayResultFragment.newInstance(payResultBean), true);
    }
}
