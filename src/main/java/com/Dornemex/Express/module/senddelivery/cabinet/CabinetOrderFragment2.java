/*
 * Runs the parcel-locker order screen. Static factories pack a locker sign, address, company, pay
 * info, coordinates, address books or a courier record into the arguments Bundle. initViews
 * unpacks them into inherited fields and into the presenter, which is also the CabinetOrderRequest
 * that submitOrder validates and posts. Choices come back two ways: as activity results for
 * sender, receiver and picture recognition, and as EventBus events for company, pay mode,
 * insurance amount, locker box, real-name and login. A single debounced listener, clickListener2,
 * routes every tap by view id, and picking a new sender or receiver clears the chosen company.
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
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.model.AddressPairBean;
import com.Dornemex.Express.model.CountHolderBean;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.model.ResultInfoBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListForFengCaoActivity;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmListener;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.market.GoodsTagDialog;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.PersonalPayWithHeaderFragment;
import com.Dornemex.Express.module.market.ValueAddedServiceFragment;
import com.Dornemex.Express.module.mine.IdCardDetailFragment;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.senddelivery.cabinet.request.CabinetOrderRequest;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.android.volley.VolleyError;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递柜下单页面
 */
public class CabinetOrderFragment2 extends CabinetOrderFragment {
    /**
     * Request code for the picture-recognition page; it differs from 4 and 5, the sender and
     * receiver codes, so onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_PICTURE_RECOGNITION = 1234;
    private String      sign2;
    /**
     * Location the order is placed from, read from the place_order_address argument. It supplies
     * latitude and longitude and the sender region and place names passed to the address pages;
     * when null those stay unset or null.
     */
    private LandMark    landMark;
    /**
     * Pending sender and receiver, filled by picture recognition or an AddressPairBean event and
     * applied by initProtocolCheckBox. They are kept afterwards, so a later call applies them
     * again.
     */
    private AddressBook sendBook;
    private AddressBook receiveBook;
    /**
     * True only when the arguments carried cabinetaddress; it makes initViews call refreshPayInfo
     * so company and pay info are shown as well as the address.
     */
    private boolean     restoredFromCabinet   = false;
    /**
     * Set by the cancel callback of the sender-phone dialog in submitOrder. Once true, that check
     * is skipped for the rest of this fragment instance.
     */
    private boolean     senderWarningDismissed = false;
    /**
     * Fragments are recreated through a public no-argument constructor, so all input travels in
     * the arguments Bundle set by the factories below.
     */
    public CabinetOrderFragment2() {
    }

    /**
     * 传入已有的地址、快递公司以及费用信息
     *
     * @param sign    柜子信息里的sign
     * @param address 地址信息
     * @param company 快递公司
     * @param info    费用信息
     */
    public static CabinetOrderFragment2 newInstance(String sign, MarketOrderAddress address, CabinetAvailibleCom company, MarketOrderPayInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putParcelable("cabinetaddress", address);
        bundle.putSerializable("cabinetcompanyentity", company);
        bundle.putParcelable("cabinetpayinfo", info);
        // Every factory except newInstanceFromCourier and newInstanceFromArguments stores the
        // landmark current at creation time under place_order_address; initViews reads it back
        // into landMark.
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        CabinetOrderFragment2 fragment = new CabinetOrderFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews switched the shared activity window to ADJUST_RESIZE; this puts it back to
        // ADJUST_PAN so other screens in the same activity don't keep resizing for the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Locker identified by sign plus coordinates. When the stored landmark is non-null, initViews
     * later overwrites the latitude and longitude fields with its GPS values.
     */
    public static CabinetOrderFragment2 newInstanceAtLocation(String sign, double latitude, double longitutde) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitutde);
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        CabinetOrderFragment2 fragment = new CabinetOrderFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant for a courier record stored under cabinetinfo, with the landmark supplied by the
     * caller instead of the current one.
     */
    public static CabinetOrderFragment2 newInstanceFromCourier(SpecialCourierBean data, double latitude, double longitude, LandMark curLandMark) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cabinetinfo", data);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putSerializable("place_order_address", curLandMark);
        CabinetOrderFragment2 fragment = new CabinetOrderFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initViews saves each non-null book into the order; a null sender or receiver is skipped.
     */
    public static CabinetOrderFragment2 newInstanceFromAddressBooks(AddressBook sender, AddressBook receiver) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", sender);
        bundle.putSerializable("rec", receiver);
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        CabinetOrderFragment2 fragment = new CabinetOrderFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses a ready Bundle unchanged, so it must already hold the keys initViews looks for.
     */
    public static CabinetOrderFragment2 newInstanceFromArguments(Bundle args) {
        CabinetOrderFragment2 fragment = new CabinetOrderFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRightTextClick() {
        // A logged-out user is redirected and nothing opens; otherwise the result is handled under
        // REQUEST_PICTURE_RECOGNITION in onActivityResult.
        if(redirectIfLoggedOut()) return;
        startActivityForResult(new Intent(activity, PictureRecognitionActivity.class), REQUEST_PICTURE_RECOGNITION);
    }

    @Override
    protected void initViews(View view) {
        // super.initViews runs first because every view field used below, and the presenter calls,
        // depend on it.
        super.initViews(view);
        handleArguments(getArguments());
        EventTracker.track("s_kdbox_service_page");
        // Default address is the sender saved after the last successful order; the cabinetaddress
        // argument replaces it when present.
        orderAddress = MarketSpUtils.getInstance().getSenderAddress();

        // ADJUST_RESIZE lets the keyboard shrink the layout so input fields stay visible;
        // onDestroyView reverts it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (getArguments() != null) {

            // Restoring a finished selection: address, company and pay info all come from the
            // arguments, and restoredFromCabinet then routes display through refreshPayInfo.
            if (getArguments().containsKey("cabinetaddress")) {
                MarketOrderAddress address = getArguments().getParcelable("cabinetaddress");
                CabinetAvailibleCom company = (CabinetAvailibleCom) getArguments().getSerializable("cabinetcompanyentity");
                MarketOrderPayInfo payInfo = getArguments().getParcelable("cabinetpayinfo");
                orderAddress = address;
                presenter.setCabinet(company);
                presenter.setPayInfo(payInfo);
                restoredFromCabinet = true;
            }
            if (getArguments().containsKey("place_order_address")) {
                landMark = (LandMark) getArguments().getSerializable("place_order_address");
            }

            // With no landmark, latitude and longitude keep whatever values they had before this
            // point.
            if (landMark != null) {
                latitude  = landMark.getGpsLat();
                longitude = landMark.getGpsLng();
            }

            // Sender and receiver books are applied after the address is chosen, so they are
            // written into the final order address rather than a replaced one.
            if (getArguments().containsKey("send")) {
                AddressBook sender = (AddressBook)getArguments().getSerializable("send");
                if (sender != null) {
                    saveSenderToOrder(sender);
                }
            }

            if (getArguments().containsKey("rec")) {
                AddressBook receiver = (AddressBook)getArguments().getSerializable("rec");
                if (receiver != null) {
                    saveReceiverToOrder(receiver);
                }
            }
        }
        // The presenter receives the address only after all argument handling, so it carries the
        // restored, saved or book-filled values that submitOrder checks.
        presenter.setAddress(orderAddress);
        confirmText.setText("提交订单");

        bindClickListeners();

        // Starts with no company shown; on the restored path refreshPayInfo then shows the
        // presenter's company.
        showCabinetCompany(null);
        showCourierInfo(courierBean);

        // 传入了已有的快递公司和费用信息时，恢复支付和地址显示
        if (restoredFromCabinet) {
            refreshPayInfo();
        } else {
            showMarketAddress(orderAddress);
        }

        // The notice loads last and independently; the page works without it.
        loadNotice();
    }

    /**
     * Queries the notice under requestTag. The stub is inflated only on the first response, so
     * later responses reuse noticeText and just replace its text.
     */
    private void loadNotice() {
        ExpressApi.queryNotice(requestTag, "EXPRESS_BOX_ORDER", new Callback<NoticeBean.NoticeDataBean>() {

            @Override
            public void callBack(NoticeBean.NoticeDataBean noticeData) {
                if (noticeText == null) {
                    ConstraintLayout layout = (ConstraintLayout) noticeStub.inflate();
                    noticeText = layout.findViewById(R.id.tv_notice_content);
                    noticeText.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            // Tapping the notice shows its full text in a dialog with a single
                            // confirm button.
                            DialogUtils.showDialog(activity, "公告", noticeText.getText().toString(), "确定", null, (ConfirmListener) null);
                        }
                    });
                }
                noticeText.setText(noticeData.getContent());
                noticeText.setSelected(true);
            }
        });
    }

    /**
     * Copies each non-null pending book into the order and onto its view; a null one leaves that
     * party as it was. Unlike the address-page results, this path does not clear the chosen
     * company.
     */
    public void initProtocolCheckBox() {
        if(sendBook !=null){
            saveSenderToOrder(sendBook);
            showSenderAddress(sendBook);
        }

        if(receiveBook != null) {
            saveReceiverToOrder(receiveBook);
            showReceiverAddress(receiveBook);
        }
    }



    /**
     * Redisplays address and company, then the pay section if pay info exists. An insurance value
     * of 0 shows the no-insurance label, a value of 200 shows the label with 200 yuan, and an
     * unsupported company instead raises a dialog.
     */
    private void refreshPayInfo() {
        showMarketAddress(orderAddress);

        showCabinetCompany(presenter.getCabinet());

        MarketOrderPayInfo info;
        info = presenter.getPayInfo();
        if (info != null) {
            specialServiceLayout.setVisibility(View.VISIBLE);
            if (info.getValins() == 0) {
                valueAddedServicesText.setText("不保价");
            } else if (isInsuranceUnsupported()) {
                DialogUtils.showDialog(activity, "提示", "您当前选择的公司不支持在线保价服务，请确认", "知道了",
                        null, new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Re-reads the presenter's pay info when the button is tapped
                                // rather than using the info captured above, and does nothing if
                                // it is gone.
                                if (CabinetOrderFragment2.this.presenter.getPayInfo() != null) {
                                    presenter.getPayInfo().setValins(0);
                                    valueAddedServicesText.setText("不保价");
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                valueAddedServicesText.setText("保价¥" + info.getValins() + "元");
            }

            // Pay label is built from sentunit and payment, the same pair onEventPayMode sets.
            payModeText.setText(MarketOrderPayInfo.getPayText(info.getSentunit(), info.getPayment()));
        }
    }

    /**
     * All these views share clickListener2, which switches on the view id; an id with no matching
     * case does nothing.
     */
    private void bindClickListeners() {
        sendPeopleLayout.setOnClickListener(clickListener2);
        receivePeopleLayout.setOnClickListener(clickListener2);
        sendAddressBookIcon.setOnClickListener(clickListener2);
        receiveAddressBookIcon.setOnClickListener(clickListener2);

        chooseCompanyLayout.setOnClickListener(clickListener2);
        payModeLayout.setOnClickListener(clickListener2);
        valueAddedServicesLayout.setOnClickListener(clickListener2);
        confirmText.setOnClickListener(clickListener2);

        specialTipsLayout.setOnClickListener(clickListener2);
        quickGetCargoIcon.setOnClickListener(clickListener2);
        specialCloseIcon.setOnClickListener(clickListener2);
        callCourierMobileText.setOnClickListener(clickListener2);
        cargoInputLayout.setOnClickListener(clickListener2);
        lookProtocolText.setOnClickListener(clickListener2);
        realnameAuthLayout.setOnClickListener(clickListener2);
    }

    @Override
    protected void dialCourier() {
        // The dialed number is whatever was stored as the tag of callCourierMobileText.
        CallUtils.call(activity, String.valueOf(callCourierMobileText.getTag()));
    }

    /**
     * 当前选择的快递公司是否不支持保价
     *
     * @return true:不支持。false：支持
     */
    private boolean isInsuranceUnsupported() {
        CabinetAvailibleCom cabinet = presenter.getCabinet();
        if (cabinet != null) {
            try {
                if (companyList != null) {
                    for (int i = 0; i < companyList.length(); i++) {
                        JSONObject jo = companyList.optJSONObject(i);
                        String kuaidiCom = jo.optString("kuaidiCom");
                        if (cabinet.getCom() != null && cabinet.getCom().equals(kuaidiCom)) {
                            String field = jo.optString("field");
                            Integer.parseInt(field);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 弹窗选择物品名称
     */
    private void openGoodsNameInput() {
        // The dialog is seeded with the current goods name; the clear icon shown after a pick is
        // the one the iv_quick_get_cargo case hides again.
        GoodsTagDialog tagDialog = new GoodsTagDialog(activity, cargoNameText.getText().toString());
        tagDialog.setListener(new Callback<String>() {
            @Override
            public void callBack(String name) {
                cargoNameText.setText(name);
                //隐藏物品名称标签
                cargoTagView.setVisibility(View.GONE);
                //显示物品名称清除按钮
                quickGetCargoIcon.setVisibility(View.VISIBLE);
            }
        });

        tagDialog.setTitle("物品名称");
        tagDialog.show();
    }

    /**
     * Checks run in a fixed order and the first failure shows a warning and returns. For example,
     * the empty-sender check comes before the phone check, so the phone check always sees a
     * sender.
     */
    private void submitOrder(CabinetOrderRequest request, String goodsName) {
        if (request.getAddress() == null) {
            showWarning("您未设置地址信息");
            return;
        }

        if (request.getAddress().isSenderEmpty()) {
            showWarning("您还未设置寄件人");
            return;
        }

        // Warns when the sender contact resembles a phone pattern. The method returns whichever
        // button is chosen, so after dismissing the warning the user must tap submit again, and
        // the check is then skipped.
        if (!senderWarningDismissed && PhoneMatcher.isSimilarToPhone(request.getAddress().getSenderPhone())) {
            DialogUtils.showDialogWithoutTitle(activity,"当前绑定的手机号为" + Account.getPhone() + ",\n您的寄件人联系方式可能填写错误",
                    "继续下单", "修改寄件人信息", new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming reopens the sender page through the same click path as
                            // tapping the sender row.
                            sendPeopleLayout.performClick();
                        }

                        @Override
                        public void onCancel() {
                            senderWarningDismissed = true;
                        }
                    });
            return;
        }

        if (request.getAddress().isReceiverEmpty()) {
            showWarning("您还未设置收件人");
            return;
        }

        if (request.getAddress().isSameAddress()) {
            showWarning("收件地址与寄件地址不能相同，请确认");
            return;
        }
        if (request.getCabinet() == null) {
            showWarning("您未选择快递公司");
            return;
        }
        if (StringUtils.isNullOrEmpty(goodsName)) {
            showWarning("请输入物品名称");
            return;
        }
        // The goods name is written into the address before the real-name and protocol checks, so
        // it stays set even if those checks fail.
        request.getAddress().setCargo(goodsName);
        // A non-empty id card value on Account is what counts as verified; onRealNameAuth sets or
        // clears it.
        if(StringUtils.isNullOrEmpty(Account.getIdCard())){
            showWarning("请先实名认证");
            return;
        }
        if (!agreeProtocolCheckBox.isChecked()) {
            showWarning("请同意快递柜寄件协议");
            return;
        }

        // Cancelling the progress dialog cancels requests tagged "createSend", the tag the order
        // request is queued under below.
        showProgressDialog("提交订单", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("createSend");
            }
        });

        JSONObject jsonobj = null;
        try {
            jsonobj = request.toJson();
            // priceTimeInfo carries the text currently shown in companyInfoText, not a value from
            // the request.
            jsonobj.put("priceTimeInfo", companyInfoText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted under the createSend tag, the same tag used when queuing and when the progress
        // dialog is cancelled, so cancelling reaches this request.
        SignedStringRequest orderRequest = ApiRequests.postJson(
                "https://p.express.example/apicenter/zng.dox",
                "createSend",
                jsonobj, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The loading dialog is closed first on every response, before success or
                        // failure handling.
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(json)) {
                            EventTracker.track("info_kdbox_order_done");
                            // The goods name and sender address are saved before
                            // orderAddress.reset, so they are read from the filled address; the
                            // MarketChangeBean post tells subscribers an order was placed.
                            MarketSpUtils.getInstance().addLastGoodsName(goodsName);
                            //保存订单地址信息
                            MarketSpUtils.getInstance().saveSenderAddress(orderAddress);
                            showWarning("下单成功");
                            EventBus.getDefault().post(new MarketChangeBean());
                            orderAddress.reset();
                            receivePeopleLayout.setTag(null);
                            // The request is the presenter, so this clears the same pay info the
                            // page displays.
                            if (request.getPayInfo() != null) {
                                presenter.getPayInfo().setValins(0);
                                valueAddedServicesText.setText("不保价");
                            }
                            showMarketAddress(orderAddress);
                            long expId;
                            try {
                                // If the response has no data object, the null dereference is
                                // caught and expId falls back to 0.
                                expId = NumberUtils.parseLongSafe(json.optJSONObject("data").optString("expid"));
                            }catch (Exception e){
                                e.printStackTrace();
                                expId = 0;
                            }

                            // Opens the order detail using the sign of courierBean together with
                            // the parsed expId.
                            addFragment(R.id.content_frame, CabinetOrderDetailFragment.newInstanceFromSubmitOrder(courierBean.getSign(),expId,true));
                        } else if (KuaidiApi.isForbidden(json)) {
                            showLoginDialog();
                        } else {
                            showWarning("下单失败，" + json.optString("message"));
                        }
                    }


                    @Override
                    public void onError(VolleyError error) {
                        closeLoadingDialog();
                        // Network errors get a generic failure message with no server detail.
                        showWarning("下单失败");
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(orderRequest, "createSend");
    }

    /**
     * A null company clears both the display and the presenter's company, which the address-page
     * results rely on. A company is treated as new when no company was set or its name differs:
     * choosing A and then A again keeps the user's pay choices, while A then B resets them.
     */
    @Subscribe
    public void onEventCompanyChoose(CabinetAvailibleCom company) {
        if (company == null) {
            showCabinetCompany(null);
            presenter.setCabinet(null);
        } else {
            specialServiceLayout.setVisibility(View.VISIBLE);
            CabinetAvailibleCom oldCompany = presenter.getCabinet();
            presenter.setCabinet(company);

            String com = company.getCom();

            if (oldCompany == null || !company.getName().equals(oldCompany.getName())) {
                //如果是新的快递公司的选择，初始化一下订单支付信息
                MarketOrderPayInfo info;
                // Pay info is created when missing, then given the company's supported pay ways
                // before reset, so the reset can fall back to a way that company allows.
                info = presenter.getPayInfo();
                if (info == null) {
                    info = new MarketOrderPayInfo();
                    presenter.setPayInfo(info);
                }
                //初始化支付方式
                info.setSupportPayWay(company.getPayway());
                info.reset();

                payModeText.setText(MarketOrderPayInfo.getPayText(info.getSentunit(), info.getPayment()));
                //校验保价
                if (info.getValins() > 0 && isInsuranceUnsupported()) {
                    DialogUtils.showDialog(activity, "提示", "您当前选择的公司不支持在线保价服务，请确认", "知道了",
                            null, new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (CabinetOrderFragment2.this.presenter.getPayInfo() != null) {
                                        presenter.getPayInfo().setValins(0);
                                        valueAddedServicesText.setText("不保价");
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }

            // The company is shown only after pay info has been prepared for it.
            showCabinetCompany(company);
        }
    }

    @Subscribe
    public void onRealNameAuth(ResultInfoBean result) {
        // Flips the Account id card marker, which both submitOrder and the real-name row read to
        // decide whether the user is verified.
        if (result.success) {
            Account.setIdCard("authed");
        } else {
            Account.setIdCard(null);
        }
    }

    @Subscribe
    public void onCabinetBoxChoosed(CabinetNearBean cabinet) {
        // Building name and address are joined with no separator; the tag keeps the chosen locker
        // bean on the view.
        marketAddressText.setText(cabinet.getBulidingName() + cabinet.getAddress());
        marketAddressText.setTag(cabinet);
    }

    @Subscribe
    public void onEventValueAddedService(CountHolderBean bean) {
        int count = bean.count;
        MarketOrderPayInfo info;
        info = presenter.getPayInfo();
        if (info == null) {
            info = new MarketOrderPayInfo();
            presenter.setPayInfo(info);
        }
        info.setValins(count);
        if(count == 0)
            valueAddedServicesText.setText("不保价");
        else
            valueAddedServicesText.setText("保价¥" + count + "元");
    }
    @Subscribe
    public void onEventPayMode(AddressDraftBean info) {
        MarketOrderPayInfo payinfo;
        payinfo = presenter.getPayInfo();
        if (payinfo == null) {
            payinfo = new MarketOrderPayInfo();
            presenter.setPayInfo(payinfo);
        }
        payinfo.setSentunit(info.city);
        payinfo.setPayment(info.district);
        payinfo.setSendCompany(info.province);
        payinfo.setSendDepartment(info.street);
        payinfo.setPayaccount(info.detail);

        // The label uses city and district, the same values just stored as sentunit and payment,
        // so it matches what refreshPayInfo would show.
        payModeText.setText(MarketOrderPayInfo.getPayText(info.city, info.district));
    }
    @Subscribe
    public void onEventLogin(TextBean tip) {
        // Refreshes the real-name row after a login event.
        showRealnameState();
    }
    @Subscribe
    void onEventAddressInfo(AddressPairBean addressPairBean) {
        // Both books are replaced, so a null sender or receiver in the pair leaves that party
        // unchanged in the order.
        sendBook = addressPairBean.getSender();
        receiveBook = addressPairBean.getReceiver();
        initProtocolCheckBox();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 4 and 5 come from both the manual address pages and the address-book
        // pickers, so both routes share this handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                //选择寄件人信息
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable sender = data.getSerializableExtra("address_book");
                    if (sender != null) {
                        AddressBook addressBook = (AddressBook) sender;
                        saveSenderToOrder(addressBook);
                        showSenderAddress(addressBook);
                        //寄件人变化 重新选择快递公司
                        onEventCompanyChoose(null);
                    }
                }
                break;
            case 5:
                //选择收件人信息
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable receiver = data.getSerializableExtra("address_book");
                    if (receiver != null) {
                        AddressBook addressBook = (AddressBook) receiver;
                        saveReceiverToOrder(addressBook);
                        showReceiverAddress(addressBook);
                        //收件人变化 重新选择快递公司
                        onEventCompanyChoose(null);
                        resetAddressState();
                    }
                }
                break;
            case REQUEST_PICTURE_RECOGNITION:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Either extra may be missing; initProtocolCheckBox skips whichever one is
                    // null.
                    sendBook = (AddressBook)data.getSerializableExtra("send");
                    receiveBook = (AddressBook)data.getSerializableExtra("receive");
                    initProtocolCheckBox();
                }
                break;
        }
    }
    /**
     * Every case that opens a personal page or submits first calls redirectIfLoggedOut and stops
     * when it redirects.
     */
    DebouncedClickListener clickListener2 = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.rl_realname_auth://用户实名认证
                    if(redirectIfLoggedOut()) return;
                    // With an id card on record, the detail page opens inside this activity;
                    // otherwise the capture activity starts.
                    if(StringUtils.isNotEmpty(Account.getIdCard())) {
                        addFragment(R.id.content_frame, new IdCardDetailFragment());
                    }else {
                        startActivity(new Intent(activity,GetIdCardInfoActivity.class));
                    }
                    break;
                case R.id.rlayout_send_people_detail_info: //寄件人信息
                    if(redirectIfLoggedOut()) return;
                    Intent senderDetail = new Intent(activity, MyAddressAdd.class);
                    senderDetail.putExtra("addressType", "send");
                    // A full AddressBook kept as the row's tag is preferred; without one the loose
                    // order fields are sent, with the region separator converted, so that A#B
                    // becomes A,B.
                    Object sender = sendPeopleLayout.getTag();
                    if (sender instanceof AddressBook) {
                        senderDetail.putExtra("address_book", (AddressBook) sender);
                    } else if (orderAddress != null) {
                        senderDetail.putExtra("name", orderAddress.getSenderName());
                        senderDetail.putExtra("xzqName", StringUtils.nullToEmpty(orderAddress.getSenderXzqName()).replaceAll("#", ","));
                        senderDetail.putExtra("address", orderAddress.getSenderAddress());
                        senderDetail.putExtra("phone", orderAddress.getSenderPhone());
                    }
                    // The sender page also gets the landmark region and place name, while the
                    // receiver page gets needLocate set to false instead.
                    senderDetail.putExtra("xzq_name", getSendXzqName());
                    senderDetail.putExtra("locate_address", getSendLocationName());
                    senderDetail.putExtra("needcheckphonepattern", true);
                    startActivityForResult(senderDetail, 4);
                    break;
                case R.id.rlayout_receive_people_detail_info: //收件人信息
                    if(redirectIfLoggedOut()) return;
                    Intent recDetail = new Intent(activity, MyAddressAdd.class);
                    recDetail.putExtra("addressType", "receiver");
                    Object receiver = receivePeopleLayout.getTag();
                    if (receiver instanceof AddressBook) {
                        recDetail.putExtra("address_book", (AddressBook) receiver);
                    } else if (orderAddress != null) {
                        recDetail.putExtra("name", orderAddress.getReceiverName());
                        recDetail.putExtra("xzqName", StringUtils.nullToEmpty(orderAddress.getReceiverXzqName()).replaceAll("#", ","));
                        recDetail.putExtra("address", orderAddress.getReceiverAddress());
                        recDetail.putExtra("phone", orderAddress.getReceiverPhone());
                    }
                    recDetail.putExtra("needLocate", false);
                    recDetail.putExtra("needcheckphonepattern", true);
                    startActivityForResult(recDetail, 5);
                    break;
                case R.id.tv_common_confirm://下单
                    EventTracker.track("c_kdbox_order_btn");
                    if(redirectIfLoggedOut()) return;
                    String goodsName = cargoNameText.getText().toString().trim();
                    // The presenter is passed as the request, so its address, company and pay info
                    // are what get validated and posted.
                    submitOrder(presenter, goodsName);
                    break;
                case R.id.rlayout_choose_exp_company://选择快递公司
                {
                    // province and district hold the sender and receiver region names with commas
                    // removed, and city and xzq hold each region joined with its street address.
                    // For example, a region of P,C,D with address Road 1 gives PCD and PCDRoad 1.
                    String city = null, xzq = null;
                    String province = null, district = null;

                    MarketOrderAddress address = presenter.getAddress();
                    if (address != null) {
                        province = address.getSenderXzqName();
                        if (province != null) {
                            province = province.replaceAll(",", "");
                        }

                        district = address.getReceiverXzqName();
                        if (district != null) {
                            district = district.replaceAll(",", "");
                        }

                        city = province + address.getSenderAddress();
                        xzq = district + address.getReceiverAddress();
                    }

                    // A missing address or region stops here. A null region would make city start
                    // with the text null, but the separate province and district checks still
                    // reject it.
                    if (StringUtils.isNullOrEmpty(city) || StringUtils.isNullOrEmpty(xzq)
                            || StringUtils.isNullOrEmpty(province) || StringUtils.isNullOrEmpty(district)) {
                        showWarning("收寄件人信息不能为空");
                        return;
                    }

                    // The known company list is forwarded as JSON text, or null when none has
                    // loaded.
                    String companies = null;
                    if (companyList != null) {
                        companies = companyList.toString();
                    }

                    addFragment(R.id.content_frame,
                            CabinetAvailableFragment.newInstance(city, province, district, xzq, companies));
                }
                break;

                case R.id.ll_choose_paymode://选择支付方式
                    // Before a company is chosen the page opens with no company code.
                    PersonalPayWithHeaderFragment payWithHeaderFragment = PersonalPayWithHeaderFragment.newInstance(presenter.getPayInfo() == null ? null : presenter.getPayInfo().getPayment(),
                            presenter.getCabinet() == null ? null : presenter.getCabinet().getCom());
                    addFragment(R.id.content_frame,payWithHeaderFragment);
                    break;

                case R.id.ll_choose_value_added_services://选择增值保价
                    // The insurance page gets the current amount, or 0 without pay info, plus the
                    // unsupported flag.
                    ValueAddedServiceFragment valueAddedServiceFragment = ValueAddedServiceFragment.newInstance( presenter.getPayInfo() == null ? 0 : presenter.getPayInfo().getValins(), isInsuranceUnsupported());
                    addFragment(R.id.content_frame,valueAddedServiceFragment);
                    break;

                case R.id.iv_go2_send_addressbook: //从地址簿选择寄件人
                    if(redirectIfLoggedOut()) return;
                    // Picker results return under codes 4 and 5, the same path as the manual
                    // address pages; only the sender picker receives the landmark.
                    AddressSinglePickListForFengCaoActivity.start(CabinetOrderFragment2.this,
                            AddressSinglePickListForFengCaoActivity.buildArgsWithLocation(true, "send", getSendXzqName(), getSendLocationName(), true),
                            4);
                    break;

                case R.id.iv_go2_rec_addressbook: //从地址簿选择收件人
                    if(redirectIfLoggedOut()) return;
                    AddressSinglePickListForFengCaoActivity.start(CabinetOrderFragment2.this,
                            AddressSinglePickListForFengCaoActivity.buildArgs(true, "receiver"),
                            5);
                    break;
                case R.id.iv_quick_get_cargo:
                    // Clears the goods name and hides this clear icon until a name is picked
                    // again.
                    cargoNameText.setText(null);
                    quickGetCargoIcon.setVisibility(View.GONE);
                    break;
                case R.id.rl_cargo_input://点击进入物品品名选择
                    openGoodsNameInput();
                    break;
                case R.id.tv_call_courier_mobile:
                    contactCourier();
                    break;

                case R.id.iv_special_close://关闭提示
                    // Hides the tips banner for the rest of this view's life.
                    specialTipsLayout.setVisibility(View.GONE);
                    break;
                case R.id.tv_look_protocol://查看寄件协议
                    // Shows the locker service protocol in CabinetProtocolDialog with its title.
                    Intent intent = new Intent(activity, CabinetProtocolDialog.class);
                    Bundle bundle = CabinetProtocolDialog.buildArgs("http://p.express.example/contentshow.jsp?id=7950941042979153", "快递柜服务协议");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Sender region for the address pages, or null when no landmark was stored.
     */
    public String getSendXzqName() {
        if (landMark != null) return landMark.getXzqName();
        return null;
    }

    /**
     * Place name of the stored landmark, or null when there is none.
     */
    public String getSendLocationName() {
        if (landMark != null) return landMark.getName();
        return null;
    }
    private void resetAddressState() {
    }
    @Override
    public String getRightText() {
        // Label for the header's right-side action, which onRightTextClick opens as picture
        // recognition.
        return "传图下单";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
