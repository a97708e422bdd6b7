/*
 * Drives the return-shipment order form: order state lives in a ReturnSentOrderModel, and results
 * are pushed to a view reached through a weak proxy. Sender, receiver, clipboard and clip-image
 * results pass through address checks into the model. They then start the company lookup chain
 * onRetry → onSelectCompany → queryFirstCompany → queryGotTime → queryPrice. submitOrder runs
 * ordered checks before placeOrderWithPrompt and createOrder post the order and open the matching
 * order page. start must run once to set up the view, and most requests use requestTag as their
 * tag so that onDestroyView can cancel them together.
 */
package com.Dornemex.Express.module.returnsent.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.TimeRangeEvent;
import com.Dornemex.Express.interfaces.ProgressCallback;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.clipboard.ClipboardAddressDialogFragment;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchAddressAddActivity;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsAndMarkInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchPayWayDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchValinsDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodsRepo;
import com.Dornemex.Express.module.dispatch.model.DoorTimeRepo;
import com.Dornemex.Express.module.dispatch.model.PriceInfoBean;
import com.Dornemex.Express.module.dispatch.model.SendAddressChecker;
import com.Dornemex.Express.module.dispatch.model.SpecialCourierModel;
import com.Dornemex.Express.module.dispatch.model.UploadTokenBean;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.marketorder.OrderParentNoBack;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.returnsent.ReturnSentFragment;
import com.Dornemex.Express.module.returnsent.SelectReturnSentCompanyActivity;
import com.Dornemex.Express.module.returnsent.dialog.AllReturnSentCompanyDialogForShow;
import com.Dornemex.Express.module.returnsent.dialog.CheckEeleReturnAddressDialog;
import com.Dornemex.Express.module.returnsent.dialog.ImageHintDialog;
import com.Dornemex.Express.module.returnsent.model.ReturnSentOrderModel;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.BoundPhoneUtils;
import com.Dornemex.Express.util.FragmentUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.regex.PhoneUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.cachekey.NewDispatchCacheKey;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.api.http.KuaidiApi;
import app.dispatch.ui.DispatchContract;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.number.NumberUtils;
import ordertype.OrderTypeUtils;
import router.DeepLinkRouter;
import scene.PayScene;
import app.util.StringUtils;
import com.eltara.common.qiniu.QiniuUploader;

public class ReturnSentDispatchPresenter implements DispatchContract.DispatchPresenter {
    private static final String LOG_TAG = "DispatchPresenter";
    /**
     * Request code for GetIdCardInfoActivity, started in goIdCardAuth; onActivityResult matches it
     * to mark the account's ID card as authed.
     */
    private static final int ID_CARD_REQUEST_CODE = 1118;

    /**
     * The constructor replaces this default with the order code. Requests, the hint-image timer
     * disposable and checkBackAddr calls use it, and onDestroyView cancels everything registered
     * under it.
     */
    protected String requestTag = "DispatchPresenter_All_Tag";
    protected DispatchContract.DispatchView view;
    protected ReturnSentOrderModel model;

    /**
     * Both are copied from the selected company in onSelectCompany and handed to
     * DispatchPayWayDialog. selectPayWay reads paymentAiyue: when it is blank, the company's
     * payway is 3 and changes are not allowed, the pay-way dialog is blocked.
     */
    private String payment = "";
    private String paymentAiyue = "";
    /**
     * Set in onClipImageResult, paired with the receiver by getClipImageParams, and cleared when
     * the user declines a return address in showReturnAddressCheckDialog.
     */
    private ClipImageParamsData clipImageParams;
    /**
     * Five-second timer created by startDelayedCheck that hides the freight hint when it finishes;
     * onDestroyView cancels it and sets it to null.
     */
    CountDownTimer countDownTimer;

    /**
     * Pay way code last applied by selectPayWay or onSelectCompany; it is passed back into
     * DispatchPayWayDialog as the current choice and starts at 3.
     */
    int payWayType = 3;

    protected boolean showGoodsDialog;
    /**
     * Set when the user skips the real-name dialog so that the resubmitted submitOrder passes the
     * real-name check; reset after a successful order or when the user chooses authentication.
     */
    protected boolean realNameSkipped = false;
    /**
     * Set by the cancel callback of the phone mismatch dialog; later submitOrder calls then skip
     * that dialog. Setting it does not resubmit, so the user has to submit again.
     */
    protected boolean phoneMismatchConfirmed = false;
    protected boolean needsAddressCheck = false;
    /**
     * Holds the last picked receiver, cloned when cloning succeeds; the failure branch of the
     * receiver back-address check reads it for the check dialog.
     */
    private AddressBook selectedAddressBook = null;
    /**
     * Makes start run its setup only once per presenter, even if the view calls it again.
     */
    boolean initialized = false;
    /**
     * Goods name, description and weight joined together just before the goods dialog opens. The
     * dialog callback compares against it so that an unchanged result does not trigger new
     * lookups.
     */
    String goodsInfoSnapshot = "";
    /**
     * Set to true after showPriceDetail fills the dialog; onStop and setPriceDetailShown change
     * it, and isPriceDetailShown reports it.
     */
    boolean priceDetailShown = false;

    /**
     * Seeds the model from the launch arguments. sAddressBook is treated as a candidate receiver,
     * not a sender, and the sender stays null until start restores it.
     */
    public ReturnSentDispatchPresenter(
            DispatchContract.DispatchView view,
            SpecialCourierBean specialCourier,
            AddressBook sAddressBook,
            DispatchGoodBean goodBean,
            boolean showGoodsDialog,
            long codupPrice,
            long marketInfo,
            boolean isBackBoolean,
            String orderSendSource,
            String freeCode,
            String orderId,
            String orderCode
    ) {
        // Later calls go through this proxied reference; only the onResult call below uses the raw
        // view parameter.
        this.view = WeakProxyFactory.createWeakProxy(view);
        // The order code becomes the tag, so everything this screen starts can be cancelled as a
        // group.
        this.requestTag = orderCode;
        view.onResult(this);
        model = new ReturnSentOrderModel();
        model.setSpecialCourier(specialCourier);
        // The sender is filled later by restoreLastAddress during start.
        model.setSendAddress(null);
        // The receiver is stored only when checkBackAddr returns a non-null book. A null result is
        // dropped here, without the check dialog used elsewhere.
        if (sAddressBook != null && !checkUnsupportedAddress(sAddressBook)) {
            model.checkBackAddr(this.view.getActivity(), requestTag, sAddressBook, new SuccessCallback<AddressBook>() {
                @Override
                public void callBack(AddressBook addressBook) {
                    if (addressBook != null) {
                        model.setRecAddress(addressBook);
                    }
                }
            });
        }
        model.setGoodBean(goodBean);
        // codupPrice is kept as the pre-order id and marketInfo as the dispatch id.
        // jumpToDispatchOrder passes both on after an order succeeds, and jumpToOfficialOrder
        // passes the pre-order id.
        model.setPreOrderId(codupPrice);
        model.setDispatchId(marketInfo);
        model.setOrderSource(new NewDispatchCacheKey(orderSendSource));
        model.setSendDoor(false);
        // freeCode, when present, is parsed as a JSON array and stored as comList for the company
        // selection page. If parsing throws, the trace is printed and setComList is not called.
        if (freeCode != null) {
            try {
                model.setComList(new JSONArray(freeCode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        needsAddressCheck = isBackBoolean;
        this.showGoodsDialog = showGoodsDialog;
    }

    @Override
    public void onLoad() {

    }

    /**
     * Queries the insure_switch dictionary flag. When it resolves non-null, the model's preview
     * flag is set, and the view shows its error state for true or clears the price for false. A
     * null answer changes nothing.
     */
    @Override
    public void onShow() {
        ExpressApi.checkDictFlag("insure_switch", requestTag, new SuccessCallback<Boolean>() {

            @Override
            public void callBack(Boolean aBoolean) {
                if (aBoolean != null) {
                    model.setPreview(aBoolean);
                    if (model.isPreview()) {
                        view.showError();
                    } else {
                        view.clearPrice();
                    }
                }
            }
        });
    }

    /**
     * Uploads the goods' pickup-code file once a fresh upload token arrives with status "200".
     * Nothing happens when no pickup code is set, and token errors are ignored. createOrder also
     * calls this after a successful order.
     */
    @Override
    public void onHide() {
        if (!hasGoodsNameFilled()) {
            return;
        }
        model.queryQiniuToken()
                .subscribe(new CommonObserver<UploadTokenBean>() {

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(UploadTokenBean uploadTokenBean) {
                        if ("200".equals(uploadTokenBean.getStatus())) {
                            DispatchGoodBean bean = model.getGoodBean();
                            // The pickup code is passed as the file argument; the key is a fixed
                            // prefix followed by the goods note.
                            QiniuUploader.uploadFile(bean.getPickupCode(), "example/android/" + bean.getGoodsNote(), uploadTokenBean.getQiniuToken());
                        }
                    }
                });
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, showing a toast or dialog.
     * The order is: sender, sender phone, bound-phone match, receiver, sender differing from
     * receiver, supported receiver, goods, chosen company, door time for kdbest companies, real
     * name, then the protocol box. Only when all checks pass does it call placeOrderWithPrompt.
     * The real-name skip and agreeAndSubmit re-enter this method from the top.
     */
    @Override
    public void submitOrder() {
        if (model.isAddressInvalid(model.getSendAddress())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u5bc4\u4ef6\u4eba\u4fe1\u606f");
            return;
        }
        if (isSenderPhoneInvalid()) {
            return;
        }
        // Shown while the sender phone differs from the account's bound phone. onCancel accepts
        // the mismatch for later submits, and onConfirm opens the sender editor.
        if (!phoneMismatchConfirmed && BoundPhoneUtils.isDifferentFromBound(model.getSenderPhone())) {
            CommonDialogs.showConfirmDialog(view.getActivity(),
                    "\u5f53\u524d\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\u4e3a" + Account.getPhone()
                            + ",\u60a8\u7684\u5bc4\u4ef6\u4eba\u8054\u7cfb\u65b9\u5f0f\u53ef\u80fd\u586b\u5199\u9519\u8bef",
                    "\u7ee7\u7eed\u4e0b\u5355", "\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f",
                    new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onCancel() {
                            phoneMismatchConfirmed = true;
                        }

                        @Override
                        public void onConfirm() {
                            editSendAddress();
                        }
                    });
            return;
        }
        if (model.isAddressInvalid(model.getRecAddress())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u6536\u4ef6\u4eba\u4fe1\u606f");
            return;
        }
        if (AddressBookUtil.isSameAddress(model.getSendAddress(), model.getRecAddress())) {
            ToastUtil.show("\u6536\u5bc4\u4ef6\u5730\u5740\u76f8\u540c\uff0c\u8bf7\u5148\u68c0\u67e5\u5730\u5740");
            return;
        }
        if (checkUnsupportedAddress(model.getRecAddress())) {
            return;
        }
        if (model.getGoodBean() == null) {
            ToastUtil.show("\u8bf7\u586b\u5199\u7269\u54c1\u4fe1\u606f");
            return;
        }
        if (model.getFirstKuaidiCom() == null) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8");
            return;
        }
        // kdbest companies also need a door time, set either by the default from queryGotTime or
        // by selectGotTime.
        if (model.getFirstKuaidiCom().isKdBest() && !model.isDoorTimeSelected()) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u671f\u671b\u4e0a\u95e8\u65f6\u95f4");
            return;
        }
        // The skip path of showRealNameDialog sets realNameSkipped and calls this method again, so
        // the second pass gets beyond this check.
        if (model.isNeedRealName() && !realNameSkipped) {
            showRealNameDialog();
            return;
        }
        // With the box unchecked, the protocol dialog opens instead; agreeAndSubmit checks the box
        // and resubmits.
        if (!view.isProtocolChecked()) {
            view.showProtocolDialog("\u540c\u610f\u5e76\u7acb\u5373\u4e0b\u5355");
            return;
        }
        placeOrderWithPrompt();
    }

    /**
     * Resets the flag so that isPriceDetailShown reports false after the screen stops.
     */
    @Override
    public void onStop() {
        view.showTitle();
        priceDetailShown = false;
    }

    /**
     * Requires login, then opens the single-pick list in "send" mode, passing the model's located
     * region and address.
     */
    @Override
    public void pickSendAddress() {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithAssociate(true, "send", model.getLocateXzqName(), model.getLocateAddress(), true, true));
        view.startSendAddressPage(intent);
    }

    /**
     * Requires login, then opens the address editor for the current receiver with the map check
     * enabled.
     */
    @Override
    public void editReceiverAddress() {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), DispatchAddressAddActivity.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", model.getRecAddress());
        view.startReceiverAddressPage(intent);
    }

    @Override
    public void showReturnImage() {
        if (needLogin()) {
            return;
        }
        view.showClipImage(getClipImageParams());
    }

    @Override
    public void pickReceiverAddress() {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver", null, null, true));
        view.startReceiverAddressPage(intent);
    }

    /**
     * Applies a picked receiver. The extra is cloned (the original is kept if clone throws) and,
     * unless checkUnsupportedAddress rejects it, validated by checkBackAddr. On success the
     * receiver is stored and shown. A first receiver only runs onRetry. A replaced receiver resets
     * company and price when the text differs, then requeries price, refreshes goods and notifies
     * the view. A null result opens showReturnAddressCheckDialog.
     */
    @Override
    public void onReceiverAddressResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Serializable addressExtra = result.getData().getSerializableExtra("address_book");
            if (addressExtra instanceof AddressBook) {
                selectedAddressBook = (AddressBook) addressExtra;
                // Read before the check so that the callback compares against the receiver that
                // was current when the pick arrived.
                AddressBook oldRecAddress = model.getRecAddress();
                try {
                    AddressBook picked = selectedAddressBook;
                    if (picked != null) {
                        selectedAddressBook = picked.clone();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When this rejects the address, its dialog clears the receiver and the check is
                // skipped.
                if (!checkUnsupportedAddress(selectedAddressBook)) {
                    model.checkBackAddr(view.getActivity(), requestTag, selectedAddressBook, new SuccessCallback<AddressBook>() {
                        @Override
                        public void callBack(AddressBook addressBook) {
                            if (addressBook != null) {
                                model.setRecAddress(addressBook);
                                view.setPickupAddress(addressBook);
                                // With no earlier receiver there is nothing to compare, so onRetry
                                // alone starts the company lookup once the sender and goods are
                                // also set.
                                if (oldRecAddress == null) {
                                    onRetry();
                                    return;
                                }
                                // Example: an old "District A" + "Road 1" against a new "District
                                // A" + "Road 2" differ, so the company, price and door time are
                                // cleared before the price query.
                                if (isAddressChanged(addressBook, oldRecAddress)) {
                                    resetCompanyAndPrice(true);
                                }
                                queryPrice(true);
                                handleAddressChange(addressBook, oldRecAddress);
                                refreshSenderAddressView();
                            } else {
                                showReturnAddressCheckDialog(selectedAddressBook);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the chosen price, selection, door time and coupon, then calls onRetry to pick again.
     * Nothing happens unless both addresses are complete and goods are set, so an incomplete form
     * keeps its current selection.
     */
    @Override
    public void resetCompanyAndPrice(boolean force) {
        if (AddressUtils.isAddressBookComplete(model.getSendAddress()) && AddressUtils.isAddressBookComplete(model.getRecAddress())) {
            if (model.getGoodBean() == null) {
                return;
            }
            model.setPriceBean(null);
            model.resetSelection();
            model.setDoorTime("");
            model.setDoorDate("");
            view.clearGotTime();
            model.setCouponId(0L);
            view.showHintText(model.buildPriceText());
            onRetry();
        }
    }

    /**
     * Fills the price detail dialog from the current price: payer side, coupon row, insured fee,
     * night fee and first-weight label. Nothing happens until a price exists.
     */
    @Override
    public void showPriceDetail() {
        PriceInfoBean priceBean = model.getPriceBean();
        if (priceBean != null) {
            view.showPriceDetailDialog(priceBean);
            if ("SHIPPER".equals(model.getPaymentType())) {
                view.resetPayTypeView();
                view.showShipperPay();
            } else {
                view.resetPayTypeView();
                view.showConsigneePay();
            }
            // A coupon row is shown when either the new coupon price or the coupon count is
            // positive; for example a count of 2 shows it even when the coupon price is 0.0.
            boolean hasCoupon = priceBean.getNewCouponPrice() > 0.0 || model.getCouponCount() > 0;
            view.showCouponInfo(hasCoupon, model.getCouponTip());
            boolean isKdBest = model.getFirstKuaidiCom() != null && model.getFirstKuaidiCom().isKdBest();
            if (model.getValinsFee() > 0.0) {
                view.showValinsFee(model.getValinsFee());
            } else {
                view.hideValinsFee();
            }
            // Night fees are shown only for kdbest companies, and only when positive.
            if (isKdBest) {
                if (priceBean.getNightFee() > 0.0) {
                    view.showNightFee(priceBean.getNightFee());
                } else {
                    view.hideNightFee();
                }
            } else {
                view.hideNightFee();
            }
            boolean isDebang = model.getFirstKuaidiCom() != null && model.getFirstKuaidiCom().isDebangKuaidi();
            // Used only when there is no fixed price and the company is isDebangKuaidi. A parsed
            // weight below 3.0 picks the first label and 3.0 or more the second; for example "2.5"
            // → 2.5 takes the first label.
            double weight = NumberUtils.parseDouble(model.getGoodBean() != null ? model.getGoodBean().getWeight() : null);
            if (!model.isFixedPrice() && isDebang) {
                if (weight < 3.0) {
                    view.setFirstWeightLabel("\u9996\u91cd\uff081kg\uff09");
                } else {
                    view.setFirstWeightLabel("\u9996\u91cd\uff083kg\uff09");
                }
            } else if (priceBean.getFirstWeightPrice() == 0.0) {
                view.hideWeightTip();
                view.setFirstWeightLabel("\u603b\u8d39\u7528");
                view.showTotalFee(model.getActualPrice());
            } else {
                view.hideWeightTip();
                view.setFirstWeightLabel("\u9996\u91cd\uff081kg\uff09");
            }
            priceDetailShown = true;
        }
    }

    /**
     * Opens the goods dialog only when both addresses are complete; otherwise it shows a toast. A
     * changed result is stored, and isIdCardGoods decides between resetting company and price or
     * just rerunning onRetry and queryPrice.
     */
    @Override
    public void editGoodsInfo() {
        if (AddressUtils.isAddressBookComplete(model.getSendAddress()) && AddressUtils.isAddressBookComplete(model.getRecAddress())) {
            DispatchGoodBean bean = model.getGoodBean();
            if (bean != null) {
                // Example: name "Book", no description and weight "2" give "Book2". A null
                // description adds "", while a null name or weight adds the text "null".
                goodsInfoSnapshot = String.format("%s%s%s", bean.getGoodsName(), bean.getGoodsDesc() == null ? "" : bean.getGoodsDesc(), bean.getWeight());
            }
            DispatchGoodsAndMarkInfoDialog dialog = DispatchGoodsAndMarkInfoDialog.newInstance(model.getGoodBean());
            dialog.setDispatchCallback(new SuccessCallback<DispatchGoodBean>() {
                @Override
                public void callBack(DispatchGoodBean goodBean) {
                    String currentInfo = String.format("%s%s%s", goodBean.getGoodsName(), goodBean.getGoodsDesc() == null ? "" : goodBean.getGoodsDesc(), goodBean.getWeight());
                    // An edit that leaves all three fields the same changes nothing, not even the
                    // model's bean.
                    if (goodsInfoSnapshot.equals(currentInfo)) {
                        return;
                    }
                    model.setGoodBean(goodBean);
                    view.setPhone(model.getGoodsDesc());
                    if (isIdCardGoods(goodBean)) {
                        resetCompanyAndPrice(true);
                    } else {
                        onRetry();
                        queryPrice(true);
                    }
                }
            });
            dialog.show(view.getActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());
            return;
        }
        ToastUtil.show("\u8bf7\u586b\u5199\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f");
    }

    /**
     * Skipped when logged out. The user flag needs both isSuccess and isUserOpenWechat, while the
     * platform flag needs only isPlatformOpenWechat. An error clears the user flag but keeps the
     * platform flag.
     */
    @Override
    public void checkWechatScoreStatus() {
        if (Account.isLoggedOut()) {
            return;
        }
        model.queryWechatPayStatus().compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<WechatPayStatus>() {
            @Override
            protected void onSuccess(WechatPayStatus status) {
                // A null status sets both flags to false.
                model.setUserOpenWechat(status != null && status.isSuccess() && status.isUserOpenWechat());
                model.setPlatformOpenWechat(status != null && status.isPlatformOpenWechat());
            }

            @Override
            protected void onError(String errorMsg) {
                model.setUserOpenWechat(false);
            }

            @Override
            protected String setTag() {
                return requestTag;
            }
        });
    }

    /**
     * Runs the login flow of LoginDataClickImpl. When platform info arrives it records ReturnSent
     * as the pay scene and starts the payment-points call tagged with requestTag.
     */
    @Override
    public void openWechatScore() {
        new LoginDataClickImpl(view.getActivity()) {
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean bean) {
                // onWechatScoreAuthReturn ignores returns unless this scene is set, which keeps
                // returns from other flows out.
                ExpressApplication.payScene = PayScene.ReturnSent;
                PayEntry.callWechatPaymentPoints(ReturnSentDispatchPresenter.this.view.getActivity(), bean, requestTag);
            }
        }.onWeChatLogin();
    }

    @Override
    public void openPlaceOrderWebPage() {
        WebPageActivity.startWebPage(view.getActivity(), "https://m.express.example/app/frame/dbp.jsp?source=placeorder");
    }

    /**
     * Fetches the special courier only when none is set and getCourierId is positive. Success
     * stores it and shows its view, a failure shows the server message, and an error shows a fixed
     * toast.
     */
    @Override
    public void loadSpecialCourier() {
        if (model.getSpecialCourier() != null) {
            return;
        }
        if (model.getCourierId() <= 0L) {
            return;
        }
        SpecialCourierModel.querySpecialCourier(view.getActivity(), model.getCourierId(), requestTag, new ProgressCallback<SpecialCourierBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show("\u670d\u52a1\u5668\u9519\u8bef");
            }

            @Override
            public void onSuccess(SpecialCourierBean bean) {
                model.setSpecialCourier(bean);
                showSpecialCourier();
            }
        });
    }

    /**
     * With the score flag off, createOrder's condition always takes the direct submit path instead
     * of the open-score dialog.
     */
    @Override
    public void placeOrderWithoutWechatScore() {
        model.setUseWechatScore(false);
        createOrder();
    }

    /**
     * Resumes after the flow started in openWechatScore. It is ignored unless the pay scene is
     * ReturnSent and the user is logged in. After the status refresh, an open score places the
     * order; otherwise, or on error, the companies that accept the score are loaded for the user
     * to pick.
     */
    @Override
    public void onWechatScoreAuthReturn() {
        if (ExpressApplication.payScene != PayScene.ReturnSent) {
            return;
        }
        if (Account.isLoggedOut()) {
            return;
        }
        model.refreshWechatPayStatus().compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<WechatPayStatus>() {
            @Override
            protected void onSuccess(WechatPayStatus status) {
                model.setUserOpenWechat(status != null && status.isSuccess() && status.isUserOpenWechat());
                model.setPlatformOpenWechat(status != null && status.isPlatformOpenWechat());
                if (model.isOpenWechatScore()) {
                    createOrder();
                } else {
                    loadWechatScoreCompanies();
                }
            }

            @Override
            protected void onError(String errorMsg) {
                model.setUserOpenWechat(false);
                loadWechatScoreCompanies();
            }

            @Override
            protected String setTag() {
                return requestTag;
            }
        });
    }

    /**
     * When sender, receiver and goods are set and no company is chosen yet, it fetches the
     * available companies and selects the cheapest usable one. If a company is already chosen, it
     * returns without a request. If any input is missing, the view gets two fixed brand logo
     * images instead.
     */
    @Override
    public void onRetry() {
        if (model.getSendAddress() != null && model.getRecAddress() != null && model.getGoodBean() != null) {
            if (model.getFirstKuaidiCom() != null) {
                return;
            }
            model.queryAvailableCom(false)
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                        @Override
                        protected void onSuccess(BaseDataResult<List<AllCompanyBean>> result) {
                            if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                                // Companies whose isUseable is false are dropped. If none are
                                // left, nothing is selected and no message is shown.
                                List<AllCompanyBean> filteredCompanies = new ArrayList<>();
                                for (AllCompanyBean company : result.getData()) {
                                    if (company.isUseable()) {
                                        filteredCompanies.add(company);
                                    }
                                }
                                if (!filteredCompanies.isEmpty()) {
                                    // cheapest company first
                                    Collections.sort(filteredCompanies, new Comparator<AllCompanyBean>() {
                                        @Override
                                        public int compare(AllCompanyBean o1, AllCompanyBean o2) {
                                            return Double.compare(NumberUtils.parseDouble(o1.getCostTotalPrice()), NumberUtils.parseDouble(o2.getCostTotalPrice()));
                                        }
                                    });
                                    // Example: cost totals "12.5", "8" and "10" sort to 8, 10,
                                    // 12.5, so the "8" company is wrapped alone. A one-item list
                                    // is what queryFirstCompany requires.
                                    ArrayList<AllCompanyBean> topCompanies = new ArrayList<>();
                                    topCompanies.add(filteredCompanies.get(0));
                                    onSelectCompany(topCompanies);
                                }
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            LogUtils.logTagged(LOG_TAG, errorMsg);
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }
                    });
            return;
        }
        // Placeholder content while the form is incomplete; onRetry fills it only when sender,
        // receiver or goods are missing.
        List<String> showList = new ArrayList<>();
        showList.add("https://cdn.express.example/images/all/56/debangkuaidi.png");
        showList.add("https://cdn.express.example/images/all/56/yuantong.png");
        view.showTagList(showList);
    }

    /**
     * Opens the insured-value dialog with the current amount; the callback updates the hint and
     * stores the new amount.
     */
    @Override
    public void showValinsDialog() {
        DispatchValinsDialog dialog = DispatchValinsDialog.newInstance(model.getValinsMoney());
        dialog.setCallback(new SuccessCallback<DispatchValinsDialog.ValinsInfo>() {
            @Override
            public void callBack(DispatchValinsDialog.ValinsInfo valinsInfo) {
                // The hint is visible for amounts up to and including 1000 and hidden above, for
                // example 1000 → shown and 1001 → hidden.
                view.setValinsHintVisible(valinsInfo.getValinsMoney() <= 1000L);
                setValinsMoney(valinsInfo.getValinsMoney());
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), DispatchValinsDialog.class.getSimpleName());
    }

    protected void showSpecialCourier() {
        view.showSpecialCourierView();
        SpannableString serviceTime = model.buildServiceTimeSpan(model.getServiceTime());
        if (serviceTime != null) {
            view.setServiceTime(serviceTime);
        }
    }

    /**
     * Either half may be null: the clip image before onClipImageResult, or the receiver before one
     * is picked.
     */
    @Override
    public Pair<ClipImageParamsData, AddressBook> getClipImageParams() {
        return new Pair<>(clipImageParams, model.getRecAddress());
    }

    /**
     * Tries to fill default goods after an address change when there was no old address or the
     * district-plus-address text differs. A null new address does nothing, and fillGoodsFromList
     * applies its own conditions.
     */
    protected void handleAddressChange(AddressBook newBook, AddressBook oldBook) {
        if (newBook == null) {
            return;
        }
        if (oldBook == null || AddressUtils.isDifferent(oldBook.getXzqName() + oldBook.getAddress(),
                newBook.getXzqName() + newBook.getAddress())) {
            fillGoodsFromList();
        }
    }

    /**
     * Runs the one-time setup: shows or loads the special courier, initialises the view, restores
     * the sender and optionally opens the goods dialog. It then sends the first requests: pending
     * payment, real name, insure switch, notice and company lookup.
     */
    @Override
    public void start() {
        if (initialized) {
            return;
        }
        initialized = true;
        if (model.getSpecialCourier() != null) {
            showSpecialCourier();
        } else if (model.getCourierId() > 0L) {
            loadSpecialCourier();
        }
        view.initView();
        view.initEvent();
        view.setPickupAddress(model.getRecAddress());
        view.setPhone(model.getGoodsDesc());
        // Initial status from the local account; checkRealNameRequired refines it later from the
        // dispatch flag.
        if (StringUtils.isBlank(Account.getIdCard())) {
            view.showRealNameStatus("\u672a\u8ba4\u8bc1");
        } else {
            view.hideRealNameStatus();
        }
        SpannableString protocolText = SpanUtils.createLinkText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u793a\u4f8b\u5bc4\u4ef6\u670d\u52a1\u534f\u8bae\u300b",
                "\u300a\u793a\u4f8b\u5bc4\u4ef6\u670d\u52a1\u534f\u8bae\u300b",
                ContextCompat.getColor(AppContext.getContext(), com.Dornemex.Express.R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.showProtocolDialog("\u540c\u610f");
                    }
                });
        view.setProtocolText(protocolText);
        // Must run before the goods dialog and onRetry, because both need a complete sender.
        restoreLastAddress();
        // The goods dialog opens at start only when showGoodsDialog was requested and the current
        // receiver is not rejected.
        if (!checkUnsupportedAddress(model.getRecAddress()) && showGoodsDialog) {
            editGoodsInfo();
        }
        view.showHintText(model.buildPriceText());
        checkWechatScoreStatus();
        checkUnfinishedWechatPay();
        checkRealNameRequired();
        view.showDispatchHint(MarketSpCache.getInstance().getDispatchHint());
        onShow();
        onRetry();
        getNotice();
        if (!ReturnSentFragment.imageHintShown) {
            // The image hint is delayed by 300 ms and skipped once
            // ReturnSentFragment.imageHintShown is set. The disposable is registered under
            // requestTag so that onDestroyView also cancels a pending timer.
            Disposable disposable = Observable.timer(300L, TimeUnit.MILLISECONDS).subscribe(tick -> loadGoodsBackImageHint());
            RxHttpManager.getInstance().add(requestTag, disposable);
        }
    }

    @Override
    public void setPredictArriveDay(String predictArriveDay) {
        model.setPredictArriveDay(predictArriveDay);
    }

    /**
     * Despite its name this checks the receiver: the view is notified only when the receiver
     * address is complete.
     */
    protected void refreshSenderAddressView() {
        if (AddressUtils.isAddressBookComplete(model.getRecAddress())) {
            view.onReceiverAddressReady();
        }
    }

    @Override
    public void editSendAddress() {
        if (needLogin()) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), DispatchAddressAddActivity.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", model.getSendAddress());
        intent.putExtra("xzq_name", model.getLocateXzqName());
        intent.putExtra("locate_address", model.getLocateAddress());
        intent.putExtra("need_jump_address_associate", true);
        view.startSendAddressPage(intent);
    }

    /**
     * Stores the billing detail count and rebuilds the hint text. A null or empty list stores 0,
     * and an error rebuilds the hint with the old count.
     */
    @Override
    public void queryBillingDetail(boolean refresh) {
        model.queryBillingDetail().subscribe(new DataObserver<List<BillingDetailBean>>() {
            @Override
            protected void onSuccess(List<BillingDetailBean> list) {
                if (list != null && !list.isEmpty()) {
                    model.setBillingDetailCount(list.size());
                    view.showHintText(model.buildPriceText());
                } else {
                    model.setBillingDetailCount(0);
                    view.showHintText(model.buildPriceText());
                }
            }

            @Override
            protected void onError(String errorMsg) {
                view.showHintText(model.buildPriceText());
            }

            @Override
            protected String setTag() {
                return requestTag;
            }
        });
    }

    /**
     * Returns true after a toast when the sender is incomplete or goods are missing, checked in
     * that order; callers stop on true.
     */
    protected boolean checkSenderAndGoods() {
        if (!AddressUtils.isAddressBookComplete(model.getSendAddress())) {
            ToastUtil.show("\u8bf7\u586b\u5199\u5bc4\u4ef6\u4eba\u4fe1\u606f");
            return true;
        }
        if (model.getGoodBean() == null) {
            ToastUtil.show("\u8bf7\u586b\u5199\u7269\u54c1\u4fe1\u606f");
            return true;
        }
        return false;
    }

    /**
     * Stops the hint timer and cancels requests and disposables registered under requestTag.
     * Requests tagged otherwise, such as in loadWechatScoreCompanies, are not covered here.
     */
    @Override
    public void onDestroyView() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
            countDownTimer = null;
        }
        // This uses the same tag as the loading dialog cancel in queryFirstCompany.
        RxHttpManager.getInstance().cancel(requestTag);
    }

    /**
     * Returns true and shows a dialog when AddressUtils.isOverseasBook flags the book. Both
     * buttons clear the receiver from model and view, and onConfirm also calls goToSend. Callers
     * must stop their flow on true; false means no dialog was shown.
     */
    protected boolean checkUnsupportedAddress(AddressBook addressBook) {
        if (AddressUtils.isOverseasBook(addressBook)) {
            CommonDialogs.showTitleDialog(view.getActivity(), "\u6e29\u99a8\u63d0\u793a", model.getUnsupportedAddressTip(), "\u53bb\u5bc4\u4ef6", "\u53d6\u6d88",
                    new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onCancel() {
                            model.setRecAddress(null);
                            view.setPickupAddress(null);
                        }

                        @Override
                        public void onConfirm() {
                            view.goToSend();
                            model.setRecAddress(null);
                            view.setPickupAddress(null);
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * With a valid sender, a valid receiver and goods, opens the company page under request code
     * 124, which onActivityResult handles. Otherwise it shows the read-only company list for the
     * sender alone.
     */
    @Override
    public void selectCompany() {
        if (!model.isAddressInvalid(model.getSendAddress())) {
            if (!model.isAddressInvalid(model.getRecAddress()) && model.getGoodBean() != null) {
                view.onSelectCompanyStart();
                Intent intent = new Intent(view.getActivity(), SelectReturnSentCompanyActivity.class);
                intent.putExtras(SelectReturnSentCompanyActivity.buildBundle(model.getSelectCompanyParams(), model.getSendAddress(),
                        model.getRecAddress(), model.getGoodBean(), model.getExpId(), model.getCouponId(), model.getComList(),
                        model.getOrderSource()));
                view.getFragment().startActivityForResult(intent, 124);
                return;
            }
        }
        AllReturnSentCompanyDialogForShow.newInstance(model.getSendAddress())
                .show(view.getActivity().getSupportFragmentManager(), AllReturnSentCompanyDialogForShow.class.getSimpleName());
    }

    /**
     * Opens the pay-way dialog with the current payway, the payment strings and payWayType.
     */
    @Override
    public void selectPayWay() {
        // Example: payway 3, not changeable and a blank paymentAiyue shows a toast and no dialog.
        if (model.getPayway() == 3 && !model.isPaywayChangeable() && StringUtils.isBlank(paymentAiyue)) {
            ToastUtil.show("\u8be5\u5feb\u9012\u53ea\u80fd\u4f7f\u7528\u5fae\u4fe1\u652f\u4ed8\u5206\u4e0b\u5355");
            return;
        }
        DispatchPayWayDialog dialog = DispatchPayWayDialog.newInstance(model.getPayway(), model.isPaywayChangeable(), payment, payWayType, paymentAiyue);
        dialog.setCallback(new SuccessCallback<Integer>() {
            @Override
            public void callBack(Integer selectedPayWay) {
                view.setPayWay(selectedPayWay);
                model.getPriceBean();
                switch (selectedPayWay) {
                    case 1:
                        model.setSettlementType("");
                        model.setPaymentType("SHIPPER");
                        model.setUseWechatScore(false);
                        payWayType = 1;
                        break;
                    case 2:
                        model.setSettlementType("");
                        model.setPaymentType("CONSIGNEE");
                        model.setUseWechatScore(false);
                        payWayType = 2;
                        break;
                    case 3:
                        model.setSettlementType("");
                        model.setUseWechatScore(true);
                        checkWechatScoreStatus();
                        payWayType = 3;
                        model.setPaymentType("SHIPPER");
                        break;
                    case 4:
                        model.setSettlementType("");
                        model.setUseWechatScore(false);
                        model.setPaymentType("SHIPPER");
                        payWayType = 4;
                        break;
                    case 5:
                        model.setPaymentType("CONSIGNEE");
                        model.setUseWechatScore(false);
                        model.setSettlementType("CONSIGNEE");
                        payWayType = 5;
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), DispatchPayWayDialog.class.getSimpleName());
    }

    /**
     * Door-time lookup without a receiver list; onSelectCompany reaches it through
     * queryFirstCompany.
     */
    protected void queryDefaultGotTime(String comList) {
        queryGotTime(comList, null);
    }

    /**
     * Shows the content of the first notice entry for this page code; an empty list, a null result
     * or an error leaves the notice as it is.
     */
    @Override
    public void getNotice() {
        RxMartinHttp.createApi(ExpressApiService.class).queryNotice("PERSONAL_WANGGOUTUIHUO_PAGE")
                .compose(Transformer.switchObservableSchedulers()).subscribe(new DataObserver<NoticeBean>() {
                    @Override
                    protected void onSuccess(NoticeBean bean) {
                        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                            view.showNotice(bean.getList().get(0).getContent());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void agreeProtocol() {
        view.setChecked(true);
    }

    /**
     * Sends the clipboard text to the address parser, whose JSON goes to
     * handleClipboardRecognition. Null clipboard text gives a toast and a log entry instead.
     */
    @Override
    public void pasteAddress() {
        String content = ClipboardUtils.getClipboardText();
        if (content == null) {
            ToastUtil.show("\u672a\u8bc6\u522b\u5230\u590d\u5236\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u590d\u5236\u540e\u7c98\u8d34");
            LogUtils.logError(LOG_TAG, "content is null");
            return;
        }
        ExpressApi.parseAddress(content, jsonObject -> handleClipboardRecognition(jsonObject));
    }

    /**
     * Fetches door times for the given companies and stores the first slot as the default. If
     * building the parameters throws, an empty JSON object is sent instead. The result is shown
     * with its night fee coloured, and the price is requeried with the hint timer started.
     */
    protected void queryGotTime(String comList, String recList) {
        JSONObject params;
        try {
            params = model.buildGotTimeParams();
            params.put("comlist", comList);
            params.put("recList", recList);
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        DoorTimeRepo.queryGotTime(requestTag, params, new SuccessCallback<DispatchGotTimeBean>() {
            // Items named "2" that have a description get it appended after four tabs. If that
            // description contains a given marker while the list is still empty, an empty entry is
            // added first, so the default picked by get(0) becomes "".
            private List<String> toDisplayTimes(List<DispatchGotTimeBean.ItemBean> items) {
                List<String> times = new ArrayList<>();
                for (DispatchGotTimeBean.ItemBean item : items) {
                    String itemValue = item.getItemValue();
                    if ("2".equals(item.getItemName()) && StringUtils.notBlank(item.getDescr())) {
                        itemValue = itemValue + "\t\t\t\t" + item.getDescr();
                        if (item.getDescr().contains("\u7ea6\u6ee1") && times.size() <= 0) {
                            times.add("");
                        }
                    }
                    times.add(itemValue);
                }
                return times;
            }

            @Override
            public void callBack(DispatchGotTimeBean bean) {
                // A null response keeps the existing door date, time and price.
                if (bean == null) {
                    return;
                }
                List<DispatchGotTimeBean.ItemBean> today = bean.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = bean.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> afterTomorrow = bean.getAftertomorrow();
                if (today != null && today.size() > 0) {
                    model.setDoorDate("\u4eca\u5929");
                    model.setDoorTime(toDisplayTimes(today).get(0));
                } else if (tomorrow != null && tomorrow.size() > 0) {
                    model.setDoorDate("\u660e\u5929");
                    model.setDoorTime(toDisplayTimes(tomorrow).get(0));
                } else if (afterTomorrow != null && afterTomorrow.size() > 0) {
                    model.setDoorDate("\u540e\u5929");
                    model.setDoorTime(toDisplayTimes(afterTomorrow).get(0));
                } else {
                    model.setDoorDate("");
                    model.setDoorTime("");
                }
                // Tab runs are shortened and the fee label is replaced by "+" before matching. The
                // last match wins, and nightFee stays null when nothing matches.
                String timeText = model.getDoorDate() + " "
                        + model.getDoorTime().replace("\t\t\t\t", "\t\t").replace("\u591c\u95f4\u53d6\u4ef6\u8d39", "+");
                // Exactly one digit must sit between "+" and the unit character. For example
                // "+5<unit>" matches and is coloured, while "+12<unit>" does not match and nothing
                // is coloured.
                Matcher matcher = Pattern.compile("\\+\\d\u5143").matcher(timeText);
                String nightFee = null;
                while (matcher.find()) {
                    nightFee = matcher.group();
                }
                LogUtils.logMessage("price:" + nightFee);
                view.setGotTime(SpanUtils.createColoredText(timeText, nightFee,
                        AppContext.getColor(com.Dornemex.Express.R.color.orange_ff7f02)));
                queryPrice(true);
            }
        });
    }

    /**
     * Opens the dispatch order page for the new expId together with the stored pre-order and
     * dispatch ids.
     */
    @Override
    public void jumpToDispatchOrder() {
        FragmentUtils.replace(view.getActivity().getSupportFragmentManager(), com.Dornemex.Express.R.id.content_frame,
                DispatchOrderFragment.newInstance(model.getExpId(), model.getPreOrderId(), true, model.getDispatchId()), false);
    }

    /**
     * Ticks the box first so that submitOrder's protocol check passes.
     */
    @Override
    public void agreeAndSubmit() {
        view.setChecked(true);
        submitOrder();
    }

    /**
     * Label hooks for the agreement text; both return the same label here.
     */
    protected SpannableStringBuilder getPlaceOrderText() {
        return new SpannableStringBuilder("\u7acb\u5373\u4e0b\u5355");
    }

    protected SpannableStringBuilder getPlaceOrderTextWechat() {
        return new SpannableStringBuilder("\u7acb\u5373\u4e0b\u5355");
    }

    /**
     * kdbest companies order directly. Otherwise a score-only company with the score in use and an
     * actual price above 500 shows a notice first: onConfirm orders and onCancel does nothing. For
     * example 520 shows the notice and 480 orders directly. A selected company is required, since
     * it is dereferenced.
     */
    public void placeOrderWithPrompt() {
        if (model.getFirstKuaidiCom().isKdBest()) {
            createOrder();
        } else if (model.isOnlySupportWechatScore() && isOverWechatLimit() && model.isUseWechatScore()) {
            CommonDialogs.showTitleDialog(view.getActivity(), "\u63d0\u793a",
                    "\u82e5\u53d6\u4ef6\u540e\u5feb\u9012\u5458\u786e\u8ba4\u7684\u8d39\u7528\u5927\u4e8e500\u5143\uff0c\u5219\u4e0d\u80fd\u901a\u8fc7\u5fae\u4fe1\u652f\u4ed8\u5206\u81ea\u52a8\u6263\u6b3e\uff0c\u9700\u8981\u624b\u52a8\u652f\u4ed8",
                    "\u6211\u77e5\u9053\u4e86\uff0c\u7ee7\u7eed\u4e0b\u5355", null,
                    new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onConfirm() {
                            createOrder();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            createOrder();
        }
    }

    /**
     * onCancel sets realNameSkipped and resubmits; onConfirm clears it and opens ID card capture
     * through goIdCardAuth.
     */
    @Override
    public void showRealNameDialog() {
        CommonDialogs.showTitleDialog(view.getActivity(), "\u63d0\u793a",
                "\u4f9d\u636e\u56fd\u5bb6\u90ae\u653f\u7ba1\u7406\u5c40\u9700\u6c42\uff0c\u5bc4\u4ef6\u9700\u5b9e\u540d\u767b\u8bb0",
                "\u53bb\u8ba4\u8bc1", "\u8df3\u8fc7", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onCancel() {
                        realNameSkipped = true;
                        submitOrder();
                    }

                    @Override
                    public void onConfirm() {
                        realNameSkipped = false;
                        goIdCardAuth();
                    }
                });
    }

    @Override
    public void openMyOrders() {
        DeepLinkRouter.route(view.getActivity(), "example://ilovegirl/myorder");
    }

    /**
     * Sends a picked sender through SendAddressChecker. The result, cloned when non-null and
     * possibly null, replaces the sender in the model, in the per-user send cache and in the view.
     * Then company and price are refreshed, the temporary order is dropped, the price is requeried
     * with the timer, goods are refreshed and the view is notified.
     */
    @Override
    public void onSenderAddressResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Serializable addressExtra = result.getData().getSerializableExtra("address_book");
            if (addressExtra != null) {
                view.onSendAddressSelected();
                AddressBook pickedAddress = (AddressBook) addressExtra;
                SendAddressChecker.check(view.getActivity(), pickedAddress, model.getLocateXzqName(), new SuccessCallback<AddressBook>() {
                    @Override
                    public void callBack(AddressBook addressBook) {
                        // Read inside the callback, so it is the sender current when the check
                        // finished.
                        AddressBook oldSendAddress = model.getSendAddress();
                        if (addressBook != null) {
                            try {
                                addressBook = addressBook.clone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        model.setSendAddress(addressBook);
                        SendAddressCache.getInstance().setSendAddress(addressBook, Account.getUserId());
                        view.setAddressBook(addressBook);
                        // isAddressChanged is false when either side is null, so a first sender
                        // only runs onRetry.
                        if (isAddressChanged(addressBook, oldSendAddress)) {
                            resetCompanyAndPrice(true);
                        } else {
                            onRetry();
                        }
                        // Drops any saved temporary order, since it was built for the previous
                        // sender.
                        model.setTempOrder(null);
                        queryPrice(true);
                        handleAddressChange(addressBook, oldSendAddress);
                        refreshSenderAddressView();
                    }
                });
            }
        }
    }

    /**
     * Requires a complete sender and goods. The picker opens with the service time, the current
     * choice and the door-time parameters, or an empty object if building them throws.
     */
    @Override
    public void selectGotTime() {
        if (checkSenderAndGoods()) {
            return;
        }
        JSONObject params;
        try {
            params = model.buildGotTimeParams();
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        DispatchGotTimeDialog dialog = DispatchGotTimeDialog.newInstance(model.getServiceTime(), model.getDoorDate(), model.getDoorTime(), params);
        dialog.setCallback(new SuccessCallback<String[]>() {
            @Override
            public void callBack(String[] selected) {
                // selected holds [date, time]. The display uses the same night fee colouring as
                // queryGotTime, but queryPrice(false) leaves the hint timer alone.
                model.setDoorDate(selected[0]);
                model.setDoorTime(selected[1]);
                String timeText = selected[0] + " "
                        + selected[1].replace("\t\t\t\t", "\t\t").replace("\u591c\u95f4\u53d6\u4ef6\u8d39", "+");
                Matcher matcher = Pattern.compile("\\+\\d\u5143").matcher(timeText);
                String nightFee = null;
                while (matcher.find()) {
                    nightFee = matcher.group();
                }
                LogUtils.logMessage("price:" + nightFee);
                view.setGotTime(SpanUtils.createColoredText(timeText, nightFee,
                        AppContext.getColor(com.Dornemex.Express.R.color.orange_ff7f02)));
                queryPrice(false);
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), DispatchGotTimeDialog.class.getSimpleName());
    }

    /**
     * Handles successful results that carry data. 124 comes from selectCompany,
     * ID_CARD_REQUEST_CODE from goIdCardAuth, and 1234 carries a sender and/or a receiver book.
     * Other codes and cancelled results are ignored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 124) {
                if (data.getParcelableExtra("good") != null) {
                    model.setGoodBean((DispatchGoodBean) data.getParcelableExtra("good"));
                    view.setPhone(model.getGoodsDesc());
                }
                // A missing couponId resets the coupon to 0. Returned companies go through
                // onSelectCompany, and the predicted arrival is stored as given, even when null.
                model.setCouponId(data.getLongExtra("couponId", 0L));
                if (data.getSerializableExtra("companyList") != null) {
                    onSelectCompany((ArrayList<AllCompanyBean>) data.getSerializableExtra("companyList"));
                }
                setPredictArriveDay(data.getStringExtra("predictArriveDay"));
            } else if (requestCode == ID_CARD_REQUEST_CODE) {
                // The account is marked authed and the real-name requirement dropped, so
                // submitOrder no longer asks.
                Account.setIdCard("authed");
                model.setNeedRealName(Boolean.FALSE);
                view.hideRealNameStatus();
            } else if (requestCode == 1234) {
                AddressBook sendBook = (AddressBook) data.getSerializableExtra("send");
                AddressBook receiveBook = (AddressBook) data.getSerializableExtra("receive");
                // With a sender, the receiver is handled inside SenderAddressCallback after the
                // sender check. A receiver alone is back-address checked here.
                if (sendBook != null) {
                    SendAddressChecker.check(view.getActivity(), sendBook, model.getLocateXzqName(),
                            new SenderAddressCallback(this, receiveBook));
                } else if (receiveBook != null && !checkUnsupportedAddress(receiveBook)) {
                    model.checkBackAddr(view.getActivity(), requestTag, receiveBook, new SuccessCallback<AddressBook>() {
                        @Override
                        public void callBack(AddressBook addressBook) {
                            if (addressBook != null) {
                                model.setRecAddress(addressBook);
                                view.setPickupAddress(addressBook);
                                refreshSenderAddressView();
                            } else {
                                showReturnAddressCheckDialog(receiveBook);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens ID card capture only for accounts without an ID card; otherwise the call does nothing.
     */
    @Override
    public void goIdCardAuth() {
        if (StringUtils.isBlank(Account.getIdCard())) {
            view.getFragment().startActivityForResult(new Intent(view.getActivity(), GetIdCardInfoActivity.class), ID_CARD_REQUEST_CODE);
        }
    }

    /**
     * Starts quick login and returns true when logged out; every caller in this class returns
     * early on true.
     */
    protected boolean needLogin() {
        if (Account.isLoggedOut()) {
            QuickLoginHelper.startLogin(view.getActivity());
            return true;
        }
        return false;
    }

    /**
     * Logged-in users only. Status "507", compared ignoring case, shows the pending-payment
     * message; other statuses and errors are ignored.
     */
    @Override
    public void checkUnfinishedWechatPay() {
        if (Account.isLoggedOut()) {
            return;
        }
        RxMartinHttp.createApi(ExpressApiService.class).checkHaveWepayNotFinish(MessageRequestParams.buildSignedBody("checkHaveWepayNotFinish", null))
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if ("507".equalsIgnoreCase(result.getStatus())) {
                            view.showUnfinishedWechatPay(result.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Applies a chosen company list. queryFirstCompany loads details, but only for one-entry
     * lists, and the first entry sets the pay way, the payment strings, the score flag and the
     * AIYUE view. The list must have at least one entry.
     */
    @Override
    public void onSelectCompany(ArrayList<AllCompanyBean> companies) {
        queryFirstCompany(companies);
        // The first entry drives the view even when several were passed.
        AllCompanyBean company = companies.get(0);
        view.setPayWay(company.getPayway());
        payment = company.getPayment();
        paymentAiyue = company.getPaymentAIYUE();
        model.setSettlementType("");
        // payway 0 and 3 turn the score on and refresh its status, 1 sets shipper payment without
        // the score, and other values only reset the settlement type above.
        switch (company.getPayway()) {
            case 0:
                payWayType = 0;
                model.setUseWechatScore(true);
                checkWechatScoreStatus();
                break;
            case 1:
                model.setPaymentType("SHIPPER");
                model.setUseWechatScore(false);
                payWayType = 1;
                break;
            case 3:
                payWayType = 3;
                model.setUseWechatScore(true);
                checkWechatScoreStatus();
                break;
            default:
                break;
        }
        model.setAiyue(company.isAIYUE());
        // Non-AIYUE companies also clear the insured amount to 0.
        if (company.isAIYUE()) {
            view.showAiyueView();
        } else {
            model.setValinsMoney(0L);
            view.hideAiyueView();
        }
    }

    /**
     * Submits the order directly unless the user wants the score, the company supports it (fully
     * or only), the score is not yet open and the platform has it open. That one case shows the
     * open-score dialog instead. The log line records all five flags for tracing.
     */
    protected void createOrder() {
        LogUtils.logTagged(LOG_TAG,
                String.format("isSupportWechatScore:%s\nisOnlySupportWechatScore:%s\nisUseWechatScore:%s\nisOpenWechaScore:%s\nisPlatformOpenWechat:%s",
                        Boolean.valueOf(model.isSupportWechatScore()), Boolean.valueOf(model.isOnlySupportWechatScore()),
                        Boolean.valueOf(model.isUseWechatScore()), Boolean.valueOf(model.isOpenWechatScore()),
                        Boolean.valueOf(model.isPlatformOpenWechat())));
        // Example: use=true, support=true, open=false, platform=true → dialog. With use=false, as
        // set by placeOrderWithoutWechatScore → submit.
        if (!model.isSupportWechatScore() && !model.isOnlySupportWechatScore() || !model.isUseWechatScore()
                || model.isOpenWechatScore() || !model.isPlatformOpenWechat()) {
            model.submitOrder().compose(Transformer.switchObservableSchedulers(view.showLoading()))
                    .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                        @Override
                        protected void onSuccess(BaseDataResult<Object> result) {
                            // Success records stats and sender history, saves goods, clears the
                            // temporary order and the skip flag, runs onHide's upload and posts a
                            // TimeRangeEvent before reading the orders.
                            if (result.isSuccess()) {
                                view.onOrderSuccess();
                                StatManager.onEvent("info_jikuaidi_order_done");
                                SendAddressCache.getInstance().addSendHistory(model.getSendAddress(), Account.getUserId());
                                MarketSpCache.getInstance().saveDispatchGood(model.getGoodBean());
                                model.setTempOrder(null);
                                realNameSkipped = false;
                                onHide();
                                EventBus.getDefault().post(new TimeRangeEvent());
                                // The data is serialised back to text and read as a list of
                                // orders. If the list is empty, the message is shown and expId is
                                // reset to 0.
                                List<DispatchOrder> orders = new Gson().fromJson(result.getData().toString(),
                                        new TypeToken<List<DispatchOrder>>() {}.getType());
                                if (orders == null || orders.isEmpty()) {
                                    ToastUtil.show(result.getMessage());
                                    model.setExpId(0L);
                                    return;
                                }
                                DispatchOrder order = orders.get(0);
                                model.setExpId(order.expId);
                                if (StringUtils.notBlank(order.getSign())) {
                                    // jumpToOfficialOrder reads the sign back from the selected
                                    // company, so the returned sign is stored there before the
                                    // jump.
                                    model.getFirstKuaidiCom().setSign(order.getSign());
                                }
                                // The order type of the first order chooses between the dispatch
                                // order page and the official order page.
                                if (OrderTypeUtils.isDispatchType(order.getOrderType())) {
                                    jumpToDispatchOrder();
                                } else {
                                    jumpToOfficialOrder();
                                }
                            } else if (result.isTokenInvalide()) {
                                // Failure statuses: an invalid token goes to the view; "506" shows
                                // an info dialog; "509" shows a dialog whose onConfirm opens order
                                // tab 2; "507" shows the pending-payment view; "100501" restarts
                                // openWechatScore; any other status shows the message.
                                view.onTokenInvalid();
                            } else if ("506".equals(result.getStatus())) {
                                CommonDialogs.showTitleDialog(view.getActivity(), "\u63d0\u793a", result.getMessage(), "\u6211\u77e5\u9053\u4e86", null,
                                        null);
                            } else if ("509".equals(result.getStatus())) {
                                CommonDialogs.showConfirmDialog(view.getActivity(), result.getMessage(), "\u53d6\u6d88", "\u524d\u5f80\u652f\u4ed8",
                                        new ConfirmDialog.DialogButtonListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(view.getActivity(), FragmentContainerActivity.class);
                                                intent.putExtra("fragmentName", OrderParentNoBack.class.getName());
                                                intent.putExtra("tabId", 2);
                                                intent.putExtra("showBack", true);
                                                view.getActivity().startActivity(intent);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else if ("507".equals(result.getStatus())) {
                                view.showUnfinishedWechatPay(result.getMessage());
                            } else if ("100501".equalsIgnoreCase(result.getStatus())) {
                                openWechatScore();
                            } else {
                                view.showOrderFailed(result.getMessage());
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showOrderFailed("\u4e0b\u5355\u5931\u8d25");
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }
                    });
            return;
        }
        showWechatScoreOpenDialog();
    }

    /**
     * Returns true and shows a notice when AddressUtils.hasValidPhone rejects the sender; both
     * buttons only close the dialog.
     */
    protected boolean isSenderPhoneInvalid() {
        if (!AddressUtils.hasValidPhone(model.getSendAddress())) {
            CommonDialogs.showTitleDialog(view.getActivity(), "\u6e29\u99a8\u63d0\u793a",
                    "\u62b1\u6b49\uff0c\u5bc4\u4ef6\u4eba\u8054\u7cfb\u65b9\u5f0f\u6682\u65f6\u4e0d\u652f\u6301\u5ea7\u673a\uff0c\u8bf7\u586b\u5199\u6b63\u786e\u624b\u673a\u53f7\u7801",
                    "\u6211\u77e5\u9053\u4e86", null, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Stores the payer type. The view switches only for "SHIPPER" or "CONSIGNEE", and any other
     * value reaches the model only.
     */
    @Override
    public void setPaymentType(String paymentType) {
        model.setPaymentType(paymentType);
        if ("SHIPPER".equals(paymentType)) {
            view.showShipperPay();
            view.showTimePicker();
            view.showTitle();
            return;
        }
        if ("CONSIGNEE".equals(paymentType)) {
            view.showConsigneePay();
            view.showTimePicker();
            view.showTitle();
        }
    }

    @Override
    public void setPriceDetailShown(boolean shown) {
        priceDetailShown = shown;
    }

    /**
     * Reads the "dispatch" dictionary flag; a null flag leaves the real-name state as it is.
     */
    @Override
    public void checkRealNameRequired() {
        ExpressApi.checkDictFlag("dispatch", requestTag, new SuccessCallback<Boolean>() {
            @Override
            public void callBack(Boolean needRealName) {
                if (needRealName != null) {
                    // Required only when the flag is true and the account has no ID card; for
                    // example flag true with a stored ID card → not required.
                    model.setNeedRealName(needRealName && StringUtils.isBlank(Account.getIdCard()));
                    if (model.isNeedRealName()) {
                        view.showRealNameStatus("\u672a\u8ba4\u8bc1");
                    } else {
                        view.hideRealNameStatus();
                    }
                }
            }
        });
    }

    /**
     * Requests a price only with a chosen company, a valid sender and receiver, and goods;
     * otherwise nothing is sent. startTimer reaches refreshPriceInfo, and an error only rebuilds
     * the hint text.
     */
    @Override
    public void queryPrice(boolean startTimer) {
        if (model.getFirstKuaidiCom() != null) {
            if (!model.isAddressInvalid(model.getSendAddress())) {
                if (!model.isAddressInvalid(model.getRecAddress()) && model.getGoodBean() != null) {
                    model.queryPrice().subscribe(new DataObserver<PriceInfoBean>() {
                        @Override
                        protected void onSuccess(PriceInfoBean priceInfoBean) {
                            refreshPriceInfo(priceInfoBean, startTimer);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showHintText(model.buildPriceText());
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }
                    });
                }
            }
        }
    }

    /**
     * Stores the insured amount and requeries the price without restarting the hint timer.
     */
    @Override
    public void setValinsMoney(long valinsMoney) {
        model.setValinsMoney(valinsMoney);
        queryPrice(false);
    }

    @Override
    public void openNearby() {
        DeepLinkRouter.route(view.getActivity(), "example://ilovegirl/near");
    }

    /**
     * Needs a selected company, whose sign createOrder updated.
     */
    @Override
    public void jumpToOfficialOrder() {
        FragmentUtils.replace(view.getActivity().getSupportFragmentManager(), com.Dornemex.Express.R.id.content_frame,
                OfficialOrderFragment.newInstance(model.getFirstKuaidiCom().getSign(), model.getPreOrderId(), true), false);
    }

    /**
     * Asks about an address that failed the back-address check. A confirm shows the address check
     * view for the sender and this address. A decline clears receiver and price, resets the
     * selection and drops any clip image.
     */
    public void showReturnAddressCheckDialog(AddressBook address) {
        CheckEeleReturnAddressDialog dialog = new CheckEeleReturnAddressDialog();
        dialog.setCallback(new SuccessCallback<Boolean>() {
            @Override
            public void callBack(Boolean confirmed) {
                if (confirmed) {
                    view.showAddressCheck(model.getSendAddress(), address);
                } else {
                    // With the receiver now null, the onRetry below shows the brand logos instead
                    // of querying companies.
                    model.setRecAddress(null);
                    view.setPickupAddress(null);
                    model.setPriceBean(null);
                    view.showHintText(model.buildPriceText());
                    model.resetSelection();
                    onRetry();
                    if (clipImageParams != null) {
                        clipImageParams = null;
                        view.setClipImage("");
                    }
                }
            }
        });
        dialog.show(view.getActivity().getSupportFragmentManager(), CheckEeleReturnAddressDialog.class.getSimpleName());
    }

    @Override
    public boolean isPriceDetailShown() {
        return priceDetailShown;
    }

    /**
     * Stores the returned clip image, or clears it when absent. If the result also carries an
     * address, it is applied as the receiver like in onReceiverAddressResult, but without
     * checkUnsupportedAddress or checkBackAddr.
     */
    @Override
    public void onClipImageResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ClipImageParamsData clipData = (ClipImageParamsData) result.getData().getSerializableExtra("CLIP");
            clipImageParams = clipData;
            if (clipData != null) {
                view.setClipImage(clipData.getImageUrl());
            } else {
                view.setClipImage("");
            }
            Serializable addressExtra = result.getData().getSerializableExtra("address_book");
            if (addressExtra instanceof AddressBook) {
                selectedAddressBook = (AddressBook) addressExtra;
                AddressBook oldRecAddress = model.getRecAddress();
                try {
                    AddressBook picked = selectedAddressBook;
                    if (picked != null) {
                        selectedAddressBook = picked.clone();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null address, for example when cloning left nothing, skips the update; the
                // clip image is already applied.
                AddressBook newRecAddress = selectedAddressBook;
                if (newRecAddress != null) {
                    model.setRecAddress(newRecAddress);
                    view.setPickupAddress(selectedAddressBook);
                    if (oldRecAddress == null) {
                        onRetry();
                        return;
                    }
                    if (isAddressChanged(selectedAddressBook, oldRecAddress)) {
                        resetCompanyAndPrice(true);
                    }
                    queryPrice(true);
                    handleAddressChange(selectedAddressBook, oldRecAddress);
                    refreshSenderAddressView();
                }
            }
        }
    }

    /**
     * Looks up the hint image URL in the COMMON_CONFIG dictionary and preloads it at 300×375 dp
     * with 10 dp corners. A blank URL, a failed response or a failed load shows nothing.
     */
    public void loadGoodsBackImageHint() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryDictItem("dictItemNameByCodeAndVal", "COMMON_CONFIG", "goods_back_img_url")
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess() && StringUtils.notBlank(result.getData())) {
                            Glide.with(view.getActivity()).load(result.getData())
                                    .override(DensityUtils.dp2px(300.0F), DensityUtils.dp2px(375.0F))
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(10.0F))))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource,
                                                                    @Nullable Transition<? super Drawable> transition) {
                                            // The flag is set only once the image is ready, so a
                                            // failed load lets a later start try again.
                                            ReturnSentFragment.imageHintShown = true;
                                            ImageHintDialog.newInstance(result.getData())
                                                    .show(view.getActivity().getSupportFragmentManager(),
                                                            ImageHintDialog.class.getSimpleName());
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Runs only for a list of exactly one company; any other size does nothing. It builds that
     * company's comlist JSON, logs the brand choice and asks the server for the company's details
     * behind a loading dialog the user can cancel. Success completes and stores the company and
     * then asks for the default door time; an empty answer clears company, door time and price.
     */
    private void queryFirstCompany(ArrayList<AllCompanyBean> list) {
        if (list != null && list.size() == 1) {
            StringBuilder companyNames = new StringBuilder();
            JSONObject requestParams = new JSONObject();
            JSONArray comListJsonArray = new JSONArray();
            String mktId = null;
            double valinsRate = 0.0;
            int valinsMin = 0;
            long dispatchId = 0L;
            int valinsMax = 0;
            try {
                for (AllCompanyBean companyBean : list) {
                    companyNames.append(companyBean.getName());
                    companyNames.append("/");
                    JSONObject obj = new JSONObject();
                    obj.put("com", companyBean.getKuaidiCom());
                    obj.put("kdbest", companyBean.getKdbest());
                    obj.put("sign", companyBean.getSign());
                    obj.put("servicetype", companyBean.getServicetype());
                    obj.put("serviceTypeName", companyBean.getServiceTypeName());
                    obj.put("dispatchid", companyBean.getDispatchid());
                    obj.put("mktid", companyBean.getMktId());
                    obj.put("type", companyBean.getType());
                    // Only a "Y" kdbest company supplies the dispatch id, insured limits and
                    // market id; otherwise they stay 0, 0.0 and null.
                    if ("Y".equals(companyBean.getKdbest())) {
                        dispatchId = companyBean.getDispatchid();
                        valinsRate = companyBean.getValinsrate();
                        valinsMax = companyBean.getValinsmax();
                        valinsMin = companyBean.getValinsmin();
                        mktId = companyBean.getMktId();
                    }
                    comListJsonArray.put(obj);
                }
                requestParams.put("comlist", comListJsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Drops the trailing "/" added after each name; for example "A/" becomes "A".
            if (companyNames.length() > 0) {
                companyNames.deleteCharAt(companyNames.length() - 1);
            }

            Properties properties = new Properties();
            // A dispatch id above 0, which is possible only for "Y" kdbest companies, logs
            // "youxuan"; otherwise "official".
            properties.setProperty("ordersource", dispatchId > 0L ? "youxuan" : "official");
            StatManager.onEventWithProps("info_jikuaidi_choose_brand", properties);

            view.showNoticeText(new SpannableStringBuilder(companyNames.toString()));
            view.showTipsDialog();

            // Copies of the loop results that the anonymous observer can capture.
            long finalDispatchId = dispatchId;
            String finalMktId = mktId;
            int finalValinsmax = valinsMax;
            int finalValinsmin = valinsMin;
            double finalValinsrate = valinsRate;
            RxMartinHttp.createApi(ExpressApiService.class)
                    .queryFirstKuaidComList(MessageRequestParams.buildSignedBody("queryFirstKuaidCom", requestParams))
                    .compose(Transformer.switchObservableSchedulers(
                            LoadingDialogHelper.showDefaultLoading(
                                    view.getActivity(), true,
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Cancelling the dialog cancels everything under
                                            // requestTag, not just this request.
                                            RxHttpManager.getInstance().cancel(requestTag);
                                        }
                                    })
                            )
                    )
                    .subscribe(new DataObserver<List<QueryFirstKuaidiComBean>>() {

                        @SuppressLint("WrongConstant")
                        @Override
                        protected void onSuccess(List<QueryFirstKuaidiComBean> firstKuaidiComBeanList) {
                            view.showPermissionTip();
                            if (firstKuaidiComBeanList != null && !firstKuaidiComBeanList.isEmpty()) {
                                QueryFirstKuaidiComBean bean = firstKuaidiComBeanList.get(0);
                                if (bean == null) {
                                    return;
                                }

                                // The server bean lacks these values, so they are copied from the
                                // chosen company before it is stored.
                                bean.setKuaidiComName(list.get(0).getName());
                                bean.setDispatchId(finalDispatchId);
                                bean.setMktid(finalMktId);
                                bean.setValinsmax(finalValinsmax);
                                bean.setValinsmin(finalValinsmin);
                                bean.setValinsrate(finalValinsrate);
                                model.setFirstKuaidiCom(bean);
                                model.setComList(comListJsonArray);
                                if (model.buildServiceTimeSpan(bean.getServiceTime()) != null) {
                                    view.setCompanyName(model.buildServiceTimeSpan(bean.getServiceTime()).toString());
                                }
                                model.setOrderType(bean.getPayway());
                                model.setBillingType(bean.getPayment());
                                // Any payment other than "CONSIGNEE" defaults the payer to
                                // "SHIPPER".
                                if ("CONSIGNEE".equals(model.getBillingType())) {
                                    view.showTimePicker();
                                    model.setPaymentType("CONSIGNEE");
                                } else {
                                    view.showTimePicker();
                                    model.setPaymentType("SHIPPER");
                                }
                                // The agreement text changes only when the score is open for both
                                // the user and the platform.
                                if (model.isOpenWechatScore() && model.isPlatformOpenWechat()) {
                                    view.showAgreementText(getPlaceOrderText());
                                }
                                queryDefaultGotTime(comListJsonArray.toString());
                                return;
                            }
                            // An empty or null list clears company, comList, door time and code,
                            // and installs an empty PriceInfoBean before the hint text is rebuilt.
                            model.setFirstKuaidiCom(null);
                            model.setComList(null);
                            model.setDoorDate("");
                            model.setDoorTime("");
                            view.setCode("");
                            view.hideKeyboard();
                            model.setPriceBean(new PriceInfoBean());
                            view.showHintText(model.buildPriceText());
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showPermissionTip();
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }
                    });
        }
    }

    /**
     * Compares district name plus street address through AddressUtils.isDifferent. It returns
     * false when either book is null, so a missing address never counts as a change.
     */
    private boolean isAddressChanged(AddressBook addressBook, AddressBook point) {
        if (addressBook != null && point != null) {
            return AddressUtils.isDifferent(
                    point.getXzqName() + point.getAddress(),
                    addressBook.getXzqName() + addressBook.getAddress());
        }
        return false;
    }

    /**
     * Strictly above 500.0: 500.0 itself is within the limit and 500.01 is over.
     */
    private boolean isOverWechatLimit() {
        return model.getActualPrice() > 500.0;
    }

    /**
     * Checks the pickup code rather than the goods name; this gates onHide's upload.
     */
    private boolean hasGoodsNameFilled() {
        DispatchGoodBean goodBean = model.getGoodBean();
        return goodBean != null && StringUtils.notBlank(goodBean.getPickupCode());
    }

    /**
     * True for a null-safe case-insensitive match on the name, or for any non-blank description; a
     * null bean is false.
     */
    private boolean isIdCardGoods(DispatchGoodBean bean) {
        if (bean == null) return false;
        if ("证件".equalsIgnoreCase(bean.getGoodsName())) {
            return true;
        }
        if (StringUtils.notBlank(bean.getGoodsDesc())) {
            return true;
        }
        return false;
    }

    /**
     * Builds a candidate AddressBook with a random guid from the first parsed entry. A name, a
     * non-empty mobile array and an xzq with fullName and subarea are required; if any is missing,
     * a toast is shown and the method stops. The book is then shown in the clipboard dialog, whose
     * dismissal runs ClipboardDismissCallback.
     */
    private void handleClipboardRecognition(JSONObject jsonObject) {
        if (KuaidiApi.isSuccess(jsonObject)) {
            JSONArray data = jsonObject.optJSONArray("data");
            // Missing or empty data returns without a toast; a response that is not a success does
            // nothing at all.
            if (data == null || data.length() <= 0) {
                return;
            }
            JSONObject targetData = data.optJSONObject(0);
            String content = targetData.optString("content");
            AddressBook addressBook = new AddressBook();
            addressBook.setGuid(UUID.randomUUID().toString());
            String name = targetData.optString("name");
            if (StringUtils.isBlank(name)) {
                ToastUtil.show("未识别到复制内容，请重新复制后粘贴");
                return;
            }
            addressBook.setName(name);
            JSONArray mobiles = targetData.optJSONArray("mobile");
            if (mobiles == null || mobiles.length() == 0) {
                ToastUtil.show("未识别到复制内容，请重新复制后粘贴");
                return;
            }
            // At most the first two entries are read. Mobiles go to phone and other number-like
            // entries to fixed phone, and a later match overwrites an earlier one; with three
            // entries, index 2 is never read.
            for (int i = 0, s = mobiles.length() >= 2 ? 2 : mobiles.length(); i < s; i++) {
                String mobile = mobiles.optString(i);
                if (PhoneUtils.isMobile(mobile)) {
                    addressBook.setPhone(mobile);
                } else if (PhoneUtils.isNumberLike(mobile)) {
                    addressBook.setFixedPhone(mobile);
                }
            }
            JSONObject xzq = targetData.optJSONObject("xzq");
            // Both the fullName and subarea texts must be non-empty; code may be empty.
            if (xzq == null || xzq.optString("fullName").isEmpty() || xzq.optString("subarea").isEmpty()) {
                ToastUtil.show("未识别到复制内容，请重新复制后粘贴");
                return;
            }
            String fullName = xzq.optString("fullName");
            String code = xzq.optString("code");
            String subarea = xzq.optString("subarea");
            addressBook.setXzqName(fullName);
            addressBook.setAddress(subarea);
            addressBook.setXzqNumber(code);
            ClipboardAddressDialogFragment fragment = ClipboardAddressDialogFragment.newInstance(content, addressBook);
            // The book captured here is what the dismiss callback validates and, on failure,
            // passes to the check dialog.
            fragment.setDismissListener2(new ClipboardDismissCallback(ReturnSentDispatchPresenter.this, addressBook));
            fragment.show(view.getActivity().getSupportFragmentManager(), ClipboardAddressDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Passes whether payway is 0 together with the model's tip text.
     */
    private void showWechatScoreOpenDialog() {
        view.showOpenWechatScoreDialog(model.getPayway() == 0, model.getWechatScoreTip());
    }

    /**
     * Lists the companies that accept the score. An empty or unsuccessful result shows a toast,
     * and errors are only logged.
     */
    private void loadWechatScoreCompanies() {
        model.queryAvailableCom(true).compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> result) {
                        if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                            view.showWechatScoreCompanies(result.getData());
                        } else {
                            ToastUtil.show("\u5f00\u542f\u5fae\u4fe1\u652f\u4ed8\u5206\u5931\u8d25");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.logTagged(LOG_TAG, errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        // A tag separate from requestTag, so onDestroyView's cancel does not reach
                        // this request.
                        return "SELECT_COMPNAYLIST";
                    }
                });
    }

    /**
     * Stores a non-null price with rechoose cleared, shows the time picker and checks the prepay
     * limit; a null price only hides the keyboard. Hint and notice text are rebuilt in both cases,
     * and isSaveState starts the five-second timer.
     */
    private void refreshPriceInfo(PriceInfoBean priceInfoBean, boolean isSaveState) {
        if (priceInfoBean != null) {
            priceInfoBean.setRechoose(false);
            model.setPriceBean(priceInfoBean);
            view.showTimePicker();
            checkWechatPrepayLimit();
        } else {
            view.hideKeyboard();
        }
        view.showHintText(model.buildPriceText());
        view.showNoticeText(model.buildPriceSpan());
        if (isSaveState) {
            startDelayedCheck();
        }
    }

    /**
     * True when the price is over 500 and the company supports the score; the tip itself may still
     * decline to act.
     */
    private boolean checkWechatPrepayLimit() {
        if (isOverWechatLimit() && model.isSupportWechatScore()) {
            showWechatPrepayOverLimitTip();
            return true;
        }
        return false;
    }

    /**
     * Score-only companies keep the score, because placeOrderWithPrompt warns them instead. Others
     * lose the score, get a toast and switch the agreement text.
     */
    private void showWechatPrepayOverLimitTip() {
        if (model.isOnlySupportWechatScore()) {
            return;
        }
        model.setUseWechatScore(false);
        ToastUtil.show("预计运费超过微信支付分免密支付上限，不可使用免预付的服务");
        SpannableStringBuilder wechatText = getPlaceOrderTextWechat();
        view.showAgreementText(wechatText);
    }

    /**
     * Fills a default goods name from the first goods-list item. This happens only when both
     * addresses are complete, the receiver is not overseas and no goods name is set yet. A missing
     * bean is created with category "1", and onRetry runs afterwards.
     */
    private void fillGoodsFromList() {
        if (!AddressUtils.isAddressBookComplete(model.getSendAddress()) || !AddressUtils.isAddressBookComplete(model.getRecAddress())) {
            return;
        }
        if (AddressUtils.isOverseasBook(model.getRecAddress())) {
            return;
        }
        // An existing goods name is never overwritten by the list.
        if (model.getGoodBean() != null && StringUtils.notBlank(model.getGoodBean().getGoodsName())) {
            return;
        }
        DispatchGoodsRepo.fetchGoodsList(requestTag, new SuccessCallback<List<GoodsBean>>() {
            @Override
            public void callBack(List<GoodsBean> goodsBeans) {
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    DispatchGoodBean bean = model.getGoodBean();
                    if (bean == null) {
                        bean = new DispatchGoodBean();
                        model.setGoodBean(bean);
                    }
                    bean.setGoodsCategory("1");
                    bean.setGoodsName(goodsBeans.get(0).getName());
                    view.setPhone(model.getGoodsDesc());
                    onRetry();
                }
            }
        });
    }

    /**
     * Last fallback: the book found by user id, accepted only when it is located and has a valid
     * phone; otherwise the sender stays as it was.
     */
    private void loadLocatedAddressFromDb() {
        AddressBook locatedAddress = AddressBookDbImpl.getInstance().findByPhone(Account.getUserId());
        LogUtils.logObject(LOG_TAG, locatedAddress);
        if (locatedAddress != null && locatedAddress.isLocated() && AddressUtils.hasValidPhone(locatedAddress)) {
            model.setSendAddress(locatedAddress);
            view.setAddressBook(locatedAddress);
        }
    }

    /**
     * Picks the sender in order: cached send info saved less than three whole days ago, then the
     * user's default book, then loadLocatedAddressFromDb. Each candidate must be located and have
     * a valid phone.
     */
    private void restoreLastAddress() {
        long savedTime = MarketSpCache.getInstance().getDispatchRecTime();
        // Whole days by integer division. For example, 2.9 days in milliseconds / 86400000 = 2 <
        // 3, so the cache is used, while 3.2 days gives 3 and it is skipped.
        if ((new Date().getTime() - savedTime) / (1000 * 60 * 60 * 24) < 3) {
            String sendInfo = MarketSpCache.getInstance().getDispatchSendInfo();
            if (StringUtils.notBlank(sendInfo)) {
                AddressBook cachedAddress = AddressBookDbImpl.getInstance().findByPhoneAndName(Account.getUserId(), sendInfo);
                if (cachedAddress != null && cachedAddress.isLocated() && AddressUtils.hasValidPhone(cachedAddress)) {
                    model.setSendAddress(cachedAddress);
                    view.setAddressBook(cachedAddress);
                    return;
                }
            }
        }
        AddressBook defaultAddress = AddressBookDbImpl.getInstance().findOne(Account.getUserId());
        if (defaultAddress != null && defaultAddress.isLocated() && AddressUtils.hasValidPhone(defaultAddress)) {
            model.setSendAddress(defaultAddress);
            view.setAddressBook(defaultAddress);
            return;
        }
        loadLocatedAddressFromDb();
    }

    /**
     * Restarts a five-second timer that ticks each second without acting and hides the freight
     * hint when done. Any earlier timer is cancelled first, so at most one runs.
     */
    private void startDelayedCheck() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                view.hideFreightHint();
            }
        };
        countDownTimer.start();
        // Goods must be set; queryPrice requires them before any price reaches this point.
        view.showStatusText(model.getGoodBean().getWeight());
    }
}
