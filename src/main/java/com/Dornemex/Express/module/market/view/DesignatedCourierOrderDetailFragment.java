/*
 * Shows the detail page of one courier order and lets the user act on it. onCreate reads the sign,
 * express id and optional uri query parameters from the arguments, and initViews binds the views
 * and shows the loading state. A pull to refresh, or startRefresh, calls loadOrderInfo, which
 * posts sign and express id, puts the returned market info into the courier card and hands the
 * whole reply to onExtraParsed, a hook left empty here. Click listeners read the order address,
 * company and pay info kept as tags on courierView to reopen an order, open the pay stub, or
 * confirm pickup, after which the page reloads.
 */
package com.Dornemex.Express.module.market.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.market.MarketOrderAddress;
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
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.SplitView;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignatedCourierOrderDetailFragment extends BaseTitleFragment implements OnRefreshListener {
    protected static final String SIGN_KEY = "sign";
    protected static final String EMPTY_STRING = "";
    protected static final String OPTOR_KEY = "optor";
    protected static final String URI_STR_KEY = "uristr";
    protected static final String EXP_ID_KEY = "exp_id";

    /**
     * Stores only the sign and express id, so operator stays null and uriParams stays unset unless
     * the arguments bundle is given those keys some other way.
     */
    public static DesignatedCourierOrderDetailFragment newInstance(String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString(SIGN_KEY, sign);
        bundle.putLong(EXP_ID_KEY, expId);
        DesignatedCourierOrderDetailFragment fragment = new DesignatedCourierOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String numberText = null;
    /**
     * Filled from the arguments in onCreate; Bundle.getLong yields 0 when the key is absent, so a
     * page built without an id sends expid 0.
     */
    protected Long expId = 0L;
    protected String operator = null;

    protected String sendAgainTag = "android_again";
    protected String sign = null;

    protected RelativeLayout contentRootLayout;
    protected ScrollView marketOrderScroll;
    protected LinearLayout rootLayout;
    protected LinearLayout detailLayout;
    protected LinearLayout contractLayout;
    protected ConstraintLayout wechatPayTipsLayout;
    protected ConstraintLayout notifyRecLayout;

    protected ImageView completeImage;
    protected TextView orderStateText;
    protected TextView orderTipsText;
    protected TextView expNumberText;
    protected String expNumber;

    protected TextView sendNameText;
    protected TextView phoneText;

    protected TextView sendAddressText;
    protected TextView recNameText;
    protected TextView recPhoneText;
    protected TextView recAddressText;

    protected TextView contentText;

    protected TextView switchText;
    protected TextView jdApplyRefundText;

    protected CountTimeView countTimeView;

    protected SmartRefreshLayout refreshLayout;

    protected Button bottomLeftButton;
    protected Button bottomMiddleButton;
    protected Button bottomRightButton;

    protected SplitView splitView;
    protected DesignatedCourierDetailView courierView;

    protected DesignatedCourierOrderDetailItem companyItem;
    protected DesignatedCourierOrderDetailItem orderTypeItem;
    protected DesignatedCourierOrderDetailItem payTypeItem;
    protected DesignatedCourierOrderDetailItem valinsItem;
    protected DesignatedCourierOrderDetailItem goodsItem;
    protected DesignatedCourierOrderDetailItem remarkItem;
    protected DesignatedCourierOrderDetailItem orderNumberItem;
    protected DesignatedCourierOrderDetailItem orderTimeItem;

    /**
     * Tracking number and company code used by the tracking-number listener and by
     * fillMarkerOrder; they stay null until assigned, which keeps the tracking link inactive.
     */
    protected String kuaidiNum;
    protected String kuaidiCom;
    protected String courierPhone;

    /**
     * Summary record built by fillMarkerOrder from the loaded market info and an order address.
     */
    protected MarketOrderList.MarkerOrder markerOrder;
    /**
     * Query parameters of the optional uri argument; null when the arguments carry no uri key.
     */
    protected Map<String, String> uriParams;
    /**
     * Replaced on each successful load by loadMarketInfo or loadOrderInfo; dialCourier does
     * nothing while it is null, and fillMarkerOrder requires it to be set.
     */
    protected MarketInfo marketInfo;
    protected List<String> itemList;

    protected boolean hasLoaded;
    protected String orderType;
    protected double latitude = 0;
    protected double longitude = 0;

    /**
     * Despite its name, opens the electronic pay stub through openPayDetail rather than any
     * editing screen.
     */
    protected DebouncedClickListener editClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            openPayDetail();
        }
    };

    protected DebouncedClickListener sendAgainClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            sendAgain();
        }
    };

    protected DebouncedClickListener trackNumberClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // Only a click on the express number view is counted as a status-details event, but
            // any view using this listener can open the tracking result.
            if (v.getId() == R.id.tv_exp_number) {
                EventTracker.trackEvent(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_ORDERSTATUS_DETAILS);
            }
            // Navigates only when both number and company are known; the courier phone is passed
            // only for companies SpecialCompanyChecker flags, otherwise an empty string.
            if (StringUtils.isNotEmpty(kuaidiNum) && StringUtils.isNotEmpty(kuaidiCom)) {
                QueryResultNavigator.showQueryResult(activity, kuaidiNum, kuaidiCom,
                        SpecialCompanyChecker.isSpecialCompany(kuaidiCom) ? courierPhone : "");
            }
        }
    };

    protected DebouncedClickListener helpClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            FeedbackNavigator.open(activity);
        }
    };

    protected DebouncedClickListener gotConfirmListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // Warns that pickup should be confirmed only after the tracking number is obtained,
            // and submits the pickup for the current expId only when the user confirms.
            DialogUtils.showConfirmDialog(activity,
                    "为保障您的权益，请尽可能的获取单号后，再确认取件（您可联系快递员获取单号）", "", "",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            submitGotOrder(expId);
                        }
                    });
        }
    };

    @Override
    protected void initViews(View view) {
        // The loading state is shown first and stays until the base class removes it, presumably
        // via onCancelAll after a load finishes.
        loadingLayout = view.findViewById(R.id.loading);
        if (loadingLayout != null)
            loadingLayout.showLoading();

        contentRootLayout = view.findViewById(R.id.rl_content_root);
        marketOrderScroll = view.findViewById(R.id.scrollview_market_order);
        rootLayout = view.findViewById(R.id.ll_root_layout);
        detailLayout = view.findViewById(R.id.ll_detail);
        contractLayout = view.findViewById(R.id.ll_contract);
        wechatPayTipsLayout = view.findViewById(R.id.cl_wechat_pay_tips);
        notifyRecLayout = view.findViewById(R.id.cl_notify_rec);
        completeImage = view.findViewById(R.id.iv_complete);
        orderStateText = view.findViewById(R.id.tv_order_current_state);
        orderTipsText = view.findViewById(R.id.tv_order_tips);
        expNumberText = view.findViewById(R.id.tv_exp_number);
        sendNameText = view.findViewById(R.id.tv_send_name);
        phoneText = view.findViewById(R.id.tv_phone);
        contentText = view.findViewById(R.id.tv_content);
        sendAddressText = view.findViewById(R.id.tv_send_address);
        recNameText = view.findViewById(R.id.tv_rec_name);
        recPhoneText = view.findViewById(R.id.tv_rec_phone);
        recAddressText = view.findViewById(R.id.tv_rec_address);
        switchText = view.findViewById(R.id.tv_switch);
        countTimeView = view.findViewById(R.id.tv_order_have_cost_time);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // Pull to refresh calls back into onRefresh on this fragment, which reloads the order.
        refreshLayout.setOnRefreshListener(this);
        bottomLeftButton = view.findViewById(R.id.btn_bottom_left);
        bottomMiddleButton = view.findViewById(R.id.btn_bottom_middle);
        bottomRightButton = view.findViewById(R.id.btn_bottom_right);
        splitView = view.findViewById(R.id.sv_split);

        companyItem = view.findViewById(R.id.dcodi_company);
        orderTypeItem = view.findViewById(R.id.dcodi_order_type);
        payTypeItem = view.findViewById(R.id.dcodi_pay_type);
        valinsItem = view.findViewById(R.id.dcodi_valins);
        goodsItem = view.findViewById(R.id.dcodi_goods);
        remarkItem = view.findViewById(R.id.dcodi_remark);
        orderNumberItem = view.findViewById(R.id.dcodi_order_number);
        orderTimeItem = view.findViewById(R.id.dcodi_order_time);

        courierView = view.findViewById(R.id.dcdv_courier);
        jdApplyRefundText = view.findViewById(R.id.tv_jd_send_apply_refund);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing string keys read as null, so sign and operator are null when the arguments lack
        // them.
        if (getArguments() != null) {
            sign = getArguments().getString(SIGN_KEY);
            operator = getArguments().getString(OPTOR_KEY);
            expId = getArguments().getLong(EXP_ID_KEY);
            if (getArguments().containsKey(URI_STR_KEY)) {
                String uristr = getArguments().getString(URI_STR_KEY);
                try {
                    Uri uri = Uri.parse(uristr);
                    uriParams = new HashMap<>();
                    if (uri != null)
                        for (String key : uri.getQueryParameterNames())
                            uriParams.put(key, uri.getQueryParameter(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Created empty here so code reading it never meets null.
        itemList = new ArrayList<>();
    }

    private void openPayDetail() {
        // The three tags must all be present; if any is missing the click does nothing.
        MarketOrderAddress address = (MarketOrderAddress) courierView.getTag(R.id.tag_first);
        MarketCompanyEntity marketCompanyEntity = (MarketCompanyEntity) courierView.getTag(R.id.tag_second);
        MarketOrderPayInfo payInfo = (MarketOrderPayInfo) courierView.getTag(R.id.tag_third);
        if (address == null || marketCompanyEntity == null || payInfo == null) {
            return;
        }
        addFragment(R.id.content_frame, ElectronicStubFragment.newInstance(address, marketCompanyEntity, payInfo));
    }

    protected void showMarketInfo(MarketInfo marketInfo) {
        // Copies only logo, name, phone and tags into the courier card; other market fields are
        // not shown here.
        DesignatedCourierDetailView.CourierInfo courierInfo = new DesignatedCourierDetailView.CourierInfo();
        courierInfo.setLogo(marketInfo.getLogo());
        courierInfo.setName(marketInfo.getMktName());
        courierInfo.setPhone(marketInfo.getPhone());
        courierInfo.setTags(marketInfo.getTaglist());
        courierView.setInfo(courierInfo);
    }

    @Override
    protected void dialCourier() {
        // Calls only once market info has loaded, and logs the call with the sign, expId and the
        // marker "after".
        if (marketInfo != null) {
            CallUtils.call(activity, marketInfo.getPhone());
            ExpressApi.addCourierCallLog(expId, sign, marketInfo.getPhone(), "after");
        }
    }

    protected void loadMarketInfo(String sign, Callback callback) {
        // Cancelling the progress dialog cancels all queued requests tagged getMktInfo, the same
        // tag used when the request is queued below.
        showProgressDialog(EMPTY_STRING, dialog -> ExpressApplication.getInstance().cancelPendingRequests("getMktInfo"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.courier-service.example/apicenter/kdmkt.dox",
                "getMktInfo", jsonObject, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(json)) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                marketInfo = new MarketInfo();
                                marketInfo.paraseMarketInfo(data);
                                showMarketInfo(marketInfo);
                                // The callback runs only on a success reply that contains a data
                                // object; failures and network errors only close the dialog, and a
                                // forbidden reply asks the user to log in.
                                if (callback != null) {
                                    callback.callBack(marketInfo);
                                }

                            }
                        } else if (KuaidiApi.isForbidden(json)) {
                            showLoginDialog();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        closeLoadingDialog();
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "getMktInfo");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads with the sign and expId saved in onCreate, so a refresh always targets the same
        // order.
        loadOrderInfo(sign, expId);
    }

    /**
     * 加载订单详情
     */
    protected void loadOrderInfo(String sign, long expId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sign", sign);
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.courier-service.example/apicenter/order.dox",
                "getOrderInfo", jsonObject, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The refresh indicator is finished first with the success flag, so it
                        // stops on every reply before the branches below.
                        finishRefresh(KuaidiApi.isSuccess(json));
                        // Every path calls onCancelAll before returning; a forbidden reply shows
                        // the login dialog instead of a warning.
                        if (KuaidiApi.isForbidden(json)) {
                            onCancelAll();
                            showLoginDialog();
                            return;
                        } else if (KuaidiApi.isServerError(json)
                                || !KuaidiApi.isSuccess(json)) {
                            // A server error or any non-success reply shows the server's message
                            // and stops, so nothing below runs.
                            showWarning(json.optString("message"));
                            onCancelAll();
                            return;
                        }
                        onCancelAll();
                        // Always true here, because every non-success reply has already returned.
                        if (KuaidiApi.isSuccess(json)) {
                            JSONObject data = json.optJSONObject("mktInfo");

                            marketInfo = new MarketInfo();
                            marketInfo.paraseMarketInfo(data);
                            showMarketInfo(marketInfo);

                            // Lets subclasses read the rest of the reply, such as order state and
                            // addresses; the base version does nothing.
                            onExtraParsed(json);

                            // The promotional popup is tried only after a successful load.
                            showOperationAdsDialog();

                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure ends the refresh as failed and shows a warning with
                        // empty text.
                        finishRefresh(false);
                        onCancelAll();
                        showWarning(EMPTY_STRING);
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    protected void showOperationAdsDialog() {
        // Nothing is shown when no order-detail popup is cached.
        if (GolbalCache.adsOrderDetailPop == null)
            return;

        if (MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(),
                "orderdetailpop")) {
            return;
        }
        // Skips the dialog when the fragment is no longer attached, since the child fragment
        // manager would then be unusable.
        if (!isAdded())
            return;

        OrderDetailOperactionAdsDialog
                .newInstance(GolbalCache.adsOrderDetailPop)
                .show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    public void startRefresh() {
        // Starts the refresh animation after 150 milliseconds, which invokes onRefresh and so
        // reloads the order.
        refreshLayout.autoRefresh(150);
    }

    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    protected void onExtraParsed(JSONObject json) {

    }

    /**
     * Resets the bottom area to an empty state: hides the complete image and all three buttons,
     * drops their click listeners, removes the countdown's drawables and stops its timer.
     */
    protected void hideBottomViews() {
        completeImage.setVisibility(View.GONE);
        countTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        bottomLeftButton.setOnClickListener(null);
        bottomMiddleButton.setOnClickListener(null);
        bottomRightButton.setOnClickListener(null);

        bottomLeftButton.setVisibility(View.GONE);
        bottomMiddleButton.setVisibility(View.GONE);
        bottomRightButton.setVisibility(View.GONE);

        countTimeView.stop();
    }

    protected void fillPayInfo(MarketOrderPayInfo orderPayInfo) {
        orderTypeItem.setContent(MarketOrderPayInfo.getOrderType(orderPayInfo.getSentunit()));
        payTypeItem.setContent(MarketOrderPayInfo.getPayType(orderPayInfo.getSentunit(),
                orderPayInfo.getPayment()));
        // Zero or negative insured value shows as blank; a positive value is appended to an empty
        // string, so its default string form is displayed.
        if (orderPayInfo.getValins() <= 0) {
            valinsItem.setContent("");
        } else {
            valinsItem.setContent(orderPayInfo.getValins() + "");
        }
    }

    private void submitGotOrder(long expid) {
        // A null cancel listener means dismissing the dialog does not cancel the pending submitGot
        // request.
        showProgressDialog(EMPTY_STRING, (DialogInterface.OnCancelListener) null);

        JSONObject jsonObject = new JSONObject();
        try {
            // Only the express id is posted; the sign is not sent with this request.
            jsonObject.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.courier-service.example/apicenter/order.dox",
                "submitGot", jsonObject, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(json)) {
                            showWarning(EMPTY_STRING);
                            // On success the page reloads through startRefresh so the new pickup
                            // state is shown.
                            startRefresh();
                        } else {
                            showWarning(EMPTY_STRING + json.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        closeLoadingDialog();
                        showWarning(EMPTY_STRING);
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "submitGot");
    }

    protected void sendAgain() {
        // String.valueOf turns a missing role tag into the text "null", which is then checked
        // against the order type rules below.
        Object orderType = courierView.getTag(R.id.tag_role);
        MarketOrderAddress address = (MarketOrderAddress) courierView.getTag(R.id.tag_first);
        MarketCompanyEntity marketCompanyEntity = (MarketCompanyEntity) courierView.getTag(R.id.tag_second);
        MarketOrderPayInfo payInfo = (MarketOrderPayInfo) courierView.getTag(R.id.tag_third);

        if (address == null || marketCompanyEntity == null || payInfo == null) {
            return;
        }

        // Picks the flow by order type: cabinet reopens the cabinet order form with only the
        // address, big-sent and dispatch open their own activities with the sender as an
        // AddressBook, and any other type reopens the market order form with all three values.
        if (SentOrderType.isCabinet(String.valueOf(orderType))) {//再次预约智能柜
            addFragment(R.id.content_frame, CabinetOrderFragment2.newInstance(sign, address, null, null));
        } else if (SentOrderType.isBigSent(String.valueOf(orderType))) {
            Intent intent = new Intent(activity, BigSentMainActivity.class);
            AddressBook sender = toAddressBook(address);
            intent.putExtra("send", sender);
            activity.startActivity(intent);
        } else if (SentOrderType.isDispatch(String.valueOf(orderType))) {
            AddressBook sender = toAddressBook(address);
            Bundle bundle = new Bundle();
            bundle.putSerializable("send", sender);

            Intent intent = new Intent(activity, DispatchMainActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // The "android_again" marker tells the order form it was opened as a repeat order;
            // this path is also the only one that records a send-again event.
            addFragment(R.id.content_frame, MarketOrderFragment.newInstance(sign, address, marketCompanyEntity, payInfo
                    , "android_again"));
            EventTracker.trackEvent("c_app_orderdetailpage_orderstatus_sendagain");
        }
    }

    /**
     * Copies only the sender side; for example a send region of P#C#D becomes P,C,D, and a null
     * region becomes empty.
     */
    private AddressBook toAddressBook(MarketOrderAddress address) {
        AddressBook sender = new AddressBook();
        sender.setName(address.getSendName());
        sender.setXzqName(StringUtils.nullToEmpty(address.getSendXzq()).replaceAll("#", ","));
        sender.setAddress(address.getSendAddr());
        // A mobile number goes to the phone field; a landline-like number goes to the fixed phone
        // field; anything else leaves both unset.
        if (PhoneUtils.isMobileNumber(address.getSendMobile())) {
            sender.setPhone(address.getSendMobile());
        } else if (PhoneUtils.isPhoneLike(address.getSendMobile())) {
            sender.setFixedPhone(address.getSendMobile());
        }
        return sender;
    }

    /**
     * Requires marketInfo and the address's region strings to be non-null.
     */
    protected void fillMarkerOrder(String created, String tabIdName, MarketOrderAddress address, String couriertel) {
        markerOrder = new MarketOrderList.MarkerOrder();
        markerOrder.setCreated(created);
        markerOrder.setLogo(marketInfo.getLogo());
        markerOrder.setMktName(marketInfo.getMktName());
        // Regions are joined by '#'; for P#C#D the split gives three parts and the city is C. A
        // value with no '#' gives one part and the city is left unset.
        String[] recxzq = address.getRecXzq().split("#");
        if (recxzq.length >= 2)
            markerOrder.setRecCity(recxzq[1]);
        markerOrder.setRecName(address.getRecName());
        // Same rule for the sender city: the second '#'-separated part, when there is one.
        String[] sendzxq = address.getSendXzq().split("#");
        if (sendzxq.length >= 2)
            markerOrder.setSendCity(sendzxq[1]);
        markerOrder.setSendName(address.getSendName());
        markerOrder.setRecxzq(address.getRecXzq());
        markerOrder.setSendxzq(address.getSendXzq());
        markerOrder.setSendaddr(address.getSendAddr());
        markerOrder.setRecaddr(address.getRecAddr());
        markerOrder.setSendmobile(address.getSendMobile());
        markerOrder.setRecmobile(address.getRecMobile());
        markerOrder.setExpid(expId);
        markerOrder.setSign(sign);
        markerOrder.setKuaidiNum(kuaidiNum);
        markerOrder.setKuaidiCom(kuaidiCom);
        markerOrder.setTabIdName(tabIdName);
        markerOrder.setCouriertel(couriertel);
    }

    @Override
    public int getContentLayoutId() {
        // The initial layout is the loading variant of the detail page.
        return R.layout.fragment_designated_courier_order_loading_detail;
    }

    @Override
    public String getTitleText() {
        // The title bar text stays empty on this page.
        return EMPTY_STRING;
    }

    @Override
    protected boolean useEventBus() {
        return false; // this page has no @Subscribe method; MarketOrderDetailFragment, which has, turns the bus on
    }
}
