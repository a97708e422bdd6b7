/*
 * Shows the fee breakdown for one dispatch order and starts WeChat payment for it. initViews adds
 * a header of price rows, reads the order id from the arguments and calls loadPriceInfo. The
 * querypriceinfo response goes to showPriceInfo, which fills the rows and stores a pay way in the
 * tag of the tips view. The pay button reads that tag and calls requestWeChatPay, which caches the
 * request body in GolbalCache and asks disparityPay for prepay data. That data is either handed to
 * the WeChat SDK or the page closes, and a later PayResultEvent from EventBus opens
 * PayResultFragment showing the displayed total.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchPriceBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.wxapi.WxUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.eltara.text.StringUtils;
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
 * 微信预支付
 */

public class DispatchBillingDetailFragment extends RecyclerListFragment {

    private RelativeLayout couponLayout;
    private TextView couponPrice;
    protected RelativeLayout firstWeightLayout;
    protected TextView firstWeightPrice;
    protected TextView firstWeightLabel; //重量标签
    private RelativeLayout nightGotFeeLayout;
    private TextView nightGotFeePrice;
    private RelativeLayout platformFreeLayout;
    private TextView platformFreePrice;
    protected RelativeLayout secondWeightLayout;
    protected TextView secondWeightPrice;
    private RelativeLayout valinsLayout;
    private RelativeLayout baggingLayout;
    private RelativeLayout otherFeeLayout;
    protected TextView totalMoney;
    protected TextView totalMoneyLabel;
    private TextView valinsPrice;
    private TextView baggingPrice;
    private TextView otherFeePrice;
    protected TextView tips;
    protected TextView payByWechat;
    /**
     * Order id read from the "data" argument in initViews and stays 0 when there are no arguments.
     * It is sent as expid in both the price query and the payment request, and is copied into the
     * pay result bean after payment.
     */
    protected long expId;

    /**
     * Stores the order id under the "data" key, which initViews reads back into expId.
     */
    public static DispatchBillingDetailFragment newInstance(long id, String payWay) {
        Bundle args = new Bundle();
        args.putLong("data", id);
        args.putString("payway",payWay);
        DispatchBillingDetailFragment fragment = new DispatchBillingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header must be created first, because createHeaderView assigns every price row field
        // that showPriceInfo later writes to.
        adapter.addHeaderView(createHeaderView());
        Bundle bundle = getArguments();
        if (bundle != null) {
            expId = bundle.getLong("data");
        }

        payByWechat = view.findViewById(R.id.tv_pay_by_wechat);
        tips = view.findViewById(R.id.tv_tips);
        // The tag of tips carries the pay way from showPriceInfo to the pay button. It stays null
        // until a price response arrives.
        tips.setTag(null);
        payByWechat.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // String.valueOf turns the tag into text, so before any price response the pay way
                // is the text "null". After a response it is KDWEIXINAPP or KDAPP_PAYAFTER.
                String payWay = String.valueOf(tips.getTag());
                // Pay ways accepted by OrderType.isPayWithoutWeChatApp go straight to the request.
                // Every other pay way first needs the WeChat app to be installed; without it only
                // a toast is shown and no request is made.
                if (OrderType.isPayWithoutWeChatApp(payWay)) {
                    requestWeChatPay(expId, payWay);
                    return;
                }

                if (!WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                } else {
                    requestWeChatPay(expId, payWay);
                }

            }
        });

        // Fetches the fees once the views exist. The pay way tag is set only when this request
        // succeeds.
        loadPriceInfo();
    }


    protected void loadPriceInfo() {
        showLoadingPage();
        Map<String, Object> params = null;
        try {
            JSONObject bizObj = new JSONObject();
            bizObj.put("expid", expId);
            params = MessageParams.buildSignedParams("querypriceinfo", bizObj);
            // The signed map holds the body as a JSON string under "json". It is parsed, given
            // apiversion 11 and put back as a JSONObject, so the value sent carries one field more
            // than the object passed to buildSignedParams.
            String json = String.valueOf(params.get("json"));
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("apiversion", 11);
            params.put("json", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException thrown before buildSignedParams returns leaves params null, and then no
        // request is made.
        if (params == null) {
            return;
        }

        RxMartinHttp.createApi(MainApiService.class)
                .querypriceinfo(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchPriceBean>() {

                    @Override
                    protected void onSuccess(DispatchPriceBean result) {
                        handlePriceInfo(result);

                    }

                    @Override
                    protected void onError(String message) {
                        // A failed request leaves the page through onBack instead of showing an
                        // empty breakdown.
                        onBack();
                    }

                    protected void handlePriceInfo(DispatchPriceBean result) {
                        // A null body is handled the same way as an error. Otherwise onCancelAll
                        // runs before the rows are filled.
                        if (result == null) {
                            onBack();
                            return;
                        }
                        onCancelAll();
                        showPriceInfo(result);
                    }
                });
    }


    /**
     * Inflates the header with the list's parent as layout parent but does not attach it, because
     * the adapter attaches it as a header. It only looks up the views and sets both total colours
     * to black_333; the values come later from showPriceInfo.
     */
    public View createHeaderView() {
        View headerView = LayoutInflater.from(activity).
                inflate(R.layout.dispatch_billing_detail_header_for_wechat, (ViewGroup) recyclerView.getParent(), false);
        nightGotFeeLayout = headerView.findViewById(R.id.rl_night_got_fee);
        nightGotFeePrice = headerView.findViewById(R.id.tv_night_got_fee);
        firstWeightLayout = headerView.findViewById(R.id.rl_first_weight);
        firstWeightPrice = headerView.findViewById(R.id.tv_first_weight_price);
        firstWeightLabel = headerView.findViewById(R.id.tv_first_weight_label);
        couponPrice = headerView.findViewById(R.id.tv_coupon);
        couponLayout = headerView.findViewById(R.id.rl_coupon);
        secondWeightLayout = headerView.findViewById(R.id.rl_second_weight);
        valinsLayout = headerView.findViewById(R.id.rl_valins);
        baggingLayout = headerView.findViewById(R.id.rl_bagging);
        otherFeeLayout = headerView.findViewById(R.id.rl_other_fee); //其他费用
        platformFreeLayout = headerView.findViewById(R.id.rl_platform_free); //平台补贴
        platformFreePrice = headerView.findViewById(R.id.tv_platform_free);
        totalMoney = headerView.findViewById(R.id.tv_total_money);
        totalMoneyLabel = headerView.findViewById(R.id.tv_total_money_label);
        secondWeightPrice = headerView.findViewById(R.id.tv_second_weight_price);
        valinsPrice = headerView.findViewById(R.id.tv_valins);
        baggingPrice = headerView.findViewById(R.id.tv_bagging);
        otherFeePrice = headerView.findViewById(R.id.tv_other_fee);
        totalMoneyLabel.setTextColor(AppContext.getColor(R.color.black_333));
        totalMoney.setTextColor(AppContext.getColor(R.color.black_333));

        // Tapping the night fee label opens a dialog saying the night pickup fee is refunded after
        // pickup if the courier misses the agreed time that night.
        headerView.findViewById(R.id.tv_night_fee_label).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showDialog(activity,
                        "提示",
                        "若快递员没有在当晚约定时间前取件，夜间取件费用将在取件后退至您的账户",
                        "我知道了",
                        null,
                        null);
            }
        });

        return headerView;
    }


    /**
     * Each optional fee row is shown only when its amount is above 0 and is hidden otherwise, so a
     * row shown for an earlier response is hidden again if a later response lacks that fee. Coupon
     * and platform subsidy amounts get a leading minus and orange text.
     */
    public void showPriceInfo(DispatchPriceBean result) {
        if (result == null) {
            return;
        }
        //优惠
        if (result.getCostprice() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponPrice.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            couponPrice.setText("-" + result.getCostprice() + "元");
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        //平台补贴
        if (result.getKd100Free() > 0) {
            platformFreeLayout.setVisibility(View.VISIBLE);
            platformFreePrice.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            platformFreePrice.setText("-" + result.getKd100Free() + "元");
        } else {
            platformFreeLayout.setVisibility(View.GONE);
        }

        //首重费
        if (result.getFirstprice() > 0) {
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPrice.setText(result.getFirstprice() + "元");
        } else {
            firstWeightLayout.setVisibility(View.GONE);
        }

        //夜间取件费
        if (result.getNightFee() > 0) {
            nightGotFeeLayout.setVisibility(View.VISIBLE);
            nightGotFeePrice.setText(result.getNightFee() + "元");
        } else {
            nightGotFeeLayout.setVisibility(View.GONE);
        }
        //续重费
        if (result.getOverprice() > 0) {
            secondWeightLayout.setVisibility(View.VISIBLE);
            // Example: overWeightPrice 2, overWeight 3 and overprice 6 give 2x3元/公斤=6元. The total
            // on the right is overprice as returned by the server; it is not recomputed from the
            // other two values.
            String weightPriceMsg = result.getOverWeightPrice()
                    + "x" + result.getOverWeight()
                    + "元/公斤" + "=" + result.getOverprice() + "元";
            secondWeightPrice.setText(weightPriceMsg);
        } else {
            secondWeightLayout.setVisibility(View.GONE);
        }
        //保价费
        if (result.getValinspay() > 0) {
            valinsLayout.setVisibility(View.VISIBLE);
            valinsPrice.setText(String.format("%s元", result.getValinspay()));
        } else {
            valinsLayout.setVisibility(View.GONE);
        }
        if (result.getPickprice() > 0) {
            baggingLayout.setVisibility(View.VISIBLE);
            baggingPrice.setText(result.getPickprice() + "元");
        } else {
            baggingLayout.setVisibility(View.GONE);
        }
        //其他费用
        if (result.getOtherprice() > 0) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeePrice.setText(result.getOtherprice() + "元");
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }

        //合计
        totalMoney.setText(result.getTotalprice() + "元");

        // The total decides the pay way stored in the tag. A total of 200 gives KDWEIXINAPP with
        // the plain button text. A total of 150 or less, for example 80, gives KDAPP_PAYAFTER with
        // the two-line button text; exactly 150 falls in this second branch.
        if (result.getTotalprice() > 150) {
            tips.setTag("KDWEIXINAPP");
            tips.setText(R.string.wechat_payments_100_tips);
            payByWechat.setText(buildPayNowText());
        } else {
            tips.setTag("KDAPP_PAYAFTER");
            tips.setText(R.string.wechat_paytment_tips);
            payByWechat.setText(buildPayTipsText());
        }
    }

    protected SpannableStringBuilder buildPayTipsText() {
        SpannableStringBuilder text = new SpannableStringBuilder("确认并支付\n（微信支付分免密支付）");
        // The text is 17 chars long: five before the line break at index 5, then the bracketed
        // line from index 6 to 16. The span from 6 to 17 therefore sizes only the second line, at
        // 13 dp.
        text.setSpan(new AbsoluteSizeSpan(13, true), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    protected SpannableStringBuilder buildPayNowText(){
        SpannableStringBuilder text = new SpannableStringBuilder("确认并支付");
        return text;
    }

    /**
     * Posts disparityPay with the order id, the pay way taken from the tips tag and trade type
     * APP. The request runs behind a loading dialog that the user can cancel.
     */
    protected void requestWeChatPay(long expId, String payWay) {
        JSONObject bizObj = new JSONObject();
        try {
            bizObj.put("expid", expId);
            bizObj.put("payway", payWay);
            bizObj.put("tradetype", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is cached before sending. It is cleared again when the loading dialog is
        // cancelled or when the server reports a failure other than an invalid token; after a
        // successful response it stays cached.
        GolbalCache.setLastRequestWeChatPayJson(bizObj);
        Map<String, Object> params = MessageParams.buildSignedParams("disparityPay", bizObj);
        RxMartinHttp.createApi(MainApiService.class)
                .disparityPay(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                // Cancels the request registered under the disparityPay tag when
                                // the user dismisses the loading dialog.
                                RxHttpManager.getInstance().cancel("disparityPay");
                            }
                        })
                ))
                .subscribe(new CommonObserver<PayInfoBean>() {

                    @Override
                    protected void onSuccess(PayInfoBean result) {
                        handlePayInfo(result);
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("获取支付数据失败");
                    }

                    protected void handlePayInfo(final PayInfoBean payInfoBean) {
                        // On success, a pay request goes to the WeChat SDK only when prepay id,
                        // nonce and timestamp are all non-empty. If any of them is empty, the
                        // success toast is shown and the page closes instead. An invalid token
                        // opens the login dialog, and any other failure clears the cached body and
                        // shows the server message.
                        if (payInfoBean.isSuccess()) {
                            if (StringUtils.isNotEmpty(payInfoBean.getPrepayid())
                                    && StringUtils.isNotEmpty(payInfoBean.getNonceStr())
                                    && StringUtils.isNotEmpty(payInfoBean.getTimeStamp())) {
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(payInfoBean.getPrepayid(),
                                        payInfoBean.getNonceStr(),
                                        payInfoBean.getTimeStamp()));
                            } else {
                                showWeChatPaySuccess();
                            }
                        } else if (payInfoBean.isTokenInvalide()) {
                            showLoginDialog();
                        } else {
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.show("获取支付数据失败," + payInfoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Used when the server reports success without prepay data; after the toast, this page is
     * closed.
     */
    protected void showWeChatPaySuccess(){
        ToastUtil.show("微信支付分免密支付成功");
        closePage();
    }

    /**
     * Received through EventBus because useEventBus returns true. It tracks the event and opens
     * PayResultFragment over content_frame, with text built from the total view: a total showing
     * 12.5元 gives 在线支付12.5元.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        EventTracker.track("info_c_app_order_wechatpay_paysuccess");
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(expId);
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        payResultBean.setContent("在线支付" + totalMoney.getText().toString());
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame,
                PayResultFragment.newInstance(payResultBean), true);

    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dispatch_billing_detail;
    }

    @Override
    public String getTitleText() {
        return "计费详情";
    }



}
