/*
 * Shows the detail page of one service order and lets the user act on it. onCreate reads the
 * signature, operator, order id and optional URI query parameters from the arguments, and
 * initViews binds three groups of views. A pull-to-refresh, or refreshOrder, calls onRefresh and
 * then loadOrderInfo, which repaints the market block and passes the whole response to the
 * onOrderLoaded hook for subclasses. The fields marketInfo, sign, expId, kuaidiNum and kuaidiCom
 * are shared by the loaders, click listeners and fillMarkerOrder. sendAgain and showPayDetail read
 * the address, company and pay info from tags on orderRightBtn, so those tags must be set before
 * either listener is attached.
 */
package com.Dornemex.Express.module.market;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.interfaces.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.market.view.MarketOrderFragment;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderFragment2;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatEvent;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.android.volley.VolleyError;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销服务订单详情
 */
public class MarketOrderDetailFragment extends BaseTitleFragment implements OnRefreshListener {
    /**
     * Round logo of the market or courier; showMarketInfo loads it from the logo URL or falls back
     * to a default drawable.
     */
    protected CircleImageView courierLogo;
    //超市地址、名字和标签
    protected TextView marketAddress, marketName, marketTips, marketTips2, marketTips3;
    //距离
    protected TextView distance;
    //    联系超市图标
    protected ImageView messageIcon;
    //    联系快递员图标
    protected ImageView callIcon;
    protected RelativeLayout marketInfoLayout, specialTipsLayout;
    protected ImageView closeTipsIcon;
    //寄件人信息，收件人信息,物流公司，类型，支付方式,保价金额，物品名称
    protected TextView sendPeopleInfo, receivePeopleInfo, orderCompanyInfo, orderType, orderPayway, valinsMoney, goodsName;
    //    当前状态和 呼叫的时间,文字提示
    protected TextView orderCurrentState, orderTips, orderFirstBtn, orderMiddleBtn, orderRightBtn;
    //    下单时间  ，订单来源
    protected TextView orderCreateTime, orderSource, remarkToCourier;
    /**
     * Countdown view in the status area; resetOrderButtons stops it and restores its grey 14sp
     * style before a new status is drawn.
     */
    protected CountTimeView orderCostTime;
    /**
     * Tapping orderId copies expId to the clipboard through mainClickListener.
     */
    protected TextView orderId, applyRefund, expNumber;
    protected ImageView orderIdHelpIcon;

    protected ScrollView orderScrollView;
    protected LinearLayout rootLayout;
    protected RelativeLayout marketInfoRoot;
    protected RelativeLayout contentRoot;
    protected LinearLayout doorTimeLayout;
    protected TextView doorTime;

    /**
     * Argument keys read in onCreate; whoever builds this fragment's Bundle must store the values
     * under these exact keys.
     */
    protected static final String SIGN_KEY = "sign";
    protected static final String OPTOR_KEY = "optor";
    protected static final String URI_STR_KEY = "uristr";
    protected static final String EXP_ID_KEY = "exp_id";

    /**
     * Set from marketInfo when the call icon is tapped, just before contactCourier runs; it keeps
     * its previous value if marketInfo is still null.
     */
    protected String phone = null;
    protected String sendAgainSource = "android_again";
    //调用接口需要的参数
    protected String sign = null;
    protected String optor = null;
    /**
     * Bundle.getLong yields 0 when the key is missing, so an order opened without the key is
     * requested with id 0.
     */
    protected Long expId = 0L;

    /**
     * Null until the first successful load, and replaced by a new object on each later one;
     * dialCourier and the call click check it for null.
     */
    protected MarketInfo marketInfo;

    protected double latitude = 0;
    protected double longitude = 0;

    protected String pendingText;
    protected String numberText;
    protected List<String> tagList;

    protected ConstraintLayout wechatPayTips;
    protected TextView content;
    protected TextView shareOrder;

    /**
     * Stays null unless the arguments contain URI_STR_KEY and parsing gets as far as creating the
     * map; readers must null-check it.
     */
    protected Map<String, String> uriParams;

    /**
     * Tracking number and company code; expNumberClickListener opens the tracking query only when
     * both are non-empty, and fillMarkerOrder copies both into pendingOrder.
     */
    protected String kuaidiNum;
    protected String kuaidiCom;
    /**
     * Passed to the tracking query only for companies that SpecialCompanyChecker flags; an empty
     * string is passed otherwise.
     */
    protected String phoneTail;
    private SmartRefreshLayout refreshLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sign and optor stay null and expId stays 0.
        if (getArguments() != null) {
            //获取到参数
            sign = getArguments().getString(SIGN_KEY);
            optor = getArguments().getString(OPTOR_KEY);
            //获取订单的id
            expId = getArguments().getLong(EXP_ID_KEY);
            //解析uri
            if (getArguments().containsKey(URI_STR_KEY)) {
                // Uri.parse throws on a null string, so in that case the catch below runs before
                // the map is created and uriParams stays null.
                String uriStr = getArguments().getString(URI_STR_KEY);
                try {
                    Uri uri = Uri.parse(uriStr);
                    uriParams = new HashMap<>();
                    if (uri != null) {
                        Set<String> keys = uri.getQueryParameterNames();
                        for (String key : keys) {
                            String value = uri.getQueryParameter(key);
                            uriParams.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Always non-null after onCreate, whether or not arguments were supplied.
        tagList = new ArrayList<>();
    }


    @Override
    protected void initViews(View rootView) {
        // mainClickListener is an instance field set up at construction, so it is already non-null
        // when the bind methods below attach it.
        bindOrderStatusViews(rootView);
        bindMarketInfoViews(rootView);
        bindOrderDetailViews(rootView);
    }

    private void bindOrderStatusViews(View rootView) {
        orderCurrentState = rootView.findViewById(R.id.tv_order_current_state);
        orderCostTime = rootView.findViewById(R.id.tv_order_have_cost_time);
        orderTips = rootView.findViewById(R.id.tv_order_tips);
        orderFirstBtn = rootView.findViewById(R.id.tv_order_first_btn);
        orderMiddleBtn = rootView.findViewById(R.id.tv_order_middle_btn);
        orderRightBtn = rootView.findViewById(R.id.tv_order_right_btn);
        rootLayout = rootView.findViewById(R.id.ll_root_layout);
    }

    private void bindOrderDetailViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        // A pull gesture or refreshOrder's autoRefresh calls onRefresh, which reloads the order.
        refreshLayout.setOnRefreshListener(this);

        orderScrollView = (ScrollView) rootView.findViewById(R.id.scrollview_market_order);
        sendPeopleInfo = (TextView) rootView.findViewById(R.id.tv_send_people_info);
        receivePeopleInfo = (TextView) rootView.findViewById(R.id.tv_receive_people_info);
        orderCompanyInfo = (TextView) rootView.findViewById(R.id.tv_order_company_info);
        orderType = (TextView) rootView.findViewById(R.id.tv_order_type);
        orderPayway = (TextView) rootView.findViewById(R.id.tv_order_payway);
        valinsMoney = (TextView) rootView.findViewById(R.id.tv_valins_money);
        goodsName = (TextView) rootView.findViewById(R.id.tv_goods_name);
        orderCreateTime = (TextView) rootView.findViewById(R.id.tv_order_create_time);
        orderSource = (TextView) rootView.findViewById(R.id.tv_order_source);
        remarkToCourier = (TextView) rootView.findViewById(R.id.tv_remark_2_courier);
        specialTipsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_special_tips);
        closeTipsIcon = (ImageView) rootView.findViewById(R.id.iv_close_tips);
        orderId = rootView.findViewById(R.id.tv_order_id);
        orderIdHelpIcon = rootView.findViewById(R.id.iv_order_id_help);
        orderIdHelpIcon.setOnClickListener(mainClickListener);
        orderId.setOnClickListener(mainClickListener);
        applyRefund = rootView.findViewById(R.id.tv_jd_send_apply_refund);
        expNumber = rootView.findViewById(R.id.tv_exp_number);
        doorTimeLayout = rootView.findViewById(R.id.ll_door_time);
        doorTime = rootView.findViewById(R.id.tv_door_time);
        wechatPayTips = rootView.findViewById(R.id.cl_wechat_pay_tips);
        content = rootView.findViewById(R.id.tv_content);
        shareOrder = rootView.findViewById(R.id.tv_share_order);
        shareOrder.setOnClickListener(mainClickListener);

    }

    /**
     * Protected so subclasses can bind extra market views; the address and name are capped at two
     * lines each.
     */
    protected void bindMarketInfoViews(View v) {
        courierLogo = (CircleImageView) v.findViewById(R.id.civ_market_courier_logo);
        marketAddress = (TextView) v.findViewById(R.id.tv_market_address);
        marketName = (TextView) v.findViewById(R.id.tv_market_name);
        marketInfoLayout = (RelativeLayout) v.findViewById(R.id.relayout_market_info);
        marketInfoRoot = (RelativeLayout) v.findViewById(R.id.rl_market_info);
        marketTips = (TextView) v.findViewById(R.id.tv_market_tips);
        marketTips2 = (TextView) v.findViewById(R.id.tv_market_tips2);
        marketTips3 = (TextView) v.findViewById(R.id.tv_market_tips3);
        distance = (TextView) v.findViewById(R.id.tv_distance);
        messageIcon = (ImageView) v.findViewById(R.id.iv_market_message);
        callIcon = (ImageView) v.findViewById(R.id.iv_market_call);
        contentRoot = v.findViewById(R.id.rl_content_root);
        marketAddress.setMaxLines(2);
        marketName.setMaxLines(2);
        callIcon.setOnClickListener(mainClickListener);
        messageIcon.setOnClickListener(mainClickListener);
    }


    /**
     * Fills the market block from a parsed MarketInfo. This method only makes tag chips visible
     * and never hides them, so chips left visible by an earlier call with more tags keep their old
     * text.
     */
    protected void showMarketInfo(MarketInfo marketInfo) {
        //公司名字和地址
        marketName.setText(marketInfo.getMktName());
        // The market type is kept as the name view's tag so other code can read it later without
        // reparsing.
        marketName.setTag(marketInfo.getType());
        marketAddress.setText(marketInfo.getDefaultAddr());
        // Anything StringUtils does not accept as a URL gets the bundled default logo instead of a
        // network load.
        if (StringUtils.isUrl(marketInfo.getLogo())) {
            ImageLoader.load(
                    DefaultOptions.defaultLogoOptions()
                            .with(this)
                            .into(courierLogo)
                            .url(marketInfo.getLogo())
                            .build());
        }else{
            courierLogo.setImageResource(R.drawable.courier_default_logo);
        }

        // Up to three tags are shown, one per chip in list order; further tags are ignored, and
        // only the first chip is recolored orange.
        if (marketInfo.getTaglist() != null && marketInfo.getTaglist().size() > 0) {
            if (marketInfo.getTaglist().size() >= 1) {
                marketTips.setVisibility(View.VISIBLE);
                marketTips.setText(marketInfo.getTaglist().get(0));
                marketTips.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                marketTips.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
            }
            if (marketInfo.getTaglist().size() >= 2) {
                marketTips2.setVisibility(View.VISIBLE);
                marketTips2.setText(marketInfo.getTaglist().get(1));
            }
            if (marketInfo.getTaglist().size() >= 3) {
                marketTips3.setVisibility(View.VISIBLE);
                marketTips3.setText(marketInfo.getTaglist().get(2));
            }
        }
    }

    /**
     * Builds "name mobile\nregion address" for both parties, where the region's '#' separators
     * become spaces; for example "P#C#D" becomes "P C D". getSendXzq and getRecXzq must not be
     * null, or replaceAll throws.
     */
    protected void showAddress(MarketOrderAddress address) {
        //寄件人解析
        StringBuilder sendAllAddress = new StringBuilder();
        sendAllAddress.append(address.getSendName()).append(" ");
        sendAllAddress.append(address.getSendMobile()).append("\n");
        sendAllAddress.append(address.getSendXzq().replaceAll("#", " ")).append(" ");
        sendAllAddress.append(address.getSendAddr());
        SpannableStringBuilder senderSpannableString = new SpannableStringBuilder(sendAllAddress);
        setAddressText(sendPeopleInfo, senderSpannableString);
        // Only the sender view gets these tags: region plus street address with no space between
        // them, and the region alone, for other code to read back.
        sendPeopleInfo.setTag(R.id.tag_xzqAddress, address.getSendXzq().replaceAll("#", " ") + address.getSendAddr());
        sendPeopleInfo.setTag(R.id.tag_xzqName, address.getSendXzq().replaceAll("#", " "));
        //收件人解析
        StringBuilder recAllAddress = new StringBuilder();
        recAllAddress.append(address.getRecName()).append(" ");
        recAllAddress.append(address.getRecMobile()).append("\n");
        recAllAddress.append(address.getRecXzq().replaceAll("#", " ")).append(" ");
        recAllAddress.append(address.getRecAddr());
        SpannableStringBuilder recSpannableString = new SpannableStringBuilder(recAllAddress);
        setAddressText(receivePeopleInfo, recSpannableString);
    }

    /**
     * Shows an address with a tappable eye icon next to the phone number. In several cases it
     * returns without setting any text, leaving the view unchanged: empty input, no newline, more
     * or fewer than two lines (an address containing its own newline splits into three), or a
     * first line without a space.
     */
    private void setAddressText(TextView textView, SpannableStringBuilder stringBuilder) {
        if (stringBuilder == null || stringBuilder.length() == 0) {
            return;
        }
        String address = stringBuilder.toString();

        // 手机号已脱敏时直接显示
        if (address.contains("*")) {
            textView.setText(stringBuilder);
            return;
        }

        // 含有换行，寄件人或者收件人信息
        if (!address.contains("\n")) {
            return;
        }
        String[] arr = address.split("\n");
        if (arr.length != 2) {
            return;
        }

        // 第一段信息，寄件人或者收件人姓名+手机号
        String info = arr[0];
        // 第二段信息，寄件人或者收件人地址
        String addressDetail = arr[1];
        if (StringUtils.isNullOrEmpty(info)) {
            return;
        }
        if (!info.contains(" ")) {
            return;
        }
        // The name runs up to the first space and the phone is everything after it; "Li
        // 13800000000" gives name "Li" and number "13800000000", and a name that contains a space
        // would push part of itself into the number.
        String sendname = info.split(" ")[0];
        String sendnumber = info.substring(sendname.length() + 1);

        //处理手机号和地址，让手机号后面可点击跳转隐藏手机号或者显示手机号
        String maskedPhone = PhoneUtils.maskPhone(sendnumber);
        // The page starts in the masked state, because maskedPhone is passed as the phone to show.
        setMaskedAddress(textView, sendname, sendnumber, maskedPhone, addressDetail, maskedPhone);
        // ClickableSpan only receives taps when the TextView uses a LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds "name phone    [icon]\naddress". The placeholder characters are drawn as an eye icon
     * by an image span, and a clickable span over the same range calls this method again with the
     * other phone value, so each tap swaps the masked and full number. If maskPhone returns a
     * number without '*', isMasked is false in both states and the toggle changes nothing.
     */
    private void setMaskedAddress(TextView textView, final String name, final String phone, final String maskedPhone, final String address,
                                  String showPhone) {
        final boolean isMasked = showPhone.contains("*");
        StringBuilder sb = new StringBuilder();
        sb.append(name).append(" ");
        sb.append(showPhone);
        sb.append("    ");

        int bitmapStart = sb.length();
        sb.append("占位符");
        sb.append("\n");
        sb.append(address);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
        // The icon is decoded and scaled to 14dp square on every toggle, using sendPeopleInfo's
        // resources even when the receiver view is being filled; both views share one context.
        Bitmap bitmap = scaleBitmap(BitmapFactory.decodeResource(sendPeopleInfo.getResources(),
                isMasked ? R.drawable.eye_close : R.drawable.eye_open),
                DensityUtils.dp2px(14.0F), DensityUtils.dp2px(14.0F));
        CenteredImageSpan imageSpan = new CenteredImageSpan(sendPeopleInfo.getContext(), bitmap);
        // The image and click spans cover exactly the placeholder's characters, from bitmapStart
        // to bitmapStart plus its length.
        int end = bitmapStart + "占位符".length();
        ssb.setSpan(imageSpan, bitmapStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Captures the original phone and its masked form, so later toggles never need to
                // re-mask.
                setMaskedAddress(textView, name, phone, maskedPhone, address, isMasked ? phone : maskedPhone);
            }
        };
        ssb.setSpan(clickableSpan, bitmapStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * 缩放 Bitmap
     *
     * @param origin 原图
     * @param width  目标宽度
     * @param height 目标高度
     * @return 缩放后的 Bitmap
     */
    private Bitmap scaleBitmap(Bitmap origin, int width, int height) {
        // Scales by separate x and y factors, so the aspect ratio is not kept; a 56×42 source
        // scaled to 42×42 uses sx 0.75 and sy 1.0. The decoded bitmap must be non-null.
        Bitmap bitmap = origin;
        int widthBitmap = bitmap.getWidth();
        int heightBitmap = bitmap.getHeight();
        // 创建操作图片用的 matrix 对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        float sx = (float) width / widthBitmap;
        float sy = (float) height / heightBitmap;
        matrix.postScale(sx, sy);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, widthBitmap, heightBitmap, matrix, true);
        return bitmap;
    }

    /**
     * 订单其他信息解析
     */
    protected void showPayInfo(MarketOrderPayInfo payInfo) {
        String sentunit = payInfo.getSentunit();
        String payment = payInfo.getPayment();
        //下单方式解析
        orderType.setText(MarketOrderPayInfo.getOrderType(sentunit));
        //支付方式和小电柜类型解析

        orderPayway.setText(MarketOrderPayInfo.getPayType(sentunit, payment));

        //保价金额
        if (payInfo.getValins() <= 0) {
            valinsMoney.setText("不保价");
        } else {
            valinsMoney.setText(payInfo.getValins() + "元");
        }
    }

    /**
     * Returns the status area to a blank state: it clears all click handlers, hides the three
     * buttons, removes icons, stops the countdown, restores the default backgrounds and text
     * style, and hides the WeChat pay tip. Call it before drawing a new status so handlers and
     * visibility from the previous status do not carry over after a refresh.
     */
    protected void resetOrderButtons() {
        orderTips.setOnClickListener(null);
        orderFirstBtn.setOnClickListener(null);
        orderMiddleBtn.setOnClickListener(null);
        orderRightBtn.setOnClickListener(null);
        orderFirstBtn.setVisibility(View.GONE);
        orderMiddleBtn.setVisibility(View.GONE);
        orderRightBtn.setVisibility(View.GONE);
        orderTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        orderCostTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        orderCostTime.stop();
        orderFirstBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        orderMiddleBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        orderRightBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        orderCostTime.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.grey_878787));
        orderCostTime.setTextSize(14);
        wechatPayTips.setVisibility(View.GONE);
    }


    @Override
    protected void dialCourier() {
        //呼叫快递员
        if (marketInfo != null) {
            CallUtils.call(activity, marketInfo.getPhone());
            ExpressApi.addCourierCallLog(expId, sign, marketInfo.getPhone(), "after");
        }
    }

    /**
     * Cancels every queued request tagged "getMktInfo", the tag that loadMarketInfo uses when
     * queueing; the dialog argument is ignored.
     */
    private static void cancelMarketRequest(DialogInterface di) {
        ExpressApplication.getInstance().cancelPendingRequests("getMktInfo");
    }

    /**
     * 获取促销服务商家信息
     *
     * @param signKey
     * @param callback 加载商家信息以后的回调，是回调不是成功不成功的回调
     */
    protected void loadMarketInfo(String signKey, final Callback callback) {
        // Cancelling the progress dialog cancels the pending request, so no callback arrives to
        // repaint the page.
        showProgressDialog("获取超市信息", (DialogInterface.OnCancelListener) di -> cancelMarketRequest(di));
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("sign", signKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is queued under the tag "getMktInfo" so cancelMarketRequest can find it.
        SignedStringRequest getMktInfoRequest = ApiRequests.postJson("https://p.parcel-service.example/apicenter/kdmkt.dox", "getMktInfo", paramJson,
                new ApiRequests.Callback() {

                    @Override
                    public void onSuccess(JSONObject jsonResult) {
                        // closeLoadingDialog runs on every response, successful or not, before the result
                        // is examined.
                        closeLoadingDialog();
                        // On success the "data" object is parsed into a new MarketInfo and drawn;
                        // the callback runs only here, so a failed, empty or errored response
                        // never reaches it.
                        if (KuaidiApi.isSuccess(jsonResult)) {
                            JSONObject dataobj = jsonResult.optJSONObject("data");
                            if (dataobj != null) {
                                marketInfo = new MarketInfo();
                                marketInfo.paraseMarketInfo(dataobj);
                                //显示超市信息
                                showMarketInfo(marketInfo);
                                if (callback != null) {
                                    callback.callBack(marketInfo);
                                }
                            }

                        } else if (KuaidiApi.isForbidden(jsonResult)) {
                            showLoginDialog();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        closeLoadingDialog();
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(getMktInfoRequest, "getMktInfo");

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads with the sign and order id read in onCreate.
        loadOrderInfo(sign, expId);
    }

    /**
     * 刷新订单详情
     *
     * @param signKey
     * @param expId   促销服务订单id
     */
    protected void loadOrderInfo(String signKey, final long expId) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("sign", signKey);
            paramJson.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest getOrderInfoRequest = ApiRequests.postJson("https://p.parcel-service.example/apicenter/order.dox", "getOrderInfo", paramJson,
                new ApiRequests.Callback() {

                    @Override
                    public void onSuccess(JSONObject jsonResult) {
                        finishRefresh(KuaidiApi.isSuccess(jsonResult));

                        // A forbidden result shows the login prompt and stops there, so neither
                        // warning is shown.
                        if (KuaidiApi.isForbidden(jsonResult)) {
                            showLoginDialog();
                            return;
                        }

                        if (KuaidiApi.isServerError(jsonResult) || !KuaidiApi.isSuccess(jsonResult)) {
                            showWarning("系统异常," + jsonResult.optString("message"));
                        } else if (KuaidiApi.isSuccess(jsonResult)) {
                            showWarning("获取订单详情成功");

                            //解析订单其他信息
                            JSONObject mktInfo = jsonResult.optJSONObject("mktInfo");
                            marketInfo = new MarketInfo();
                            marketInfo.paraseMarketInfo(mktInfo);
                            // The market block is repainted before onOrderLoaded, so subclasses
                            // see the fresh marketInfo.
                            showMarketInfo(marketInfo);
                            onOrderLoaded(jsonResult);

                            showAdsPopIfNeeded();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network failures also end the spinner, marking it as failed.
                        finishRefresh(false);
                        showWarning("系统异常，请稍候重试");
                    }

                });
        ExpressApplication.getInstance().addToRequestQueue(getOrderInfoRequest, "getOrderInfo");

    }

    /**
     * Called with the full successful response after the market block is drawn; subclasses parse
     * and render the order itself here.
     */
    protected void onOrderLoaded(JSONObject jsonResult) {
        // 由子类实现
    }

    //展示广告弹窗
    protected void showAdsPopIfNeeded() {
        // Returns when no popup ad is cached. When isOpAdsShowable returns true the method also
        // returns, so the dialog is shown only when that check is false.
        if (GolbalCache.adsOrderDetailPop == null) return;
        if (MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop")) {
            return;
        }
        // The response can arrive after the fragment is detached; getChildFragmentManager needs it
        // to be added.
        if (!isAdded()) return;
        com.Dornemex.Express.module.home.operactionads.BaseOperactionAdsDialog newInstance = OrderDetailOperactionAdsDialog.newInstance(GolbalCache.adsOrderDetailPop);
        newInstance.show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * Starts the refresh animation after 150 ms, which triggers onRefresh and thus loadOrderInfo.
     */
    public void refreshOrder() {
        refreshLayout.autoRefresh(150);
    }

    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    /**
     * 确认取件
     *
     * @param expId
     */
    private void confirmTakeOrder(long expId) {
        showProgressDialog("确认取件", (DialogInterface.OnCancelListener) null);
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest getCourierRequest = ApiRequests.postJson("https://p.parcel-service.example/apicenter/order.dox",
                "submitGot", paramJson, new ApiRequests.Callback() {

                    @Override
                    public void onSuccess(JSONObject jsonResult) {
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(jsonResult)) {
                            showWarning("已确认取件");
                            refreshOrder();
                        } else {
                            showWarning("确认取件失败," + jsonResult.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        closeLoadingDialog();
                        showWarning("确认取件失败,服务器错误");
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(getCourierRequest, "submitGot");
    }

    /**
     * Opens the electronic waybill in the content frame, or does nothing if any of the three tags
     * on orderRightBtn is missing.
     */
    private void showPayDetail() {
        MarketOrderAddress addr = (MarketOrderAddress) orderRightBtn.getTag(R.id.tag_first);
        MarketCompanyEntity cmp = (MarketCompanyEntity) orderRightBtn.getTag(R.id.tag_second);
        MarketOrderPayInfo payInfo = (MarketOrderPayInfo) orderRightBtn.getTag(R.id.tag_third);
        if (addr == null || cmp == null || payInfo == null) {
            return;
        }
        addFragment(R.id.content_frame, ElectronicStubFragment.newInstance(addr, cmp, payInfo));

    }

    protected void sendAgain() {

        // A missing role tag becomes the string "null" through String.valueOf before the type
        // checks below.
        Object alternateRole = orderRightBtn.getTag(R.id.tag_role);
        final MarketOrderAddress orderAddress = (MarketOrderAddress) orderRightBtn.getTag(R.id.tag_first);
        MarketCompanyEntity markerCompany = (MarketCompanyEntity) orderRightBtn.getTag(R.id.tag_second);
        MarketOrderPayInfo payInfo = (MarketOrderPayInfo) orderRightBtn.getTag(R.id.tag_third);
        // Nothing happens unless address, company and pay info were all stored on orderRightBtn.
        if (orderAddress == null || markerCompany == null || payInfo == null) {
            return;
        }
        //小电柜订单再来一单
        if (SentOrderType.isCabinetOrder(String.valueOf(alternateRole))) {
            CabinetOrderFragment2 cabinetOrderFragment2 = CabinetOrderFragment2.newInstance(sign, orderAddress, null, null);
            addFragment(R.id.content_frame, cabinetOrderFragment2);
        } else if (SentOrderType.isBigSentOrder(String.valueOf(alternateRole))) {
            // 大件寄，直接进入大件寄首页
            AddressBook adb = toAddressBook(orderAddress);
            Intent intent = new Intent(activity, BigSentMainActivity.class);
            intent.putExtra("send", adb);
            activity.startActivity(intent);
        } else if (SentOrderType.isDispatchOrder(String.valueOf(alternateRole))) {
            AddressBook adb = toAddressBook(orderAddress);
            // 专送单，进入专送首页
            Bundle bundle = new Bundle();
            bundle.putSerializable("send", adb);
            Intent intent = new Intent(activity, DispatchMainActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            MarketOrderFragment marketOrderFragment2 = MarketOrderFragment.newInstance(sign,
                    orderAddress, markerCompany, payInfo, "android_again");
            addFragment(R.id.content_frame, marketOrderFragment2);
            EventTracker.onEvent("c_app_orderdetailpage_orderstatus_sendagain");
        }
    }

    /**
     * Copies the sender into an AddressBook, turning region separators into commas ("P#C#D"
     * becomes "P,C,D", null becomes ""). A valid mobile fills the phone, a landline-like number
     * fills the fixed phone, and anything else leaves both empty.
     */
    private AddressBook toAddressBook(MarketOrderAddress orderAddress) {
        AddressBook adb = new AddressBook();
        adb.setName(orderAddress.getSendName());
        adb.setXzqName(StringUtils.nullToEmpty(orderAddress.getSendXzq()).replaceAll("#", ","));
        adb.setAddress(orderAddress.getSendAddr());

        if (PhoneUtils.isMobileNumber(orderAddress.getSendMobile())) {
            adb.setPhone(orderAddress.getSendMobile());
        } else if (PhoneUtils.isPhoneLike(orderAddress.getSendMobile())) {
            adb.setFixedPhone(orderAddress.getSendMobile());
        }
        return adb;
    }

    /**
     * Snapshot built by fillMarkerOrder from the loaded order and this fragment's fields.
     */
    protected MarketOrderList.MarkerOrder pendingOrder;
    protected boolean pendingFlag;

    /**
     * 填充促销订单数据
     *
     * @param time
     * @param tabIdName
     * @param sendAddr
     * @param courierTel
     */
    protected void fillMarkerOrder(String time, String tabIdName, MarketOrderAddress sendAddr, String courierTel) {
        pendingOrder = new MarketOrderList.MarkerOrder();
        pendingOrder.setCreated(time);
        pendingOrder.setLogo(marketInfo.getLogo());
        pendingOrder.setMktName(marketInfo.getMktName());
        String recxzq = sendAddr.getRecXzq();
        String[] recs = recxzq.split("#");
        if (recs.length >= 2) {
            pendingOrder.setRecCity(recs[1]);
        }
        pendingOrder.setRecName(sendAddr.getRecName());
        String sendxzq = sendAddr.getSendXzq();
        String[] sends = sendxzq.split("#");
        if (sends.length >= 2) {
            pendingOrder.setSendCity(sends[1]);
        }
        pendingOrder.setSendName(sendAddr.getSendName());
        pendingOrder.setRecxzq(sendAddr.getRecXzq());
        pendingOrder.setSendxzq(sendAddr.getSendXzq());
        pendingOrder.setSendaddr(sendAddr.getSendAddr());
        pendingOrder.setRecaddr(sendAddr.getRecAddr());
        pendingOrder.setSendmobile(sendAddr.getSendMobile());
        pendingOrder.setRecmobile(sendAddr.getRecMobile());
        pendingOrder.setExpid(expId);
        pendingOrder.setSign(sign);
        pendingOrder.setKuaidiNum(kuaidiNum);
        pendingOrder.setKuaidiCom(kuaidiCom);
        pendingOrder.setTabIdName(tabIdName);
        pendingOrder.setCouriertel(courierTel);
    }

    ////////////////////////////////========事件处理=========///////////////////////////////////


    DebouncedClickListener mainClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.iv_market_call:
                    EventTracker.onEvent("c_app_orderdetailpage_orderinformation_call");
                    //联系快递员
                    if (marketInfo != null) {
                        phone = marketInfo.getPhone();
                    }
                    //拨打电话
                    contactCourier();
                    break;
                case R.id.iv_order_id_help:
                case R.id.tv_order_id:
                    //订单编号问号点击提示
                    if (R.id.iv_order_id_help == v.getId()) {
                        showOrderIdDialog();
                    }
                    //点击订单编号复制到剪贴板
                    if (R.id.tv_order_id == v.getId()) {
                        // expId is copied as its decimal string, so 123 becomes "123".
                        ClipboardUtil.copyToClipboard(activity, expId + "");
                        ToastUtil.show("已复制");
                    }
                    break;
            }
        }
    };


    /**
     * The event is logged only for the tracking-number view, but navigation happens for any view
     * this listener is attached to, provided both kuaidiNum and kuaidiCom are non-empty.
     */
    protected DebouncedClickListener expNumberClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.tv_exp_number:
                    EventTracker.onEvent(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_ORDERSTATUS_DETAILS);
                    break;
            }
            if (StringUtils.isNotEmpty(kuaidiNum) && StringUtils.isNotEmpty(kuaidiCom)) {
                QueryResultNavigator.showQueryResult(activity, kuaidiNum, kuaidiCom,
                        SpecialCompanyChecker.isSpecialCompany(kuaidiCom) ? phoneTail : "");
            }
        }
    };

    /**
     * 再次下单，包含了普通寄件 日常寄件 小电柜
     */
    protected DebouncedClickListener sendAgainClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            sendAgain();
        }
    };

    /**
     * 查看电子面单
     */
    protected DebouncedClickListener payDetailClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            showPayDetail();
        }
    };


    //联系客服
    protected DebouncedClickListener serviceClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            FeedbackNavigator.start(activity);
        }
    };

    /**
     * 确认取件
     */
    protected DebouncedClickListener takeClickListener = new DebouncedClickListener() {
        // Asks for confirmation first; only the confirm button sends the pickup request for the
        // current expId.
        @Override
        protected void onDebouncedClick(View v) {
            DialogUtils.showConfirmDialog(activity, "为保障您的权益，请尽可能的获取单号后，再确认取件（您可联系快递员获取单号）", "取消", "确认取件", new DialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    confirmTakeOrder(expId);
                }
            });

        }
    };

    /**
     * Explains that the order id is not a tracking number.
     */
    private void showOrderIdDialog() {
        DialogUtils.showTipsDialog(activity, "提示", "订单编号是与该订单绑定的唯一凭证，不是快递单号，请勿混淆", "我知道了", null, null);
    }

    /**
     * 页面布局
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_market_order_detail;
    }

    /**
     * 页面标题
     */
    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public int getRightIconRes() {
        // Icon for the title bar's right button.
        return R.drawable.ico_contact_service;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
