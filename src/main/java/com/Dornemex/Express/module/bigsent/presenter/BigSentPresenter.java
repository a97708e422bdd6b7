/*
 * Runs the order screen for sending large items: it builds one BigSentOrderModel from the
 * constructor arguments, pushes its addresses, goods note and price text to the view, and changes
 * that model as dialogs and launched activities report back. Activity results come back through
 * handleActivityResult by request code: 4 for the sender, 5 for the receiver, 1111 for the service
 * agreement and 1234 for a sender and receiver pair. onSwitchChanged queries the courier brand
 * list and picks a brand. Its follow-up steps, refreshCourierViews and releaseResources, redraw
 * prices and re-query coupons. calculatePrice validates the order and only then calls placeOrder.
 * Every request is tagged with requestTag, so cancelling the loading dialog cancels all of them at
 * once.
 */
package com.Dornemex.Express.module.bigsent.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.event.OrderPlacedEvent;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.bigsent.contract.BigSentContract;
import com.Dornemex.Express.module.bigsent.dialog.BigSentGoodsDialog;
import com.Dornemex.Express.module.bigsent.dialog.BigSentRuleDialog;
import com.Dornemex.Express.module.bigsent.dialog.PayWayDialog;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.model.BigSentOrderModel;
import com.Dornemex.Express.module.bigsent.model.BigSentOrderResult;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.bulky.BulkyCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.bulky.BulkyCouponSimpleDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponSimpleDialog;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.RemarkDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.key.sources.MwSentsKey;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BigSentPresenter implements BigSentContract.Presenter {

    /**
     * The constructor registers this presenter with the view; every UI update and every host
     * activity or fragment lookup goes through this reference.
     */
    private BigSentContract.View2 view;
    /**
     * Passed to RxHttpManager and returned by each observer's setTag, so one cancel(requestTag)
     * call stops every pending request of this screen.
     */
    private String requestTag;

    /**
     * The single mutable order model that all handlers share; dialog callbacks and activity
     * results write into it, and onSwitchChanged re-queries from its current state.
     */
    private BigSentOrderModel order;
    /**
     * Becomes true only in the phone warning dialog's onCancel path; once true, calculatePrice
     * skips the phone similarity check for the rest of this presenter's life.
     */
    private boolean phoneConfirmed = false;

    /**
     * If the passed sender is incomplete, the user's cached sender address is used instead. The
     * coupon starts as an empty MwSentsKey. A non-empty couponMatchedBrand preselects a checked
     * brand that carries only its company code.
     */
    public BigSentPresenter(BigSentContract.View2 view, AddressBook sender, AddressBook receiver, BigSentGoodBean goods, long preOrderId, String type, LandMark landMark, String couponMatchedBrand, String requestTag) {
        this.view = view;
        this.requestTag = requestTag;
        this.view.setPresenter(this);
        this.order = new BigSentOrderModel();
        if (!AddressHelper.isAddressBookComplete(sender))
            sender = AddressCacheManager.getInstance().getBigSendAddress(Account.getUserId());
        this.order.setSender(sender);
        this.order.setReceiver(receiver);
        this.order.setGoods(goods);
        this.order.setPreorderId(preOrderId);
        this.order.setSign(type);
        this.order.setCoupon(new MwSentsKey());
        this.order.setLandMark(landMark);

        // The preselected brand has no price data yet; it only gives onSwitchChanged's loop a
        // company code to match against the queried list.
        if (StringUtils.isNotEmpty(couponMatchedBrand)) {
            DispatchService dispatchService = new DispatchService();
            dispatchService.setCompanyCode(couponMatchedBrand);
            dispatchService.setChecked(true);
            this.order.setDispatchOrder(dispatchService);
        }

    }

    /**
     * Sets up the screen once. It draws what the order already holds, shows the rule dialog on
     * first use, then starts three requests: the brand query through onSwitchChanged, the notice
     * through loadData and the coupon count through releaseResources.
     */
    @Override
    public void queryPrice() {
        view.submitOrder();
        view.cancelOrder();

        // Desensitized addresses are kept in the order but not drawn, so masked data is never
        // shown as if it were editable.
        if (!AddressHelper.isDesensitized(order.getSender())) {
            view.showAddress(order.getSender());
        }

        if (!AddressHelper.isDesensitized(order.getReceiver())) {
            view.showReceiverAddress(order.getReceiver());
        }

        view.showNote(order.getGoodsDescription());

        // Tapping the highlighted agreement title calls onInputChanged, which opens the agreement
        // screen with request code 1111; its answer is handled in handleActivityResult.
        SpannableString discountText = HighlightUtils.clickableHighlight("我已阅读并同意《速运宝寄大件服务协议》", "《速运宝寄大件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputChanged("同意");
            }
        });
        view.showDiscountText(discountText);

        // On first use only, the rule dialog opens after a 400 ms timer and the flag is marked at
        // once, so it is not shown again. The timer is registered under requestTag, so it is
        // cancelled along with the other requests.
        if (MarketSpUtils.getInstance().isFirstShowBigSend()) {
            RxHttpManager.getInstance().add(requestTag,
                    Observable.timer(400, TimeUnit.MILLISECONDS).
                            compose(Transformer.switchObservableSchedulers())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    new BigSentRuleDialog().show(view.getHostActivity().getSupportFragmentManager(), BigSentRuleDialog.class.getSimpleName());
                                    MarketSpUtils.getInstance().markFirstShowBigSend();
                                }
                            }));
        }

        // True when the sender or receiver is incomplete or goods are missing. Passing its
        // negation means complete data gives refresh true: a loading dialog and a brand selection.
        // Otherwise refresh false skips onSwitchChanged's completeness check, and only the
        // recommended list is shown.
        boolean needDefaultPrice = order.isAddressIncomplete(order.getSender())
                || order.isAddressIncomplete(order.getReceiver())
                || order.getGoods() == null;
        view.showPriceDetail(order.buildPriceText(), order.buildCouponHint());

        onSwitchChanged(!needDefaultPrice);
        loadData();
        //更新优惠劵数量
        releaseResources();
    }

    /**
     * Shows the time hint built from the order number; when the model builds none (null), the view
     * is asked to refresh its data instead.
     */
    private void updateBillingText() {
        SpannableString content = order.buildTimeHint(order.getOrderNo());
        if (content != null) {
            view.showPriceText(content);
        } else {
            view.refreshData();
        }
    }

    @Override
    public void onInputChanged(String s) {
        //显示协议弹窗
        Intent intent = new Intent(view.getHostActivity(), CabinetProtocolDialog.class);
        // The string s becomes the button argument of the agreement screen, which reports back
        // with the extras AgreeAndPost or AgreeOnly read under case 1111.
        intent.putExtras(CabinetProtocolDialog.buildArgsWithButton("https://m.bigsend.example/app/frame/bigGoodsProtocol.jsp", "速运宝寄大件服务协议", s));
        view.getHostFragment().startActivityForResult(intent, 1111);
    }

    /**
     * A saved amount above zero hides the progress dialog; zero or a negative amount calls
     * showSendAddress instead.
     */
    private void refreshPriceView() {
        view.showPriceDetail(order.buildPriceText(), order.buildCouponHint());
        if (order.getSavedAmount() > 0) {
            view.hideProgressDialog();
        } else {
            view.showSendAddress();
        }
    }

    /**
     * Checks run in a fixed order: sender, phone warning, receiver, goods, brand, agreement. The
     * first failure shows its own toast and stops, so placeOrder runs only when every check
     * passes.
     */
    @Override
    public void calculatePrice() {
        if (order.isAddressIncomplete(order.getSender())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }

        // If the sender's contact phone looks like a phone number, a dialog shows the account's
        // bound phone. Confirm reopens the sender editor through onSubmitClick. Cancel only sets
        // phoneConfirmed, so the user must submit again to get past this step.
        if (!phoneConfirmed && PhoneMatcher.isSimilarToPhone(order.getContactPhone())) {
            String message = "当前绑定的手机号为" + Account.getPhone() + ",\n" +
                    "您的寄件人联系方式可能填写错误";
            DialogUtils.showDialog(view.getHostActivity(), message, "修改寄件人信息", "继续下单", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    onSubmitClick();
                }

                @Override
                public void onCancel() {
                    phoneConfirmed = true;
                }
            });
            return;
        }

        if (order.isAddressIncomplete(order.getReceiver())) {
            ToastUtil.show("请填写收件人信息");
            return;
        }

        if (order.getGoods() == null) {
            ToastUtil.show("请填写物品信息");
            return;
        }
        // A brand exists only after onSwitchChanged or selectCourier has stored one; applyCourier
        // clears it when the chosen brand is unavailable.
        if (order.getDispatchOrder() == null) {
            ToastUtil.show("请选择快递品牌");
            return;
        }

        // The view's isInputValid result is used as the agreement state; false produces the "read
        // and agree" toast rather than a generic input error.
        if (!view.isInputValid()) {
            ToastUtil.show("请阅读并同意《速运宝寄大件服务协议》");
            return;
        }

        placeOrder();
    }

    private void showMessageDialog(String message) {
        DialogUtils.showDialog(view.getHostActivity(), "提示", message, "我知道了", (String) null, (ConfirmDialog.ConfirmListener) null);
    }

    /**
     * Submits the order with the view's confirm dialog as the loading indicator. Results split
     * three ways: success, an invalid token, and errors. Status "506" shows a plain message
     * dialog; any other error shows its message after the "下单失败，" prefix.
     */
    private void placeOrder() {
        order.submitOrder().compose(Transformer.switchObservableSchedulers(view.createConfirmDialog()))
                .subscribe(new CommonObserver<BaseDataResult<List<PlaceOrderResult>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<PlaceOrderResult>> listBaseDataResult) {
                        handlePlaceOrderResult(listBaseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String e) {
                        view.showError("下单失败");
                    }

                    protected void handlePlaceOrderResult(BaseDataResult<List<PlaceOrderResult>> baseResult) {
                        if (baseResult.isSuccess()) {
                            // Success tracks the event and caches the sender for the next visit.
                            // It then posts OrderPlacedEvent for other screens and replaces
                            // content_frame with the order detail. That detail takes the expId of
                            // the first result, so the data list must hold at least one element.
                            EventTracker.onEvent("info_jidajian_order_done");
                            //缓存地址数据
                            AddressCacheManager.getInstance().saveBigSendAddressAfterOrder(order.getSender(), Account.getUserId());
                            EventBus.getDefault().post(new OrderPlacedEvent());
                            FragmentNavigator.replaceFragment(view.getHostActivity()
                                    .getSupportFragmentManager(), R.id.content_frame,
                                    OrderDetailFragment.newInstance(order.getSign(),
                                            baseResult.getData().get(0).expId, true, null), false);
                        } else if (baseResult.isTokenInvalide()) {
                            // An invalid token only clears the view's input; no error text is
                            // shown.
                            view.clearInput();
                        } else {
                            if ("506".equals(baseResult.getStatus())) {
                                showMessageDialog(baseResult.getMessage());
                            } else {
                                view.showError("下单失败，" + baseResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Only RESULT_OK with non-null data is handled; a cancelled or empty result leaves the order
     * untouched.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            // Sender results come from both the MyAddressAdd editor (onSubmitClick) and the picker
            // list (onAddressClick), which share code 4. The extra is cast without a type check.
            // Prices are re-queried even when the extra is null.
            case 4:
                Serializable sender = data.getSerializableExtra("address_book");
                if (sender != null) {
                    AddressBook senderBook = (AddressBook) sender;
                    order.setSender(senderBook);
                    // Only sender addresses are written to the address cache here; the constructor
                    // reads that cache back on the next visit.
                    AddressCacheManager.getInstance().saveBigSendAddress(senderBook, Account.getUserId());
                    view.showAddress(senderBook);
                }
                onSwitchChanged(true);
                break;
            // Receiver results come from onCouponClick and onTimeClick, which share code 5. The
            // instanceof check skips a wrong type, and prices are still re-queried.
            case 5:
                //地址对象，AddressBook implements Serializable
                Serializable receiver = data.getSerializableExtra("address_book");
                if (receiver instanceof AddressBook) {
                    AddressBook receiverBook = (AddressBook) receiver;
                    order.setReceiver(receiverBook);
                    view.showReceiverAddress(receiverBook);
                }
                onSwitchChanged(true);
                break;
            // AgreeAndPost enables submit and runs calculatePrice again straight away. AgreeOnly
            // only enables submit. Neither flag leaves the button state unchanged.
            case 1111:
                boolean agree = data.getBooleanExtra("AgreeAndPost", false);
                boolean cancel = data.getBooleanExtra("AgreeOnly", false);
                if (agree) {
                    view.setSubmitEnabled(true);
                    calculatePrice();
                } else if (cancel) {
                    view.setSubmitEnabled(true);
                }
                break;
            // Either address may be missing and each is applied on its own. Unlike codes 4 and 5,
            // this case does not call onSwitchChanged, so the brand list is not re-queried here.
            case 1234:
                AddressBook sendBook = (AddressBook) data.getSerializableExtra("send");
                AddressBook receiveBook = (AddressBook) data.getSerializableExtra("receive");
                if (sendBook != null) {
                    AddressCacheManager.getInstance().saveBigSendAddress(sendBook, Account.getUserId());
                    order.setSender(sendBook);
                    view.showAddress(sendBook);
                }
                if (receiveBook != null) {
                    order.setReceiver(receiveBook);
                    view.showReceiverAddress(receiveBook);
                }
                break;
        }
    }

    /**
     * Opens the sender editor with the current sender, district name and landmark name, and asks
     * it to check the address on a map; the result returns under code 4.
     */
    @Override
    public void onSubmitClick() {

        if (ensureLoggedIn()) {
            return;
        }

        Intent intent = new Intent(view.getHostActivity(), MyAddressAdd.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", order.getSender());
        intent.putExtra("xzq_name", order.getDistrictName());
        intent.putExtra("locate_address", order.getLandMarkName());
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    /**
     * Opens the receiver editor with the current receiver; unlike the sender editor it passes no
     * district or landmark, and the result returns under code 5.
     */
    @Override
    public void onCouponClick() {
        if (ensureLoggedIn()) {
            return;
        }

        Intent intent = new Intent(view.getHostActivity(), MyAddressAdd.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", order.getReceiver());
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    /**
     * Returns true when the user is logged out, after launching login, so every caller treats true
     * as "stop here".
     */
    private boolean ensureLoggedIn() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(view.getHostActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onAddressClick() {
        if (ensureLoggedIn()) {
            return;
        }

        // Opens the saved address list for picking a sender, with the current district and
        // landmark as location hints; the result returns under code 4.
        Intent intent = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send", order.getDistrictName(), order.getLandMarkName(), true));
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    @Override
    public void onTimeClick() {
        if (ensureLoggedIn()) {
            return;
        }

        Intent intent = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        // Opens the receiver picker with null location hints, so no district or landmark filter is
        // passed; the result returns under code 5.
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver", null, null, true));
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    @Override
    public void onGoodsClick() {
        // The goods dialog starts from the current goods, and its callback re-queries brands. Its
        // fragment tag is DispatchGoodsInfoDialog's simple name, not its own class name.
        BigSentGoodsDialog dialog = BigSentGoodsDialog.newInstance(order.getGoods());
        dialog.setCallback(new Callback<BigSentGoodBean>() {
            @Override
            public void callBack(BigSentGoodBean goods) {
                order.setGoods(goods);
                view.showNote(order.getGoodsDescription());
                onSwitchChanged(true);
            }
        });

        dialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());
    }

    @Override
    public void onInsuranceClick() {
        // A payment choice only updates the model and the title text; it does not trigger a new
        // price query.
        PayWayDialog dialog = PayWayDialog.newInstance(order.getPayment());
        dialog.setListener(new PayWayDialog.PayWayListener() {
            @Override
            public void onPaySelected(String payway, String text) {
                view.showTitle(text);
                order.setPayment(payway);
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), PayWayDialog.class.getSimpleName());
    }

    @Override
    public void onPayClick() {
        // A remark only updates the model and the shown text; it does not trigger a new price
        // query.
        RemarkDialog dialog = RemarkDialog.newInstance(order.getRemark());
        dialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String content) {
                order.setRemark(content);
                view.showPrice(content);
            }
        });

        dialog.show(view.getHostActivity().getSupportFragmentManager(), RemarkDialog.class.getSimpleName());
    }

    @Override
    public void onReceiverClick() {
        DispatchService selectedCourier = order.getDispatchOrder();
        // Charge details open only when a brand is selected and carries them; otherwise the tap
        // does nothing.
        if (selectedCourier != null && selectedCourier.getChargesDetail() != null) {
            view.showChargeDetails(selectedCourier.getChargesDetail(), order.getCouponCount());
        }
    }

    @Override
    public void onSenderClick() {
        view.showReceiveAddress();
    }

    @Override
    public void onCancelClick() {
        // Opens the selectable coupon dialog built from the order's coupon parameters; its
        // listener writes the choice into the order and re-queries brands.
        BulkyCouponDialog dialog = BulkyCouponDialog.newInstance(
                order.buildCouponParams());
        dialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long couponId, BillingDetailBean couponBean, int index) {
                // A null bean with the same id as the stored coupon means nothing changed, so
                // nothing is refreshed. A null bean with a different id stores coupon 0 with
                // useCoupon true.
                if (couponBean == null && couponId == order.getCouponId()) {
                    return;//没有变化，不刷新
                }

                view.showReceiveAddress();
                long selectedCoupon = 0;
                boolean selectedOne = true;

                // A checked bean stores its id with useCoupon true. An unchecked bean stores 0
                // with useCoupon false and sets the coupon count to the returned index. Example:
                // unchecking at index 2 gives couponId 0 and count 2.
                if (couponBean != null) {
                    if (couponBean.isChecked()) {
                        selectedCoupon = couponBean.getId();
                        selectedOne = true;
                    } else {
                        selectedCoupon = 0;
                        selectedOne = false;
                        order.setCouponCount(index);
                    }
                }
                order.setCouponId(selectedCoupon);
                order.setUseCoupon(selectedOne);
                onSwitchChanged(true);
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(),
                DispatchCouponSimpleDialog.class.getSimpleName());
    }

    /**
     * With a brand selected, this opens the selectable coupon dialog; without one, it opens the
     * simple dialog, which has no listener, so nothing is written back.
     */
    @Override
    public void confirmOrder() {
        DispatchService selectedCourier = order.getDispatchOrder();
        if (selectedCourier != null) {
            onCancelClick();
        } else {
            BulkyCouponSimpleDialog.newInstance(
                    order.buildCouponParams()).show(view.getHostActivity().getSupportFragmentManager(),
                    DispatchCouponSimpleDialog.class.getSimpleName());//优惠券选择
        }
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    /**
     * Shows the content of the notice fetched for type LARGE_ORDER through showTime.
     */
    @Override
    public void loadData() {
        ExpressApi.queryNotice(requestTag, "LARGE_ORDER", new Callback<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean data) {
                view.showTime(data.getContent());
            }
        });
    }

    /**
     * Re-queries the coupon list and stores its size as the coupon count. An empty or null list,
     * or an error, clears the coupon hint.
     */
    @Override
    public void releaseResources() {
        order.queryCouponList().subscribe(new DataObserver<List<BillingDetailBean>>() {
            @Override
            protected void onSuccess(List<BillingDetailBean> list) {
                handleBillingDetails(list);
            }

            @Override
            protected String setTag() {
                return requestTag;
            }

            @Override
            protected void onError(String e) {
                view.showPriceDetail(order.buildPriceText(), new SpannableStringBuilder(""));
            }

            protected void handleBillingDetails(List<BillingDetailBean> billingDetails) {
                if (billingDetails != null && billingDetails.size() > 0) {
                    order.setCouponCount(billingDetails.size());
                    // Example: three coupons set the count to 3 and fill
                    // AppConstants.couponAvailableFormat with 3 for the hint.
                    view.showPriceDetail(order.buildPriceText(), new SpannableStringBuilder(String.format(AppConstants.couponAvailableFormat, billingDetails.size())));
                } else {
                    order.setCouponCount(0);
                    view.showPriceDetail(order.buildPriceText(), new SpannableStringBuilder(""));
                }
            }
        });
    }

    /**
     * With a brand, this redraws the time hint, then shows the brand's market message if extra
     * info is set, or else the coupon picker. The price is always redrawn. Coupons are re-queried
     * unless a coupon is in use and the brand has a coupon price.
     */
    private void refreshCourierViews(DispatchService service) {
        if (service != null) {
            updateBillingText();
            if (!order.isExtraInfoBlank()) {
                view.showMessage(service.getMarketMsg());
            } else {
                view.showCouponPicker();
            }
        }
        view.showPriceDetail(order.buildPriceText(), order.buildCouponHint());
        // Example: useCoupon true with couponPrice 5 returns here; couponPrice 0, or useCoupon
        // false, falls through to releaseResources.
        if (order.isUseCoupon() && hasCouponPrice(service)) {
            return;
        }
        releaseResources();
    }

    private boolean hasCouponPrice(DispatchService service) {
        return service != null && service.getCouponPrice() > 0;
    }

    /**
     * With refresh true, an incomplete order returns before any request; with refresh false that
     * check is skipped and the query always runs.
     */
    @Override
    public void onSwitchChanged(boolean refresh) {
        boolean needDefaultPrice = refresh;
        if (needDefaultPrice) {
            needDefaultPrice = order.isAddressIncomplete(order.getSender())
                    || order.isAddressIncomplete(order.getReceiver())
                    || order.getGoods() == null;
        }
        if (needDefaultPrice) return;

        // Only a refreshing query shows a loading dialog; cancelling it cancels every request
        // tagged requestTag, not just this one.
        ObservableTransformer transformer = refresh ?
                Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "加载中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })) :
                Transformer.switchObservableSchedulers();

        order.queryLargeExpressBrand().compose(transformer)
                .subscribe(new CommonObserver<BigSentOrderResult>() {
                    @Override
                    protected void onSuccess(BigSentOrderResult bigSentOrderResult) {
                        handleBrandList(bigSentOrderResult);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    protected void handleBrandList(BigSentOrderResult orderResult) {
                        List<DispatchService> brandList = orderResult.getDispatchOrders();
                        // A null brand list becomes empty, so the loop and showCourierOptions
                        // below still run, and no brand is selected.
                        if (brandList == null) {
                            brandList = new ArrayList<>();
                        }

                        BigSentOrderResult.DiscountInfo info = orderResult.getDiscountInfo();
                        // Extra info is stored even when empty, because refreshCourierViews reads
                        // it through isExtraInfoBlank.
                        order.setExtraInfo(info != null ? info.getDesc() : "");
                        if (info != null && StringUtils.isNotEmpty(info.getDesc())) {
                            view.showError(info.getDesc());
                        } else {
                            view.showInsurancePicker();
                        }

                        // The non-refresh path only shows the recommended list and the pickers; no
                        // brand is selected and the price is not recalculated.
                        if (!refresh) {
                            view.showRecommendedCouriers(brandList);
                            view.showCouponPicker();
                            view.showTimePicker();
                            view.showSendAddress();
                            view.showInsurancePicker();
                            return;
                        }

                        view.showGoodsPicker();
                        view.showAddressPicker();

                        // Keep the previously checked brand if it is still listed, otherwise take the first one
                        boolean hasDefault = false;
                        DispatchService selected = order.getDispatchOrder();
                        for (DispatchService service : brandList) {
                            if (selected != null && selected.isChecked()) {
                                if (StringUtils.isNotEmpty(service.getCompanyCode())
                                        && service.getCompanyCode().equalsIgnoreCase(selected.getCompanyCode())) {
                                    hasDefault = applyCourier(service);
                                    break;
                                }
                            } else {
                                hasDefault = applyCourier(service);
                                break;
                            }
                        }

                        // This fallback also covers a checked earlier brand whose code is no
                        // longer listed.
                        if (!hasDefault && brandList.size() > 0) {
                            applyCourier(brandList.get(0));
                        }

                        view.showCourierOptions(brandList);
                        refreshPriceView();
                    }

                    @Override
                    protected void onError(String e) {

                    }
                });
    }

    /**
     * An available brand is checked and stored; an unavailable one is unchecked and the order's
     * brand is cleared. The views are refreshed either way, and the return value tells
     * onSwitchChanged whether a brand was kept.
     */
    private boolean applyCourier(DispatchService service) {
        if (service.isAvailable()) {
            service.setChecked(true);
            order.setDispatchOrder(service);
            refreshCourierViews(service);
            return true;
        }

        service.setChecked(false);
        order.setDispatchOrder((DispatchService) null);
        refreshCourierViews(service);
        return false;
    }

    @Override
    public void selectCourier(DispatchService service, int resId) {
        // Null brands, the brand already checked and unavailable brands are ignored, so a tap on
        // them changes nothing.
        if (service == null) return;
        if (service.isChecked() || !service.isAvailable()) return;

        DispatchService oldService = order.getDispatchOrder();
        // The earlier brand is unchecked and redrawn first, so at most one brand shows as checked.
        if (oldService != null) {
            oldService.setChecked(false);
            view.showCourier(oldService);
        }

        service.setChecked(true);
        order.setDispatchOrder(service);
        view.showMessageRes(resId);
        refreshCourierViews(service);
    }

    @Override
    public String getInputText() {
        // Returns the order's coupon summary as this screen's input text.
        return order.getCouponSummary();
    }


}
