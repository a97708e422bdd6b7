/*
 * Android fragment for the screen where a user places a cabinet send order. onCreate reads the
 * courier record, sign and coordinates from the arguments. initViews then binds each view group
 * and either shows that courier right away or fetches it with a signed JSON POST queued under the
 * tag "getMktInfo". Shared fields (courierBean, companyList, tagList, orderAddress) carry order
 * state between the network callback, the display methods and the click handlers. The agreement
 * checkbox state is saved in app preferences and is set again when the protocol dialog activity
 * returns OK. The bind methods must run before any show method, because the show methods write
 * into the bound views.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.base.args.ArgsHandler;
import com.Dornemex.Express.base.args.ArgsSanitizer;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.senddelivery.cabinet.request.CabinetOrderRequest;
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
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.flowlayout.TagDeleteView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are mostly views bound by the bind methods in initViews, plus order state; they are
 * protected, so subclasses can reach them and override the show and bind methods.
 */
public class CabinetOrderFragment extends BaseTitleFragment implements ArgsHandler {

    public static final String ARG_CABINET_ADDRESS = "cabinetaddress";

    public static final String ARG_CABINET_PAY_INFO = "cabinetpayinfo";

    public static final String ARG_CABINET_COMPANY_ENTITY = "cabinetcompanyentity";

    public static final String ARG_CABINET_INFO = "cabinetinfo";

    /**
     * Value sent to the server as "sign" by loadMarketInfo.
     */
    public static final String ARG_SIGN = "sign";

    /**
     * Read with Bundle.getDouble, so a missing key gives 0.0 rather than null.
     */
    public static final String ARG_LATITUDE = "latitude";

    public static final String ARG_LONGITUDE = "longitude";

    public static final String ARG_PLACE_ORDER_ADDRESS = "place_order_address";

    /**
     * 底部确认按钮
     */
    protected TextView confirmText;

    /**
     * Bound in bindSpecialViews, together with the special-tips views.
     */
    protected ScrollView scrollView;

    /**
     * 专送小哥
     */
    protected CircleImageView courierLogo;

    /**
     * 专送小哥配送信息
     */
    protected RelativeLayout marketInfoLayout;


    protected TextView marketAddressText;

    protected TextView marketNameText;

    protected TextView distanceText;

    protected TextView marketTipsText, marketTips2Text, marketTips3Text;

    protected ImageView messageIcon;

    protected ImageView callIcon;


    /**
     * 地址
     */
    protected View sendPeopleLayout, receivePeopleLayout;

    protected TextView sendNameText, sendPhoneText, sendAddressText;

    protected TextView receiveNameText, receivePhoneText, receiveAddressText;

    protected View sendAddressBookIcon, receiveAddressBookIcon;

    /**
     * 选择公司
     */
    protected RelativeLayout chooseCompanyLayout;

    protected TextView chooseCompanyText;

    protected CircleImageView companyLogo;

    protected TextView companyInfoText;

    protected RelativeLayout dynamicLayout;

    protected ImageView selectCompanyIcon;

    /**
     * Created empty in onCreate and cleared again after each successful courier fetch.
     */
    protected List<String> tagList;
    
    protected CabinetOrderRequest presenter;

    /**
     * Runs before initViews, so courierBean and sign are already set when initViews chooses
     * between showing the courier and fetching it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initViews, so it exists before any view is bound.
        presenter = new CabinetOrderRequest();
        tagList = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            // getSerializable returns null when the key is absent; initViews then fetches the
            // courier from the server instead.
            courierBean = (SpecialCourierBean) args.getSerializable(ARG_CABINET_INFO);
            sign = args.getString(ARG_SIGN);
            latitude = args.getDouble(ARG_LATITUDE);
            longitude = args.getDouble(ARG_LONGITUDE);
        }

    }

    /**
     * The order matters: the bind calls fill the fields that showCourierInfo writes to, including
     * marketStateTipsText from bindSendReceiveViews and callCourierMobileText from
     * bindSpecialViews.
     */
    @Override
    protected void initViews(View view) {
        handleArguments(getArguments());
        bindSpecialViews(view);
        bindCourierViews(view);
        bindSendReceiveViews(view);
        bindCompanyViews(view);
        // A courier passed in the arguments skips the network call; without one the courier is
        // loaded with the sign from onCreate.
        if (courierBean != null)
            showCourierInfo(courierBean);
        else
            loadMarketInfo(sign, null, 0, 0);
        //显示通知内容的布局对象
        noticeStub = view.findViewById(R.id.view_stub_notice);
    }

    /**
     * Passes the whole argument bundle to ArgsSanitizer.check; the field values themselves are
     * read in onCreate.
     */
    @Override
    public void handleArguments(Bundle args) {
        new ArgsSanitizer().check(args);
    }

    /**
     * Binds the special-tips bar; callCourierMobileText later holds the courier phone as its view
     * tag, set in showCourierInfo.
     */
    private void bindSpecialViews(View view) {
        scrollView = view.findViewById(R.id.scrollview_market_order);
        specialTipsLayout = view.findViewById(R.id.rl_special_tips);
        specialTipsText = view.findViewById(R.id.tv_special_tips);
        callCourierMobileText = view.findViewById(R.id.tv_call_courier_mobile);
        specialCloseIcon = view.findViewById(R.id.iv_special_close);
        specialTipsLabelIcon = view.findViewById(R.id.iv_special_tips_label);
    }


    /**
     * All four clickable views share clickListener, which picks its action from the view id.
     */
    protected void bindCourierViews(View view) {
        //专送小哥配送信息
        courierLogo = view.findViewById(R.id.civ_market_courier_logo);
        marketInfoLayout = view.findViewById(R.id.relayout_market_info);
        marketAddressText = view.findViewById(R.id.tv_market_address);
        marketNameText = view.findViewById(R.id.tv_market_name);
        marketTipsText = view.findViewById(R.id.tv_market_tips);
        marketTips2Text = view.findViewById(R.id.tv_market_tips2);
        marketTips3Text = view.findViewById(R.id.tv_market_tips3);
        distanceText = view.findViewById(R.id.tv_distance);
        messageIcon = view.findViewById(R.id.iv_market_message);
        callIcon = view.findViewById(R.id.iv_market_call);
        callIcon.setOnClickListener(clickListener);
        messageIcon.setOnClickListener(clickListener);
        courierLogo.setOnClickListener(clickListener);
        marketInfoLayout.setOnClickListener(clickListener);

    }


    protected ImageView sendSeparatorIcon, receiveSeparatorIcon;


    /**
     * Seeded with the last cargo saved in MarketSpUtils, so a repeat sender can pick it with one
     * tap.
     */
    protected TagDeleteView cargoTagView;

    protected TextView cargoNameText;

    protected TextView cargoNameLabel;

    /**
     * Shown once a cargo name has been filled in, either from the tag or from showMarketAddress.
     */
    protected ImageView quickGetCargoIcon;


    protected RelativeLayout realnameAuthLayout;

    protected TextView realnameAuthLabel;

    protected TextView realnameStateText;


    /**
     * Besides the sender and receiver rows, binds the state labels and the cargo area, because
     * showCourierInfo and showMarketAddress depend on them.
     */
    protected void bindSendReceiveViews(View view) {
        sendPeopleLayout = view.findViewById(R.id.rlayout_send_people_detail_info);
        sendSeparatorIcon = view.findViewById(R.id.iv_mkt_sep_send);
        sendNameText = view.findViewById(R.id.tv_send_name);
        sendPhoneText = view.findViewById(R.id.tv_send_phone);
        sendAddressText = view.findViewById(R.id.tv_sent_address);
        receivePeopleLayout = view.findViewById(R.id.rlayout_receive_people_detail_info);
        receiveSeparatorIcon = view.findViewById(R.id.iv_mkt_sep_rec);
        receiveNameText = view.findViewById(R.id.tv_receive_name);
        receivePhoneText = view.findViewById(R.id.tv_receive_phone);
        receiveAddressText = view.findViewById(R.id.tv_recive_address);
        sendAddressBookIcon = view.findViewById(R.id.iv_go2_send_addressbook);
        receiveAddressBookIcon = view.findViewById(R.id.iv_go2_rec_addressbook);

        marketStateTipsText = view.findViewById(R.id.tv_market_state_tips);
        orderStateText = view.findViewById(R.id.tv_order_state);
        gotAddressLabel = view.findViewById(R.id.tv_got_address_label);

        cargoNameLabel = view.findViewById(R.id.tv_cargo_name_label);
        quickGetCargoIcon = view.findViewById(R.id.iv_quick_get_cargo);
        cargoNameText = view.findViewById(R.id.tv_cargo_name);
        cargoInputLayout = view.findViewById(R.id.rl_cargo_input);
        cargoTagView = view.findViewById(R.id.tdv_choose_cargo);
        //展示上一次确认好的物品
        cargoTagView.setTagText(MarketSpUtils.getInstance().getLastCargo());
        cargoTagView.setVisibility(View.VISIBLE);

        // Tapping the tag copies its text into the cargo field and swaps the tag for the
        // quick-pick icon; deleting only hides the tag and leaves the cargo field unchanged.
        cargoTagView.setCallback(new TagDeleteView.Callback() {
            @Override
            public void onTagClick(String cargo) {
                cargoNameText.setText(cargo);
                cargoTagView.setVisibility(View.GONE);
                quickGetCargoIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDelete() {
                cargoTagView.setVisibility(View.GONE);
            }
        });

        //实名认证
        realnameAuthLayout = view.findViewById(R.id.rl_realname_auth);
        realnameAuthLabel = view.findViewById(R.id.tv_realname_auth_label);
        realnameStateText = view.findViewById(R.id.tv_iv_realname_auth_state);
        // Called after realnameStateText is bound just above, since it writes to that view.
        showRealnameState();

    }

    /**
     * Picks the branch by whether the account has a non-empty ID card number.
     */
    protected void showRealnameState() {
        if (StringUtils.isNotEmpty(Account.getIdCard())) {
            realnameStateText.setText("");
        } else {
            realnameStateText.setText("");
        }
    }

    /**
     * The special-service block starts hidden; initProtocolCheckBox runs last because it needs
     * agreeProtocolCheckBox bound.
     */
    protected void bindCompanyViews(View view) {
        chooseCompanyLayout = view.findViewById(R.id.rlayout_choose_exp_company);

        chooseCompanyText = view.findViewById(R.id.tv_choose_company);
        companyLogo = view.findViewById(R.id.iv_exp_company_logo);
        companyInfoText = view.findViewById(R.id.tv_market_company_info);

        companyListLayout = view.findViewById(R.id.ll_company_list);
        dynamicLayout = view.findViewById(R.id.rl_dynamic);
        selectCompanyIcon = view.findViewById(R.id.iv_select_company);

        specialServiceLayout = view.findViewById(R.id.ll_market_special_service);
        payModeLayout = view.findViewById(R.id.ll_choose_paymode);
        valueAddedServicesLayout = view.findViewById(R.id.ll_choose_value_added_services);
        specialServiceLayout.setVisibility(View.GONE);
        payModeText = view.findViewById(R.id.tv_market_paymode);
        valueAddedServicesText = view.findViewById(R.id.tv_market_value_added_services);
        confirmText = view.findViewById(R.id.tv_common_confirm);
        lookProtocolText = view.findViewById(R.id.tv_look_protocol);
        agreeProtocolCheckBox = view.findViewById(R.id.cb_cabinet_agree_protocol);
        initProtocolCheckBox();
    }

    /**
     * 是否已勾选同意协议
     */
    protected CheckBox agreeProtocolCheckBox;

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult needs. An OK result checks the box, which also runs the change
     * listener, so the agreement is saved and reported.
     */
    ActivityResultLauncher<Intent> protocolLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                agreeProtocolCheckBox.setChecked(true);
            }
        }
    });

    /**
     * Restores the saved state before the change listener is attached, so the restore is neither
     * saved again nor reported.
     */
    private void initProtocolCheckBox() {
        boolean prechecked = AppSpUtils.getInstance().isProtocolChecked("Cabinet");
        agreeProtocolCheckBox.setChecked(prechecked);
        agreeProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Stored under the "Cabinet" key, so this screen's agreement is kept apart from
                // any other key passed to AppSpUtils.
                AppSpUtils.getInstance().setProtocolChecked(checked, "Cabinet");
                DataReportApi.uploadOrderProtocol(requestTag, checked ? "agree" : "disagree", "cabinet_order");
            }
        });
        // A CheckBox toggles itself before onClick runs, so isChecked here is the state after the
        // tap. Every setChecked call made here also goes through the change listener above.
        agreeProtocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeProtocolCheckBox.isChecked()) {
                    agreeProtocolCheckBox.setChecked(false);
                } else {
                    //点击查看协议
                    Intent intent = new Intent(activity, CabinetProtocolDialog.class);
                    String protocolUrl = "http://p.express-service.example/contentshow.jsp?id=7950941042979153";
                    String title = "";
                    String buttonStr = "";
                    intent.putExtras(CabinetProtocolDialog.buildArgsWithButton(protocolUrl, title, buttonStr));
                    protocolLauncher.launch(intent);
                }
            }
        });

    }

    /**
     * Does nothing on null. The courier type is kept as the tag of the name view and the phone as
     * the tag of callCourierMobileText, so later code can read them without courierBean. A logo
     * that is not a URL falls back to the default drawable.
     */
    protected void showCourierInfo(SpecialCourierBean courierBean) {
        if (courierBean == null)
            return;
        marketNameText.setText(courierBean.getMktName());
        marketNameText.setTag(courierBean.getType());
        marketAddressText.setText(courierBean.getDefaultAddr());
        callCourierMobileText.setTag(courierBean.getPhone());
        if (StringUtils.isUrl(courierBean.getLogo())) {
            ImageLoader.load(this, courierBean.getLogo(), courierLogo, null);
        } else {
            courierLogo.setImageResource(R.drawable.courier_default_logo);
        }
        // The notice is shown only when present; an empty notice leaves the label as it was.
        if (StringUtils.isNotEmpty(courierBean.getNotice())) {
            marketStateTipsText.setVisibility(View.VISIBLE);
            marketStateTipsText.setText(courierBean.getNotice());
            marketStateTipsText.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
        }
        // Fills up to three tag views in order, and entries past the third are ignored. For
        // example, a list of two shows the first two views and leaves the third with its previous
        // visibility; only the first view gets the orange border and text.
        if (courierBean.getTaglist() != null && courierBean.getTaglist().size() > 0) {
            if (courierBean.getTaglist().size() >= 1) {
                marketTipsText.setVisibility(View.VISIBLE);
                marketTipsText.setText(courierBean.getTaglist().get(0));
                marketTipsText.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                marketTipsText.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
            }
            if (courierBean.getTaglist().size() >= 2) {
                marketTips2Text.setVisibility(View.VISIBLE);
                marketTips2Text.setText(courierBean.getTaglist().get(1));
            }
            if (courierBean.getTaglist().size() >= 3) {
                marketTips3Text.setVisibility(View.VISIBLE);
                marketTips3Text.setText(courierBean.getTaglist().get(2));
            }
        }
    }

    /**
     * Debounced, so rapid repeat taps run only one action; ids without a branch, such as the
     * message icon, fall through and do nothing.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_market_call) {
                contactCourier();
            } else if (id == R.id.civ_market_courier_logo || id == R.id.relayout_market_info) {
                // Passes a courier only when the address view's tag holds a CabinetNearBean;
                // otherwise the nearby-cabinet screen gets null.
                CabinetNearBean courier = null;
                if (marketAddressText.getTag() instanceof CabinetNearBean) {
                    courier = (CabinetNearBean) marketAddressText.getTag();
                }
                // Opens the nearby-cabinet screen with the coordinates from the arguments, which
                // are 0.0 when they were absent.
                addFragment(R.id.content_frame, CabinetNearParentFragment.newInstance(latitude, longitude, courier));
            }
        }
    };

    /**
     * Does nothing until courierBean is set, either from the arguments or from the server
     * response.
     */
    @Override
    protected void dialCourier(){
        if (courierBean != null)
            CallUtils.callPhone(activity, courierBean.getPhone());
    }

    /**
     * Expects a non-null bookBean with a non-null region name. The book is kept as the row's tag,
     * so later code can read the chosen contact back from the view.
     */
    protected void showSenderAddress(AddressBook bookBean) {
        if (AddressHelper.isAddressBookComplete(bookBean)) {
            // The tracking event fires only when AddressHelper judges the contact complete;
            // incomplete contacts are still shown.
            EventTracker.onEvent("info_kdbox_sendman_write_done");
        }
        sendPeopleLayout.setTag(bookBean);
        sendNameText.setVisibility(View.VISIBLE);
        sendPhoneText.setVisibility(View.VISIBLE);

        sendNameText.setText(bookBean.getName());
        // The mobile number is preferred and the fixed phone is used only when the mobile is
        // empty, both masked; when both are empty, the phone text keeps its previous value.
        if (StringUtils.isNotEmpty(bookBean.getPhone()))
            sendPhoneText.setText(PhoneUtils.maskPhone(bookBean.getPhone()));
        else if (StringUtils.isNotEmpty(bookBean.getFixedPhone()))
            sendPhoneText.setText(PhoneUtils.maskPhone(bookBean.getFixedPhone()));
        // Commas are removed from the region before the street address is appended, so "A,B,C"
        // with "Road 1" becomes "ABCRoad 1".
        String senderadress = bookBean.getXzqName().replaceAll(",", "") + bookBean.getAddress();
        sendAddressText.setText(senderadress);
    }

    /**
     * Mirrors showSenderAddress for the receiver row, with its own tracking event, the same phone
     * fallback and the same non-null requirements.
     */
    protected void showReceiverAddress(AddressBook bookBean) {
        if (AddressHelper.isAddressBookComplete(bookBean)) {
            EventTracker.onEvent("info_kdbox_recman_write_done");
        }
        receivePeopleLayout.setTag(bookBean);

        receiveNameText.setVisibility(View.VISIBLE);
        receivePhoneText.setVisibility(View.VISIBLE);

        receiveNameText.setText(bookBean.getName());
        if (StringUtils.isNotEmpty(bookBean.getPhone()))
            receivePhoneText.setText(PhoneUtils.maskPhone(bookBean.getPhone()));
        else if (StringUtils.isNotEmpty(bookBean.getFixedPhone()))
            receivePhoneText.setText(PhoneUtils.maskPhone(bookBean.getFixedPhone()));
        String receaddress = bookBean.getXzqName().replaceAll(",", "") + bookBean.getAddress();
        receiveAddressText.setText(receaddress);
    }

    /**
     * Unlike the AddressBook versions, an empty name clears and hides both the name and the phone,
     * and an empty region clears the address line.
     */
    protected void showMarketAddress(MarketOrderAddress orderAddress) {
        if (StringUtils.isNotEmpty(orderAddress.getSendName())) {
            sendNameText.setText(orderAddress.getSendName());
            sendPhoneText.setText(PhoneUtils.maskPhone(orderAddress.getSendPhone()));
            sendNameText.setVisibility(View.VISIBLE);
            sendPhoneText.setVisibility(View.VISIBLE);
        } else {
            sendNameText.setText(null);
            sendPhoneText.setText(null);
            sendNameText.setVisibility(View.GONE);
            sendPhoneText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(orderAddress.getSendXzqName())) {
            // Here the region uses '#' as a separator, which becomes a space, so "A#B" with "x"
            // becomes "A Bx".
            sendAddressText.setText(orderAddress.getSendXzqName().replaceAll("#", " ") + orderAddress.getSendAddress());
        } else {
            sendAddressText.setText(null);
        }

        if (StringUtils.isNotEmpty(orderAddress.getRecName())) {
            receiveNameText.setText(orderAddress.getRecName());
            receivePhoneText.setText(PhoneUtils.maskPhone(orderAddress.getRecPhone()));
            receiveNameText.setVisibility(View.VISIBLE);
            receivePhoneText.setVisibility(View.VISIBLE);
        } else {
            receiveNameText.setText(null);
            receivePhoneText.setText(null);
            receiveNameText.setVisibility(View.GONE);
            receivePhoneText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(orderAddress.getRecXzqName())) {
            receiveAddressText.setText(orderAddress.getRecXzqName().replaceAll("#", " ") + orderAddress.getRecAddress());
        } else {
            receiveAddressText.setText(null);
        }

        // Only a non-empty cargo name overwrites the field, so a cargo already picked from the tag
        // is kept otherwise.
        String thingName = orderAddress.getCargoName();
        if (StringUtils.isNotEmpty(thingName)){
            cargoNameText.setText(thingName);
            quickGetCargoIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires orderAddress to be set beforehand. The numeric couldId is stored as its String
     * form, for example 0 becomes "0".
     */
    protected void saveSenderToOrder(AddressBook sender) {
        orderAddress.setSenderPhone(sender.getPhone());
        orderAddress.setSenderFixedPhone(sender.getFixedPhone());
        orderAddress.setSenderXzqName(sender.getXzqName());
        orderAddress.setSenderGuid(sender.getGuid());
        orderAddress.setSenderCouldId(String.valueOf(sender.getCouldId()));
        orderAddress.setSenderName(sender.getName());
        orderAddress.setSenderAddress(sender.getAddress());
    }

    /**
     * Same copy as saveSenderToOrder, into the receiver fields of orderAddress.
     */
    protected void saveReceiverToOrder(AddressBook receiver) {
        orderAddress.setReceiverPhone(receiver.getPhone());
        orderAddress.setReceiverFixedPhone(receiver.getFixedPhone());
        orderAddress.setReceiverXzqName(receiver.getXzqName());
        orderAddress.setReceiverGuid(receiver.getGuid());
        orderAddress.setReceiverCouldId(String.valueOf(receiver.getCouldId()));
        orderAddress.setReceiverName(receiver.getName());
        orderAddress.setReceiverAddress(receiver.getAddress());
    }

    /**
     * With null, hides the company details and shows the selection prompt. Otherwise the company
     * list is collapsed and the chosen company is shown with its logo, rating and box prices.
     */
    protected void showCabinetCompany(CabinetAvailibleCom companyBean) {
        if (companyBean == null) {
            companyListLayout.setVisibility(View.GONE);
            companyLogo.setVisibility(View.GONE);
            companyInfoText.setVisibility(View.GONE);
            chooseCompanyText.setText("请选择快递公司");
        } else {
            companyListLayout.setVisibility(View.GONE);
            companyLogo.setVisibility(View.VISIBLE);
            // The title joins the name and the average score, and highlightText greys only the
            // score part.
            SpannableStringBuilder titleBuilder = HighlightUtils.highlightText(companyBean.getName() + "" + companyBean.getTotalAvg() + "", companyBean.getTotalAvg() + "", ContextCompat.getColor(AppContext.getContext(), R.color.grey_878787));
            chooseCompanyText.setText(titleBuilder);
            ImageLoader.load(this, companyBean.getLogo(), companyLogo, null);
            // Cleared first so that repeated calls do not pile prices onto the previous company's
            // text.
            companyInfoText.setText(null);
            // Each non-zero price is appended in small, middle, big order with the price in
            // orange; when all three are 0 the info line keeps whatever visibility it had before.
            if (companyBean.getSmallboxprice() != 0) {
                SpannableStringBuilder smallBuilder = HighlightUtils.highlightText(companyBean.getSmallboxprice() + "", companyBean.getSmallboxprice() + "", ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02));
                companyInfoText.append(smallBuilder);
                companyInfoText.setVisibility(View.VISIBLE);
            }
            if (companyBean.getMiddleboxprice() != 0) {
                SpannableStringBuilder middleBuilder = HighlightUtils.highlightText(companyBean.getMiddleboxprice() + "", companyBean.getMiddleboxprice() + "", ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02));
                companyInfoText.append(middleBuilder);
                companyInfoText.setVisibility(View.VISIBLE);
            }
            if (companyBean.getBigboxprice() != 0) {
                SpannableStringBuilder bigBuilder = HighlightUtils.highlightText(companyBean.getBigboxprice() + "", companyBean.getBigboxprice() + "", ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02));
                companyInfoText.append(bigBuilder);
                companyInfoText.setVisibility(View.VISIBLE);
            }
        }
    }


    //=====================支付方式、增值服务 =====================
    //选择支付方式
    protected LinearLayout payModeLayout;

    protected TextView payModeText;

    protected LinearLayout valueAddedServicesLayout;

    protected TextView valueAddedServicesText;

    protected LinearLayout specialServiceLayout;

    protected TextView marketStateTipsText;
    protected TextView orderStateText;
    protected TextView gotAddressLabel;

    //查看协议
    protected TextView lookProtocolText;
    protected LinearLayout companyListLayout;

    protected RelativeLayout specialTipsLayout;
    protected TextView specialTipsText;
    protected TextView callCourierMobileText;
    protected ImageView specialCloseIcon;
    protected ImageView specialTipsLabelIcon;

    protected RelativeLayout cargoInputLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_place_order;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * Cancelling the progress dialog cancels every queued request tagged "getMktInfo", the same
     * tag used when the request is added, so a cancel stops this fetch.
     */
    protected void loadMarketInfo(String sign, String name, double latitude, double longitude) {
        showProgressDialog("", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("getMktInfo");
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            // JSONObject.put with a null value removes the key, so a null name leaves "optor" out
            // of the body.
            jsonObject.put("optor", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest req = ApiRequests.postJson
                ("https://p.express-service.example/apicenter/kdmkt.dox", "getMktInfo", jsonObject, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The dialog is closed before parsing, so it closes on every server reply,
                        // whether or not it is a success.
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(jsonObject)) {/*请求成功，解析内容*/
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                Gson gson = new GsonBuilder().create();
                                // The whole data object is mapped onto SpecialCourierBean with
                                // Gson, which replaces any courier that came from the arguments.
                                courierBean = gson.fromJson(data.toString(), SpecialCourierBean.class);
                                showCourierInfo(courierBean);
                                tagList.clear();
                                // The "comlist2" array is stored for later company selection;
                                // optJSONArray gives null when it is absent.
                                companyList = data.optJSONArray("comlist2");
                                JSONArray taglist = data.optJSONArray("comlist");
                                if (taglist == null)
                                    return;
                            }

                        } else {
                            // A forbidden reply asks the user to log in; any other failure shows a
                            // confirm dialog whose confirm closes the page.
                            if (KuaidiApi.isForbidden(jsonObject)) {
                                showLoginDialog();
                            } else {
                                DialogUtils.showConfirmDialog(activity, "获取超市数据失败,请退出当前页面再试", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        closePage();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        closeLoadingDialog();
                        showWarning("获取超市数据失败，请检查网络是否可用");
                    }
                });

        // Queued under the same tag that the progress dialog's cancel listener cancels.
        ExpressApplication.getInstance().addToRequestQueue(req, "getMktInfo");
    }

    //显示通知内容的布局
    protected ViewStub noticeStub;
    protected TextView noticeText;
    /**
     * Comes from the arguments or from the server response; dialCourier and showCourierInfo read
     * it.
     */
    protected SpecialCourierBean courierBean;
    protected double latitude, longitude;
    /**
     * Stays null until a successful fetch, or when the response has no "comlist2".
     */
    protected JSONArray companyList = null;
    //订单对象
    protected MarketOrderAddress orderAddress;
    protected TextView priceText;
    //用于标识专送方的参数
    protected String sign;
}
