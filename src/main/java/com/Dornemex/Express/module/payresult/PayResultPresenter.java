/*
 * Drives the payment result screen from a PayResultBean. The constructor registers itself with the
 * view and immediately shows the result, and it loads a courier recommendation when the bean has a
 * sign. The view then calls loadCoupon; if the coupon request fails or returns a non-200 status,
 * the coupon block is hidden and cached pay-result banners are shown. It also serves user actions:
 * re-sending an order by fetching its details into an order form, opening the market order detail,
 * and sharing a courier recommendation.
 */
package com.Dornemex.Express.module.payresult;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.order.MarketOrderHelper;
import com.Dornemex.Express.module.market.view.MarketOrderDetailFragment;
import com.Dornemex.Express.module.market.view.MarketOrderFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderFragment2;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.android.volley.VolleyError;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.umeng.socialize.media.UMMin;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultPresenter implements PayResultContract.Presenter {
    PayResultContract.View2 view;
    PayResultBean bean;
    PayResultCouponApi couponApi;
    String requestTag;

    /**
     * Calls setPresenter and start from the constructor, so the view's header views must already
     * be bound, and bean must already be set, when the presenter is created.
     */
    public PayResultPresenter(PayResultContract.View2 view, PayResultBean bean, String requestTag) {
        this.view = view;
        this.bean = bean;
        this.couponApi = new PayResultCouponApi();
        this.requestTag = requestTag;
        view.setPresenter(this);
        this.start();
    }

    @Override
    public void start() {
        view.showResult(bean.getIconRes(),bean.getTitle(),bean.getMoney());
        // The recommendation lookup needs the sign; with an empty sign only the result header is
        // shown.
        if (StringUtils.isNotEmpty(bean.getSign())){
            loadRecommend();
        }
    }


    @Override
    public void openMarketFragment() {
        // Opens the market order detail for this sign and expid inside the result page.
        view.showFragment(MarketOrderDetailFragment.newInstance(bean.getSign(),bean.getExpId()));
    }

    /**
     * Fetches the order by sign and expid, then opens an order form prefilled from the returned
     * details.
     */
    @Override
    public void resendOrder() {
        JSONObject params = new JSONObject();
        try {
            params.put("sign", bean.getSign());
            params.put("expid", bean.getExpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog can be cancelled; cancelling it cancels every pending request tagged
        // getOrderInfo, which is the tag used when queuing below.
        AlertDialog dialog = LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, PayResultPresenter::cancelOrderRequest);
        dialog.show();

        // Both callback paths dismiss the loading dialog before doing anything else.
        SignedStringRequest getOrderInfoRequest = ApiRequests.postJson("https://p.courier.example/apicenter/order.dox", "getOrderInfo", params, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                dialog.dismiss();
                // A forbidden response means the login has expired: a toast and a confirm dialog
                // are shown, and confirming opens the login screen.
                if (KuaidiApi.isForbidden(response)) {
                    ToastUtil.show("登录已失效，请重新登录");
                    DialogUtils.showConfirmDialog(view.getHostActivity(), "登录已失效，请重新登录", this::relogin);
                } else if (!KuaidiApi.isServerError(response) && KuaidiApi.isSuccess(response)) {
                    if (KuaidiApi.isSuccess(response)) {
                        JSONObject detailJsonObj = response.optJSONObject("detail");

                        ToastUtil.show("获取订单详情成功");
                        MarketOrderAddress addressBean = new MarketOrderAddress();
                        addressBean.parseFromJson(detailJsonObj);
                        // optString gives empty text for missing keys, so absent fields reach the
                        // order form as empty strings rather than null.
                        String kuaidiCom = detailJsonObj.optString("kuaidiCom");
                        String kdLogo = detailJsonObj.optString("kuaidiComLogo");
                        String kuaidiComName = detailJsonObj.optString("kuaidiComName");
                        String goodsname = detailJsonObj.optString("cargo");
                        String payway = detailJsonObj.optString("payway");
                        String servicetype = detailJsonObj.optString("servicetype");
                        String role = detailJsonObj.optString("role");
                        String remark = detailJsonObj.optString("comment");
                        String count = detailJsonObj.optString("count");
                        String weight = detailJsonObj.optString("weight");

                        MarketCompanyEntity kdCom = new MarketCompanyEntity();
                        kdCom.setLogo(kdLogo);
                        kdCom.setCom(kuaidiCom);
                        kdCom.setName(kuaidiComName);
                        kdCom.setPayway(payway);
                        kdCom.setServicetype(servicetype);
                        addressBean.setCargo(goodsname);
                        addressBean.setComment(remark);

                        String payment = detailJsonObj.optString("payment");
                        final String sent_unit = detailJsonObj.optString("sentunit");
                        // optInt gives 0 when valins is missing or not numeric.
                        final int valins = detailJsonObj.optInt("valins");

                        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
                        payInfo.setSentunit(sent_unit);
                        payInfo.setPayment(payment);
                        payInfo.setValins(valins);
                        payInfo.setCount(count);
                        payInfo.setWeight(weight);
                        payInfo.setPayaccount(detailJsonObj.optString("payaccount"));
                        payInfo.setSendDepartment(detailJsonObj.optString("department"));
                        payInfo.setSendCompany(detailJsonObj.optString("sendcompany"));
                        // The resend event is tracked before navigating, whichever form opens.
                        EventTracker.track("c_app_orderpage_ordercard_sendagain");
                        // Role "ZNG" leads to the cabinet order form, which receives only the sign
                        // and address. Any other role opens the market order form with the
                        // company, the payment info and the "android_again" source.
                        if ("ZNG".equals(String.valueOf(role))) {
                            view.showFragment(CabinetOrderFragment2.newInstance(bean.getSign(),
                                    addressBean,
                                    null,
                                    null
                            ));
                        } else {
                            view.showFragment(MarketOrderFragment.newInstance(bean.getSign(),
                                    addressBean,
                                    kdCom,
                                    payInfo,
                                    "android_again"
                            ));
                        }
                    }
                } else {
                    // Server errors and failures show a toast with the server's message appended.
                    ToastUtil.show("系统异常," + response.optString("message"));
                }
            }

            // Passed as a method reference to the confirm dialog, so logging in starts only when
            // the user confirms.
            private void relogin() {
                LoginLauncher.launchLogin(view.getHostActivity());
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors only dismiss the dialog; no message is shown to the user.
                dialog.dismiss();
            }
        });
        // The queue tag must match the one cancelOrderRequest uses, or cancelling the dialog would
        // not stop this request.
        ExpressApplication.getInstance().addToRequestQueue(getOrderInfoRequest, "getOrderInfo");
    }

    private static void cancelOrderRequest(DialogInterface dialog) {
        ExpressApplication.getInstance()
                .cancelPendingRequests("getOrderInfo");
    }

    @Override
    public void shareToCourier() {
        // Builds a WeChat mini program share card from fixed text, the sign and the courier id,
        // and shares it from the host activity.
        UMMin wechatMiniprogramObj = ShareUtils
                .buildRecommendMiniProgram(view.getHostActivity(),
                        "这个快递小哥人比较靠谱，寄件可以找他!",
                        bean.getSign(),
                        bean.getCourierId()
                );
        ShareUtils.shareMiniProgram(view.getHostActivity(), wechatMiniprogramObj, new ShareCallback());
    }

    @Override
    public void loadRecommend() {
        // Errors are ignored, so a failed lookup leaves the recommend stub uninflated and the page
        // unchanged.
        new MarketOrderHelper().fetchMarketInfo(bean.getSign(), bean.getCourierId(), 0.0, 0.0)
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The cast assumes the helper emits a BaseDataResult of MarketInfo.
                        handleMarketInfo((BaseDataResult<MarketInfo>) o);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String e) {

                    }

                    protected void handleMarketInfo(BaseDataResult<MarketInfo> result) {
                        // A null result or null data shows nothing.
                        if (result != null) {
                            MarketInfo info = result.getData();
                            if (info == null) {
                                return;
                            }
                            view.showRecommend(info);
                        }
                    }
                });

    }

    @Override
    public void showAds() {
        // Ads are shown only when the global cache holds a non-empty banner list; otherwise
        // nothing appears.
        if (GolbalCache.adsPayResultBanner != null && !GolbalCache.adsPayResultBanner.isEmpty()) {
            view.showAds(GolbalCache.adsPayResultBanner);
        }
    }

    @Override
    public void loadCoupon() {
        // This observer's handleCoupon parameter shadows the bean field, so inside it bean means
        // the coupon response.
        couponApi.requestPayedCoupon().subscribe(new CommonObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleCoupon((CouponBean) o);
            }

            @Override
            protected String setTag() {
                return requestTag;
            }

            // A request failure and a non-200 response take the same path: the coupon is hidden
            // and ads are shown instead, so ads appear only when no coupon is offered.
            @Override
            protected void onError(String e) {
                view.onCouponUnavailable();
                showAds();
            }

            protected void handleCoupon(CouponBean bean) {
                // Status 200 shows the coupon title. Any other status, for example 500, or a null
                // body hides the coupon block and tries the cached banners.
                if (bean != null && bean.getStatus() == 200) {
                    view.showCouponTitle(bean.getTitle());
                } else {
                    view.onCouponUnavailable();
                    showAds();
                }
            }
        });

    }

    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
