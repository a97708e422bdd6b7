/*
 * Builds the shared order screen for cabinet and market drop-off. setupViews binds the views in
 * groups, then either shows the SpecialCourierBean passed in the arguments or fetches it with a
 * getMktInfo request whose success path fills the same courier views. Values read from the
 * arguments in onCreate (sign, coordinates, courier bean, title flag) live in fields that later
 * steps reuse, and showTitle controls both the title bar and the loading dialog. Sender and
 * receiver data come from an AddressBook or a MarketOrderAddress: the fill methods only update
 * views, while the apply methods copy values into orderAddress. The protocol checkbox stores its
 * state in DataCacheManager under the "Cabinet" key.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.base.filter.AddressFilterHelper;
import com.Dornemex.Express.base.filter.ArgumentReceiver;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.flowlayout.TagDeleteView;

import de.hdodenhof.circleimageview.CircleImageView;

import insurance.InsuranceHolder;
import com.eltara.util.phone.CallUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递柜&超市下单基类
 */
public class BaseCabinetOrderFragment extends TitleBaseFragment implements ArgumentReceiver {

    protected View sendPeopleLayout;
    protected TextView sendName, sendPhone, sendAddress;
    protected View contentLayout;
    protected TextView receiveName, receivePhone, receiveAddress;
    protected TextView sendBookButton, receiveBookButton;
    protected RelativeLayout marketInfoLayout;
    protected TextView marketAddress;
    protected TextView marketName, marketTips, marketTipsSecond, marketTipsThird;
    protected TextView distance, payModeText, valueAddedText;
    protected ImageView messageIcon, callIcon, quickGetCargoIcon;
    protected RelativeLayout chooseCompanyLayout, cargoInputLayout;
    protected TextView chooseCompany, stateTips, cargoNameLabel, orderState;
    protected TextView cargoName;
    protected TagDeleteView cargoTagView;
    protected RelativeLayout dynamicLayout;
    protected LinearLayout companyList, specialServiceLayout, payModeLayout, valueAddedLayout;
    protected CircleImageView courierLogo, companyLogo;
    protected TextView companyInfo;
    /**
     * Set from the "comlist2" array of a successful getMktInfo response; it stays null until such
     * a response arrives.
     */
    protected JSONArray companyJsonArray = null;
    /**
     * Created empty in onCreate and cleared on each successful getMktInfo response, so it is never
     * null once the fragment is created.
     */
    protected List<String> companyNames;
    /**
     * Read from the arguments in onCreate. Bundle.getDouble yields 0.0 when a key is absent, so
     * both are 0.0 when no coordinates were passed.
     */
    protected double latitude, longitude;
    /**
     * Comes from the "sign" argument. When that is missing or empty, onCreate replaces it with an
     * environment-specific default, so it is non-empty after onCreate.
     */
    protected String signCode;
    protected RelativeLayout specialTipsLayout;
    protected RelativeLayout realnameLayout;
    protected TextView realnameState, realnameLabel;
    protected InsuranceHolder insuranceHolder;
    protected SpecialCourierBean courierBean;
    protected CheckBox agreeProtocolCheck;
    protected ScrollView scrollView;
    protected TextView lookProtocolText, confirmButton, gotAddressLabel, callCourierMobile;
    //特殊提醒部分
    protected TextView specialTipsText;
    protected ImageView selectCompanyIcon;
    protected ImageView sendSeparatorIcon, receiveSeparatorIcon, specialCloseIcon, specialTipsLabelIcon;
    /**
     * This class never assigns this field; applyReceiverBook and applySenderBook write into it, so
     * it has to be set before either of them runs.
     */
    protected MarketOrderAddress orderAddress;
    protected View lineView;
    /**
     * These keys match the literal strings that onCreate reads, e.g. "cabinetinfo" and "sign". A
     * caller that builds the arguments with these constants therefore fills the same slots.
     */
    public static final String CABINET_COMPANY_KEY = "cabinetcompanyentity", CABINET_PAY_KEY = "cabinetpayinfo", CABINET_INFO_KEY = "cabinetinfo", CABINET_ADDRESS_KEY = "cabinetaddress",
            SIGN_KEY = "sign", LATITUDE_KEY = "latitude", LONGITUDE_KEY = "longitude", PLACE_ORDER_ADDRESS_KEY = "place_order_address";
    protected ViewStub noticeStub;
    protected TextView noticeText;
    /**
     * Defaults to true and can be overridden by the "show_title" argument. When false, hasTitleBar
     * returns false and loadMarketInfo shows no loading dialog.
     */
    boolean showTitle = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_place_order;
    }

    /**
     * Seeds the checkbox from the stored agreement flag and then wires two listeners. The change
     * listener runs on every setChecked call, including the ones made here and in
     * protocolLauncher, so each change is saved and reported.
     */
    private void initProtocolCheck() {
        agreeProtocolCheck.setChecked(DataCacheManager.getInstance().isProtocolAgreed("Cabinet"));
        // Every change of the checked state, whether by the user or by code, stores the flag under
        // "Cabinet" and reports "agree" or "disagree" for "cabinet_order".
        agreeProtocolCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

            DataCacheManager.getInstance().setProtocolAgreed(isChecked, "Cabinet");
            AddressSearchApi.report(className, isChecked ? "agree" : "disagree", "cabinet_order");

        });

        // When the click handler reads the box as checked, it clears it. Otherwise it opens the
        // protocol screen, and the box becomes checked only through protocolLauncher when that
        // screen returns RESULT_OK.
        agreeProtocolCheck.setOnClickListener(v -> {

            if (agreeProtocolCheck.isChecked()) {
                agreeProtocolCheck.setChecked(false);
            } else {
                Intent intent = new Intent(activity, CabinetProtocolDialog.class);
                intent.putExtras(CabinetProtocolDialog.buildArgsWithButton("https://m.express-app.example/activity/snth5/setcompacts.html?termId=200018001&termType=20",
                        "快递柜服务协议", "同意"));
                protocolLauncher.launch(intent);
            }
        });

    }

    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * created, which registerForActivityResult requires. A result other than RESULT_OK leaves the
     * checkbox untouched.
     */
    ActivityResultLauncher<Intent> protocolLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {

            // Going through setChecked also fires the change listener, which saves the agreement
            // and reports it.
            agreeProtocolCheck.setChecked(true);

        }
    });

    /**
     * Binds the scroll view and the special-tips group. It must run before fillCourierInfo, which
     * stores the courier phone as a tag on callCourierMobile.
     */
    private void bindSpecialTipViews(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview_market_order);
        specialTipsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_special_tips);
        specialTipsText = (TextView) rootView.findViewById(R.id.tv_special_tips);
        callCourierMobile = (TextView) rootView.findViewById(R.id.tv_call_courier_mobile);
        specialCloseIcon = rootView.findViewById(R.id.iv_special_close);
        specialTipsLabelIcon = rootView.findViewById(R.id.iv_special_tips_label);
    }

    @Override
    public void onCreate(@Nullable Bundle lastState) {
        super.onCreate(lastState);

        insuranceHolder = new InsuranceHolder();
        companyNames = new ArrayList<>();
        // A missing argument Bundle leaves courierBean null, latitude and longitude at 0.0, and
        // showTitle true. setupViews then takes the network path to load the market data.
        if (getArguments() != null) {
            courierBean = (SpecialCourierBean) getArguments().getSerializable("cabinetinfo");
            signCode = getArguments().getString("sign");
            latitude = getArguments().getDouble("latitude");
            longitude = getArguments().getDouble("longitude");
            showTitle = getArguments().getBoolean("show_title", true);
        }
        //未传入sign时，测试环境与线上环境使用各自的默认sign
        if (StringUtils.isEmpty(signCode)) {
            signCode = ExpressApplication.isTestEnv ? "TR7QnLzMarket" : "TVAhtfhMarket";
        }
    }

    /**
     * Posts sign, coordinates and company as the "getMktInfo" request and updates the UI from the
     * result. The request is queued under the same tag that the loading dialog's cancel callback
     * uses to cancel it, so dismissing the dialog drops the pending call.
     */
    protected void loadMarketInfo(String sign, String company, double latitude, double longitude) {

        if (showTitle) {
            showLoadingDialog("加载中", dialog -> {

                ExpressApplication.getInstance().cancelPendingRequests("getMktInfo");
            });
        }

        // The "optor" field is left out when company is null, because JSONObject.put with a null
        // value removes the key. setupViews calls this method with a null company and 0.0 for both
        // coordinates.
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("sign", sign);
            reqObject.put("latitude", latitude);
            reqObject.put("longitude", longitude);
            reqObject.put("optor", company);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = VolleyApi.createRequest(
                "https://p.express-app.example/apicenter/kdmkt.dox",
                "getMktInfo",
                reqObject, new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // On a network error the dialog is dismissed and nothing else changes, so
                        // the courier views keep whatever they showed before.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {

                        dismissLoadingDialog();
                        if (ResponseChecker.isSuccess(json)) {

                            // Gson maps the whole "data" object onto SpecialCourierBean, and the
                            // result replaces courierBean. fillCourierInfo then redraws the market
                            // views from it.
                            JSONObject dataJson = json.optJSONObject("data");
                            if (dataJson != null) {
                                Gson gson = new GsonBuilder().create();
                                courierBean = gson.fromJson(dataJson.toString(), SpecialCourierBean.class);

                                fillCourierInfo(courierBean);

                                companyNames.clear();
                                companyJsonArray = dataJson.optJSONArray("comlist2");
                                dataJson.optJSONArray("comlist");
                            }
                        } else if (ResponseChecker.isLoginExpired(json)) {
                            showLoginExpiredDialog();
                        } else {
                            DialogUtils.showSingleButtonDialog(activity, "获取超市数据失败,请退出当前页面再试", new DialogUtils.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    goBack();
                                }
                            });
                        }
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "getMktInfo");
    }

    /**
     * 点击联系&详情处理
     */
    SingleClickListener marketClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {

            // Dispatches on the id of the view that was clicked. The same listener is attached to
            // the call icon, message icon, courier logo and market info layout in
            // bindCourierViews.
            int id = v.getId();
            if (id == R.id.iv_market_call) {

                initContent();

            } else if (id == R.id.civ_market_courier_logo || id == R.id.relayout_market_info) {
                // The instanceof test yields null when marketAddress carries no tag or a tag of
                // another type. In that case CabinetNearBoxParent is started with only the stored
                // coordinates.
                CabinetNearBean cabinetNearBean = marketAddress.getTag() instanceof CabinetNearBean
                        ? (CabinetNearBean) marketAddress.getTag() : null;
                CabinetNearBoxParent.start(getContext(),
                        latitude,
                        longitude,
                        cabinetNearBean);
            }
        }
    };


    /**
     * 绑定发件人&收件人相关view
     */
    protected void bindSendReceiveViews(View rooView) {

        sendPeopleLayout = rooView.findViewById(R.id.rl_modify_send_people_info);
        sendSeparatorIcon = rooView.findViewById(R.id.iv_mkt_sep_send);
        sendName = (TextView) rooView.findViewById(R.id.tv_send_name);
        sendPhone = (TextView) rooView.findViewById(R.id.tv_send_phone);
        sendAddress = (TextView) rooView.findViewById(R.id.tv_sent_address);
        contentLayout = rooView.findViewById(R.id.rl_layout_content);
        receiveSeparatorIcon = rooView.findViewById(R.id.iv_mkt_sep_rec);
        receiveName = (TextView) rooView.findViewById(R.id.tv_receive_name);
        receivePhone = (TextView) rooView.findViewById(R.id.tv_receive_phone);
        receiveAddress = (TextView) rooView.findViewById(R.id.tv_recive_address);
        sendBookButton = (TextView) rooView.findViewById(R.id.iv_go2_send_addressbook);
        receiveBookButton = (TextView) rooView.findViewById(R.id.iv_go2_rec_addressbook);
        stateTips = (TextView) rooView.findViewById(R.id.tv_market_state_tips);
        orderState = (TextView) rooView.findViewById(R.id.tv_order_state);
        gotAddressLabel = (TextView) rooView.findViewById(R.id.tv_got_address_label);
        cargoNameLabel = (TextView) rooView.findViewById(R.id.tv_cargo_name_label);
        quickGetCargoIcon = (ImageView) rooView.findViewById(R.id.iv_quick_get_cargo);
        cargoName = (TextView) rooView.findViewById(R.id.tv_cargo_name);
        cargoInputLayout = (RelativeLayout) rooView.findViewById(R.id.rl_cargo_input);
        cargoTagView = (TagDeleteView) rooView.findViewById(R.id.tdv_choose_cargo);
        // The tag chip starts out showing the cargo name cached in DataCacheManager.
        cargoTagView.setTagText(DataCacheManager.getInstance().getCargoName());
        cargoTagView.setVisibility(View.VISIBLE);
        cargoTagView.setCallback(new TagDeleteView.Callback() {
            // Choosing the tag copies its text into cargoName, hides the chip and shows the
            // quick-cargo icon. Closing the chip only hides it.
            @Override
            public void onTagSelected(String tag) {
                cargoName.setText(tag);
                cargoTagView.setVisibility(View.GONE);
                quickGetCargoIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClose() {
                cargoTagView.setVisibility(View.GONE);
            }
        });
        realnameLayout = (RelativeLayout) rooView.findViewById(R.id.rl_realname_auth);
        realnameLabel = (TextView) rooView.findViewById(R.id.tv_realname_auth_label);
        realnameState = (TextView) rooView.findViewById(R.id.tv_iv_realname_auth_state);
        // Called last because it writes into realnameState, which is bound on the line before.
        updateRealNameState();
    }

    /**
     * 超市信息相关view
     */
    protected void bindCourierViews(View rootView) {
        courierLogo = (CircleImageView) rootView.findViewById(R.id.civ_market_courier_logo);
        marketInfoLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_market_info);
        marketAddress = (TextView) rootView.findViewById(R.id.tv_market_address);
        marketName = (TextView) rootView.findViewById(R.id.tv_market_name);
        marketTips = (TextView) rootView.findViewById(R.id.tv_market_tips);
        marketTipsSecond = (TextView) rootView.findViewById(R.id.tv_market_tips2);
        marketTipsThird = (TextView) rootView.findViewById(R.id.tv_market_tips3);
        distance = (TextView) rootView.findViewById(R.id.tv_distance);

        messageIcon = rootView.findViewById(R.id.iv_market_message);
        callIcon = rootView.findViewById(R.id.iv_market_call);
        callIcon.setOnClickListener(marketClickListener);
        messageIcon.setOnClickListener(marketClickListener);
        courierLogo.setOnClickListener(marketClickListener);
        marketInfoLayout.setOnClickListener(marketClickListener);
    }

    /**
     * 关于公司、增值服务、支付方式、协议等相关信息
     */
    protected void bindCompanyViews(View rootView) {

        chooseCompanyLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_choose_exp_company);
        chooseCompany = (TextView) rootView.findViewById(R.id.tv_choose_company);
        companyLogo = (CircleImageView) rootView.findViewById(R.id.iv_exp_company_logo);
        companyInfo = (TextView) rootView.findViewById(R.id.tv_market_company_info);
        companyList = (LinearLayout) rootView.findViewById(R.id.ll_company_list);
        dynamicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dynamic);
        selectCompanyIcon = rootView.findViewById(R.id.iv_select_company);
        specialServiceLayout = (LinearLayout) rootView.findViewById(R.id.ll_market_special_service);
        payModeLayout = (LinearLayout) rootView.findViewById(R.id.ll_choose_paymode);
        valueAddedLayout = (LinearLayout) rootView.findViewById(R.id.ll_choose_value_added_services);
        specialServiceLayout.setVisibility(View.GONE);
        payModeText = (TextView) rootView.findViewById(R.id.tv_market_paymode);
        lineView = rootView.findViewById(R.id.view_line);
        valueAddedText = (TextView) rootView.findViewById(R.id.tv_market_value_added_services);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_common_confirm);
        lookProtocolText = (TextView) rootView.findViewById(R.id.tv_look_protocol);
        agreeProtocolCheck = rootView.findViewById(R.id.cb_cabinet_agree_protocol);
        initProtocolCheck();
    }

    /**
     * Shows a MarketOrderAddress on screen. The name and phone rows appear only when a name is
     * present, and the address only when a region name is present. Region parts separated by '#'
     * become spaces and the street address follows with no separator, so "A#B" plus "Road 1" shows
     * as "A BRoad 1".
     */
    protected void fillAddress(MarketOrderAddress orderAddress) {
        // 发件人是否有效
        if (StringUtils.isNotEmpty(orderAddress.getSendName())) {
            sendName.setText(orderAddress.getSendName());
            sendPhone.setText(PhoneRegex.formatPhone(orderAddress.getSendPhone()));
            sendName.setVisibility(View.VISIBLE);
            sendPhone.setVisibility(View.VISIBLE);
        } else {
            sendName.setText(null);
            sendPhone.setText(null);
            sendName.setVisibility(View.GONE);
            sendPhone.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(orderAddress.getSendXzqName())) {
            sendAddress.setText(orderAddress.getSendXzqName().replaceAll("#", " ") + orderAddress.getSendAddress());
        } else {
            sendAddress.setText(null);
        }
        // 收件人是否有效
        if (StringUtils.isNotEmpty(orderAddress.getRecName())) {
            receiveName.setText(orderAddress.getRecName());
            receivePhone.setText(PhoneRegex.formatPhone(orderAddress.getRecPhone()));
            receiveName.setVisibility(View.VISIBLE);
            receivePhone.setVisibility(View.VISIBLE);
        } else {
            receiveName.setText(null);
            receivePhone.setText(null);
            receiveName.setVisibility(View.GONE);
            receivePhone.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(orderAddress.getRecXzqName())) {
            receiveAddress.setText(orderAddress.getRecXzqName().replaceAll("#", " ") + orderAddress.getRecAddress());
        } else {
            receiveAddress.setText(null);
        }
        // The cargo text is set only when the address carries one. An empty cargo leaves the
        // current cargoName text and icon as they are.
        String goodsName = orderAddress.getCargo();
        if (StringUtils.isNotEmpty(goodsName)) {
            cargoName.setText(goodsName);
            quickGetCargoIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 同步实名
     */
    protected void updateRealNameState() {
        if (StringUtils.isNotEmpty(Account.getIdCard())) {
            realnameState.setText("已实名");
        } else {
            realnameState.setText("未实名(必填)");
        }
    }

    /**
     * Fills the market header from a courier bean and does nothing on null. The market type is
     * kept as a tag on marketName and the phone as a tag on callCourierMobile for later use.
     */
    protected void fillCourierInfo(SpecialCourierBean info) {
        if (info == null) {
            return;
        }

        marketName.setText(info.getMktName());
        marketName.setTag(info.getType());
        marketAddress.setText(info.getDefaultAddr());
        callCourierMobile.setTag(info.getPhone());

        if (StringUtils.isNotBlank(info.getLogo())) {
            ImageLoader2.loadImage(getContext(), info.getLogo(), courierLogo, null);
        } else {
            courierLogo.setImageResource(R.drawable.courier_default_logo);
        }

        // The notice is only shown, never hidden, so an empty notice leaves stateTips as it was.
        if (StringUtils.isNotEmpty(info.getNotice())) {
            stateTips.setVisibility(View.VISIBLE);
            stateTips.setText(info.getNotice());
            stateTips.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
        }

        // At most three tags are shown, one per tips view, and further entries are ignored. For a
        // list ["a","b"] only marketTips and marketTipsSecond become visible, and only the first
        // tag gets the orange border style.
        if (info.getTaglist() != null && info.getTaglist().size() > 0) {

            if (info.getTaglist().size() >= 1) {
                marketTips.setVisibility(View.VISIBLE);
                marketTips.setText(info.getTaglist().get(0));
                marketTips.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                marketTips.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
            }
            if (info.getTaglist().size() >= 2) {
                marketTipsSecond.setVisibility(View.VISIBLE);
                marketTipsSecond.setText(info.getTaglist().get(1));
            }
            if (info.getTaglist().size() >= 3) {
                marketTipsThird.setVisibility(View.VISIBLE);
                marketTipsThird.setText(info.getTaglist().get(2));
            }
        }
    }

    /**
     * 展示渲染公司信息
     */
    protected void showCompanyInfo(CabinetAvailibleCom com) {

        if (com == null) {
            companyList.setVisibility(View.GONE);
            companyLogo.setVisibility(View.GONE);
            companyInfo.setVisibility(View.GONE);
            chooseCompany.setText("请选择快递公司");
            return;
        }

        // When the company cannot insure, any declared insurance value is set to 0 before the row
        // is made INVISIBLE. INVISIBLE hides the row but keeps its space in the layout.
        if (com.canInsured()) {
            valueAddedLayout.setVisibility(View.VISIBLE);
        } else {
            //不支持保价时清除保价金额
            if (insuranceHolder.getInsuranceInfo() != null) {
                insuranceHolder.getInsuranceInfo().setValins(0);
            }
            valueAddedLayout.setVisibility(View.INVISIBLE);
        }

        companyList.setVisibility(View.GONE);
        companyLogo.setVisibility(View.VISIBLE);
        // The delivery-time suffix is passed as the part to color grey. For a company named "X"
        // with totalAvg 2 the label reads "X-约2天", and "-约2天" is the grey span.
        SpannableStringBuilder text = SpanUtils.createColoredText(com.getName() + "-" + "约" + com.getTotalAvg() + "天",
                "-" + "约" + com.getTotalAvg() + "天",
                ContextCompat.getColor(AppContext.getContext(), R.color.grey_878787));
        chooseCompany.setText(text);

        ImageLoader2.loadImage(getContext(), com.getLogo(), companyLogo, null);
        // The info text is cleared first and then built by appending each non-zero box price. For
        // small 3, middle 0 and big 5 it reads "小格口3元，大格口5元". The middle and big parts carry a
        // leading comma, so when small is 0 the text starts with that comma.
        companyInfo.setText(null);
        int highLight = ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02);
        // companyInfo is made visible only when at least one price is non-zero. With all three at
        // 0 it keeps its previous visibility, which is GONE after a null call.
        if (com.getSmallboxprice() != 0) {
            SpannableStringBuilder content = SpanUtils.createColoredText("小格口" + com.getSmallboxprice() + "元",
                    String.valueOf(com.getSmallboxprice()),
                    highLight);
            companyInfo.append(content);
            companyInfo.setVisibility(View.VISIBLE);
        }
        if (com.getMiddleboxprice() != 0) {
            SpannableStringBuilder content = SpanUtils.createColoredText("，中格口" + com.getMiddleboxprice() + "元",
                    String.valueOf(com.getMiddleboxprice()),
                    highLight);
            companyInfo.append(content);
            companyInfo.setVisibility(View.VISIBLE);
        }
        if (com.getBigboxprice() != 0) {
            SpannableStringBuilder content = SpanUtils.createColoredText("，大格口" + com.getBigboxprice() + "元",
                    String.valueOf(com.getBigboxprice()),
                    highLight);
            companyInfo.append(content);
            companyInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs only when courierBean exists and passes the courier's phone to CallUtils.call.
     */
    @Override
    protected void onInitData() {
        if (courierBean != null) {
            CallUtils.call(activity, courierBean.getPhone());
        }
    }

    /**
     * 从通讯录添加
     */
    protected void fillReceiverFromBook(AddressBook book) {

        if (AddressUtils.isAddressBookComplete(book)) {
            EventTracker.trackEvent("info_kdbox_recman_write_done");
        }

        contentLayout.setTag(book);
        receiveName.setVisibility(View.VISIBLE);
        receivePhone.setVisibility(View.VISIBLE);
        receiveName.setText(book.getName());

        // The mobile number is preferred and the fixed line is the fallback. When both are empty
        // the phone text keeps its previous value, even though the view is made visible.
        if (StringUtils.isNotEmpty(book.getPhone())) {
            receivePhone.setText(PhoneRegex.formatPhone(book.getPhone()));
        } else if (StringUtils.isNotEmpty(book.getFixedPhone())) {
            receivePhone.setText(PhoneRegex.formatPhone(book.getFixedPhone()));
        }

        // Commas are removed from the region name before the street address is added, so "A,B"
        // plus "Road 1" shows as "ABRoad 1". This differs from fillAddress, which turns '#' into
        // spaces.
        String address = book.getXzqName().replaceAll(",", "") + book.getAddress();
        receiveAddress.setText(address);
    }

    /**
     * Copies every receiver field from the book into orderAddress without changing any view. The
     * numeric cloud id is stored as its String form.
     */
    protected void applyReceiverBook(AddressBook book) {
        orderAddress.setRecPhone(book.getPhone());
        orderAddress.setRecFixedPhone(book.getFixedPhone());
        orderAddress.setRecXzqName(book.getXzqName());
        orderAddress.setRecGuid(book.getGuid());
        orderAddress.setRecCouldId(String.valueOf(book.getCouldId()));
        orderAddress.setRecName(book.getName());
        orderAddress.setRecAddress(book.getAddress());
    }


    /**
     * 从通讯录添加
     */
    protected void fillSenderFromBook(AddressBook book) {

        if (AddressUtils.isAddressBookComplete(book)) {
            EventTracker.trackEvent("info_kdbox_sendman_write_done");
        }

        sendPeopleLayout.setTag(book);
        sendName.setVisibility(View.VISIBLE);
        sendPhone.setVisibility(View.VISIBLE);
        sendName.setText(book.getName());

        if (StringUtils.isNotEmpty(book.getPhone())) {
            sendPhone.setText(PhoneRegex.formatPhone(book.getPhone()));
        } else if (StringUtils.isNotEmpty(book.getFixedPhone())) {
            sendPhone.setText(PhoneRegex.formatPhone(book.getFixedPhone()));
        }

        String address = book.getXzqName().replaceAll(",", "") + book.getAddress();
        sendAddress.setText(address);
    }

    /**
     * Copies every sender field from the book into orderAddress, mirroring applyReceiverBook.
     */
    protected void applySenderBook(AddressBook book) {
        orderAddress.setSendPhone(book.getPhone());
        orderAddress.setSendFixedPhone(book.getFixedPhone());
        orderAddress.setSendXzqName(book.getXzqName());
        orderAddress.setSendGuid(book.getGuid());
        orderAddress.setSendCouldId(String.valueOf(book.getCouldId()));
        orderAddress.setSendName(book.getName());
        orderAddress.setSendAddress(book.getAddress());
    }

    @Override
    protected void setupViews(View rootView) {
        // All four bind steps must finish before fillCourierInfo or loadMarketInfo runs, because
        // filling the courier data writes into views from three of those groups:
        // callCourierMobile, marketName and stateTips.
        handleArguments(getArguments());
        bindSpecialTipViews(rootView);
        bindCourierViews(rootView);
        bindSendReceiveViews(rootView);
        bindCompanyViews(rootView);
        if (courierBean != null) {
            fillCourierInfo(courierBean);
        } else {
            // Without a bean from the arguments, the market data is fetched with the resolved
            // sign, no company and 0.0 for both coordinates, not with the latitude and longitude
            // fields.
            loadMarketInfo(signCode, null, 0.0, 0.0);
        }
        noticeStub = rootView.findViewById(R.id.view_stub_notice);
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "在线下单";
    }

    @Override
    public boolean hasTitleBar() {
        // Tied to the "show_title" argument, so an embedding screen can turn off the title bar.
        return showTitle;
    }

    @Override
    public void handleArguments(Bundle intentArgs) {
        // Hands the arguments to a new AddressFilterHelper on each call; this class keeps nothing
        // from it.
        new AddressFilterHelper().handleArguments(intentArgs);
    }
}
