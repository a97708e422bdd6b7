/*
 * Shows the details of one market order and lets the user act on it. onCreate reads sign, optor,
 * expId and optional URI query parameters from the arguments, and setupViews binds every view. A
 * pull-to-refresh runs loadOrderInfo, which rebuilds marketInfo, binds it, calls the
 * onOrderInfoLoaded hook and may show an ad dialog. The status-row listeners (send again,
 * electronic stub) read the order's address, company and pay objects back from orderRightBtn's
 * view tags, so those tags must be set before the buttons are clicked. Sender and receiver phones
 * are shown masked, with an eye icon that toggles the full number.
 */
package com.Dornemex.Express.module.market;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.market.view.PlaceOrderAgainFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOnlineOrderFragment;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.android.volley.VolleyError;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.Dornemex.Express.module.ordertype.SentOrderType;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.phone.CallUtils;

import com.Dornemex.Express.net.ResponseChecker;

import com.eltara.text.StringUtils;

import customerservice.CustomerServiceHelper;

/**
 * Implements OnRefreshListener so that the pull-to-refresh layout wired in initOrderInfoViews
 * calls onRefresh, which reloads the order from the server.
 */
public class BaseOrderDetailFragment extends TitleBaseFragment implements OnRefreshListener {
    /**
     * Keys of the arguments bundle read in onCreate; URI_KEY holds a URI string whose query
     * parameters are copied into queryParams.
     */
    protected static final String SIGN_KEY = "sign";
    protected static final String OPTOR_KEY = "optor";
    protected static final String EXP_ID_KEY = "exp_id";
    protected static final String URI_KEY = "uristr";


    /**
     * sign and expId identify the order in every request this class sends; when the arguments lack
     * them they stay null and 0 (Bundle.getLong returns 0 for a missing key).
     */
    protected String sign = null;
    protected String optor = null;
    /**
     * Stays null unless the arguments contain URI_KEY, so readers must check for null before use.
     */
    protected Map<String, String> queryParams;
    protected String phone = null;
    protected Long expId = 0L;
    protected String expressCompany;
    protected String expName;
    protected String expPhone;
    protected String expressNumber;
    protected String againSource = "android_again";
    /**
     * Replaced by a new object on each successful market or order load; fillMarkerOrder
     * dereferences it without a check, so it must be loaded first.
     */
    protected MarketInfo marketInfo;
    /**
     * Built from scratch by fillMarkerOrder each time it runs; nothing else in this class assigns
     * it.
     */
    protected MarketOrderList.MarkerOrder markerOrder;

    protected RelativeLayout marketInfoRelayout;
    protected RelativeLayout contentRoot;
    protected ImageView messageIcon;
    protected ImageView callIcon;
    protected CircleImageView courierLogo;
    protected TextView marketNameText;
    protected TextView marketAddressText;
    protected RelativeLayout marketInfoLayout;
    protected TextView marketTagsText;
    protected TextView marketTagsText2;
    protected TextView marketTagsText3;
    protected TextView distanceText;
    protected TextView orderIdText;
    protected ScrollView scrollView;
    protected ImageView orderIdHelpIcon;
    protected LinearLayout doorTimeLayout;
    protected TextView doorTimeText;
    protected TextView shareOrderBtn;
    protected TextView orderCurrentState;
    protected CountTimeView orderCostTime;
    protected TextView orderTipsText;
    protected TextView orderFirstBtn;
    protected TextView orderMiddleBtn;
    protected TextView orderRightBtn;
    protected LinearLayout rootLayout;
    protected TextView sendPeopleInfo;
    protected TextView receivePeopleInfo;
    protected TextView expNumberText;
    protected TextView orderCompanyInfo;
    protected TextView goodsNameText;
    protected TextView orderCreateTime;
    protected TextView orderSourceText;
    protected TextView courierRemarkText;
    protected TextView sendApplyRefundText;
    protected TextView orderTypeText;
    protected TextView orderPayWayText;
    protected TextView valinsMoneyText;
    protected RelativeLayout specialTipsLayout;
    /**
     * Created empty in onCreate so it is never null once the fragment exists.
     */
    protected List<String> tabList;
    protected ImageView closeTipsIcon;
    protected ConstraintLayout wechatPayTips;
    protected TextView contentText;

    /**
     * Coordinates default to 0.0 until something assigns them.
     */
    protected double latitude = 0.0;
    protected double longitude = 0.0;
    /**
     * Passed to the query-result screen only when SpecialCompanyChecker flags the company;
     * otherwise an empty string is passed instead.
     */
    protected String trackTag;
    protected boolean refreshing;
    /**
     * Assigned in initOrderInfoViews, so finishRefreshing, startAutoRefresh and isRefreshing may
     * only be called after setupViews has run.
     */
    private SmartRefreshLayout smartRefreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_order_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Each missing key leaves its field at the default: null for sign
        // and optor, 0 for expId.
        if (getArguments() != null) {
            sign = getArguments().getString(SIGN_KEY);
            optor = getArguments().getString(OPTOR_KEY);
            expId = getArguments().getLong(EXP_ID_KEY);

            // The URI's query parameters become a flat map. With repeated keys, getQueryParameter
            // returns the first value, so later duplicates are dropped.
            if (getArguments().containsKey(URI_KEY)) {
                String uriStr = getArguments().getString(URI_KEY);
                // A parse failure is only logged. If it throws before the map is created,
                // queryParams stays null.
                try {
                    Uri uri = Uri.parse(uriStr);
                    queryParams = new HashMap<>();
                    if (uri != null) {
                        for (String key : uri.getQueryParameterNames()) {
                            queryParams.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // tabList is rebuilt here rather than at its declaration, so each new fragment instance
        // starts with an empty list.
        tabList = new ArrayList<>();
    }

    @Override
    protected void onInitData() {
        // Dials the market's phone and logs the call with the tag "after". Nothing happens if
        // marketInfo has not been loaded yet.
        if (marketInfo != null) {
            CallUtils.call(activity, marketInfo.getPhone());
            ExpressApi.addCourierCallLog(expId, sign, marketInfo.getPhone(), "after");
        }
    }

    @Override
    protected void setupViews(View view) {
        // Binds views in three groups; only initOrderInfoViews assigns smartRefreshLayout, which
        // the refresh helpers depend on.
        initStatusViews(view);
        initMarketViews(view);
        initOrderInfoViews(view);
    }


    private void initStatusViews(View view) {
        orderCurrentState = view.findViewById(R.id.tv_order_current_state);
        orderCostTime = view.findViewById(R.id.tv_order_have_cost_time);
        orderTipsText = view.findViewById(R.id.tv_order_tips);
        orderFirstBtn = view.findViewById(R.id.tv_order_first_btn);
        orderMiddleBtn = view.findViewById(R.id.tv_order_middle_btn);
        orderRightBtn = view.findViewById(R.id.tv_order_right_btn);
        rootLayout = view.findViewById(R.id.ll_root_layout);
    }

    protected void initMarketViews(View view) {
        courierLogo = view.findViewById(R.id.civ_market_courier_logo);
        marketAddressText = view.findViewById(R.id.tv_market_address);
        marketNameText = view.findViewById(R.id.tv_market_name);
        marketInfoRelayout = view.findViewById(R.id.relayout_market_info);
        marketInfoLayout = view.findViewById(R.id.rl_market_info);
        marketTagsText = view.findViewById(R.id.tv_market_tips);
        marketTagsText2 = view.findViewById(R.id.tv_market_tips2);
        marketTagsText3 = view.findViewById(R.id.tv_market_tips3);
        distanceText = view.findViewById(R.id.tv_distance);
        messageIcon = view.findViewById(R.id.iv_market_message);
        callIcon = view.findViewById(R.id.iv_market_call);
        contentRoot = view.findViewById(R.id.rl_content_root);
        // Caps the market name and address at two lines each so that long values do not push the
        // layout down.
        marketAddressText.setMaxLines(2);
        marketNameText.setMaxLines(2);
        // copyOrderIdClick dispatches on the clicked view's id. It acts only for iv_order_id_help,
        // tv_order_id and iv_market_call; any other id falls through to the default case.
        callIcon.setOnClickListener(copyOrderIdClick);
        messageIcon.setOnClickListener(copyOrderIdClick);
    }

    private void initOrderInfoViews(View view) {
        // Registering this fragment as the listener is what routes a pull gesture or
        // startAutoRefresh into loadOrderInfo.
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(this);
        this.scrollView = view.findViewById(R.id.scrollview_market_order);
        sendPeopleInfo = view.findViewById(R.id.tv_send_people_info);
        receivePeopleInfo = view.findViewById(R.id.tv_receive_people_info);
        orderCompanyInfo = view.findViewById(R.id.tv_order_company_info);
        orderTypeText = view.findViewById(R.id.tv_order_type);
        orderPayWayText = view.findViewById(R.id.tv_order_payway);
        valinsMoneyText = view.findViewById(R.id.tv_valins_money);
        goodsNameText = view.findViewById(R.id.tv_goods_name);
        orderCreateTime = view.findViewById(R.id.tv_order_create_time);
        orderSourceText = view.findViewById(R.id.tv_order_source);
        courierRemarkText = view.findViewById(R.id.tv_remark_2_courier);
        specialTipsLayout = view.findViewById(R.id.rl_special_tips);
        closeTipsIcon = view.findViewById(R.id.iv_close_tips);
        orderIdText = view.findViewById(R.id.tv_order_id);
        orderIdHelpIcon = view.findViewById(R.id.iv_order_id_help);
        orderIdHelpIcon.setOnClickListener(copyOrderIdClick);
        orderIdText.setOnClickListener(copyOrderIdClick);
        sendApplyRefundText = view.findViewById(R.id.tv_jd_send_apply_refund);
        expNumberText = view.findViewById(R.id.tv_exp_number);
        doorTimeLayout = view.findViewById(R.id.ll_door_time);
        doorTimeText = view.findViewById(R.id.tv_door_time);
        wechatPayTips = view.findViewById(R.id.cl_wechat_pay_tips);
        contentText = view.findViewById(R.id.tv_content);
        shareOrderBtn = view.findViewById(R.id.tv_share_order);
        shareOrderBtn.setOnClickListener(copyOrderIdClick);
    }

    /**
     * Fetches the market profile for sign. On success it replaces marketInfo, binds it to the
     * header views, and then hands the same object to callBack if one was given.
     */
    protected void loadMarketInfo(final String sign, final ResultCallback2 callBack) {
        // Cancelling the loading dialog runs cancelMarketRequest, which drops the queued request
        // by its tag.
        showLoadingDialog("获取超市信息", BaseOrderDetailFragment::cancelMarketRequest);
        JSONObject mobjJson = new JSONObject();
        try {
            mobjJson.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request tag "getMktInfo" must stay identical to the one used in addToRequestQueue
        // and cancelMarketRequest, or cancelling the dialog will not stop the call.
        ApiRequest request = VolleyApi.buildRequest("https://api.example/apicenter/kdmkt.dox",
                "getMktInfo",
                mobjJson, new VolleyApi.ResponseListener() {
                    @Override
                    public void onFailure(VolleyError error) {
                        // A network failure only closes the dialog; the user gets no message and
                        // callBack is not called.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoadingDialog();
                        // A success response without a "data" object changes nothing. A
                        // non-success response that is not a login expiry is ignored.
                        if (ResponseChecker.isSuccess(response)) {
                            JSONObject dataObj = response.optJSONObject("data");
                            if (dataObj != null) {
                                marketInfo = new MarketInfo();
                                marketInfo.paraseMarketInfo(dataObj);
                                bindMarketInfo(marketInfo);
                                if (callBack != null) {
                                    callBack.callBack(marketInfo);
                                }
                            }
                        } else if (ResponseChecker.isLoginExpired(response)) {
                            showLoginExpiredDialog();
                        }
                    }
                });
        // The request is queued under the same tag that cancelMarketRequest cancels.
        ExpressApplication.getInstance().addToRequestQueue(request, "getMktInfo");
    }

    /**
     * Reloads the whole order for sign and expId. No loading dialog is shown here; the refresh
     * header is the progress indicator, and finishRefreshing ends it on every path.
     */
    protected void loadOrderInfo(String sign, long expId) {
        final JSONObject objJson = new JSONObject();
        try {
            objJson.put("sign", sign);
            objJson.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Tagged "getOrderInfo" in the queue like the other requests, so it can be cancelled by
        // that tag.
        ApiRequest request = VolleyApi.buildRequest("https://api.example/apicenter/order.dox",
                "getOrderInfo", objJson, new VolleyApi.ResponseListener() {
                    @Override
                    public void onFailure(VolleyError error) {
                        // On a network error the refresh header finishes in its failure state
                        // before the toast appears.
                        finishRefreshing(false);
                        showToast("系统异常，请稍候重试");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The header is finished before the body is checked, so its success flag
                        // reflects only ResponseChecker.isSuccess, even when the response later
                        // turns out to be a login expiry.
                        finishRefreshing(ResponseChecker.isSuccess(response));
                        // Login expiry is tested first, so an expired session shows the login
                        // dialog instead of the generic error toast.
                        if (ResponseChecker.isLoginExpired(response)) {
                            showLoginExpiredDialog();
                        } else if (!ResponseChecker.hasError(response) &&
                                ResponseChecker.isSuccess(response)) {
                            showToast("获取订单详情成功");
                            //市场信息
                            JSONObject mkt_info_json = response.optJSONObject("mktInfo");
                            // The market header is rebuilt from the response's "mktInfo" object,
                            // replacing any earlier marketInfo.
                            marketInfo = new MarketInfo();
                            marketInfo.paraseMarketInfo(mkt_info_json);
                            bindMarketInfo(marketInfo);

                            // The hook runs after the market header is bound and before the ad
                            // dialog, so an override can rely on marketInfo being set.
                            onOrderInfoLoaded(response);

                            // The ad dialog is attempted only after a successful load, never after
                            // a failed one.
                            showOrderDetailPop();

                        } else {
                            // Covers every response that is neither expired nor a clean success,
                            // including ones that report an error; the server's "message" field is
                            // appended to the toast.
                            showToast("系统异常," + response.optString("message"));
                        }
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    /**
     * Ends the current refresh animation, passing whether the load succeeded.
     */
    public void finishRefreshing(boolean isSuccess) {
        smartRefreshLayout.finishRefresh(isSuccess);
    }

    /**
     * Starts a refresh after a 150 ms delay; it ends in onRefresh and therefore loadOrderInfo.
     * confirmGet uses this to reload the status after a pickup is confirmed.
     */
    public void startAutoRefresh() {
        smartRefreshLayout.autoRefresh(150);
    }

    /**
     * 订单信息加载成功时的回调
     *
     * @param response 订单详情的信息
     */
    protected void onOrderInfoLoaded(JSONObject response) {
    }

    /**
     * Returns the status row to a neutral state: no listeners, hidden buttons, no drawables, a
     * stopped countdown and default styling. This should run before a new status is bound so that
     * nothing from the previous state is left behind.
     */
    protected void resetOrderButtons() {
        // Listeners are cleared as well as the buttons hidden, so a button that is shown again
        // later cannot fire a stale handler.
        orderTipsText.setOnClickListener(null);
        orderFirstBtn.setOnClickListener(null);
        orderMiddleBtn.setOnClickListener(null);
        orderRightBtn.setOnClickListener(null);

        orderFirstBtn.setVisibility(View.GONE);
        orderMiddleBtn.setVisibility(View.GONE);
        orderRightBtn.setVisibility(View.GONE);

        orderTipsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        orderCostTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Stops the countdown view so that it no longer ticks after the state changes.
        orderCostTime.stop();
        orderFirstBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        orderMiddleBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        orderRightBtn.setBackgroundResource(R.drawable.bg_rectangle_market_order_selected);
        orderCostTime.setTextColor(ContextCompat.getColor(AppContext.getContext(),
                R.color.grey_878787));
        orderCostTime.setTextSize(14);
        wechatPayTips.setVisibility(View.GONE);
    }

    /**
     * Copies the loaded order into a new MarkerOrder. marketInfo and both region strings of
     * sendAddress must be non-null; the optor argument, not the field, becomes the courier phone.
     */
    protected void fillMarkerOrder(String createTime, String tabIdName, MarketOrderAddress sendAddress, String optor) {
        this.markerOrder = new MarketOrderList.MarkerOrder();
        markerOrder.setCreated(createTime);
        markerOrder.setLogo(marketInfo.getLogo());
        markerOrder.setMktName(marketInfo.getMktName());
        // Region strings are '#'-separated, and index 1 is taken as the city. For example, "A#B#C"
        // yields "B"; with fewer than two parts the city is left unset.
        String[] splitStr = sendAddress.getRecXzq().split("#");
        if (splitStr.length >= 2) {
            markerOrder.setRecCity(splitStr[1]);
        }
        markerOrder.setRecName(sendAddress.getRecName());

        splitStr = sendAddress.getSendXzq().split("#");
        if (splitStr.length >= 2) {
            markerOrder.setSendCity(splitStr[1]);
        }
        markerOrder.setSendName(sendAddress.getSendName());
        markerOrder.setRecxzq(sendAddress.getRecXzq());
        markerOrder.setSendxzq(sendAddress.getSendXzq());
        markerOrder.setSendaddr(sendAddress.getSendAddr());
        markerOrder.setRecaddr(sendAddress.getRecAddr());
        markerOrder.setSendmobile(sendAddress.getSendMobile());
        markerOrder.setRecmobile(sendAddress.getRecMobile());
        markerOrder.setExpid(expId);
        markerOrder.setSign(sign);
        markerOrder.setKuaidiNum(expressNumber);
        markerOrder.setKuaidiCom(expressCompany);
        markerOrder.setTabIdName(tabIdName);
        // Uses the optor parameter, which hides the field of the same name.
        markerOrder.setCouriertel(optor);
    }

    /**
     * Fills the market header. The market type is stored as the name view's tag so that other code
     * can read it back without keeping the MarketInfo.
     */
    protected void bindMarketInfo(MarketInfo marketInfo) {
        marketNameText.setText(marketInfo.getMktName());
        marketNameText.setTag(marketInfo.getType());
        marketAddressText.setText(marketInfo.getDefaultAddr());
        // Loads a blank logo URL as the bundled default logo rather than requesting an empty
        // address.
        if (StringUtils.isNotBlank(marketInfo.getLogo())) {
            ImageLoader2.loadImage(ImageLoadConfig.newBuilder().with(this)
                    .into(courierLogo)
                    .url(marketInfo.getLogo()).build());
        } else {
            courierLogo.setImageResource(R.drawable.courier_default_logo);
        }

        // At most the first three tags are shown, one per text view, and any further entries are
        // ignored. Only the first tag gets the orange border and text colour here.
        if (null != marketInfo.getTaglist() && marketInfo.getTaglist().size() > 0) {
            if (marketInfo.getTaglist().size() >= 1) {
                //存在标签1
                marketTagsText.setVisibility(View.VISIBLE);
                marketTagsText.setText(marketInfo.getTaglist().get(0));
                marketTagsText.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                marketTagsText.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
            }

            if (marketInfo.getTaglist().size() >= 2) {
                //存在标签2
                marketTagsText2.setVisibility(View.VISIBLE);
                marketTagsText2.setText(marketInfo.getTaglist().get(1));
            }

            if (marketInfo.getTaglist().size() >= 3) {
                //存在标签3
                marketTagsText3.setVisibility(View.VISIBLE);
                marketTagsText3.setText(marketInfo.getTaglist().get(2));
            }
        }
    }

    /**
     * Single shared listener for the order-id text, its help icon and the header icons; it
     * dispatches on view id.
     */
    SingleClickListener copyOrderIdClick = new SingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                // Explains that the order number is not the waybill number; the dialog has no
                // confirm callback.
                case R.id.iv_order_id_help:
                    DialogUtils.showTipsDialog(activity, "提示", "订单编号是与该订单绑定的唯一凭证，不是快递单号，请勿混淆", "我知道了", null,
                            null);
                    break;
                // Copies expId as its decimal text; for example, 12345 is copied as "12345".
                case R.id.tv_order_id:
                    ClipboardUtils.copyToClipboard(activity, expId + "");
                    ToastUtil.show("已复制");
                    break;
                // Logs the tap, refreshes phone from marketInfo when it is loaded and then calls
                // initContent; when marketInfo is null, phone keeps its earlier value.
                case R.id.iv_market_call:
                    EventTracker.onEvent("c_app_orderdetailpage_orderinformation_call");
                    if (marketInfo != null) {
                        phone = marketInfo.getPhone();
                    }
                    initContent();
                    break;
                default:
                    break;

            }

        }
    };

    /**
     * Opens tracking results for this shipment. The tap event is logged only for the
     * waybill-number view, but any view using this listener can open the query.
     */
    protected SingleClickListener expNumberClick = new SingleClickListener() {

        @Override
        protected void onSingleClick(View view) {
            if (view.getId() == R.id.tv_exp_number) {
                //查询详情
                EventTracker.onEvent(TrackConstants.TrackEvents.EXP_NUMBER_CLICK);
            }
            // Both the waybill number and the company code must be non-empty; otherwise the click
            // does nothing.
            if (StringUtils.isNotEmpty(expressNumber) && StringUtils.isNotEmpty(expressCompany)) {
                QueryResultNavigator.showQueryResult(activity, expressNumber, expressCompany,
                        SpecialCompanyChecker.isSpecialCompany(expressCompany) ? trackTag : "");
            }
        }

    };

    /**
     * Static so that it can serve as a method reference for the dialog's cancel callback. It
     * cancels every queued request tagged "getMktInfo".
     */
    private static void cancelMarketRequest(DialogInterface dialogInterface) {
        ExpressApplication.getInstance().cancelPendingRequests("getMktInfo");
    }

    /**
     * Runs sendAgain, which routes to a new-order screen based on the role tag.
     */
    protected SingleClickListener confirmSendClick = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            sendAgain();
        }
    };

    /**
     * Despite its name, this listener opens the electronic stub; confirmSendClick is the one that
     * calls sendAgain.
     */
    protected SingleClickListener sendAgainClick = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // 打开电子面单
            openElectronicStub();
        }
    };

    /**
     * Opens customer-service chat with the channel "app_detailPage".
     */
    protected SingleClickListener shareClick = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            CustomerServiceHelper.openChatWithChannel(activity, "app_detailPage");
        }
    };

    /**
     * Asks for confirmation first; confirmGet runs only from the dialog's confirm button, so
     * cancelling sends nothing.
     */
    protected SingleClickListener confirmGetClick = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            DialogUtils.showConfirmDialogWithListener(activity, "为保障您的权益，请尽可能的获取单号后，再确认取件（您可联系快递员获取单号）",
                    "确认取件", "取消", new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            confirmGet(expId);
                        }

                    });
        }
    };


    /**
     * Posts only the order id to "submitGot". A null cancel listener is passed to the loading
     * dialog, so nothing cancels the request if the dialog is dismissed.
     */
    private void confirmGet(long expid) {
        showLoadingDialog("确认取件", null);
        final JSONObject objJson = new JSONObject();
        try {
            objJson.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = VolleyApi.buildRequest("https://api.example/apicenter/order.dox",
                "submitGot", objJson, new VolleyApi.ResponseListener() {
                    @Override
                    public void onFailure(VolleyError error) {
                        dismissLoadingDialog();
                        showToast("确认取件失败,服务器错误");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoadingDialog();
                        // After a success the page reloads itself through startAutoRefresh so that
                        // the new status is shown.
                        if (ResponseChecker.isSuccess(response)) {
                            showToast("已确认取件");
                            startAutoRefresh();
                        } else {
                            showToast("确认取件失败," + response.optString("message"));
                        }
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "submitGot");
    }

    protected void bindPayInfo(MarketOrderPayInfo marketOrderPayInfo) {

        // 订单类型
        orderTypeText.setText(MarketOrderPayInfo.getOrderType(marketOrderPayInfo.getSentunit()));
        // 支付类型
        orderPayWayText.setText(MarketOrderPayInfo.getPayType(marketOrderPayInfo.getSentunit(), marketOrderPayInfo.getPayment()));
        // 保价
        if (marketOrderPayInfo.getValins() <= 0) {
            // Any declared value of zero or less counts as uninsured; a positive value is shown in
            // its string form followed by "元".
            valinsMoneyText.setText("不保价");
        } else {
            valinsMoneyText.setText(marketOrderPayInfo.getValins() + "元");
        }
    }

    /**
     * Opens the electronic stub only when all three of orderRightBtn's tags hold their objects;
     * otherwise the click is ignored. The local marketInfo hides the field.
     */
    private void openElectronicStub() {
        MarketOrderAddress sendInfo = null;
        MarketCompanyEntity marketInfo = null;
        MarketOrderPayInfo payInfo = null;
        sendInfo = (MarketOrderAddress) orderRightBtn.getTag(R.id.tag_first);
        marketInfo = (MarketCompanyEntity) orderRightBtn.getTag(R.id.tag_second);
        payInfo = (MarketOrderPayInfo) orderRightBtn.getTag(R.id.tag_third);
        // Each cast assumes the tag holds that type or null. A tag of a different type would throw
        // ClassCastException.
        if (sendInfo != null && marketInfo != null && payInfo != null) {
            addFragmentSlideRight(R.id.content_frame, ElectronicStubFragment.newInstance(sendInfo, marketInfo,
                    payInfo));
        }
    }

    /**
     * Shows the operational ad dialog at most under three conditions: an ad is cached globally, it
     * has not been shown before, and the fragment is still attached.
     */
    protected void showOrderDetailPop() {
        if (null == GolbalCache.adsOrderDetailPop) {
            return;
        }
        // The ad dialog is skipped for an ad id that DataCacheManager already reports as shown
        // under "orderdetailpop".
        if (DataCacheManager.getInstance().hasShown(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop")) {
            return;
        }
        // The response can arrive after the fragment has been detached, and
        // getChildFragmentManager throws in that case, so the dialog is skipped.
        if (!isAdded()){
            return;
        }
        OrderDetailOperactionAdsDialog.newInstance(GolbalCache.adsOrderDetailPop).show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * Starts a new order prefilled from this one. The route depends on the role tag: cabinet,
     * large parcel, dispatch or the default place-again screen. Nothing happens unless the
     * address, company and pay tags are all set.
     */
    protected void sendAgain() {
        // A missing role tag becomes the string "null" through String.valueOf, so it matches no
        // special type and takes the default branch.
        Object role = orderRightBtn.getTag(R.id.tag_role);
        MarketOrderAddress sendInfo = (MarketOrderAddress) orderRightBtn.getTag(R.id.tag_first);
        MarketCompanyEntity marketInfo = (MarketCompanyEntity) orderRightBtn.getTag(R.id.tag_second);
        MarketOrderPayInfo payInfo = (MarketOrderPayInfo) orderRightBtn.getTag(R.id.tag_third);
        if (sendInfo != null && marketInfo != null && payInfo != null) {
            // 智能柜
            if (SentOrderType.isCabinet(String.valueOf(role))) {
                // The cabinet screen receives only sign and the address; its other two arguments
                // are passed as null.
                addFragmentSlideRight(
                        R.id.content_frame,
                        CabinetOnlineOrderFragment.newInstanceWithPayInfo(sign,
                                sendInfo, null, null));
            } else if (SentOrderType.isBigSent(String.valueOf(role))) {//大件快递
                // The large-parcel screen gets the sender as an AddressBook under the extra
                // "send".
                Intent intent = new Intent(activity, BigSentMainActivity.class);
                intent.putExtra("send", toAddressBook(sendInfo));
                activity.startActivity(intent);
            } else if (SentOrderType.isDispatch(String.valueOf(role))) {
                // The dispatch screen is opened on tab 0 with its fragment class name, and the
                // sender is put under "send" through a Bundle.
                AddressBook sender = toAddressBook(sendInfo);
                Bundle bundle = new Bundle();
                bundle.putSerializable("send", sender);
                Intent intent = new Intent(activity, DispatchActivity.class);
                intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                intent.putExtra("TabPosition", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // 一键再此发单
                addFragmentSlideRight(
                        R.id.content_frame,
                        PlaceOrderAgainFragment.newInstance(sign,
                                sendInfo, marketInfo, payInfo, "android_again"));
                // Only this default branch logs the send-again event.
                EventTracker.onEvent("c_app_orderdetailpage_orderstatus_sendagain");
            }

        }
    }

    /**
     * Converts the order's sender into an AddressBook. The region separator '#' becomes ',', so
     * "A#B#C" becomes "A,B,C", and a null region becomes an empty string.
     */
    private AddressBook toAddressBook(MarketOrderAddress sendInfo) {
        AddressBook senderAddress = new AddressBook();
        senderAddress.setName(sendInfo.getSendName());

        String area = StringUtils.nullToEmpty(sendInfo.getSendXzq()).replaceAll("#", ",");
        senderAddress.setXzqName(area);

        senderAddress.setAddress(sendInfo.getSendAddr());
        // A mobile number goes to phone and a fixed-line number to fixedPhone; a value matching
        // neither leaves both unset.
        if (PhoneRegex.isMobile(sendInfo.getSendMobile())) {
            senderAddress.setPhone(sendInfo.getSendMobile());
        } else if (PhoneRegex.isFixedPhone(sendInfo.getSendMobile())) {
            senderAddress.setFixedPhone(sendInfo.getSendMobile());
        }
        return senderAddress;
    }

    /**
     * Rescales bitmap to exactly width by height, using separate x and y factors. For example, a
     * 48×48 source scaled to 42×42 uses a factor of 0.875 on each axis, with filtering on.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * Renders sender and receiver as "name phone" on the first line and region plus address on the
     * second, with '#' replaced by spaces. Both region strings must be non-null.
     */
    protected void fillAddressInfo(MarketOrderAddress sendAddress) {
        StringBuilder senderSB = new StringBuilder();
        senderSB.append(sendAddress.getSendName())
                .append(" ")
                .append(sendAddress.getSendMobile())
                .append("\n")
                .append(sendAddress.getSendXzq().replaceAll("#", " "))
                .append(" ")
                .append(sendAddress.getSendAddr());
        SpannableStringBuilder senderSSB = new SpannableStringBuilder(senderSB);
        setSpannableAddress(sendPeopleInfo, senderSSB);
        // Only the sender view keeps its region and address as tags. The address tag joins region
        // and address with no space, unlike the displayed text.
        sendPeopleInfo.setTag(R.id.tag_xzqAddress, sendAddress.getSendXzq().replaceAll("#", " ") + sendAddress.getSendAddr());
        sendPeopleInfo.setTag(R.id.tag_xzqName, sendAddress.getSendXzq().replaceAll("#", " "));

        StringBuilder receiverSB = new StringBuilder();
        receiverSB.append(sendAddress.getRecName())
                .append(" ")
                .append(sendAddress.getRecMobile())
                .append("\n")
                .append(sendAddress.getRecXzq().replaceAll("#", " "))
                .append(" ")
                .append(sendAddress.getRecAddr());
        SpannableStringBuilder receiverSSB = new SpannableStringBuilder(receiverSB);
        setSpannableAddress(receivePeopleInfo, receiverSSB);
    }


    /**
     * Parses "name phone\nregion address" back apart so that the phone can be masked. Text that
     * already contains '*' is shown as it is.
     */
    private void setSpannableAddress(final TextView textView, final SpannableStringBuilder sb) {
        // An empty builder leaves the view's previous text in place.
        if (sb == null || sb.length() == 0) {
            return;
        }
        String addressStr = sb.toString();
        if (addressStr.contains("*")) {
            textView.setText(sb);
        } else if (addressStr.contains("\n")) {
            // The text must split into exactly two lines; a line break inside the address gives
            // more parts, and then the view is not updated.
            String[] lineArr = addressStr.split("\n");
            if (lineArr.length != 2) {
                return;
            }
            String nameStr = lineArr[0];
            String addStr = lineArr[1];

            // An empty name line, or one without a space, leaves the view unchanged.
            if (!StringUtils.isEmpty(nameStr)) {
                if (nameStr.contains(" ")) {
                    // Everything before the first space is the name and the rest is the phone; for
                    // example, "Li 12345" gives "Li" and "12345".
                    String namePart = nameStr.split(" ")[0];
                    String phonePart = nameStr.substring(namePart.length() + 1);

                    // The first display uses whatever PhoneRegex.maskPhone returns for that phone.
                    String securityPhonePart = PhoneRegex.maskPhone(phonePart);

                    // The last argument is the number to display, so the first render shows the
                    // masked form.
                    bindMaskedPhone(textView, namePart, phonePart,
                            securityPhonePart, addStr, securityPhonePart);
                    // LinkMovementMethod is needed for the ClickableSpan on the eye icon to
                    // receive taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    /**
     * @param bindPhonePart   绑定点击事件的手机号，对号加密的和显示给用户的手机号要一致不然点击事件不好刷新
     */
    private void bindMaskedPhone(TextView textView, String namePart, String phonePart,
                                 String securityPhonePart, String addrPart, String bindPhonePart) {
        // Whether the shown number contains '*' decides both the eye icon and which form the next
        // tap switches to.
        final boolean masked = bindPhonePart.contains("*");


        StringBuilder nameSB = new StringBuilder();
        nameSB.append(namePart)
                .append(" ")
                .append(bindPhonePart)
                .append("    ");
        // The icon range starts after the name, a space, the phone and four spaces. For example, a
        // 2-character name and an 11-digit phone give 2+1+11+4 = 18, so the icon covers 18 to 21.
        int start = nameSB.length();
        // The placeholder text is never seen; CenteredImageSpan replaces it with the icon. The address
        // follows on its own line.
        nameSB.append("占位符").append("\n").append(addrPart);

        // The builder is recreated on every call, so each toggle replaces the previous text and
        // spans entirely.
        SpannableStringBuilder ssbName = new SpannableStringBuilder(nameSB);


        // The closed-eye icon is shown while the number is masked and the open eye while it is
        // shown in full.
        Bitmap bitmap = BitmapFactory.decodeResource(sendPeopleInfo.getResources(),
                masked ? R.drawable.eye_close : R.drawable.eye_open);

        // The icon is scaled to 14 dp square to match the surrounding text.
        int width = DensityUtils.dp2px(14f);
        int height = DensityUtils.dp2px(14f);
        Bitmap newbitmap = scaleBitmap(bitmap, width, height);
        CenteredImageSpan eyeSpan = new CenteredImageSpan(sendPeopleInfo.getContext(), newbitmap);
        // The image span covers the three placeholder characters, so the placeholder is drawn as
        // the icon.
        ssbName.setSpan(eyeSpan, start, start + "占位符".length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        // The click span covers the same range as the icon, so only a tap on the icon toggles the
        // number.
        ssbName.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Re-renders with the other form of the number. A masked view switches to
                // phonePart, and a full view switches back to securityPhonePart.
                bindMaskedPhone(textView, namePart, phonePart,
                        securityPhonePart, addrPart,
                        masked ? phonePart : securityPhonePart);
            }
        }, start, start + "占位符".length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each toggle replaces the view's text, and with it the old spans.
        textView.setText(ssbName);
    }

    /**
     * Reports the refresh layout's own state.
     */
    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.ico_contact_service;
    }

    /**
     * Every pull, and every startAutoRefresh, reloads the order using the current sign and expId.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadOrderInfo(sign, expId);
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
