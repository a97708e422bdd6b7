/*
 * Shows one placed market order: it reads the order's sign, expid and tab id from the starting
 * intent, centres a map on the market and fetches the order details, then fills the status line,
 * pickup hint, payment button and courier card from the response's tabId, payment and paystatus
 * fields. The fields sign and expId are shared by every request and refresh button, so they must
 * be set before requestOrderInfo runs. EventBus links the screen to the rest of the app: a
 * PayResultEvent reloads the order and opens a rating bottom sheet, and an OrderChangeEvent
 * reloads it when the event names this order or a transfer. Each status change seen in a response
 * is re-posted as an OrderUpdateEvent. The MapView receives every lifecycle call of the activity.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.fragment.login.LoginHelper;
import com.Dornemex.Express.callback.NoDoubleClickListener;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.RequestFactory.JsonResponseListener;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.OrderChangeEvent;
import com.Dornemex.Express.util.DateUtil;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.util.NoticeDialog;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.RatingBar;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.VolleyError;
import com.eltara.util.phone.CallUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class PlaceOrderSuccessActivity extends MarketBaseActivity {

    /**
     * Intent extra keys written by start() and read back in onCreate and onNewIntent; a caller
     * that builds the intent by hand must use the same keys.
     */
    public static final String EXTRA_SIGN = "sign";
    public static final String EXTRA_EXPID = "expid";
    public static final String EXTRA_TAB_ID = "tabId";

    protected TextView orderStateView;
    protected TextView courierNameView;
    protected TextView courierPhoneView;
    protected TextView orderDetailView;
    protected CircleImageView courierLogoView;
    protected TextView paymentView;
    protected LinearLayout courierInfoLayout;
    /**
     * Tag texts for a five-star rating; onRatingChanged copies them by index into
     * commentItemViews, so their order must match the five tag views.
     */
    private static final String[] fiveStarTags = {"按承诺时效服务", "专业有礼貌", "提供有效快递凭据",
            "免手写快递单", "在线支付免找零"};
    /**
     * Only four entries: below five stars, views 0 to 3 get these texts and the fifth view is
     * hidden, so adding a fifth entry would also need the loop bound and the hiding step changed.
     */
    private static final String[] lowStarTags = {"未按时取件", "重复手写快递单", "态度不友善",
            "没有给快递凭据"};

    /**
     * Zero is the getLongExtra default and so means "not supplied"; onNewIntent rejects it, while
     * onCreate sends the request anyway.
     */
    private long expId;
    private String sign;
    /**
     * Tab id last seen, taken first from the intent and then from each response; requestOrderInfo
     * posts an OrderUpdateEvent only when a response's tabId differs from it.
     */
    private String lastTabId;
    private MapView mapView = null;
    private AMap aMap = null;

    /**
     * One listener shared by the courier logo, the order-detail view and the courier phone view,
     * dispatched on the clicked view's id.
     */
    NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.civ_market_courier_logo: {
                    // Passes only the sign to the comment detail screen, under the same "sign" key
                    // as EXTRA_SIGN.
                    Bundle bundle = new Bundle();
                    bundle.putString("sign", sign);
                    Intent intent = new Intent(PlaceOrderSuccessActivity.this, MarketCommentDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case R.id.tv_got_courier_phone:
                    // Dials whatever text the phone view shows; the listener is attached to that
                    // view only after courierinfo returns a non-empty mobile number.
                    if (market != null) {
                        CallUtils.call(PlaceOrderSuccessActivity.this, courierPhoneView.getText().toString());
                    }
                    break;
                case R.id.tv_look_order_detail:
                    // Order detail receives both ids, read from the fields at click time, so it
                    // follows any change made by onNewIntent.
                    openActivity(MarketOrderDetailActivity.class,
                            MarketOrderDetailActivity.buildArguments(sign, expId));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts this screen for one order; the tab id becomes lastTabId, so a first response with
     * that same tabId posts no update event.
     */
    public static void start(Context context, String sign, long expId,
                             String tabId) {
        Intent starter = new Intent(context, PlaceOrderSuccessActivity.class);
        starter.putExtra(EXTRA_SIGN, sign);
        starter.putExtra(EXTRA_EXPID, expId);
        starter.putExtra(EXTRA_TAB_ID, tabId);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews and initViews2 because both look up views in
        // this layout.
        setupStatusBar();
        setContentView(R.layout.fragment_market_place_order_success);
        initViews();
        setTitleOnly("下单成功");

        mapView = findViewById(R.id.map_market);
        // The MapView must receive onCreate with the saved state before getMap is called below.
        mapView.onCreate(savedInstanceState);

        // If there is no intent, sign stays null and expId stays 0, and both requests below are
        // still sent with those values.
        if (getIntent() != null) {
            sign = getIntent().getStringExtra(EXTRA_SIGN);
            expId = getIntent().getLongExtra(EXTRA_EXPID, 0);
            lastTabId = getIntent().getStringExtra(EXTRA_TAB_ID);
        }

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Must run before requestOrderInfo, whose callbacks write into the views looked up here.
        initViews2();

        // Market and order requests run in parallel; the PRINTWAIT branch of requestOrderInfo
        // reads market and skips the pickup hint entirely if market is still null when the order
        // response arrives.
        loadMarketInfo(sign, new ResultCallback<Market>() {
            @Override
            public void onResult(Market result) {
                showMarker(market.getName(), market.getAddress(), new LatLng(market.getLatitude(), market.getLongitude()), aMap);
            }
        });
        requestOrderInfo(sign, expId);

        // Registered last and unregistered in onDestroy, so the two @Subscribe methods only fire
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Converts a raw GPS coordinate into the AMap coordinate system through CoordinateConverter;
     * the source type is set before the point is given.
     */
    private LatLng convertGpsToAmap(double latitude, double longitude) {
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }


    /**
     * Reuses this screen for another order: only expId and sign are replaced, lastTabId is kept,
     * and the map is not redrawn.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            expId = intent.getLongExtra(EXTRA_EXPID, 0);
            sign = intent.getStringExtra(EXTRA_SIGN);

            // Unlike onCreate, this path checks its ids and shows an error toast instead of
            // requesting with expId 0 or an empty sign.
            if (expId == 0 || StringUtils.isEmpty(sign)) {
                showToast("参数错误");
            } else {
                // A null callback reloads the market data without moving the map marker.
                loadMarketInfo(sign, null);
                requestOrderInfo(sign, expId);
            }
        }
    }

    protected void initViews2() {
        courierNameView = (TextView) findViewById(R.id.tv_got_courier_name);
        paymentView = (TextView) findViewById(R.id.tv_pay_for);
        orderStateView = (TextView) findViewById(R.id.tv_order_state);
        courierInfoLayout = (LinearLayout) findViewById(R.id.ll_courier_info);
        orderDetailView = (TextView) findViewById(R.id.tv_look_order_detail);
        courierPhoneView = (TextView) findViewById(R.id.tv_got_courier_phone);
        courierLogoView = (CircleImageView) findViewById(R.id.civ_got_courier_logo);

        // The distance view and courier logo are looked up outside this method; the distance line
        // is hidden on this screen.
        distanceView.setVisibility(View.GONE);
        courierLogo.setOnClickListener(clickListener);
        orderDetailView.setOnClickListener(clickListener);
    }

    /**
     * Posts getOrderInfo with {sign, expid} and drives the whole screen from the reply; the expId
     * used inside the callbacks is this parameter, not the field.
     */
    private void requestOrderInfo(String sign, long expId) {
        JSONObject json = new JSONObject();
        try {
            json.put("sign", sign);
            json.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = RequestFactory.createRequest("https://api.courier.example/apicenter/order.dox",
                "getOrderInfo", json, new RequestFactory.JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (ResponseChecker.isSuccess(response)) {
                            final JSONObject detail = response.optJSONObject("detail");
                            final String tabIdName = detail.optString("tabIdName");
                            String created = detail.optString("created");// 下单时间
                            final String payStatus = detail.optString("paystatus");
                            final String tabId = detail.optString("tabId");
                            // The created time is reformatted, and the market start and end
                            // strings and the created value go through DateUtil.toMinutes so
                            // isBetween can compare them as ints.
                            String betterTime = DateUtil.formatDate(created, "yyyy-MM-dd HH:mm:ss");
                            long gotcourier = detail.optLong("gotcourier");//接单快递员id
                            final String kuaidiNum = detail.optString("kuaidiNum");//快递单号
                            final String com = detail.optString("kuaidiCom");//快递公司
                            final String payment = detail.optString("payment");
                            final String sentunit = detail.optString("sentunit");
                            // Status branches are checked before payment branches: only when tabId
                            // is not PRINTWAIT, GOTWAIT or CANCEL do the payment-type texts apply,
                            // so a GOTWAIT order paid monthly never shows the monthly text.
                            if ("PRINTWAIT".equals(tabId)) {// 已下单 显示顾客取件时间段
                                orderStateView.setText("下单成功,正在等待快递员确认");
                                if (market != null) {
                                    courierInfoLayout.setVisibility(View.VISIBLE);
                                    // pickupType 0 means in-store drop-off; any other value goes
                                    // through the pickup-window logic below.
                                    if (market.getPickupType() == 0) {
                                        courierNameView.setText("请到店寄件");
                                    } else {
                                        String startTime = market.getStartTime();
                                        String endTime = market.getEndTime();
                                        boolean todayFlag = false;
                                        try {
                                            int startMin = DateUtil.toMinutes(startTime);
                                            int endMin = DateUtil.toMinutes(endTime);
                                            int createdTime = DateUtil.toMinutes(betterTime);
                                            todayFlag = DateUtil.isBetween(startMin, endMin, createdTime);
                                            // Outside the window, only the day is compared: both
                                            // dates are parsed with a day-only pattern, so times
                                            // are cut to midnight. An order created on an earlier
                                            // day gives today > createdMills and shows "expected
                                            // today"; one created today gives equal values and
                                            // shows "tomorrow after startTime".
                                            if (!todayFlag) {//今日未命中,有可能是第二天或者以后的时间
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                                        "yyyy-MM-dd", Locale.CHINA);
                                                // The day-only pattern still parses a full
                                                // "yyyy-MM-dd HH:mm:ss" string, because parse reads
                                                // from the start and ignores trailing text.
                                                long createdMills = simpleDateFormat.parse(created)
                                                        .getTime();
                                                long today = simpleDateFormat.parse(
                                                        simpleDateFormat.format(new Date())).getTime();
                                                if (today > createdMills) {
                                                    courierNameView.setText("预计今天收件");
                                                } else {
                                                    courierNameView.setText("预计明天" + startTime + "之后收件");
                                                }
                                            } else {
                                                String timeDesc = "";
                                                // Inside the window, pickupMinutes 30, 60, 120, 180
                                                // or 240 picks a "door pickup within N" text; any
                                                // other value, 0 included, falls back to the
                                                // in-store text.
                                                switch (market.getPickupMinutes()) {
                                                    case 30:
                                                        timeDesc = "半小时内上门取件";
                                                        break;
                                                    case 60:
                                                        timeDesc = "1小时内上门取件";
                                                        break;
                                                    case 120:
                                                        timeDesc = "2小时内上门取件";
                                                        break;
                                                    case 180:
                                                        timeDesc = "3小时内上门取件";
                                                        break;
                                                    case 240:
                                                        timeDesc = "4小时内上门取件";
                                                        break;
                                                    default:
                                                        timeDesc = "请到店寄件";
                                                        break;
                                                }
                                                courierNameView.setText(timeDesc);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            } else if ("GOTWAIT".equals(tabId)) {// 已打印  显示快递员信息
                                // Price is read only in this branch and is final because the
                                // payment click listener captures it.
                                final String price = detail.optString("price");
                                orderStateView.setText("已打印快递单，快递员正在赶来");
                                // The pay button is enabled only while paystatus is WAITPAY; it
                                // opens BillingDetailsActivity with the ids, the courier company
                                // and the price.
                                if ("WAITPAY".equals(payStatus)) {
                                    paymentView.setVisibility(View.VISIBLE);
                                    paymentView.setText("支付快递费用 ¥" + price + "元");
                                    paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                                    paymentView.setBackgroundResource(R.drawable.bg_btn_search_selector);
                                    paymentView.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            Bundle arguments = BillingDetailsActivity.buildArguments(
                                                    PlaceOrderSuccessActivity.this.expId,
                                                    PlaceOrderSuccessActivity.this.sign, com, price);
                                            openActivity(BillingDetailsActivity.class, arguments);
                                        }
                                    });
                                }

                                // 显示courier信息
                                if (gotcourier != 0) {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("id", gotcourier);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    requestJson("https://api.courier.example/apicenter/order.dox", "courierinfo", json, new JsonResponseListener() {

                                        @Override
                                        public void onResponse(JSONObject response) {
                                            if (ResponseChecker.isSuccess(response)) {
                                                courierInfoLayout.setVisibility(View.VISIBLE);
                                                courierInfoLayout.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                                                // Uses only the first element of the data array.
                                                JSONObject details = response.optJSONArray("data").optJSONObject(0);
                                                final String mPortrait = details.optString("img");
                                                final String mPhone = details.optString("mobile");
                                                final String courierName = details.optString("name");
                                                // The portrait is loaded and shown only for a valid
                                                // URL; otherwise the logo view keeps its previous
                                                // state.
                                                if (StringUtils.isValidUrl(mPortrait)) {
                                                    ImageLoader.getInstance().displayImage(mPortrait, courierLogoView);
                                                    courierLogoView.setVisibility(View.VISIBLE);
                                                }
                                                courierNameView.setText(courierName);
                                                // The phone view is made visible even when mobile is
                                                // empty, but it gets the dial listener only when a
                                                // number is present.
                                                courierPhoneView.setVisibility(View.VISIBLE);
                                                if (StringUtils.isNotEmpty(mPhone)) {
                                                    courierPhoneView.setText(mPhone);
                                                    courierPhoneView.setOnClickListener(clickListener);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            courierInfoLayout.setVisibility(View.GONE);
                                            courierInfoLayout.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                                        }
                                    });
                                }
                            } else if ("CANCEL".equals(tabId)) {
                                orderStateView.setVisibility(View.GONE);
                                courierInfoLayout.setVisibility(View.GONE);
                                paymentView.setVisibility(View.VISIBLE);
                                courierInfoLayout.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                                paymentView.setText("订单已取消");
                                paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                            } else if ("SHIPPER".equals(payment)) {
                                // SHIPPER orders change the button only once paystatus is PAYED;
                                // otherwise the payment view is left untouched.
                                if ("PAYED".equals(payStatus)) {
                                    paymentView.setVisibility(View.VISIBLE);
                                    paymentView.setText("已支付快递费用 ¥" + detail.optString("price") + "元");
                                    paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                                    paymentView.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                                    paymentView.setOnClickListener(null);
                                }
                            } else if ("MONTHLY".equals(payment)) {
                                // The monthly and both CONSIGNEE branches share one pattern: a
                                // label with gotcouriername, a disabled background and no click
                                // listener.
                                paymentView.setVisibility(View.VISIBLE);
                                paymentView.setText("公司件月结,由" + detail.optString("gotcouriername") + "为您服务");
                                paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                                paymentView.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                                paymentView.setOnClickListener(null);
                            } else if ("CONSIGNEE".equals(payment) && "COMPANY".equals(sentunit)) {
                                paymentView.setVisibility(View.VISIBLE);
                                paymentView.setText("公司件到付,由" + detail.optString("gotcouriername") + "为您服务");
                                paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                                paymentView.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                                paymentView.setOnClickListener(null);
                            } else if ("CONSIGNEE".equals(payment) && "PERSONAL".equals(sentunit)) {
                                paymentView.setVisibility(View.VISIBLE);
                                paymentView.setText("本人到付,由" + detail.optString("gotcouriername") + "为您服务");
                                paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                                paymentView.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                                paymentView.setOnClickListener(null);
                            }

                            // lastTabId is updated before the event is posted, so repeated
                            // refreshes in the same state post nothing. Example: opened with
                            // PRINTWAIT, a reply of GOTWAIT posts one event and stores GOTWAIT,
                            // and a later GOTWAIT reply posts none.
                            if (lastTabId == null || !tabId.equals(lastTabId)) {
                                lastTabId=tabId;
                                OrderUpdateEvent event = new OrderUpdateEvent();
                                event.setExpId(expId);
                                event.setTabId(tabId);
                                event.setTabIdName(tabIdName);
                                event.setKuaidiNum(kuaidiNum);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            // An expired login shows a toast and a dialog whose confirm starts
                            // LoginHelper.login; a system error shows the refresh state, and any
                            // other failure code leaves the screen unchanged.
                            if (ResponseChecker.isLoginInvalid(response)) {
                                showToast("登录已失效，请重新登录");
                                NoticeDialog.show(PlaceOrderSuccessActivity.this, new NoticeDialog.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        LoginHelper.login(PlaceOrderSuccessActivity.this);
                                    }
                                });
                            } else if (ResponseChecker.isSystemError(response)) {
                                showLoadError();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures use the same refresh state as server system errors.
                        showLoadError();
                    }
                });

        // This request goes straight into the application queue under the "getOrderInfo" tag,
        // while the other requests in this class go through requestJson.
        ExpressApplication.getInstance().addToRequestQueue(request,
                "getOrderInfo");
    }

    /**
     * Error state: hides the courier card and turns the payment view into a refresh button that
     * re-runs requestOrderInfo with the current field values; it does not change the payment
     * view's visibility.
     */
    private void showLoadError() {
        courierInfoLayout.setVisibility(View.GONE);
        courierInfoLayout.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
        orderStateView.setText("系统异常，请稍候重试");
        paymentView.setText("点我刷新");
        paymentView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
        paymentView.setBackgroundResource(R.drawable.bg_btn_search_selector);
        paymentView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestOrderInfo(sign, expId);
            }
        });
    }

    /**
     * 根据Marker参数构建并且展示Marker
     */
    private void showMarker(String markerTitle, String markerSnippet, LatLng latLng, AMap aMap) {
        // Does nothing without a map; clear() removes earlier markers, so after a transfer only
        // the new market is marked.
        if (aMap != null) {
            aMap.clear();
            final float defaultZoomLevel = 16f;
            final long animateDuration = 1000L;
            // Camera goes to zoom 16 with tilt 0 and bearing 0, animated over 1000 ms with no
            // completion callback.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                    defaultZoomLevel, 0, 0));
            aMap.animateCamera(cameraUpdate, animateDuration, null);
            // Hue 210 tints the default marker; its info window with title and snippet opens as
            // soon as the marker is added.
            final float hueColor = 210f;
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(hueColor))
                    .position(latLng)
                    .title(markerTitle)
                    .snippet(markerSnippet)
                    .draggable(true);
            aMap.addMarker(markerOptions).showInfoWindow();
        }
    }

    /**
     * MapView must receive onResume, onPause and onDestroy from the activity, or its rendering is
     * not paused and released.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Unregistering here pairs with the registration at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posted the event; it
     * refreshes the order and then opens the rating sheet.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        requestOrderInfo(sign, expId);
        showCommentDialog();
    }

    /**
     * Delivered on the main thread; events without a sign or with expId 0 are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(OrderChangeEvent event) {
        LogUtils.print("last: " + expId + "|mSign|" + sign + "|push|sign|" + event.sign
                + "|expid|" + event.expId);
        if (!StringUtils.isEmpty(event.sign) && event.expId != 0) {
            // A CHANGEMKT event reloads the market named by the event, redraws the marker and
            // re-posts the new courier details as an OrderUpdateEvent; the order is then reloaded
            // with the event's ids, while the fields sign and expId stay unchanged.
            if ("CHANGEMKT".equals(event.type)) {
                LogUtils.print("转单");
                loadMarketInfo(event.sign, new ResultCallback<Market>() {
                    @Override
                    public void onResult(Market market) {
                        showMarker(market.getName(), market.getAddress(), new LatLng(market.getLatitude(),
                                market.getLongitude()), aMap);
                        OrderUpdateEvent updateEvent = new OrderUpdateEvent();
                        updateEvent.setCourierName(market.getCourierName());
                        updateEvent.setPhone(market.getPhone());
                        updateEvent.setLogo(market.getLogo());
                        updateEvent.setName(market.getName());
                        updateEvent.setExpId(event.expId);
                        EventBus.getDefault().post(updateEvent);
                    }
                });
                requestOrderInfo(event.sign, event.expId);
            } else if (event.expId == expId && sign != null && sign.equals(event.sign)) {
                LogUtils.print("是同一张单");
                requestOrderInfo(sign, expId);
            }
        } else {
            LogUtils.print("参数错误");

        }
    }

    /**
     * Rebuilt on each showCommentDialog call; commentIndex is a field so the loops inside the
     * rating listener can use it as their counter.
     */
    private TextView[] commentItemViews = null;
    int commentIndex = 0;


    /**
     * Builds the rating bottom sheet: five toggle tags, a star bar that swaps the tag set, a
     * free-text field, a submit button and a close button.
     */
    private void showCommentDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout
                .comment_market_courier, null);
        final TextView tipsText = (TextView) dialogView.findViewById(R.id.tv_comment_tips);
        final TextView commentTitleText = (TextView) dialogView.findViewById(R.id
                .tv_comment_content_title);


        final TextView commitText = (TextView) dialogView.findViewById(R.id
                .tv_common_confirm);
        final EditText commentContentEdit = dialogView.findViewById(R.id
                .et_comment_content_extras);
        ImageView closeImage = dialogView.findViewById(R.id.iv_close_comment_dialog);
        commitText.setText("匿名提交");

        /**
         * commentItemViews[0] -> 按承诺时效服务
         * commentItemViews[1] -> 专业有礼貌
         * commentItemViews[2] -> 提供有效快递凭据
         * commentItemViews[3] -> 免手写快递单
         * commentItemViews[4] -> 在线支付免找零
         */
        commentItemViews = new TextView[5];
        commentItemViews[0] = (TextView) dialogView.findViewById(R.id.tv_comment_item1);
        commentItemViews[1] = (TextView) dialogView.findViewById(R.id.tv_comment_item2);
        commentItemViews[2] = (TextView) dialogView.findViewById(R.id.tv_comment_item3);
        commentItemViews[3] = (TextView) dialogView.findViewById(R.id.tv_comment_item4);
        commentItemViews[4] = (TextView) dialogView.findViewById(R.id.tv_comment_item5);

        tipsText.setText("非常满意,无可挑剔");
        commentTitleText.setText("五星服务标准");

        /*
      默认为五星级
     */
        for (commentIndex = 0; commentIndex < 5; commentIndex++) {
            final TextView commentItemView = commentItemViews[commentIndex];
            commentItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    Boolean state = (Boolean) textView.getTag();//true 选中 | null 或者false 未选中
                    // Selected to unselected: grey text and border; the else branch sets orange
                    // text and border.
                    if (state != null && state) {//选中-->未选中
                        textView.setTag(false);
                        textView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color
                                .text_color_grey_878787));
                        textView.setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
                    } else {//未选中 - > 选中
                        textView.setTag(true);
                        textView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color
                                .orange_ff7f02));
                        textView.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                    }
                }
            });
        }
        RatingBar commentBar = (RatingBar) dialogView.findViewById(R.id.rbar_comment_level);
        commentBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingStar) {
                // Five stars restores the five positive tags and shows the fifth view again; every
                // rating change clears all selections, so tags picked before a star change are
                // dropped.
                if (ratingStar == 5) {
                    tipsText.setText("非常满意,无可挑剔");
                    commentTitleText.setText("五星服务标准");
                    commentItemViews[4].setTag(false);
                    commentItemViews[4].setVisibility(View.VISIBLE);
                    commentItemViews[4].setAnimation(AnimationUtils.loadAnimation
                            (PlaceOrderSuccessActivity.this, R.anim.fade_in_600));

                    for (commentIndex = 0; commentIndex < 5; commentIndex++) {
                        commentItemViews[commentIndex].setText(fiveStarTags[commentIndex]);
                        commentItemViews[commentIndex].setTag(false);
                        commentItemViews[commentIndex].setTextColor(ContextCompat.getColor
                                (PlaceOrderSuccessActivity.this,
                                        R.color.text_color_grey_878787));
                        commentItemViews[commentIndex].setBackgroundResource(R.drawable
                                .border_corner_grey_c3c3c3);
                    }
                } else {
                    tipsText.setText("一般,需要改进");
                    commentTitleText.setText("指出不足");
                    // Below five stars only views 0 to 3 get the lower-rating tags; the fifth is
                    // hidden and its tag forced to false so it cannot be submitted.
                    for (commentIndex = 0; commentIndex < 4; commentIndex++) {
                        commentItemViews[commentIndex].setText(lowStarTags[commentIndex]);
                        commentItemViews[commentIndex].setTag(false);
                        commentItemViews[commentIndex].setTextColor(ContextCompat.getColor
                                (PlaceOrderSuccessActivity.this,
                                        R.color.text_color_grey_878787));
                        commentItemViews[commentIndex].setBackgroundResource(R.drawable
                                .border_corner_grey_c3c3c3);
                    }
                    commentItemViews[4].setTag(false);
                    commentItemViews[4].setVisibility(View.GONE);
                    commentItemViews[4].setAnimation(AnimationUtils.loadAnimation
                            (PlaceOrderSuccessActivity.this, R.anim.fade_out_600));
                }
            }
        });
        // The sheet opens at five stars, matching the five-star texts set above.
        commentBar.setStar(5);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        // The sheet container is the view's parent only after setContentView; measure(0, 0) uses
        // unspecified specs, so the natural height becomes the peek height.
        View parent = (View) dialogView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        dialogView.measure(0, 0);
        behavior.setPeekHeight(dialogView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
        // The container is pinned to the top centre through its CoordinatorLayout params.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        dialog.show();
        commitText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The float rating is cast to int, so a fractional rating is truncated, for
                // example 4.5 becomes 4.
                int level = (int) commentBar.getCurrentLevel();
                String extraComment = commentContentEdit.getText().toString();
                StringBuilder star = collectSelectedTags(extraComment);
                submitEvaluation(expId, level, star.toString(), dialog);
            }
        });
        // Closing without rating still marks the payment as done; the courier name is added only
        // when the phone view is visible and the name text is non-empty.
        closeImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (courierPhoneView.getVisibility() == View.VISIBLE &&
                        StringUtils.isNotEmpty(courierNameView.getText().toString())) {
                    paymentView.setText("已支付完成,由" + courierNameView.getText().toString() +
                            "为您服务");
                } else {
                    paymentView.setText("已支付完成");
                }
            }
        });

    }

    /**
     * Sends expid, level, content and the user's openid to evaluateCourier; on success it
     * dismisses the sheet, disables the payment button and finishes the activity.
     */
    private void submitEvaluation(long expid, int level, String content, BottomSheetDialog
            dialog) {
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expid);
            json.put("level", level);
            json.put("content", content);
            json.put("openid", UserInfo.getOpenid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestJson("https://api.courier.example/apicenter/order.dox",
                "evaluateCourier", json, new JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (ResponseChecker.isSuccess(response)) {
                            dialog.dismiss();
                            showToast("评价成功");
                            paymentView.setText("已评价快递员");
                            paymentView.setOnClickListener(null);
                            paymentView.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                            finish();
                        } else {
                            // An expired login leads to the login dialog; any other failure only
                            // shows a toast and keeps the sheet open for another attempt.
                            if (ResponseChecker.isLoginInvalid(response)) {
                                showToast("登录已失效，请重新登录");
                                NoticeDialog.show(PlaceOrderSuccessActivity.this, new NoticeDialog
                                        .DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        LoginHelper.login(PlaceOrderSuccessActivity.this);
                                    }
                                });
                            } else {
                                showToast("评价失败，请稍候重试");
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("系统异常，请稍候重试");
                    }
                }
        );
    }


    /**
     * Joins the texts of selected tags with commas and adds the free text. With tags A and C
     * selected: empty extra gives "A,C" (trailing comma removed), extra "fast" gives "A,C,fast";
     * with no tag and no text the result is empty.
     */
    private StringBuilder collectSelectedTags(String extraComment) {
        StringBuilder otherSpecialTags = new StringBuilder();
        // All five views are scanned, including the hidden fifth one, whose tag is forced to false
        // below five stars.
        for (TextView tagView : commentItemViews) {
            Boolean tagViewState = (Boolean) tagView.getTag();
            if (tagViewState != null) {//Null-Safe
                if (tagViewState) {//被选中
                    otherSpecialTags.append(tagView.getText().toString()).append(",");
                }
            }
        }
        if (StringUtils.isNotEmpty(extraComment)) {//用户自己填写除快递员信息以外的特殊性评论
            otherSpecialTags.append(extraComment);
        } else {
            if (otherSpecialTags.length() > 0) {
                otherSpecialTags.deleteCharAt(otherSpecialTags.length() - 1);
            }
        }
        return otherSpecialTags;
    }

    /**
     * Requests MKTSENTPAY payment parameters for this order and passes prepay_id, nonceStr and
     * timeStamp to WxUtils.getPayReq, which WxApiRegister then sends.
     */
    private void requestPayment(long expid, String price, String sign) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "MKTSENTPAY");
            json.put("expid", expid);
            json.put("price", price);
            json.put("platform", "APP");
            json.put("sign", sign);
            json.put("openid", UserInfo.getOpenid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed on both success and network error; a failed response is
        // otherwise silent.
        showProgressDialog("正在获取支付信息", (DialogInterface.OnCancelListener) null);
        requestJson("https://api.courier.example/apicenter/kdmkt.dox",
                "exclusiveVisit", json, new JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject json) {
                        dismissProgressDialog();
                        if (ResponseChecker.isSuccess(json)) {
                            JSONObject data = json.optJSONObject("data");
                            String timeStamp = data.optString("timeStamp");
                            String nonceStr = data.optString("nonceStr");
                            String prepayId = data.optString("prepay_id");
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(prepayId, nonceStr, timeStamp));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                    }
                }
        );
    }

}
