/*
 * Runs the same-city express order screen. It keeps a CitySendOrder model, built from the incoming
 * addresses, goods, pre-order id, sign text and landmark, and pushes that model's state into a
 * CitySendView. The view calls init first, then forwards user actions here: address pickers, goods
 * and remark dialogs, carrier taps, city changes and submit. Pickers report back through
 * onActivityResult with request codes 4 (sender), 5 (receiver) and 1111 (agreement page). Each
 * change to addresses, goods or city re-runs refreshDispatchList, which reloads carriers,
 * re-selects one and redraws the price, time and tip texts. submitOrder checks the inputs in a
 * fixed order before placeOrder sends the order.
 */
package com.Dornemex.Express.module.citysend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.addresslist.CitySendLandMarkFragment;
import com.Dornemex.Express.module.address.citysendaddress.fragment.CitySendFragment;
import com.Dornemex.Express.module.citysend.contract.CitySendContract.CitySendActions;
import com.Dornemex.Express.module.citysend.contract.CitySendContract.CitySendView;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.citysend.model.CitySendOrder;
import com.Dornemex.Express.module.citysend.ui.CitySendGoodsWeightDialog;
import com.Dornemex.Express.module.citysend.ui.CitySendGuideDialog;
import com.Dornemex.Express.module.citysend.ui.CitySendListFragment;
import com.Dornemex.Express.module.citysend.ui.CitySendTipDialog;
import com.Dornemex.Express.module.citysendorder.detail.CitySendOrderFragment;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.RemarkDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.order.key.sources.CitySentKey;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CitySendOrderPresenter implements CitySendActions {

    /**
     * Screen this presenter drives; the constructor registers itself with it, so the view can call
     * back as soon as construction ends.
     */
    private CitySendView view;
    /**
     * Single source of truth for addresses, goods, city, comment and the chosen carrier; the view
     * only mirrors what is set here.
     */
    private CitySendOrder orderModel;
    /**
     * Tag passed to RxHttpManager, to the order observer and to the notice query, so this screen's
     * requests are grouped under one key.
     */
    private String requestTag;

    /**
     * Set when the user dismisses the phone-mismatch warning through onCancel; later submits then
     * skip that check for the rest of this presenter's life.
     */
    private boolean senderInfoIgnored = false;

    /**
     * Builds the order model from the caller's data. The sender address is replaced by the user's
     * cached one only when the given one is incomplete. Either way it is kept only if it lies in
     * the landmark's city, so a wrong-city sender leaves the send address unset.
     */
    public CitySendOrderPresenter(
            CitySendView view,
            CitySendAddress sentAddress,
            CitySendAddress recAddress,
            CitySendGoodBean goods,
            long preOrderId,
            String signText,
            LandMark landMark,
            String requestTag
                    ) {
        this.view = view;
        this.requestTag = requestTag;
        // Registers before the model exists, so the view must not read order data inside
        // setPresenter.
        view.setPresenter(CitySendOrderPresenter.this);
        orderModel = new CitySendOrder();
        if (!AddressHelper.isCitySendAddressComplete(sentAddress))
            sentAddress = AddressCacheManager.getInstance().getCitySendAddress(Account.getUserId());
        if (orderModel.isSameCityAsMark(sentAddress, landMark))
            orderModel.setSendAddress(sentAddress);
        orderModel.setRecAddress(recAddress);
        orderModel.setGoods(goods);
        orderModel.setPreOrderId(preOrderId);
        orderModel.setSignText(signText);
        // Marks every order placed from this screen with the same-city source key.
        orderModel.setOrderSource(new CitySentKey());//订单来源
        orderModel.setLandMark(landMark);
    }

    @Override
    public void init() {
        view.resetViews();
        view.showDefaults();
        if (!AddressHelper.isDesensitized(orderModel.getSendAddress())) {
            view.setSendAddress(orderModel.getSendAddress());
        }
        if (!AddressHelper.isDesensitized(orderModel.getRecAddress())) {
            view.setRecAddress(orderModel.getRecAddress());
        }
        view.setGoodsText(orderModel.getGoodsText());


        // Only the bracketed agreement title is clickable; tapping it opens the agreement page
        // with the "agree" action, whose result comes back as request code 1111.
        SpannableString agreement = HighlightUtils.clickableHighlight("我已阅读并同意《同城急送寄件服务协议》", "《同城急送寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAgreement("同意");
                    }
                }
        );

        view.setAgreementText(agreement);

        // The guide dialog appears only on the first visit. The 400 ms timer gives the host
        // activity time to be ready before a dialog is shown, and the flag is marked only after
        // show, so a visit that never reaches the timer keeps the guide pending.
        if (MarketSpUtils.getInstance().isFirstShowCitySend()) {
            RxHttpManager.getInstance().add(requestTag,
                    Observable.timer(400, TimeUnit.MILLISECONDS)
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    CitySendGuideDialog cityGuideDialog = new CitySendGuideDialog();
                                    cityGuideDialog.show(view.getHostActivity().getSupportFragmentManager(), CitySendGuideDialog.class.getSimpleName());
                                    MarketSpUtils.getInstance().markFirstShowCitySend();
                                }
                            })
            );
        }
        // Passes true only when both addresses are complete and goods exist. Otherwise the carrier
        // list is still loaded, but only as a disabled preview.
        refreshDispatchList(!orderModel.isAddressIncomplete(orderModel.getSendAddress()) && !orderModel.isAddressIncomplete(orderModel.getRecAddress()) && null != orderModel.getGoods());

        view.setPriceAndTime(orderModel.getPriceText(), null);
        showTip(new SpannableString("20分钟上门，平均1小时送达"));

        loadNotice();
    }

    /**
     * The tip is always shown together with the send city, or the model's fallback city when none
     * is set.
     */
    private void showTip(SpannableString tip) {
        view.showTipText(orderModel.getSendCityOrFallback(), tip);
    }

    private void updatePriceText() {
        SpannableString hint = orderModel.getBusinessHoursHint(orderModel.getDispatchName());
        if (hint != null) {
            view.showHintText(hint);
        } else {
            view.clearTipText();
        }
    }

    @Override
    public void openAgreement(String action) {
        Intent intent = new Intent(view.getHostActivity(), CabinetProtocolDialog.class);
        intent.putExtras(CabinetProtocolDialog.buildArgsWithButton(
                "https://m.express-app.example/app/frame/sameCityProtocol.jsp",
                "同城急送寄件服务协议", action));
        view.getHostFragment().startActivityForResult(intent, 1111);
    }

    /**
     * Shows price info and the price-rule link only when a price/time text exists and goods weight
     * is not missing; an empty string counts as no price.
     */
    private void refreshViewState() {
        String priceTime = orderModel.getPriceTimeDisplay();
        boolean priceVisible = !StringUtils.isNullOrEmpty(priceTime) && !orderModel.isGoodsWeightMissing();
        if (priceVisible) {
            view.showPriceInfo();
            view.showPriceRuleLink();
        } else {
            view.hidePriceInfo();
            view.hidePriceRuleLink();
        }
        String dispatchDesc = orderModel.getDispatchDescription();
        if (StringUtils.isNotEmpty(dispatchDesc)) view.showDispatchDescription(dispatchDesc);
        if (orderModel.isGoodsWeightMissing()) {
            view.setPriceAndTime(orderModel.getPriceText(), priceTime);
        } else {
            view.setPriceAndTime(orderModel.getPriceText(), priceTime);
        }
    }

    @Override
    public void submitOrder() {
        if (orderModel.isAddressIncomplete(orderModel.getSendAddress())) {
            ToastUtil.showToast("请填写寄件人信息");
            return;
        }
        // When the sender contact looks like a phone number, a warning quoting the account phone
        // is shown. onConfirm opens the sender picker; onCancel only sets senderInfoIgnored, so
        // the next submit passes this step.
        if (!senderInfoIgnored && PhoneMatcher.isSimilarToPhone(orderModel.getSendContactPhone())) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "当前绑定的手机号为" + Account.getPhone() + ",\n" + "您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    openSenderAddressList();
                }

                @Override
                public void onCancel() {
                    senderInfoIgnored = true;
                }
            });
            return;
        }

        if (orderModel.isAddressIncomplete(orderModel.getRecAddress())) {
            ToastUtil.showToast("请填写收件人信息");
            return;
        }

        // Runs after both addresses are known to be complete, since it compares their districts.
        if (checkReceiverAddress()) return;

        if (null == orderModel.getGoods()) {
            ToastUtil.showToast("请填写物品信息");
            return;
        }
        if (null == orderModel.getDispatch()) {
            ToastUtil.showToast("请选择快递品牌");
            return;
        }
        boolean isConfirmed = view.isAgreementChecked();
        if (!isConfirmed) {
            ToastUtil.showToast("请同意同城急送寄件服务协议");
            return;
        }

        placeOrder();
    }

    /**
     * Returns true, after showing a tip dialog, when sender and receiver are not in the same
     * district per the model; callers treat true as "reject".
     */
    private boolean checkReceiverAddress() {
        if(!orderModel.isSameXzqAddresses()){
            showTipDialog("请选择相同城市的收寄件地址");
            return true;
        }
        return false;
    }

    /**
     * Plain one-button notice with no listener; dismissing it has no side effects.
     */
    private void showTipDialog(String message) {
        DialogUtils.showTitledConfirmDialog(view.getHostActivity(), "提示", message, "我知道了", (String) null, (ConfirmDialog.ConfirmListener) null);
    }

    /**
     * Returns true after warning that the sender contact is not a mobile number; the dialog's
     * callbacks do nothing.
     */
    private boolean checkSenderPhone() {
        if (!orderModel.hasPhone(orderModel.getSendAddress())) {
            DialogUtils.showTitledConfirmDialog(view.getHostActivity(),
                    "温馨提示",
                    "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码",
                    "我知道了",
                    null,
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
            return true;
        }
        return false;
    }

    /**
     * Sends the model's order request on the view's lifecycle scheduler. A network failure shows a
     * generic error, while a response is split by its status in handleOrderResult.
     */
    private void placeOrder() {
        orderModel.submitOrder()
                .compose(Transformer.<BaseDataResult<DispatchOrder>>switchObservableSchedulers(view.getLifecycle()))
                .d(new CommonObserver<BaseDataResult<DispatchOrder>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<DispatchOrder> resultDispatchOrderBaseDataResult) {
                        handleOrderResult(resultDispatchOrderBaseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        view.showError("下单失败");
                    }

                    // On success, the sender address is saved to the cache, a TimeRangeBean is
                    // posted on the default EventBus, and the content frame is replaced by the
                    // order detail built from the sign and the returned expId. An invalid token
                    // asks for login; status "506" shows the server message in a tip dialog, and
                    // any other failure appends that message to the error text.
                    protected void handleOrderResult(BaseDataResult<DispatchOrder> result) {
                        if (result.isSuccess()) {
                            EventTracker.track("info_tcjisong_order_done");
                            AddressCacheManager.getInstance().saveCitySendAddressAfterOrder(orderModel.getSendAddress(),Account.getUserId());

                            EventBus.getDefault().post(new TimeRangeBean());
                            String signCode = orderModel.getSign();
                            String dispatchOrderNo = result.getData().expId;
                            FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, CitySendOrderFragment.newInstance(signCode, dispatchOrderNo, true), false);
                        } else if (result.isTokenInvalide()) {
                            view.showLoginPrompt();
                        } else if ("506".equals(result.getStatus())) {
                            showTipDialog(result.getMessage());
                        } else {
                            view.showError("下单失败，" + result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK || data == null) {
            if(requestCode == 4 || requestCode == 5){
                showDetailAddressWarning();
            }
            return;
        }
        switch (requestCode) {
            case 4:
                Parcelable parcelable = data.getParcelableExtra("address_book");
                if (parcelable instanceof CitySendAddress) {
                    CitySendAddress sentAddress = (CitySendAddress) parcelable;
                    // The new address goes into the model before the checks, because
                    // checkReceiverAddress reads it from there. It is rolled back to null if its
                    // district name lacks the model's send city, or if the two addresses end up in
                    // different districts.
                    orderModel.setSendAddress(sentAddress);
                    if (!sentAddress.getXzqName().contains(orderModel.getSendCityForApi())) {
                        orderModel.setSendAddress(null);
                        view.setSendAddress(null);

                        DialogUtils.showTitledConfirmDialog(view.getHostActivity(), "提示",
                                "该区域尚未开通同城急送业务", "我知道了",
                                (String) null, (ConfirmDialog.ConfirmListener) null);
                    } else {
                        if (checkReceiverAddress()) {
                            orderModel.setSendAddress(null);
                            view.setSendAddress(null);
                        } else {
                            // Only an accepted sender is written to the address cache; the
                            // receiver branch does not cache.
                            AddressCacheManager.getInstance().saveCitySendAddress(sentAddress,Account.getUserId());
                            view.setSendAddress(sentAddress);
                            showDetailAddressWarning();
                        }
                    }
                }
                // Runs even when the address was just cleared; with true, refreshDispatchList
                // stops early if either address is incomplete or goods are missing.
                refreshDispatchList(true);
                break;
            case 5:
                Parcelable parcelable2 = data.getParcelableExtra("address_book");
                if (parcelable2 instanceof CitySendAddress) {
                    CitySendAddress recAddress = (CitySendAddress) parcelable2;
                    orderModel.setRecAddress(recAddress);
                    if (!recAddress.getXzqName().contains(orderModel.getSendCityForApi())) {
                        orderModel.setRecAddress(null);
                        view.setRecAddress(null);

                        DialogUtils.showTitledConfirmDialog(view.getHostActivity(), "提示",
                                "该区域尚未开通同城急送业务", "我知道了",
                                (String) null, (ConfirmDialog.ConfirmListener) null);
                    } else {
                        if (checkReceiverAddress()) {
                            orderModel.setRecAddress(null);
                            view.setRecAddress(null);
                        } else {
                            view.setRecAddress(recAddress);

                            showDetailAddressWarning();

                        }
                    }

                }
                refreshDispatchList(true);
                break;
            // AgreeAndPost ticks the agreement and re-runs submitOrder, so every submit check
            // still applies; AgreeOnly just ticks it.
            case 1111:
                boolean agreeAndPost = data.getBooleanExtra("AgreeAndPost", false);
                boolean agreeOnly = data.getBooleanExtra("AgreeOnly", false);
                if (agreeAndPost) {
                    view.setAgreed(true);
                    submitOrder();
                } else if (agreeOnly) {
                    view.setAgreed(true);
                }
                break;
        }
    }

    /**
     * Warns only when AddressHelper finds both addresses the same, quoting the sender's building.
     * The dialog can reopen either picker, and ignoring it leaves both addresses unchanged.
     */
    private void showDetailAddressWarning() {
        if (!AddressHelper.isSameCitySendAddress(orderModel.getSendAddress(), orderModel.getRecAddress()) ) return;

        CitySendTipDialog detailAddressDialog = CitySendTipDialog.newInstance("提示", MessageFormat.format("您的寄件人和收件人的详细地址都是[{0}]，可能会存在错误。", orderModel.getSendAddress().getBuilding()));

        detailAddressDialog.setListener(new CitySendTipDialog.TipListener() {
            @Override
            public void onEditSender() {
                openSenderAddressList();
            }

            @Override
            public void onEditReceiver() {
                openReceiverAddressList();
            }

            @Override
            public void onIgnore() {
                // 保持原样，不做任何处理
            }
        });
        detailAddressDialog.show(view.getHostActivity().getSupportFragmentManager(), CitySendTipDialog.class.getSimpleName());
    }

    /**
     * Returns true after showing the model's unsupported message when isDomesticRecAddress holds;
     * the dialog callbacks do nothing.
     */
    private boolean showBlockedNotice() {
        if (orderModel.isDomesticRecAddress()) {
            DialogUtils.showTitledConfirmDialog(view.getHostActivity(),
                    "温馨提示",
                    orderModel.getUnsupportedMessage(),
                    "我知道了",
                    null,
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
            return true;
        }
        return false;
    }

    @Override
    public void openSenderAddressList() {
        if (checkLogin()) return;
        Intent intent = new Intent(view.getHostActivity(),
                FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity
                .newArguments(CitySendFragment.class.getName());

        bundle.putSerializable("landMark", orderModel.getLandMark());
        bundle.putString("province", orderModel.getRecCity());
        bundle.putString("city", orderModel.getSendCity());
        bundle.putString("tags", "send");
        bundle.putParcelable("address_book", orderModel.getSendAddress());
        intent.putExtras(bundle);
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    @Override
    public void openReceiverAddressList() {
        if (checkLogin()) return;
        Intent intent = new Intent(view.getHostActivity(),
                FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity
                .newArguments(CitySendFragment.class.getName());

        bundle.putSerializable("landMark", orderModel.getLandMark());
        bundle.putString("province", orderModel.getRecCity());
        bundle.putString("city", orderModel.getSendCity());
        bundle.putString("tags", "receiver");
        bundle.putParcelable("address_book", orderModel.getRecAddress());
        intent.putExtras(bundle);
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    /**
     * Returns true when the user is logged out, after launching login, so callers abort the
     * pending navigation.
     */
    private boolean checkLogin() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(view.getHostActivity());
            return true;
        }
        return false;
    }

    @Override
    public void openSenderAddressBook() {
        if (checkLogin()) return;
        Intent intent = new Intent(view.getHostActivity(),
                FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity
                .newArguments(CitySendLandMarkFragment.class.getName());
        bundle.putString("tags", "send");
        bundle.putSerializable("landMark", orderModel.getLandMark());
        bundle.putString("province", orderModel.getRecCity());
        bundle.putString("city", orderModel.getSendCity());
        intent.putExtras(bundle);
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    @Override
    public void openReceiverAddressBook() {
        if (checkLogin()) return;
        Intent intent = new Intent(view.getHostActivity(),
                FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity
                .newArguments(CitySendLandMarkFragment.class.getName());
        bundle.putString("tags", "receiver");
        bundle.putSerializable("landMark", orderModel.getLandMark());
        bundle.putString("province", orderModel.getRecCity());
        bundle.putString("city", orderModel.getSendCity());
        intent.putExtras(bundle);
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    @Override
    public void selectGoods() {

        CitySendGoodsWeightDialog goodsDialog = CitySendGoodsWeightDialog.newInstance(
                orderModel.getGoods(),
                orderModel.getRecCityForApi(),
                orderModel.getSendCityForApi()
        );
        goodsDialog.setCallback(new Callback() {
            @Override
            public void callBack(Object result) {
                CitySendGoodBean goods = (CitySendGoodBean) result;
                applyGoods(goods);
            }

            public void applyGoods(CitySendGoodBean goods) {
                orderModel.setGoods(goods);
                view.setGoodsText(orderModel.getGoodsText());
                refreshDispatchList(true);
            }
        });
        goodsDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());

    }

    @Override
    public void showImmediateOnlyTip() {
        ToastUtil.showToast("暂时只支持立即上门，预约取件时间即将上线，敬请期待");
    }

    @Override
    public void selectDeliveryBrand() {

        RemarkDialog remarkDialog = RemarkDialog.newInstance(orderModel.getComment());

        remarkDialog.setCallback(new Callback() {
            @Override
            public void callBack(Object result) {
                String comment = (String) result;
                applyRemark(comment);
            }

            public void applyRemark(String comment) {
                orderModel.setComment(comment);
                view.setRemark(comment);
            }
        });
        remarkDialog.show(view.getHostActivity().getSupportFragmentManager(), RemarkDialog.class.getSimpleName());
    }

    @Override
    public void showPriceRule() {
        DispatchService dispatch = orderModel.getDispatch();
        boolean isDada = dispatch != null && "dada".equals(dispatch.getCompanyCode());
        if (dispatch != null && dispatch.getChargesDetail() != null) {
            view.showChargesDetail(dispatch.getChargesDetail(), isDada ? "https://m.express-app.example/app/frame/calRule.jsp" : "");
        }
    }

    @Override
    public void hideDialog() {
        view.dismissDialog();
    }

    @Override
    public void refreshDispatchList(final boolean infoComplete) {
        if (infoComplete) {
            if (orderModel.isAddressIncomplete(orderModel.getSendAddress())) return;
            if (orderModel.isAddressIncomplete(orderModel.getRecAddress()) || null == orderModel.getGoods()) return;
        }
        orderModel.queryDispatchList()
                .compose(Transformer.<List<DispatchService>>switchObservableSchedulers())
                .d(new DataObserver<List<DispatchService>>() {
                    @Override
                    protected void onSuccess(List<DispatchService> dispatchList) {
                        handleDispatchList(dispatchList);
                    }

                    // A failed query clears the chosen carrier and disables the list, so a stale
                    // price cannot stay on screen.
                    @Override
                    protected void onError(String errMsg) {
                        LogHelper.log(errMsg);
                        orderModel.setDispatch(null);
                        view.clearDispatchSelection();
                        view.disableDispatchList();
                        refreshViewState();
                    }

                    protected void handleDispatchList(List<DispatchService> dispatchList) {
                        // A null list is treated as empty, so the code below never handles null.
                        if (dispatchList == null) {
                            dispatchList = new ArrayList<>();
                        }
                        if (!infoComplete) {
                            orderModel.setDispatch(null);
                            view.setDispatchPreviewList(dispatchList);
                            view.clearDispatchSelection();
                            view.disableDispatchList();
                            view.showFillInfoTip();
                            refreshViewState();
                            return;
                        }
                        view.enableDispatchList();
                        view.hideFillInfoTip();
                        DispatchService current = orderModel.getDispatch();
                        boolean selected = false;
                        // Without a still-selected carrier, only the first item is tried.
                        // Otherwise the list is scanned for an item with the same company code,
                        // ignoring case. Example: the old carrier has code "abc" and the new list
                        // is [X, ABC], so ABC is re-selected.
                        for (DispatchService item : dispatchList) {
                            // 之前没有选中的运力时尝试第一项，否则只选回同一家公司
                            if (current == null || !current.isSelected()) {
                                selected = selectDispatch(item);
                                break;
                            }
                            if (StringUtils.isNotEmpty(item.getCompanyCode()) && item.getCompanyCode().equalsIgnoreCase(current.getCompanyCode())) {
                                selected = selectDispatch(item);
                                break;
                            }
                        }
                        // When nothing was selected, the first item is tried again. selectDispatch
                        // keeps only an available item, so if the first item is unavailable no
                        // carrier is chosen, even when later ones are available.
                        if (!selected && dispatchList.size() > 0) {
                            selectDispatch(dispatchList.get(0));
                        }
                        // Texts are refreshed before the list is handed to the view, so the list
                        // renders with the model already updated.
                        refreshViewState();
                        view.setDispatchList(dispatchList);
                    }
                });
    }

    /**
     * Sets the item's selected flag and the model's carrier together: an available item is chosen
     * and true is returned, while an unavailable one is unflagged, the model's carrier is cleared
     * and false is returned. In both cases the tip and price texts are redrawn.
     */
    private boolean selectDispatch(DispatchService dispatch) {
        if (dispatch.isAvailable()) {
            dispatch.setSelected(true);
            orderModel.setDispatch(dispatch);
            refreshSelection(dispatch);
            return true;
        }
        dispatch.setSelected(false);
        orderModel.setDispatch(null);
        refreshSelection(dispatch);
        return false;
    }

    @Override
    public void onDispatchSelected(DispatchService dispatch, int position) {
        if (dispatch != null && !dispatch.isSelected() && dispatch.isAvailable()) {
            DispatchService previous = orderModel.getDispatch();
            if (previous != null) {
                previous.setSelected(false);
                view.refreshDispatchItem(previous);
            }
            dispatch.setSelected(true);
            orderModel.setDispatch(dispatch);
            view.notifyDispatchItemChanged(position);
            refreshSelection(dispatch);
        }
    }

    @Override
    public void showOrderFragment() {
        FragmentNavigator.addFragmentBottomWithTag(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame, CitySendListFragment.newInstance(orderModel.getProvinceName(), orderModel.getCityName()), CitySendListFragment.class.getSimpleName());
    }

    @Override
    public void onCityChanged(String provinceName, String cityName) {

        if (orderModel.getSendCity() != null && orderModel.getSendCity().equals(cityName))
            return;

        // The "市" suffix is removed before matching. For example, "广州市" becomes "广州", which is
        // then looked up in the landmark district and the address district names.
        if (orderModel.getLandMarkDistrict() == null
                || cityName == null
                || orderModel.getLandMarkDistrict().contains(cityName.replaceAll("市", ""))) {
            orderModel.setSendCity(null);
            orderModel.setRecCity(null);
        } else {
            orderModel.setSendCity(cityName);
            orderModel.setRecCity(provinceName);
        }

        // An address counts as different only when it and its district name exist, cityName is not
        // null, and the stripped city is missing from that district name.
        boolean isSendCityDifferent = orderModel.getSendAddress() != null && orderModel.getSendAddress().getXzqName() != null
                && cityName != null && !orderModel.getSendAddress().getXzqName().contains(cityName.replaceAll("市", ""));
        boolean isRecCityDifferent = orderModel.getRecAddress() != null && orderModel.getRecAddress().getXzqName() != null
                && cityName != null && !orderModel.getRecAddress().getXzqName().contains(cityName.replaceAll("市", ""));
        // 若之前选择好的寄件人或收件人城市跟新城市不同，则清空
        if (isSendCityDifferent || isRecCityDifferent) {

            // If either address is in another city, both addresses and the goods are cleared
            // together, and the list is reloaded as a disabled preview.
            orderModel.setSendAddress(null);
            orderModel.setRecAddress(null);
            orderModel.setGoods(null);
            view.setSendAddress(null);
            view.setRecAddress(null);
            view.setGoodsText("");
            showTip(new SpannableString("20分钟上门，平均1小时送达"));
            refreshDispatchList(false);
            return;
        }


        showTip(new SpannableString("20分钟上门，平均1小时送达"));
        refreshDispatchList(true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadNotice() {
        ExpressApi.queryNotice(requestTag, "CITY_ORDER", new Callback() {
            @Override
            public void callBack(Object result) {
                applyNotice((NoticeBean.NoticeDataBean) result);
            }

            public void applyNotice(NoticeBean.NoticeDataBean notice) {
                view.setNotice(notice.getContent());
            }
        });
    }

    /**
     * Redraws the business-hours tip and marketing message only for a non-null carrier, then
     * always updates price/time and visibility from the model.
     */
    private void refreshSelection(DispatchService selectedDispatch) {
        if (selectedDispatch != null) {
            showTip(orderModel.getBusinessHoursHint(orderModel.getDispatchName()));
            view.showMarketMsg(selectedDispatch.getMarketMsg());
        }

        view.setPriceAndTime(orderModel.getPriceText(), orderModel.getPriceTimeDisplay());
        refreshViewState();
    }

    @Override
    public void onResume() {

    }
}
