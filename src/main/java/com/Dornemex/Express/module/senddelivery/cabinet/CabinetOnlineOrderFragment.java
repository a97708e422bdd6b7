/*
 * Builds and submits a locker (cabinet) shipping order on one screen. The `contract` request
 * gathers the sender and receiver addresses, the chosen courier company and the pay and insurance
 * info. These arrive from the factory arguments in `setupViews`, from address-book and
 * picture-recognition results in `onActivityResult`, and from event-bus posts handled by the
 * `@Subscribe` methods. The click listener sends the user to the pickers that produce those
 * results and events. `submitOrder` then checks the request field by field, posts its JSON under
 * the "createSend" tag and, on success, resets the receiver and insurance and opens the order
 * detail page.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.event.AddressInfoEvent;
import com.Dornemex.Express.event.AuthedEvent;
import com.Dornemex.Express.event.CancelEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.MarketOrderPayEvent;
import com.Dornemex.Express.model.CountHolderBean;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListForFengCaoActivity;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.GoodsTagDialog;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.PayByPersonalForOpenMktFragment;
import com.Dornemex.Express.module.market.ValueAddedServiceFragment;
import com.Dornemex.Express.module.mine.FragmentIdCardDetail;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.android.volley.VolleyError;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.phone.CallUtils;

import com.eltara.util.number.NumberUtils;

import com.Dornemex.Express.module.senddelivery.cabinet.request.CabinetOrderRequest;

import com.Dornemex.Express.net.ResponseChecker;

import com.eltara.text.StringUtils;

public class CabinetOnlineOrderFragment extends BaseCabinetOrderFragment {
    @Override
    protected boolean isEventBusEnabled() {
        // The `@Subscribe` handlers further down only get company, pay-mode, insurance, address,
        // login and auth events if the fragment is registered with the event bus, which this true
        // return allows.
        return true;
    }

    /**
     * Request code for the picture-recognition screen opened by `onRightClick`. Codes 4 and 5,
     * used inline, mark sender and receiver address picks respectively.
     */
    private static final int REQUEST_CODE_PICTURE_ORDER = 1234;
    private String sign;
    /**
     * Set only when the arguments carry a preset order under "cabinetaddress"; `setupViews` then
     * shows the preset company through `applyPresetOrder` instead of only filling the address.
     */
    private boolean hasCabinetAddress = false;
    /**
     * Place the order is made from, read from "place_order_address". It supplies the GPS
     * coordinates and the district and place names passed to the sender address screens.
     */
    private LandMark landMark;

    /**
     * Once the user picks "continue" in the phone-mismatch dialog of `submitOrder`, this stays
     * true for the fragment's life, so that check is skipped on every later submit.
     */
    private boolean senderPhoneConfirmed = false;
    /**
     * Sender book last delivered by picture recognition or an `AddressInfoEvent`. It is applied by
     * `applySelectedAddresses` and may be null.
     */
    private AddressBook sendAddress2;


    /**
     * Receiver counterpart of `sendAddress2`, filled from the same two sources.
     */
    private AddressBook receiveAddress2;

    /**
     * The order being filled in: address, chosen locker company and pay info; submitOrder sends its JSON.
     */
    private CabinetOrderRequest contract = new CabinetOrderRequest();

    /**
     * The stub is inflated and the click listener bound only on the first notice. Later callbacks
     * only replace the text, and the dialog shows the text on display.
     */
    private void loadNotice() {
        ExpressApi.queryNotice(className, "EXPRESS_BOX_ORDER", new ResultCallback2<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(final NoticeBean.NoticeDataBean notice) {
                if (noticeText == null) {
                    ConstraintLayout rl = (ConstraintLayout) noticeStub.inflate();
                    noticeText = rl.findViewById(R.id.tv_notice_content);
                    noticeText.setOnClickListener(new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            String titleStr = "公告";
                            String msg = noticeText.getText().toString();
                            String customBtn = "确定";
                            DialogUtils.showAlertDialog(activity, titleStr, msg, customBtn, null, null);
                        }
                    });
                }
                noticeText.setText(notice.getContent());
                noticeText.setSelected(true);
            }
        });
    }

    /**
     * Works with a null bundle by creating one. Any bundle passed in is changed in place to carry
     * show_title false.
     */
    public static CabinetOnlineOrderFragment newInstanceWithoutTitle(Bundle bundle) {
        CabinetOnlineOrderFragment fragment = new CabinetOnlineOrderFragment();
        if (bundle == null)
            bundle = new Bundle();
        bundle.putBoolean("show_title", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One listener serves every clickable view bound in `bindClickListeners` and branches on the
     * view id. Address edits and the address book go through `startActivityForResult` with codes 4
     * (sender) or 5 (receiver), so their results come back to `onActivityResult`.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_special_close:
                    specialTipsLayout.setVisibility(View.GONE);
                    break;
                case R.id.rl_layout_content:
                    // Stops here whenever `checkLogin()` returns true. The same guard precedes
                    // submitting and every address or identity screen.
                    if (checkLogin()) {
                        return;
                    }
                    Intent intent = new Intent(activity, MyAddressAdd.class);
                    intent.putExtra("addressType", "receiver");
                    // An `AddressBook` left as the layout's tag by an earlier pick is sent whole.
                    // Without one, the cached order address fields are sent one by one instead.
                    Object tag = contentLayout.getTag();
                    if (tag instanceof AddressBook) {
                        intent.putExtra("address_book", (AddressBook) tag);
                    } else {
                        if (orderAddress != null) {
                            intent.putExtra("name", orderAddress.getRecName());
                            // Districts are stored with '#' separators and the edit screen gets
                            // commas. For example "A#B#C" becomes "A,B,C", and a null district
                            // becomes an empty string first.
                            intent.putExtra("xzqName", StringUtils.nullToEmpty(orderAddress.getRecXzq()).replaceAll("#", ","));
                            intent.putExtra("address", orderAddress.getRecAddress());
                            intent.putExtra("phone", orderAddress.getRecPhone());
                        }
                    }
                    intent.putExtra("needLocate", false);
                    intent.putExtra("needcheckphonepattern", true);
                    startActivityForResult(intent, 5);
                    break;
                case R.id.rl_cargo_input:
                    showGoodsNameDialog();
                    break;
                case R.id.iv_quick_get_cargo:
                    cargoName.setText(null);
                    quickGetCargoIcon.setVisibility(View.GONE);
                    break;
                case R.id.ll_choose_value_added_services:

                    // Insurance can be chosen only after a company is picked and only if that
                    // company supports it. Otherwise a toast is shown and nothing opens.
                    int valins = 0;
                    CabinetAvailibleCom entity;
                    if (contract != null && contract.getCabinet() != null) {
                        entity = contract.getCabinet();
                        if (!entity.canInsured()) {
                            ToastUtil.show("该快递公司不支持保价");
                            return;
                        }
                    } else {
                        ToastUtil.show("请先选择快递公司");
                        return;
                    }

                    if (contract != null && contract.getPayInfo() != null) {
                        // Starts the insurance screen at the current amount, or 0 when no pay info
                        // exists yet.
                        valins = contract.getPayInfo().getValins();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("valines", valins);
                    //true说明需要显示不支持保价提示
                    bundle.putBoolean("showNotSupportValinsDialog", !entity.canInsured());
                    bundle.putBoolean("IsFromOrder", true);
                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", ValueAddedServiceFragment.class.getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

                case R.id.ll_choose_paymode:
                    bundle = new Bundle();
                    // Passes the current payment and the company code so the pay-mode screen can
                    // preselect them. Either is null when not yet chosen. The choice comes back as
                    // a `MarketOrderPayEvent`.
                    bundle.putString("payment", contract.getPayInfo() != null ? contract.getPayInfo().getPayment() : null);
                    bundle.putString("com", contract.getCabinet() != null ? contract.getCabinet().getCom() : null);
                    bundle.putBoolean("IsFromOrder", true);
                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", PayByPersonalForOpenMktFragment.class.getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.tv_common_confirm:
                    EventTracker.trackEvent("c_kdbox_order_btn");
                    if (checkLogin()) {
                        return;
                    }
                    // The goods name is trimmed here, so a name of only spaces reaches
                    // `submitOrder` as empty and is rejected there.
                    String goods = cargoName.getText().toString().trim();
                    submitOrder(contract, goods);
                    break;
                case R.id.iv_go2_send_addressbook:
                    if (checkLogin()) return;
                    // The sender address book gets the landmark's district and name so it can
                    // offer nearby addresses. Its result returns with code 4.
                    AddressSinglePickListForFengCaoActivity.start(CabinetOnlineOrderFragment.this,
                            AddressSinglePickListForFengCaoActivity.buildArgsWithLocation(
                                    true,
                                    "send",
                                    getLandMarkXzqName(),
                                    getLandMarkName(),
                                    true
                            ),
                            4);
                    break;
                case R.id.iv_go2_rec_addressbook:
                    if (checkLogin()) return;
                    // The receiver list is opened without location arguments, and its result
                    // returns with code 5.
                    AddressSinglePickListForFengCaoActivity.start(CabinetOnlineOrderFragment.this, AddressSinglePickListForFengCaoActivity.buildArgs(true, "receiver"), 5);
                    break;
                case R.id.rl_modify_send_people_info:
                    if (checkLogin()) return;

                    intent = new Intent(activity, MyAddressAdd.class);
                    intent.putExtra("addressType", "send");
                    // Same prefill rule as the receiver case: a tagged `AddressBook` first,
                    // otherwise the cached sender fields. This case also passes the landmark
                    // district and name, and its result comes back with code 4.
                    tag = sendPeopleLayout.getTag();
                    if (tag instanceof AddressBook) {
                        intent.putExtra("address_book", (AddressBook) tag);
                    } else {
                        if (orderAddress != null) {
                            intent.putExtra("name", orderAddress.getSendName());
                            intent.putExtra("xzqName", StringUtils.nullToEmpty(orderAddress.getSendXzq()).replaceAll("#", ","));
                            intent.putExtra("address", orderAddress.getSendAddress());
                            intent.putExtra("phone", orderAddress.getSendPhone());
                        }
                    }
                    intent.putExtra("xzq_name", getLandMarkXzqName());
                    intent.putExtra("locate_address", getLandMarkName());
                    intent.putExtra("needcheckphonepattern", true);
                    startActivityForResult(intent, 4);
                    break;
                case R.id.tv_call_courier_mobile:
                    initContent();
                    break;

                case R.id.rl_realname_auth:
                    if (checkLogin()) return;
                    // Any non-empty stored ID card, including the marker set by `onRealNameAuth`,
                    // opens the detail page instead of the capture screen.
                    if (StringUtils.isNotEmpty(Account.getIdCard())) {
                        addFragmentSlideRight(R.id.content_frame, new FragmentIdCardDetail());
                    } else {
                        startActivity(new Intent(activity, GetIdCardInfoActivity.class));
                    }
                    break;

                case R.id.tv_look_protocol:
                    intent = new Intent(activity, CabinetProtocolDialog.class);
                    intent.putExtras(CabinetProtocolDialog.buildArgs("https://m.courier.example/activity/snth5/setcompacts.html?termId=200018001&termType=20", "快递柜服务协议"));
                    startActivity(intent);
                    break;

                case R.id.rlayout_choose_exp_company:
                    // Company search needs both districts and full addresses. Commas are removed
                    // from the district, for example "A,B" plus "Road 1" gives "ABRoad 1".
                    MarketOrderAddress address = contract.getAddress();
                    String senderAddr = null, receiverAddr = null, senderAddrWithXzq = null, receiverAddrWithXzq = null;
                    if (address != null) {
                        senderAddr = address.getSendXzq();
                        if (senderAddr != null) senderAddr = senderAddr.replaceAll(",", "");
                        receiverAddr = address.getRecXzq();
                        if (receiverAddr != null) receiverAddr = receiverAddr.replaceAll(",", "");
                        // A null district turns into the text "null" when concatenated, so the
                        // combined strings alone can't prove completeness. That is why the check
                        // below also tests the bare districts.
                        senderAddrWithXzq = senderAddr + address.getSendAddress();
                        receiverAddrWithXzq = receiverAddr + address.getRecAddress();
                    }
                    if (StringUtils.isEmpty(senderAddrWithXzq) || StringUtils.isEmpty(receiverAddrWithXzq) || StringUtils.isEmpty(senderAddr) || StringUtils.isEmpty(receiverAddr)) {
                        showToast("收寄件人信息不能为空");
                        return;
                    }
                    String comsStr = null;
                    // The company list held by the base class goes to the company screen as JSON
                    // text, or null when absent. The chosen company comes back through
                    // `onEventCompanyChoose`.
                    if (companyJsonArray != null) {
                        comsStr = companyJsonArray.toString();
                    }

                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", CabinetAvailableComFragment.class.getName());
                    intent.putExtras(CabinetAvailableComFragment.createArguments(senderAddrWithXzq, senderAddr, receiverAddr, receiverAddrWithXzq, comsStr));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns null when no landmark was passed in the arguments.
     */
    public String getLandMarkName() {
        if (landMark != null) {
            return landMark.getName();
        }
        return null;
    }

    public String getLandMarkXzqName() {
        if (landMark != null) {
            return landMark.getXzqName();
        }
        return null;
    }

    /**
     * Applies and fills each side only when its book is non-null, so a result carrying one address
     * keeps the other side as it was.
     */
    public void applySelectedAddresses() {
        if (sendAddress2 != null) {
            applySenderBook(sendAddress2);
            fillSenderFromBook(sendAddress2);
        }
        if (receiveAddress2 != null) {
            applyReceiverBook(receiveAddress2);
            fillReceiverFromBook(receiveAddress2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_PICTURE_ORDER) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // Picture recognition returns the books under "send" and "receive". These are
                // different keys from the "send" and "rec" used in the fragment arguments.
                sendAddress2 = (AddressBook) intent.getSerializableExtra("send");
                receiveAddress2 = (AddressBook) intent.getSerializableExtra("receive");
                applySelectedAddresses();
            }
        } else if (requestCode == 4) {
            if (null != intent && Activity.RESULT_OK == resultCode) {
                final AddressBook ad = (AddressBook) intent.getSerializableExtra("address_book");
                if (ad != null) {
                    applySenderBook(ad);
                    fillSenderFromBook(ad);
                    // Changing the sender clears the chosen company, because available companies
                    // depend on both addresses. The user must choose again.
                    onEventCompanyChoose(null);
                }
            }
        } else if (requestCode == 5) {
            //来自地址薄选择
            if (null != intent && Activity.RESULT_OK == resultCode) {
                final AddressBook book = (AddressBook) intent.getSerializableExtra("address_book");
                if (book != null) {
                    applyReceiverBook(book);
                    fillReceiverFromBook(book);
                    // Same reset after a receiver change, so a company found for the old route
                    // can't be submitted with the new one.
                    onEventCompanyChoose(null);
                    refreshAfterAddressPick();
                }
            }
        }
    }

    private void refreshAfterAddressPick() {

    }

    @Subscribe
    public void onEventCompanyChoose(CabinetAvailibleCom company) {
        // A null company clears the company shown and the request's cabinet. The address result
        // handlers rely on this reset path.
        if (company == null) {
            showCompanyInfo(company);
            contract.setCabinet(null);
            return;
        }

        specialServiceLayout.setVisibility(View.VISIBLE);

        CabinetAvailibleCom lastCompany = contract.getCabinet();
        contract.setCabinet(company);
        company.getCom();
        // Pay info is reset only when the company name differs from the last one, or when none was
        // set. For example, picking company A again keeps its pay mode, while switching from A to
        // B resets it to B's supported ways and updates the pay-mode text.
        if (lastCompany == null || !company.getName().equals(lastCompany.getName())) {
            MarketOrderPayInfo info = contract.getPayInfo();
            if (info == null) {
                info = new MarketOrderPayInfo();
                contract.setPayInfo(info);
            }
            info.setSupportPayWay(company.getPayway());
            info.reset();
            payModeText.setText(MarketOrderPayInfo.getPayText(info.getSentunit(), info.getPayment()));
        }
        showCompanyInfo(company);
    }

    @Subscribe
    public void onCabinetBoxChoosed(CabinetNearBean cabinetNearBean) {
        // Shows building name and address joined with no separator, and keeps the whole bean as
        // the view's tag.
        marketAddress.setText(cabinetNearBean.getBulidingName() + cabinetNearBean.getAddress());
        marketAddress.setTag(cabinetNearBean);
    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {
        updateRealNameState();
    }

    @Subscribe
    public void onRealNameAuth(AuthedEvent event) {
        // Stores a non-empty marker on success and null on failure. These are the two states
        // `submitOrder` and the real-name row test with `isNotEmpty` and `isEmpty`.
        if (event.authed) {
            Account.setIdCard("authed");
        } else {
            Account.setIdCard(null);
        }
    }

    @Subscribe
    public void onEventPayMode(MarketOrderPayEvent event) {
        // Pay info is created lazily because pay mode can be chosen before any company. The fields
        // copied here stay in the request that `submitOrder` serializes.
        MarketOrderPayInfo info = contract.getPayInfo();
        if (info == null) {
            info = new MarketOrderPayInfo();
            contract.setPayInfo(info);
        }
        info.setSentunit(event.sentunit);
        info.setPayment(event.payment);
        info.setSendCompany(event.sendCompany);
        info.setSendDepartment(event.sendDepartment);
        info.setPayaccount(event.payaccount);
        payModeText.setText(MarketOrderPayInfo.getPayText(event.sentunit, event.payment));
    }

    @Subscribe
    public void onEventValueAddedService(CountHolderBean event) {
        MarketOrderPayInfo info = contract.getPayInfo();
        if (info == null) {
            info = new MarketOrderPayInfo();
            contract.setPayInfo(info);
        }
        // The count is the insured amount. 0 shows the no-insurance text, while 500 would show
        // "保价¥500元".
        info.setValins(event.count);
        if (event.count == 0) {
            valueAddedText.setText("不保价");
        } else {
            valueAddedText.setText("保价¥" + event.count + "元");
        }
    }

    @Subscribe
    public void onEventAddressInfo(AddressInfoEvent event) {
        // Both fields are overwritten even if the event carries null. `applySelectedAddresses`
        // then skips the null side.
        sendAddress2 = event.getSendAddress();
        receiveAddress2 = event.getReceiveAddress();
        applySelectedAddresses();
    }

    public static CabinetOnlineOrderFragment newInstance(Bundle bundle) {
        CabinetOnlineOrderFragment fragment = new CabinetOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Latitude and longitude are stored separately, but `setupViews` replaces them with the
     * landmark's GPS values whenever the landmark is non-null.
     */
    public static CabinetOnlineOrderFragment newInstanceFromCourier(SpecialCourierBean specialCourierBean, double latitude, double longitude, LandMark landMark) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cabinetinfo", specialCourierBean);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putSerializable("place_order_address", landMark);
        CabinetOnlineOrderFragment fragment = new CabinetOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the current landmark from `LandMarkHelper` as the order place. The "send" and "rec"
     * books are applied in `setupViews`, with the default sender used when "send" is null.
     */
    public static CabinetOnlineOrderFragment newInstanceWithAddresses(AddressBook send, AddressBook received) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", send);
        bundle.putSerializable("rec", received);
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        CabinetOnlineOrderFragment fragment = new CabinetOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Besides the current landmark, the sign and coordinates go into the bundle, which reaches the
     * base class through the `handleArguments` call in `setupViews`.
     */
    public static CabinetOnlineOrderFragment newInstanceWithSign(String sign, double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        CabinetOnlineOrderFragment fragment = new CabinetOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries a complete preset order: address, company and pay info. This sets
     * `hasCabinetAddress` in `setupViews` and replaces the cached order address.
     */
    public static CabinetOnlineOrderFragment newInstanceWithPayInfo(String sign, MarketOrderAddress address, CabinetAvailibleCom companyInfo, MarketOrderPayInfo payInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putParcelable("cabinetaddress", address);
        bundle.putSerializable("cabinetcompanyentity", companyInfo);
        bundle.putParcelable("cabinetpayinfo", payInfo);
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        CabinetOnlineOrderFragment fragment = new CabinetOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // The cached order address is read after the arguments are handled. A preset
        // "cabinetaddress" below then replaces it.
        handleArguments(getArguments());
        EventTracker.trackEvent("s_kdbox_service_page");
        orderAddress = DataCacheManager.getInstance().getOrderAddress();
        // Resize mode lets the layout shrink above the keyboard. `onDestroyView` sets pan mode
        // back when the view goes away.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getArguments() != null) {
            if (getArguments().containsKey("cabinetaddress")) {
                MarketOrderAddress address = getArguments().getParcelable("cabinetaddress");
                CabinetAvailibleCom company = (CabinetAvailibleCom) getArguments().getSerializable("cabinetcompanyentity");
                MarketOrderPayInfo info = getArguments().getParcelable("cabinetpayinfo");
                orderAddress = address;
                contract.setCabinet(company);
                contract.setPayInfo(info);
                hasCabinetAddress = true;
            }
            if (getArguments().containsKey("place_order_address")) {
                landMark = (LandMark) getArguments().getSerializable("place_order_address");
            }
            if (landMark != null) {
                latitude = landMark.getGpsLat();
                longitude = landMark.getGpsLng();
            }
            // A missing or null "send" book falls back to the user's default address. With no
            // arguments at all, no default sender is loaded.
            if (getArguments().containsKey("send")) {
                AddressBook send = (AddressBook) getArguments().getSerializable("send");
                if (send != null) {
                    applySenderBook(send);
                } else {
                    loadDefaultSendAddress();
                }
            } else {
                loadDefaultSendAddress();
            }
            if (getArguments().containsKey("rec")) {
                AddressBook rec = (AddressBook) getArguments().getSerializable("rec");
                if (rec != null) {
                    applyReceiverBook(rec);
                }
            }
        }
        // The request must share the same address object that the fill and apply calls update,
        // since `submitOrder` reads the address from the request.
        contract.setAddress(orderAddress);

        //初始化UI状态
        confirmButton.setText("提交订单");
        bindClickListeners();

        // Starts with no company shown. For a preset order, `applyPresetOrder` then shows the
        // preset company.
        showCompanyInfo(null);

        fillCourierInfo(courierBean);
        if (hasCabinetAddress) {
            applyPresetOrder();
        } else {
            fillAddress(orderAddress);
        }
        loadNotice();
    }

    private void applyPresetOrder() {
        // The preset address was already set as `orderAddress` in `setupViews`. Here it is drawn,
        // followed by the preset company.
        fillAddress(orderAddress);
        showCompanyInfo(contract.getCabinet());
    }

    /**
     * Every view here shares `clickListener`. A view left out would get no click handling, since
     * the listener's switch is the only dispatch.
     */
    private void bindClickListeners() {
        sendPeopleLayout.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        sendBookButton.setOnClickListener(clickListener);
        receiveBookButton.setOnClickListener(clickListener);
        chooseCompanyLayout.setOnClickListener(clickListener);
        payModeLayout.setOnClickListener(clickListener);
        valueAddedLayout.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        specialTipsLayout.setOnClickListener(clickListener);
        quickGetCargoIcon.setOnClickListener(clickListener);
        specialCloseIcon.setOnClickListener(clickListener);
        callCourierMobile.setOnClickListener(clickListener);
        cargoInputLayout.setOnClickListener(clickListener);
        lookProtocolText.setOnClickListener(clickListener);
        realnameLayout.setOnClickListener(clickListener);
    }

    private void showGoodsNameDialog() {
        // Opens the dialog with the current name. A chosen value replaces the name, hides the tag
        // view and shows the clear icon that `iv_quick_get_cargo` uses.
        GoodsTagDialog dialog = new GoodsTagDialog(activity, cargoName.getText().toString());
        dialog.setListener(new com.Dornemex.Express.callback.Callback<String>() {
            @Override
            public void callBack(String value) {
                cargoName.setText(value);
                cargoTagView.setVisibility(View.GONE);
                quickGetCargoIcon.setVisibility(View.VISIBLE);
            }
        });
        dialog.setTitle("物品名称");
        dialog.show();
    }

    /**
     * The parameter shadows the field. The only caller passes the field itself, so both refer to
     * the same request. Checks run in a fixed order and the first failure shows a toast and
     * returns.
     */
    private void submitOrder(final CabinetOrderRequest contract, final String goodsName) {
        if (contract.getAddress() == null) {
            showToast("您未设置地址信息");
            return;
        }
        if (contract.getAddress().isSenderEmpty()) {
            showToast("您还未设置寄件人");
            return;
        }
        // A sender phone that looks like a phone number triggers a confirm dialog, and the submit
        // always stops here. Confirming only sets the flag, so the user must tap submit again.
        // Cancelling opens the sender edit screen.
        if (!senderPhoneConfirmed && PhoneMatcher.isSimilarToPhone(contract.getAddress().getSendPhone())) {
            DialogUtils.showDialog(activity,
                    "当前绑定的手机号为" + Account.getPhone() + "," + "\n您的寄件人联系方式可能填写错误",
                    "继续下单"
                    , "修改寄件人信息",
                    new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onConfirm() {
                            // 号码已确认，不再提示
                            senderPhoneConfirmed = true;
                        }

                        @Override
                        public void onCancel() {
                            // 跳转修改寄件人信息
                            sendPeopleLayout.performClick();
                        }
                    });
            return;
        }
        if (contract.getAddress().isReceiverEmpty()) {
            showToast("您还未设置收件人");
            return;
        }
        if (contract.getAddress().isSameAddress()) {
            showToast("收件地址与寄件地址不能相同，请确认");
            return;
        }
        if (contract.getCabinet() == null) {
            showToast("您未选择快递公司");
            return;
        }
        if (StringUtils.isEmpty(goodsName)) {
            showToast("请输入物品名称");
            return;
        }
        // The goods name is written into the address before the identity and protocol checks. It
        // stays recorded even when those checks then stop the submit.
        contract.getAddress().setCargo(goodsName);
        if (StringUtils.isEmpty(Account.getIdCard())) {
            showToast("请先实名认证");
            return;
        }
        if (!agreeProtocolCheck.isChecked()) {
            showToast("请同意快递柜寄件协议");
            return;
        }
        // Cancelling the loading dialog cancels queued requests with the "createSend" tag, the
        // same tag the request is queued under at the end.
        showLoadingDialog("提交订单", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("createSend");
            }
        });
        JSONObject object = null;
        try {
            object = contract.toJson();
            // Sends the company info text shown on screen as the price-and-time field. A
            // `JSONException` from this or from `toJson` is only printed.
            object.put("priceTimeInfo", companyInfo.getText().toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        ApiRequest request = VolleyApi.createRequest("https://p.courier.example/apicenter/zng.dox", "createSend", object,
                new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoadingDialog();
                        showToast("下单失败");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoadingDialog();
                        // The HTTP success path still has three outcomes. Server success finishes
                        // the order, an expired login shows the login dialog, and anything else
                        // shows the server message after the failure text.
                        if (ResponseChecker.isSuccess(response)) {
                            EventTracker.trackEvent("info_kdbox_order_done");
                            DataCacheManager.getInstance().saveGoodsName(goodsName);
                            DataCacheManager.getInstance().saveOrderAddress(orderAddress);
                            showToast("下单成功");
                            EventBus.getDefault().post(new CancelEvent());
                            // After success the receiver is cleared and the receiver tag removed.
                            // The next receiver edit then starts empty, while the sender stays for
                            // the next order.
                            orderAddress.clearReceiver();

                            contentLayout.setTag(null);
                            if (contract.getPayInfo() != null) {
                                //0是不保价
                                CabinetOnlineOrderFragment.this.contract.getPayInfo().setValins(0);
                                valueAddedText.setText("不保价");
                            }
                            fillAddress(orderAddress);
                            long expId = 0;
                            try {
                                // The order id is read from data.expid. If `data` is missing or
                                // parsing throws, the id stays 0 and the detail page is still
                                // opened.
                                expId = NumberUtils.parseLong(response.optJSONObject("data").optString("expid"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(activity, FragmentContainerActivity.class);
                            intent.putExtra("fragmentName", CabinetOrderDetailFragment.class.getName());
                            Bundle bundle = CabinetOrderDetailFragment.newInstanceFromSubmitOrder(signCode, expId, true).getArguments();
                            intent.putExtras(bundle);
                            startActivity(intent);
                            //关闭当前fragmentActivity页面
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                getActivity().finish();
                            }
                        } else if (ResponseChecker.isLoginExpired((response))) {
                            showLoginExpiredDialog();
                        } else {
                            showToast("下单失败，" + response.optString("message"));
                        }
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "createSend");
    }

    private void loadDefaultSendAddress() {
        // Only when logged in, and only with a complete default book. Otherwise the sender is left
        // as it is.
        if (!Account.isLoggedOut()) {
            AddressBook ab = AddressBookDao.getInstance().getDefaultAddress(Account.getUserId());
            if (ab != null && AddressUtils.isAddressBookComplete(ab)) {
                applySenderBook(ab);
            }
        }
    }

    @Override
    protected void onInitData() {
        // Dials the number stored as the tag of the courier-mobile view. A missing tag becomes the
        // text "null" through `String.valueOf`.
        CallUtils.call(activity, String.valueOf(callCourierMobile.getTag()));
    }

    @Override
    public void onRightClick() {
        if (checkLogin()) return;
        // The recognized sender and receiver come back under `REQUEST_CODE_PICTURE_ORDER` and are
        // applied through `applySelectedAddresses`.
        startActivityForResult(new Intent(activity, PictureRecognitionActivity.class), REQUEST_CODE_PICTURE_ORDER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the resize mode set in `setupViews`, so other screens in the same window get pan
        // behaviour again.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public String getRightText() {
        return "传图下单";
    }
}
