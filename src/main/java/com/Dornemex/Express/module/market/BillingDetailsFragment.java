/*
 * Shows the billing breakdown for one order, lets the user pick at most one coupon, and starts a
 * WeChat payment for the resulting amount. setupViews reads the order from the arguments into
 * fields and builds the coupon list with a header view holding the price rows. It then calls
 * loadCoupons, whose response fills the header through showPriceDetail and updateTotal.
 * updateTotal stores the payable amount and the coupon id as tags on expectPayText, and the pay
 * button reads those tags to call requestWeChatPay. A PayResultEvent, from the event bus or posted
 * directly for a zero amount, replaces the page with the pay result screen. The header views must
 * exist before either display method runs.
 */
package com.Dornemex.Express.module.market;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.LoginEvent2;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.coupon.CouponDialogFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.PriceDetailBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.phone.CallUtils;
import com.Dornemex.Express.net.ResponseChecker;

/**
 * Description:计费详情
 *
 */
public class BillingDetailsFragment extends TitleBaseFragment {

    //首重布局
    private RelativeLayout firstWeightLayout;
    private RelativeLayout secondWeightLayout;
    private RelativeLayout valinsLayout;
    private RelativeLayout baggingLayout;
    protected RelativeLayout couponLayout;
    private RelativeLayout totalMoneyLayout;
    private TextView firstWeightPriceText;
    private TextView firstWeightLabel;
    private TextView secondWeightPriceText;
    private TextView valinsText;
    private TextView baggingText;
    protected TextView couponText;
    protected TextView couponCountTitle;
    protected ImageView couponArrow;
    protected TextView expectPayText;
    private RelativeLayout otherFeeLayout;
    private TextView otherFeeText;
    protected TextView totalMoneyText;
    /**
     * Shown together with the total row by every call to updateTotal.
     */
    private View separatorView;

    protected TextView payByWechatText;
    protected TextView payWarningText;
    protected TextView couponLabel;

    /**
     * Parcelable read from the "data" argument; every order field below is copied from it in
     * setupViews.
     */
    protected BillingTransformBean transformBean;
    private RecyclerView billingDetailList;

    protected long expid;
    String marketSign;
    String optor;
    String courierCompany;
    int serviceType;

    /**
     * A clone, not the list item itself, so its checked flag and the matching entry in couponItems
     * are two objects that the click handler updates together.
     */
    private BillingDetailBean selectedBean;//选中的优惠券
    private PriceDetailBean priceDetail;
    /**
     * Backing list of couponAdapter. It stays empty while the coupon section is collapsed and is
     * refilled from allCoupons when expanded.
     */
    private List<BillingDetailBean> couponItems = new ArrayList<>(); //优惠券列表
    /**
     * Every coupon from the last non-empty queryCoupon4Order answer, with the first one
     * pre-checked.
     */
    private List<BillingDetailBean> allCoupons = new ArrayList<>(); //优惠券总列表

    /**
     * Order total parsed from the argument's totalprice string; updateTotal shows and pays it
     * whenever no coupon is applied.
     */
    double totalAmount;
    BaseQuickAdapter<BillingDetailBean, BaseViewHolder> couponAdapter = null;

    /**
     * Comes from the arguments or, when that is null, from the getOrderInfo response;
     * requestWeChatPay dials it and may receive null if neither supplied a number.
     */
    String courierPhone = null;//快递员电话

    private String marketSignCopy = null;


    /**
     * 实例化
     */
    public static BillingDetailsFragment newInstance(Bundle bdl) {
        // Arguments are attached only for a non-null bundle; without them setupViews skips all
        // order fields and loads coupons with default values.
        BillingDetailsFragment instance = new BillingDetailsFragment();
        if (bdl != null) {
            instance.setArguments(bdl);
        }
        return instance;
    }

    /**
     * 请求微信支付
     */
    private void requestWeChatPay(long expid, final String price, String marketSign, String couponId) {
        // couponId is the tag_second string from updateTotal, so it is "" when no coupon is
        // applied and the coupon id otherwise.
        final JSONObject params = new JSONObject();
        try {
            params.put("expid", expid);
            params.put("sign", marketSign);
            params.put("payway", "KDWEIXINAPP");//微信APP支付
            params.put("tradetype", "APP");
            params.put("couponid", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Params are signed under the method name "payinfoV3", and a loading dialog is handed to
        // the scheduler transformer for the length of the call.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchOrderPaymentInfo(MessageParams.buildSignedParams("payinfoV3", params))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,"微信支付",false,null)))
                .subscribe(new CommonObserver<BaseDataResult<OrderPayInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<OrderPayInfoBean> bean) {
                            //错误码 15302014 需要弹出框提示处理
                        if ("15302014".equals(bean.getStatus())) {
                            DialogUtils.showConfirmDialogWithListener(activity,
                                    "该快递员收款账号异常暂无法线上支付，请联系快递员沟通",
                                    "返回", "联系快递员", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            CallUtils.dial(activity, courierPhone);
                                        }
                                    });
                        } else if (bean.isTokenInvalide()) {
                            showLoginExpiredDialog();
                        } else if (bean.isServerError()) {
                            ToastUtil.show(bean.getMessage());
                        } else if (bean.isSuccess()) {

                            // Only a response carrying the app pay request starts WeChat; its
                            // seven fields are passed straight to WxUtils.getPayReq. The payment
                            // outcome is not handled here but by onEventPayResult when a
                            // PayResultEvent arrives.
                            if (bean.getData() != null && bean.getData().getAppwxpayreq() != null) {
                                // Caches the exact params of this request in GolbalCache before
                                // the WeChat request is sent.
                                GolbalCache.setLastRequestWeChatPayJson(params);
                                WxApiRegister
                                        .getInstance()
                                        .sendReq(WxUtils
                                                .getPayReq(bean.getData().getAppwxpayreq().getAppId(),
                                                        bean.getData().getAppwxpayreq().getPartnerId(),
                                                        bean.getData().getAppwxpayreq().getSign(),
                                                        bean.getData().getAppwxpayreq().getPackageValue(),
                                                        bean.getData().getAppwxpayreq().getPrepayid(),
                                                        bean.getData().getAppwxpayreq().getNonceStr(),
                                                        bean.getData().getAppwxpayreq().getTimeStamp()));
                            } else {
                                // With no pay request, a zero price counts as paid. Example: a
                                // coupon that brings the total to 0 leaves tag_first as "0.0",
                                // which parses to 0, so the result page opens directly; any other
                                // price shows a failure toast.
                                if (NumberUtils.toDouble(price) == 0) {
                                    onEventPayResult(new PayResultEvent());
                                } else {
                                    ToastUtil.show("获取支付数据失败");
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("获取数据失败,服务器错误");
                    }

                    @Override
                    protected String setTag() {
                        // Requests are tagged with className.
                        return className;
                    }
                });
    }

    /**
     * 优惠券查询取消
     */
    private static void onCouponQueryCancel(DialogInterface dialog) {
        // Runs when the loading dialog opened by loadCoupons is cancelled, and cancels queued
        // requests tagged "queryCoupon4Order".
        ExpressApplication.getInstance().cancelPendingRequests("queryCoupon4Order");
    }

    /**
     * 调用扫码发券的接口，有券时弹出优惠券对话框，否则返回
     *
     * @param cardtype 卡类型
     */
    private void requestScanAndSendCoupon(String cardtype, String sign, long expid) {
        // The card type gets a "_SENDFINISH" suffix. A network error or an empty or missing data
        // array both end in goBack; otherwise the raw JSON array is handed to
        // CouponDialogFragment.
        String url = "https://p.courier-app.example/apicenter/card.dox";
        String method = "scanAndSendCoupon";
        JSONObject params = new JSONObject();
        try {
            params.put("cardtype", cardtype + "_SENDFINISH");
            params.put("sign", sign);
            params.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = VolleyApi.buildRequest(url, method, params, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                goBack();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    CouponDialogFragment dialog = CouponDialogFragment.newInstance(array.toString());
                    dialog.show(activity.getSupportFragmentManager(),
                            "CouponDialogFragment");
                } else {
                    goBack();
                }
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * A count of zero returns early and leaves the title text as it was.
     */
    private void showCouponCount(int couponCount) {
        if (couponCount == 0) {
            return;
        }

        String couponTitle = "您有" + couponCount + "张可使用的优惠券";
        SpannableString spannableString = new SpannableString(couponTitle);
        // Colours only the digits after the two leading characters. Example: count 12 gives
        // "您有12张…", and the span 2 to 4 covers "12".
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange_ff7f02)),
                2,
                2 + String.valueOf(couponCount).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponCountTitle.setText(spannableString);
    }

    /**
     * 创建解析列表首部父布局.
     */
    public View createHeaderView() {
        // Inflated against the list's parent for layout params but not attached; the adapter adds
        // it as a header. It must run before showPriceDetail or updateTotal, which write to the
        // views found here.
        View headview = LayoutInflater.from(activity).inflate(R.layout.billing_detail_header,
                (ViewGroup) billingDetailList.getParent(),
                false);

        firstWeightLayout = headview.findViewById(R.id.rl_first_weight);
        secondWeightLayout = headview.findViewById(R.id.rl_second_weight);
        valinsLayout = headview.findViewById(R.id.rl_valins);
        baggingLayout = headview.findViewById(R.id.rl_bagging);
        otherFeeLayout = headview.findViewById(R.id.rl_other_fee);
        couponLayout = headview.findViewById(R.id.rl_coupon);
        totalMoneyLayout = headview.findViewById(R.id.rl_total_money);
        separatorView = headview.findViewById(R.id.view_sep);

        expectPayText = headview.findViewById(R.id.tv_expect_pay_total);
        totalMoneyText = headview.findViewById(R.id.tv_total_money);
        firstWeightPriceText = headview.findViewById(R.id.tv_first_weight_price);
        firstWeightLabel = headview.findViewById(R.id.tv_first_weight_label);
        secondWeightPriceText = headview.findViewById(R.id.tv_second_weight_price);
        valinsText = headview.findViewById(R.id.tv_valins);
        baggingText = headview.findViewById(R.id.tv_bagging);
        otherFeeText = headview.findViewById(R.id.tv_other_fee);
        couponText = headview.findViewById(R.id.tv_coupon);
        couponCountTitle = headview.findViewById(R.id.tv_coupon_count_title);
        couponArrow = headview.findViewById(R.id.iv_coupon_use);
        couponArrow.setImageResource(R.drawable.coupon_arrow_down);
        // The arrow's tag holds the expand state that couponClickListener reads: "hide" means
        // collapsed, "show" expanded.
        couponArrow.setTag("hide");

        couponLabel = headview.findViewById(R.id.tv_coupon_label);


        // The coupon row and its arrow share one listener, so tapping either one toggles the list.
        couponLayout.setOnClickListener(couponClickListener);
        couponArrow.setOnClickListener(couponClickListener);

        return headview;

    }

    /**
     * 加载订单信息，获取快递员电话
     */
    protected void loadOrderInfo(String marketSign, final long expid) {
        // Only a success response that carries mktInfo changes courierPhone. Network errors are
        // ignored, so the phone stays null.
        String url = "https://p.courier-app.example/apicenter/order.dox";
        JSONObject params = new JSONObject();
        try {
            params.put("sign", marketSign);
            params.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = VolleyApi.buildRequest(url, "getOrderInfo", params, new VolleyApi.ResponseListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (ResponseChecker.isSuccess(json)) {
                    JSONObject jsonObject = json.optJSONObject("mktInfo");
                    if (jsonObject != null) {
                        MarketInfo marketInfo = new MarketInfo();
                        marketInfo.paraseMarketInfo(jsonObject);
                        courierPhone = marketInfo.getPhone();
                    }

                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
        // Queued under the tag "getOrderInfo".
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    /**
     * Opens a cancellable loading dialog, then sends the order total with the query. The response
     * drives both the price rows and the coupon list.
     */
    public void loadCoupons(long expid, String marketSign, String com, double totalMoney) {
        showLoadingDialog("加载中", dialog -> onCouponQueryCancel(dialog));
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expid);
            params.put("sign", marketSign);
            params.put("com", com);
            params.put("channel", "APP");
            params.put("totalprice", totalMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRequest("https://p.courier-app.example/apicenter/card.dox",
                "queryCoupon4Order",
                params,
                new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show("获取数据失败,服务器错误");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(final JSONObject json) {
                        // Dismissed first so the dialog closes for every server answer, whatever
                        // its status.
                        dismissLoadingDialog();
                        if (ResponseChecker.isSuccess(json)) {
                            // 详情
                            Gson gson = new GsonBuilder()
                                    .create();
                            final JSONObject jobaseinfo = json.optJSONObject("baseInfo");
                            if (jobaseinfo != null) {
                                // priceDetail and the price rows change only when baseInfo is
                                // present.
                                priceDetail = gson.fromJson(jobaseinfo.toString(), PriceDetailBean.class);
                                showPriceDetail(priceDetail);
                            }
                            //优惠券信息
                            JSONArray array = json.optJSONArray("data");
                            // A non-empty array replaces allCoupons. The first coupon is checked
                            // and becomes selectedBean, so by default the first coupon is applied.
                            if (array != null && array.length() > 0) {
                                allCoupons.clear();
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    BillingDetailBean bean = gson.fromJson(object.toString(), BillingDetailBean.class);
                                    if (i == 0) {
                                        bean.setChecked(true);
                                        // Cloned so that selectedBean survives changes to the list
                                        // items, which is why both copies are later toggled
                                        // separately.
                                        selectedBean = (BillingDetailBean) bean.clone();
                                    }
                                    allCoupons.add(bean);
                                }

                                showCouponCount(array.length());

                                updateTotal(selectedBean);
                            } else {
                                // No coupons: the full total is shown, the pay tags are set, and
                                // the coupon row is hidden.
                                updateTotal(null);
                                showCouponCount(0);
                            }
                        } else if (ResponseChecker.isTokenInvalid(json)) {
                            // After the user logs in again, onEventLogin repeats this query.
                            showLoginExpiredDialog();
                        } else if (ResponseChecker.isServerError(json)) {
                            ToastUtil.show("获取数据失败," + json.optString("message"));
                        }
                    }
                });
    }

    /**
     * Toggles the coupon list using the arrow tag. Expanding copies allCoupons into the adapter's
     * list; collapsing empties it, which keeps only the header on screen.
     */
    View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("hide".equals(couponArrow.getTag())) {
                couponArrow.setTag("show");
                couponArrow.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.arrow_rotate_up));
                // Cleared before the copy so that expanding again does not duplicate the entries.
                couponItems.clear();
                couponItems.addAll(allCoupons);
                couponAdapter.notifyDataSetChanged();
            } else if ("show".equals(couponArrow.getTag())) {
                couponArrow.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.arrow_rotate_down));
                couponArrow.setTag("hide");
                couponItems.clear();
                couponAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setupViews(View parentView) {
        Bundle bdl = getArguments();
        if (bdl != null) {
            transformBean = bdl.getParcelable("data");
            if (transformBean == null) {
                // With no order data the method stops here, so no view is looked up, no listener
                // is set and no coupons load.
                return;
            }
            expid = transformBean.getExpid();
            marketSign = transformBean.getMarketSign();
            courierCompany = transformBean.getCom();
            optor = transformBean.getOptor();
            serviceType = transformBean.getType();
            courierPhone = transformBean.getDesignCourierPhone();
            totalAmount = NumberUtils.toDouble(transformBean.getTotalprice());
            marketSignCopy = transformBean.getMarketSign();

            //没有快递员电话时，通过订单信息接口获取
            if (courierPhone == null) {
                // Order info is fetched only when the service type allows it and a sign exists.
                if (OrderType.canQueryOrderInfo(serviceType)) {
                    if (marketSignCopy != null) {
                        loadOrderInfo(marketSignCopy, expid);
                    }
                }
            }
            // Runs after every order field is filled and before any view exists, so overrides can
            // adjust the fields that later requests use.
            onArgumentsReady(bdl);
        }

        payByWechatText = parentView.findViewById(R.id.tv_pay_by_wechat);

        payWarningText = parentView.findViewById(R.id.tv_pay_warning);
        payByWechatText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Payment starts only when the WeChat app is installed; otherwise a toast explains
                // why nothing happens.
                if (WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                    EventTracker.trackEvent("info_c_app_order_wechatpay");
                    // The amount and coupon id come from the tags that updateTotal writes on
                    // expectPayText. tag_second is "" when no coupon is applied, so couponid is
                    // sent as an empty string. Without a coupon answer the full amount is paid.
                    if (expectPayText.getTag(R.id.tag_first) == null) {
                        updateTotal(null);
                    }
                    requestWeChatPay(
                            expid,
                            String.valueOf(expectPayText.getTag(R.id.tag_first)),
                            marketSign,
                            String.valueOf(expectPayText.getTag(R.id.tag_second)));
                } else {
                    ToastUtil.showMessage("很抱歉，您未安装微信，无法发起支付");

                }
            }
        });


        parentView.findViewById(R.id.tv_already_payed).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogUtils.showConfirmDialog(activity,
                        "如果您与快递员直接通过现金、转账等线下方式进行了支付，您可以点击确认按钮完成该订单的支付操作；（为保证您的合法权益，建议您使用我们为您提供的在线支付）",
                        () -> doNothing());
            }

            private void doNothing() {
            }
        });


        billingDetailList = parentView.findViewById(R.id.rv_billing_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直滑动
        billingDetailList.setLayoutManager(layoutManager);
        // The adapter holds couponItems itself, so changes to that list show once notify is
        // called.
        couponAdapter = new BaseQuickAdapter<BillingDetailBean, BaseViewHolder>(R.layout.billing_detail_coupon, couponItems) {
            @Override
            protected void convert(BaseViewHolder helper, BillingDetailBean item) {
                TextView title = helper.getView(R.id.tv_coupon_title);
                title.setText(item.getTitle());

                // Full-cut and direct-cut coupons show the subtitle with "元" and a 14sp title.
                // Free and discount coupons hide the subtitle and use a 30sp title.
                if ("CARD_TYPE_FULL_CUT".equals(item.getCardType())) {//满减
                    helper.setText(R.id.tv_coupon_sub_title, item.getSub_title() + "元");
                    helper.setGone(R.id.tv_coupon_sub_title, true);
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_mancut);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_mancut);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if ("CARD_TYPE_DIRECT".equals(item.getCardType())) {//直减
                    helper.setText(R.id.tv_coupon_sub_title, item.getSub_title() + "元");
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_direct_cut);
                    helper.setGone(R.id.tv_coupon_sub_title, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_direct_cut);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if ("CARD_TYPE_FREE".equals(item.getCardType())) {//免单
                    helper.setGone(R.id.tv_coupon_sub_title, false);
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_miandan);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_free);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else if ("CARD_TYPE_COUPONS".equals(item.getCardType())) {//折扣
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_sale);
                    helper.setGone(R.id.tv_coupon_sub_title, false);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_sale);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }


                // The badge is cleared for other users' coupons because rows are reused by the
                // RecyclerView.
                if ("NEW".equals(item.getUse_User_Type())) {//新用户专享
                    helper.setImageResource(R.id.iv_news_only, R.drawable.coupon_new_only_ok);
                } else {
                    helper.setImageDrawable(R.id.iv_news_only, null);
                }

                // The checkbox mirrors the item's checked flag, which the click handler below
                // keeps in step with selectedBean.
                helper.setChecked(R.id.cb_coupon_check, item.isChecked());
                helper.setText(R.id.tv_coupon_time, item.getUseabletime());
            }
        };
        billingDetailList.setAdapter(couponAdapter);

        // Added after the adapter is set. Because of this header, every notifyItemChanged below
        // adds getHeaderLayoutCount to the data index.
        couponAdapter.addHeaderView(createHeaderView());
        billingDetailList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing until a coupon has been selected by loadCoupons.
                if (selectedBean != null) {
                    int selectedIndex = findCouponIndex(selectedBean);
                    BillingDetailBean couponBean = couponItems.get(selectedIndex);

                    // Tapping the applied coupon toggles it between used and not used. Tapping
                    // another coupon unchecks the old one, checks the new one and replaces
                    // selectedBean with a clone of it. Both paths end in updateTotal.
                    if (selectedIndex == position) {
                        if (selectedBean.isChecked()) {
                            selectedBean.setChecked(false);
                            couponBean.setChecked(false);
                            adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
                        } else {
                            selectedBean.setChecked(true);
                            couponBean.setChecked(true);
                            adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
                        }
                        updateTotal(selectedBean);
                    } else {
                        selectedBean.setChecked(false);
                        couponBean.setChecked(false);
                        adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());

                        // position is a data index, so getItem takes it as is while the notify
                        // call adds the header count.
                        BillingDetailBean tempBean = (BillingDetailBean) adapter.getItem(position);
                        tempBean.setChecked(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        selectedBean = (BillingDetailBean) tempBean.clone();
                        updateTotal(selectedBean);
                    }
                }

            }

            // Matches by id and falls back to 0 when there is no match or the bean is null.
            // Example: ids 5, 8 and 9 with selected id 8 give 1.
            private int findCouponIndex(BillingDetailBean couponBean) {
                if (couponBean == null) {
                    return 0;
                }

                int count = couponItems.size();
                for (int i = 0; i < count; i++) {
                    CouponBean bf = couponItems.get(i);
                    if (couponBean.getId() == bf.getId()) {
                        return i;
                    }
                }

                return 0;
            }
        });

        // Called last, after the header views exist, because the response writes into them.
        loadCoupons(expid, marketSign, courierCompany, totalAmount);

    }

    /**
     * 修改额外数值参数
     */
    protected void onArgumentsReady(Bundle bundle) {
        //添加额外值后可以重写
    }

    /**
     * Null returns early and leaves every row as it was. Valins is always shown, while bagging and
     * other fees are shown only when non-zero.
     */
    public void showPriceDetail(PriceDetailBean priceDetail) {
        if (priceDetail == null) {
            return;
        }

        //运费为0或等于首重加续重时，分别显示首重和续重
        if (priceDetail.getFreight() == 0f || Math.round(priceDetail.getFreight() * 100) == Math.round((priceDetail.getFirstprice() + priceDetail.getOverprice()) * 100)) {
            firstWeightLabel.setText("首重");
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightPriceText.setText(priceDetail.getFirstprice() + "元");

            secondWeightLayout.setVisibility(View.VISIBLE);
            secondWeightPriceText.setText(String.format("%s元", priceDetail.getOverprice()));
        } else {
            firstWeightLayout.setVisibility(View.VISIBLE);
            firstWeightLabel.setText("运费");
            firstWeightPriceText.setText(priceDetail.getFreight() + "元");
        }

        valinsLayout.setVisibility(View.VISIBLE);
        valinsText.setText(String.format("%s元", priceDetail.getValinspay()));

        if (priceDetail.getBaggingfee() != 0f) {
            baggingLayout.setVisibility(View.VISIBLE);
            baggingText.setText(priceDetail.getBaggingfee() + "元");
        } else {
            baggingLayout.setVisibility(View.GONE);
        }

        if (priceDetail.getOtherfee() != 0f) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeText.setText(priceDetail.getOtherfee() + "元");
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Writes the payable amount to tag_first and the coupon id, or "", to tag_second; the pay
     * button and the result page read these tags. A null bean hides the coupon row, an unchecked
     * bean shows "不使用" and the full total.
     */
    public void updateTotal(BillingDetailBean couponBean) {
        totalMoneyLayout.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        if (couponBean == null) {
            expectPayText.setText(String.format("%s元", totalAmount));
            totalMoneyText.setText(String.format("%s元", totalAmount));
            expectPayText.setTag(R.id.tag_first, String.valueOf(totalAmount));
            expectPayText.setTag(R.id.tag_second, "");
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            if (couponBean.isChecked()) {
                // The coupon row shows the coupon's total minus the order total, a negative
                // number. Example: totalAmount 20.0 and coupon total 15.0 give "-5元", and 15.0
                // becomes the amount to pay.
                couponText.setText(MessageFormat.format("{0}元", couponBean.getTotalprice() - totalAmount));
                expectPayText.setText(String.format("%s元", couponBean.getTotalprice()));
                totalMoneyText.setText(String.format("%s元", couponBean.getTotalprice()));

                expectPayText.setTag(R.id.tag_first, String.valueOf(couponBean.getTotalprice()));
                expectPayText.setTag(R.id.tag_second, String.valueOf(couponBean.getId()));
            } else {
                couponText.setText("不使用");
                expectPayText.setText(String.format("%s元", totalAmount));
                totalMoneyText.setText(String.format("%s元", totalAmount));
                expectPayText.setTag(R.id.tag_first, String.valueOf(totalAmount));
                expectPayText.setTag(R.id.tag_second, "");
            }
        }

    }

    @Override
    public void goBack() {
        // When hosted by BillingDetailsActivity the whole activity closes;
        // requestScanAndSendCoupon uses this when it has no coupon to show.
        if (activity instanceof BillingDetailsActivity) {
            activity.finish();
        } else {
            super.goBack();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_order_detail;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "计费详情";
    }


    /**
     * Reloads price and coupons after a login, for example one prompted by showLoginExpiredDialog.
     */
    @Subscribe
    public void onEventLogin(LoginEvent2 event) {
        loadCoupons(expid, marketSign, courierCompany, totalAmount);
    }

    /**
     * Reached from the event bus or directly from requestWeChatPay when the amount is zero. The
     * success text reads tag_first, which updateTotal has set before any payment starts.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        EventTracker.trackEvent(OrderType.getPayEventName(serviceType));
        PayResultBean bean = new PayResultBean();
        bean.setExpId(expid);
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setSign(marketSign);
        bean.setCourierId(optor);
        bean.setTitle("支付成功");
        bean.setContent("在线支付" + expectPayText.getTag(R.id.tag_first) + "元");
        replaceFragmentSlideRight(R.id.content_frame,
                PayResultFragment.newInstance(bean));
    }

}
