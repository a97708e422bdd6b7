/*
 * Adds a WeChat/Alipay choice bar and a pay button to the base pay page. Paying sends a signed
 * thirdPay request for the order, then passes the returned payment data to WeChat or to the Alipay
 * SDK. The useWeChatPay flag is set by the two option rows and starts as WeChat; it decides both
 * the payway sent and which branch handles the reply. A successful Alipay result replaces the
 * content frame with the pay-result page, and an expired token prompts a fresh login. The Alipay
 * call runs on an io thread, and its subscription is kept in disposable so that onDestroyView can
 * cancel it.
 */
package com.Dornemex.Express.module.pay.citysent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.citysendorder.model.CitySentPayBean;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.pay.basepay.FeedDetailPayFragment;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.PayResult;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.alipay.sdk.app.PayTask;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class CitySentOrderPayFragment extends FeedDetailPayFragment {

    private TextView payButton2;

    /**
     * Read when the request is built and again when its reply is handled, so changing the choice
     * while a request is in flight changes which branch handles the response.
     */
    boolean useWeChatPay = true;
    private ImageView alipayIcon;
    private ImageView wechatIcon;
    private LinearLayoutCompat wechatLayout;
    private LinearLayoutCompat alipayLayout;
    private LinearLayoutCompat payOptionLayout;

    /**
     * Subscription of the latest Alipay call, disposed in onDestroyView so its result is not
     * delivered after the view is gone.
     */
    Disposable disposable;


    public static CitySentOrderPayFragment newInstance(Bundle args) {
        CitySentOrderPayFragment fragment = new CitySentOrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createPayButton() {
        // Inflated with attachToRoot false so the constraint params below can be set before the
        // view is added to rootLayout.
        View payButtonLayoutView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_ali_and_wechat_item, rootLayout, false);



        // Pins the bar full width to the bottom, start and end of cl_root_layout; adjustListLayout
        // then stacks the base pay button above ll_pay_container.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomToBottom = R.id.cl_root_layout;
        layoutParams.startToStart = R.id.cl_root_layout;
        layoutParams.endToEnd = R.id.cl_root_layout;
        payButtonLayoutView.setLayoutParams(layoutParams);

        rootLayout.addView(payButtonLayoutView);

        wechatLayout = payButtonLayoutView.findViewById(R.id.ll_wechat);
        alipayLayout = payButtonLayoutView.findViewById(R.id.ll_alipay);
        alipayIcon = payButtonLayoutView.findViewById(R.id.iv_alipay);
        wechatIcon = payButtonLayoutView.findViewById(R.id.iv_wechat);

        payButton2 = payButtonLayoutView.findViewById(R.id.tv_pay);

        // The two rows act as a radio pair: each sets the flag and swaps both checkbox images, so
        // only the chosen method shows as checked.
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useWeChatPay = true;
                alipayIcon.setImageResource(R.drawable.checkbox_unchecked);
                wechatIcon.setImageResource(R.drawable.checkbox_checked);
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useWeChatPay = false;
                wechatIcon.setImageResource(R.drawable.checkbox_unchecked);
                alipayIcon.setImageResource(R.drawable.checkbox_checked);
            }
        });

        payButton2.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                submitPay();
            }
        });


    }

    @Override
    protected void createTipsView() {
    }

    @Override
    protected void adjustListLayout() {
        // Constrains the base pay button's bottom to the top of ll_pay_container with a 20dp
        // margin, so it sits above the pay bar; the cast requires the button to be in a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) payButton.getLayoutParams();
        layoutParams.bottomToTop = R.id.ll_pay_container;
        layoutParams.bottomMargin = DensityUtils.dp2px(20);
        payButton.setLayoutParams(layoutParams);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes only a subscription that exists and is still live.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void submitPay() {
        // WeChat is requested only when its app is installed; otherwise a toast is shown and no
        // request is made. Alipay has no such check. Both branches pass couponId 0, so no couponid
        // is sent from here.
        if (useWeChatPay) {
            if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                requestPay(activity, getExpId(), this.getSign(), 0, this.requestTag);
            } else {
                ToastUtil.show("很抱歉，您未安装微信，无法发起支付");
            }
        } else {
            requestPay(activity, getExpId(), this.getSign(), 0, this.requestTag);
        }
    }


    /**
     * Builds the thirdPay body from the order id, the sign and the chosen payway, and posts it
     * behind a cancellable loading dialog. On a successful reply it either sends a WeChat pay
     * request or starts Alipay. Example: with useWeChatPay false and couponId 0, the body carries
     * only expid, payway ZHIFUBAO, tradetype APP and sign.
     */
    public void requestPay(FragmentActivity activity, long expId, String sign,
                                  long couponId, String REQUEST_TAG) {

        JSONObject json = new JSONObject();
        try {
            json.put("expid", expId);
            json.put("payway", useWeChatPay ? "KDWEIXINAPP" : "ZHIFUBAO");
            json.put("tradetype", "APP");
            json.put("sign", sign);
            // A coupon id of 0 or less omits the field entirely.
            if(couponId > 0){
                json.put("couponid", couponId);
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the fields added
            // before the failure.
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .postThirdPay(MessageRequestParams.buildSignedBody("thirdPay", json))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        RxHttpManager.getInstance().cancel(REQUEST_TAG);
                    }
                })))
                .subscribe(new CommonObserver<CitySentPayBean>() {
                    @Override
                    protected String setTag() {
                        return REQUEST_TAG;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("获取支付数据失败");
                    }

                    @Override
                    protected void onSuccess(CitySentPayBean response) {
                        if (response.isSuccess()) {
                            try {
                                if (useWeChatPay) {
                                    //缓存上次微信支付的JSON
                                    GolbalCache.setLastRequestWeChatPayJson(json);
                                    // Only appId, sign and prepayId from the reply feed the WeChat
                                    // request; the other arguments are null.
                                    CitySentPayBean.PayInfo payInfo = response.getData();
                                    WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(payInfo.getAppId(), null, payInfo.getSign(), null, payInfo.getPrepayId(), null, null));
                                } else {
                                    launchAliPay(response.getAlipayOrderInfo());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show("获取支付数据失败");
                            }
                        } else if (response.isTokenInvalide()) {
                            ToastUtil.showWarning("登录已失效，请重新登录");
                            DialogManager.dialog2Login(activity, () -> loginAgain(activity));
                        } else {
                            // A plain failure clears the cached WeChat request JSON; the
                            // token-expiry branch leaves it as it was.
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.show("获取支付数据失败,"+response.getMessage());
                        }
                    }
                });
    }

    /**
     * The pay way chosen in the pay bar, for the success page.
     */
    private String getPayWayText() {
        return useWeChatPay ? "（微信支付）" : "（支付宝支付）";
    }

    /**
     * The fee-rule page of the order, from the route this page was opened with; null without one.
     */
    private String getTipsUrl() {
        FeedPageRouteBean route = getArguments() != null ? getArguments().getParcelable("data") : null;
        return route != null ? route.getRuleUrl() : null;
    }

    private static void loginAgain(final FragmentActivity activity) {
        QuickLoginHelper.login(activity);
    }

    private void launchAliPay(String orderInfo) {
        //支付宝的消息体，服务器已经返回给我们了，就是orderInfo
        disposable = io.reactivex.Observable.just(orderInfo).map(new Function<String, Map<String, String>>() {
            @Override
            public Map<String, String> apply(String s) throws Exception {

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                // A null map does nothing. A status of "9000" builds a success bean with the order
                // id and pay-way text and puts PayResultFragment into content_frame. Any other
                // status shows a failure toast.
                if (map != null) {
                    PayResult payResult = new PayResult(map);
                    if ("9000".equals(payResult.getResultStatus())) {
                        PayResultBean bean = new PayResultBean();
                        bean.setExpId(getExpId());
                        bean.setIconRes(R.drawable.ico_pay_result_success);
                        bean.setTitle("支付成功");
                        bean.setContent("在线支付" + getPayWayText());
                        FragmentUtils.replaceFragment(activity.getSupportFragmentManager(),
                                R.id.content_frame,
                                PayResultFragment.newInstance(bean),
                                true);
                    } else {
                        ToastUtil.show("支付失败");
                    }
                }
            }
        });
    }

    @Override
    public SpannableStringBuilder createPayButtonText() {
        return new SpannableStringBuilder("确认并支付");
    }

    @Override
    public String getTipsText() {
        // The link label appears only when the route carries a non-empty rule URL; otherwise null
        // is returned.
        return StringUtils.isNotEmpty(getTipsUrl()) ? "计费规则>" : null;
    }

    @Override
    public int getTipsColor() {
        return AppContext.getColor(R.color.blue_kuaidi100);
    }

    @Override
    public void onTipsClick() {
        // Opens the same rule URL whose presence made the tips text visible.
        AdsNavigator.openUrl(activity, getTipsUrl());
    }
}
