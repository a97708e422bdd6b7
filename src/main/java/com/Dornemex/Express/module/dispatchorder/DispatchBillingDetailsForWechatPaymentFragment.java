/*
 * Shows the fee breakdown for a courier-dispatch order, identified by its expid, and starts a
 * WeChat payment for it. setupViews adds the header built by createHeaderView, reads the expid
 * from the arguments, wires the pay button and calls loadPriceInfo. The price response goes
 * through showPriceInfo, which fills the header rows and stores a pay-way tag on tipsText. Tapping
 * the pay button reads that tag and calls requestWeChatPay, which caches the request JSON in
 * GolbalCache and passes the returned prepay data to the WeChat API. A PayResultEvent from the
 * event bus then opens PayResultFragment showing the displayed total.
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

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchPriceBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.text.StringUtils;

/**
 * 呼叫快递员-微信支付-费用明细
 */
public class DispatchBillingDetailsForWechatPaymentFragment extends BaseListFragment {
    /**
     * Header rows assigned in createHeaderView; showPriceInfo shows each row only when its price
     * field is above zero.
     */
    protected RelativeLayout firstWeightLayout;
    protected RelativeLayout secondWeightLayout;
    private RelativeLayout valinsLayout;
    private RelativeLayout baggingLayout;
    private RelativeLayout otherFeeLayout;
    private RelativeLayout nightGotFeeLayout;

    protected TextView firstWeightLabel;
    private TextView couponText;
    private TextView baggingText;
    private TextView otherFeeText;
    protected TextView secondWeightPriceText;
    protected TextView totalMoneyLabel;
    protected TextView totalMoneyText;
    private TextView valinsText;
    protected TextView firstWeightPriceText;
    /**
     * tipsText and payByWechatButton come from the fragment layout rather than the header and are
     * looked up in setupViews. The tag on tipsText carries the pay way that the pay button sends.
     */
    protected TextView tipsText;
    protected TextView payByWechatButton;
    private TextView nightGotFeeText;
    private RelativeLayout couponLayout;
    private RelativeLayout platformFreeLayout;
    private TextView platformFreeText;

    /**
     * 订单的expid
     */
    protected long expId;

    /**
     * Packs the order id under the key "data", which setupViews reads into expId, and the pay way
     * under the key "payway".
     */
    public static DispatchBillingDetailsForWechatPaymentFragment newInstance(long id, String payway) {
        DispatchBillingDetailsForWechatPaymentFragment fragment = new DispatchBillingDetailsForWechatPaymentFragment();
        Bundle data = new Bundle();
        data.putLong("data", id);
        data.putString("payway", payway);
        fragment.setArguments(data);
        return fragment;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dispatch_billing_detail;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Protected so subclasses can replace it; showPriceInfo uses it as the pay button text when
     * the total is above 150.
     */
    protected SpannableStringBuilder buildEmptyHint() {
        return new SpannableStringBuilder("");
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    /**
     * Inflates the header against the RecyclerView's parent without attaching it, so layout params
     * resolve while adapter.addHeaderView does the attaching. It stores the header's rows and
     * texts in fields, so it has to run before showPriceInfo writes to them.
     */
    public View createHeaderView() {
        View topView = LayoutInflater.from(activity).inflate(R.layout.dispatch_billing_detail_header_for_wechat, (ViewGroup) recyclerView.getParent(), false);
        nightGotFeeLayout = topView.findViewById(R.id.rl_night_got_fee);
        nightGotFeeText = topView.findViewById(R.id.tv_night_got_fee);
        firstWeightLayout = topView.findViewById(R.id.rl_first_weight);
        firstWeightPriceText = topView.findViewById(R.id.tv_first_weight_price);
        firstWeightLabel = topView.findViewById(R.id.tv_first_weight_label);
        couponText = topView.findViewById(R.id.tv_coupon);
        couponLayout = topView.findViewById(R.id.rl_coupon);
        secondWeightLayout = topView.findViewById(R.id.rl_second_weight);
        valinsLayout = topView.findViewById(R.id.rl_valins);
        baggingLayout = topView.findViewById(R.id.rl_bagging);
        otherFeeLayout = topView.findViewById(R.id.rl_other_fee);
        platformFreeLayout = topView.findViewById(R.id.rl_platform_free);
        platformFreeText = topView.findViewById(R.id.tv_platform_free);
        totalMoneyText = topView.findViewById(R.id.tv_total_money);
        totalMoneyLabel = topView.findViewById(R.id.tv_total_money_label);
        secondWeightPriceText = topView.findViewById(R.id.tv_second_weight_price);
        valinsText = topView.findViewById(R.id.tv_valins);
        baggingText = topView.findViewById(R.id.tv_bagging);
        otherFeeText = topView.findViewById(R.id.tv_other_fee);
        // The total starts in dark text; the ForShow subclass recolors both views orange after
        // super.setupViews.
        totalMoneyLabel.setTextColor(AppContext.getColor(R.color.black_333));
        totalMoneyText.setTextColor(AppContext.getColor(R.color.black_333));
        TextView nightFeeLabelTextView = topView.findViewById(R.id.tv_night_fee_label);
        // Tapping the night-fee label opens a message dialog that explains when the night pickup
        // fee is refunded.
        nightFeeLabelTextView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogUtils.showMessageDialog(activity, "",
                        "若快递员没有在当晚约定时间前取件，夜间取件费用将在取件后退至您的账户",
                        "", null, null);
            }
        });
        return topView;
    }

    /**
     * 获取微信支付的请求参数
     */
    protected void requestWeChatPay(long expId, String payWay) {
        // Builds the disparityPay request from expid, payway and the fixed trade type APP. A
        // JSONException is only logged, so the request still goes out with whichever keys were
        // added before it.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expId);
            json.put("payway", payWay);
            json.put("tradetype", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is cached before sending. The cancel listener and the non-token failure branch
        // set it back to null, while a successful response, an invalid token and onError leave it
        // in place.
        GolbalCache.setLastRequestWeChatPayJson(json);

        // Signs the JSON under the method name disparityPay, the same name the cancel listener
        // passes to RxHttpManager.cancel.
        Map<String, Object> params = MessageParams.buildSignedParams("disparityPay", json);
        // The loading dialog is cancelable (true). Cancelling it clears the cached JSON and
        // cancels the pending call.
        RxMartinHttp.createApi(ExpressApiService.class)
                .requestDisparityPay(params)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(
                                activity,
                                true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        //清理保存的微信支付请求参数
                                        GolbalCache.setLastRequestWeChatPayJson(null);
                                        //终止请求
                                        RxHttpManager.getInstance().cancel("disparityPay");
                                    }
                                }
                        )
                ))
                .subscribe(new CommonObserver<PayInfoBean>() {
                    @Override
                    protected void onSuccess(PayInfoBean data) {
                        // The WeChat request is launched only when the response succeeds and the
                        // prepay id, nonce and timestamp are all non-empty. If any of them is
                        // empty, handlePayFailure shows a toast and leaves the screen through
                        // goBack.
                        if (data.isSuccess()) {
                            if (StringUtils.isNotEmpty(data.getPrepayid())
                                    && StringUtils.isNotEmpty(data.getNonceStr())
                                    && StringUtils.isNotEmpty(data.getTimeStamp())) {
                                //发起微信支付请求

                                WxApiRegister.getInstance().sendReq(
                                        WxUtils.getPayReq(
                                                data.getPrepayid(),
                                                data.getNonceStr(),
                                                data.getTimeStamp()
                                        )
                                );
                            } else {
                                //后台返回的数据不完整
                                handlePayFailure();
                            }
                        } else {
                            // An invalid token shows the login-expired dialog. Any other failure
                            // drops the cached request and toasts the server message.
                            if (data.isTokenInvalide()) {
                                //token失效也应该弹框提示登录过期
                                showLoginExpiredDialog();
                            } else {
                                //清理保存的微信支付请求参数
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                ToastUtil.show("" + data.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    protected SpannableStringBuilder buildSmallTipText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        ssb.setSpan(new AbsoluteSizeSpan(13, true), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    protected void loadPriceInfo() {
        // Shows the loading state before the request, and the observer then replaces it with
        // content or the server error view.
        showLoading();

        //拼接请求参数，请求价格数据
        JSONObject json = new JSONObject();
        // The map stays null if json.put throws before signing, which the null check below relies
        // on.
        Map<String, Object> stringObjectMap = null;

        try {
            json.put("expid", expId);
            stringObjectMap = MessageParams.buildSignedParams("querypriceinfo", json);

            // The signed map holds the request under "json". It is parsed back, given apiversion
            // 11 and stored again as a JSONObject, so the extra key is added after signing.
            String jsonStr = String.valueOf(stringObjectMap.get("json"));
            JSONObject temp = new JSONObject(jsonStr);
            temp.put("apiversion", 11);
            stringObjectMap.put("json", temp);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null map means the request JSON could not be built. No request is sent, and the
        // loading view is left as it is.
        if (stringObjectMap == null)
            return;

        RxMartinHttp.createApi(ExpressApiService.class)
                .queryPriceInfo(stringObjectMap)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchPriceBean>() {
                    @Override
                    protected void onSuccess(DispatchPriceBean data) {

                        // A null body or a network error both end in the server error view; only a
                        // non-null bean reaches showPriceInfo.
                        if (data == null) {
                            showServerErrorView();
                        } else {
                            showContent();
                            showPriceInfo(data);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showServerErrorView();
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });

    }

    /**
     * Each fee row follows one rule: a value strictly above zero shows the row and writes the
     * number, and zero or below hides it. For example, a nightFee of 3.0 shows its row with the
     * text 3.0, and 0.0 hides it.
     */
    public void showPriceInfo(DispatchPriceBean dispatchPriceBean) {

        // A null bean leaves every row and the pay tag as they were.
        if (dispatchPriceBean == null)
            return;

        // Discounts are written in orange with a leading minus, so a costprice of 5.0 shows as
        // -5.0. kd100Free follows the same pattern below.
        if (dispatchPriceBean.getCostprice() > 0d) {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            couponText.setText("-" + dispatchPriceBean.getCostprice() + "");
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // 显示平台减免
        if (dispatchPriceBean.getKd100Free() > 0d) {
            platformFreeLayout.setVisibility(View.VISIBLE);
            platformFreeText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            platformFreeText.setText("-" + dispatchPriceBean.getKd100Free() + "");
        } else {
            platformFreeLayout.setVisibility(View.GONE);
        }

        if (dispatchPriceBean.getFirstprice() > 0d) {
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPriceText.setText(dispatchPriceBean.getFirstprice() + "");
        } else {
            firstWeightLayout.setVisibility(View.GONE);
        }

        if (dispatchPriceBean.getNightFee() > 0d) {
            nightGotFeeLayout.setVisibility(View.VISIBLE);
            nightGotFeeText.setText(dispatchPriceBean.getNightFee() + "");
        } else {
            nightGotFeeLayout.setVisibility(View.GONE);
        }

        // The row's visibility depends on overprice alone, but its text concatenates
        // overWeightPrice, overWeight and overprice.
        if (dispatchPriceBean.getOverprice() > 0d) {
            secondWeightLayout.setVisibility(View.VISIBLE);
            secondWeightPriceText.setText(dispatchPriceBean.getOverWeightPrice() + "" + dispatchPriceBean.getOverWeight() + "" + dispatchPriceBean.getOverprice() + "");
        } else {
            secondWeightLayout.setVisibility(View.GONE);
        }

        if (dispatchPriceBean.getValinspay() > 0d) {
            valinsLayout.setVisibility(View.VISIBLE);
            valinsText.setText(String.format("", dispatchPriceBean.getValinspay()));
        } else {
            valinsLayout.setVisibility(View.GONE);
        }

        if (dispatchPriceBean.getPickprice() > 0d) {
            baggingLayout.setVisibility(View.VISIBLE);
            baggingText.setText(dispatchPriceBean.getPickprice() + "");
        } else {
            baggingLayout.setVisibility(View.GONE);
        }

        if (dispatchPriceBean.getOtherprice() > 0d) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeText.setText(dispatchPriceBean.getOtherprice() + "");
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }

        // The total is written on every call with a non-null bean, including when it is zero.
        totalMoneyText.setText(dispatchPriceBean.getTotalprice() + "");


        // 总价超过150时使用另一种支付方式和提示文案
        if (dispatchPriceBean.getTotalprice() > 150) {
            tipsText.setTag("KDWEIXINAPP");
            tipsText.setText(R.string.wechat_payments_100_tips);
            payByWechatButton.setText(buildEmptyHint());
        } else {
            tipsText.setTag("KDAPP_PAYAFTER");
            tipsText.setText(R.string.wechat_paytment_tips);
            payByWechatButton.setText(buildSmallTipText());
        }
    }

    /**
     * 处理微信支付失败
     */
    protected void handlePayFailure() {
        ToastUtil.show("");
        goBack();
    }

    @Override
    protected void setupViews(View view) {
        // The header is added right after super.setupViews and before loadPriceInfo, because
        // showPriceInfo writes to the fields that createHeaderView assigns.
        super.setupViews(view);
        //添加自定义的HeaderView
        adapter.addHeaderView(createHeaderView());

        // Without arguments, expId stays 0 and the price query is sent with expid 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            expId = bundle.getLong("data");
        }

        payByWechatButton = view.findViewById(R.id.tv_pay_by_wechat);
        tipsText = view.findViewById(R.id.tv_tips);
        // With a null tag, a tap before the prices load passes the string "null" to
        // OrderType.isPayWithoutWeChatApp through String.valueOf.
        tipsText.setTag(null);

        payByWechatButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                String payway = String.valueOf(tipsText.getTag());

                // Pay ways accepted by isPayWithoutWeChatApp skip the installed-app check. Any
                // other pay way needs WeChat installed, otherwise only a toast appears.
                if (OrderType.isPayWithoutWeChatApp(payway)) {
                    //直接请求，不用检查微信
                    requestWeChatPay(expId, payway);
                } else {
                    //微信支付前确保用户安装了微信
                    if (WxApiRegister
                            .getInstance()
                            .getApi()
                            .isWXAppInstalled()) {
                        requestWeChatPay(expId, payway);
                    } else {
                        ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
                    }
                }
            }
        });

        // The price query starts only after the header and the pay button are wired.
        loadPriceInfo();
    }

    /**
     * 微信支付，跳转到支付结果界面
     *
     * @param payResultEvent 支付结果
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventPayResult(PayResultEvent payResultEvent) {

        // Handles every PayResultEvent the bus delivers without reading it, so each one is treated
        // as a success. It logs the success event and builds a result with expId, the success icon
        // and the currently shown total text. It then pushes PayResultFragment into content_frame.
        EventTracker.onEvent("info_c_app_order_wechatpay_paysuccess");

        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(expId);
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("");
        payResultBean.setContent("" + totalMoneyText.getText().toString());

        FragmentUtils.addFragmentRightInAndRighOut(
                activity.getSupportFragmentManager(),
                R.id.content_frame,
                PayResultFragment.newInstance(payResultBean),
                true
        );
    }

    /**
     * Receives LoginEvent but does nothing with it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventLogin(LoginEvent event) {
    }

}
