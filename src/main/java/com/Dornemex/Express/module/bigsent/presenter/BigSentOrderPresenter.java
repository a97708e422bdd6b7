/*
 * Runs the large-item shipping order screen. A BigSentOrder holds the sender, recipient, goods,
 * chosen brand, coupon and payment state, and results are pushed to an OrderContract.OrderView
 * reached through a weak proxy. Pickers and editors report back through onActivityResult by
 * request code. Most edits end in onDualToggle, which geocodes the sender address and then
 * refetches brand quotes through onToggleChanged and handleBrandList. Choosing a brand sets payer,
 * the pay-after flag and payType. Submission is checked in onViewAttached and completed by
 * placeOrder. Observers report requestTag as their tag, so RxHttpManager.cancel(requestTag) drops
 * pending requests together.
 */
package com.Dornemex.Express.module.bigsent.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.TimeRangeEvent;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.bigsent.BigSentFragment;
import com.Dornemex.Express.module.bigsent.SelectBigSentCompanyActivity;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.model.BigSentOrder;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandResponse;
import com.Dornemex.Express.module.bigsent.view.BigSendGoodsAndWeightDialog;
import com.Dornemex.Express.module.bigsent.view.BigSentValinsDialog;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.bigsent.BigSendCheckCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.bigsent.BigSendCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponDialog;
import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchPayWayDialog;
import com.Dornemex.Express.module.dispatch.model.SendAddressHelper;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.order.offical.BigSentWithDeBangFragment;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.returnsent.dialog.ImageHintDialog;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.PhoneNumberCheck;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import app.cachekey.MwSentCacheKey;
import app.constant.DispatchMode;
import app.order.contract.OrderContract;
import com.eltara.util.number.NumberUtils;
import app.util.StringUtils;

import com.eltara.util.screen.DensityUtils;
import functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BigSentOrderPresenter implements OrderContract.OrderPresenter {


    /**
     * Holds the weak proxy built in the constructor, not the caller's object, so every later call
     * goes through WeakProxyFactory's wrapper.
     */
    private OrderContract.OrderView view;
    private BigSentOrder orderData;
    /**
     * Public, static and mutable. It caps how many leading brands are scanned when a brand is
     * picked automatically in loadDefaultBrands and in handleBrandList's fallback loop. The list
     * handed to the view is never cut to this size.
     */
    public static int maxBrandCount = 5;

    private String requestTag;
    /**
     * Both brandCode and brandPayCode are set from the same brand.getPayment() value whenever a
     * brand is applied. They are passed to DispatchPayWayDialog, and onRetry refuses service type
     * 3 when brandPayCode is blank.
     */
    private String brandCode = "";
    private String brandPayCode = "";
    /**
     * Values 0 to 5 are used. onReset and afterBrandSelected treat 3 specially. onPhoneInput
     * treats 5 specially. onRetry's dialog can set 1 to 5, and a brand with payway 0 sets 0.
     */
    int payType = 3;//付款方式：1寄付 2到付 3在线付款
    /**
     * Set only when the similar-phone dialog is cancelled. After that, onViewAttached skips the
     * phone comparison for the rest of this presenter's life.
     */
    private boolean phoneConfirmed = false;
    /**
     * Guards onReset so its view setup, notice fetch and hint timer run only once per presenter.
     */
    boolean initialized = false;
    /**
     * Lets placeOrder's agreement prompt interrupt a submission at most once.
     */
    boolean hintShown = false;


    /**
     * The constructor hands the presenter to the view, then builds orderData from the arguments. A
     * non-blank comCode becomes a placeholder brand that carries only a courier code and a visible
     * flag, until a real quote replaces it.
     */
    public BigSentOrderPresenter(OrderContract.OrderView view, AddressBook sendAddress, AddressBook recAddress, BigSentGoodBean good, long preOrderId, String sign, LandMark landMark, String comCode, String requestTag) {
        this.view = WeakProxyFactory.createWeakProxy(view);
        this.requestTag = requestTag;
        view.onResult(this);
        orderData = new BigSentOrder();
        // An incomplete sender address is replaced by the big-send address last cached for the
        // current user id.
        if (!AddressUtils.isAddressBookComplete(sendAddress)) {//自定义最近一次大件发件地址
            sendAddress = SendAddressCache.getInstance().getBigSendAddress(Account.getUserId());
        }
        orderData.setSendAddress(sendAddress);
        orderData.setRecAddress(recAddress);
        orderData.setGoods(good);
        orderData.setPreOrderId(preOrderId);
        orderData.setSign(sign);
        orderData.setOrderSourceCallback(new MwSentCacheKey());
        orderData.setLandMark(landMark);
        if (StringUtils.notBlank(comCode)) {
            ExpressBrandBean bean = new ExpressBrandBean();
            bean.setCourierCode(comCode);
            bean.setVisible(true);
            orderData.setExpressBrand(bean);
        }
    }

    @Override
    public String getNoticeText() {
        return orderData.getCouponLabel();
    }

    @Override
    public int getSelectedCount() {
        return orderData.getMaxLimit();
    }

    /**
     * Despite its boolean name, this applies a usable brand to the order: payer, pay-after flag,
     * payType, payment codes and price texts. It returns true when applied. For an unusable brand
     * it clears the selection and the insured value and returns false. handleBrandList relies on
     * that result to stop searching.
     */
    @Override
    public boolean isBrandAvailable(ExpressBrandBean brand) {
        boolean isUseable = brand.isUseableFlag();
        if (isUseable) {
            // Visibility follows brand.isAiyue() as given.
            view.setLoadingVisible(brand.isAiyue());
            // The brand's insurance price is shown only when the order already has insurance;
            // otherwise an empty warning is shown.
            view.showWarning(orderData.hasInsurance() ? brand.getValinsPayPrice() : "");
            brand.setVisible(true);
            orderData.setExpressBrand(brand);
            orderData.setSourceType(brand.getPayway());
            view.setTipVisibility(brand.getPayway());
            brandCode = brand.getPayment();
            brandPayCode = brand.getPayment();
            // The payment code resets on every brand change; only onRetry's option 5 sets it to a
            // non-empty value.
            orderData.setPaymentCode("");
            // Payway values other than 0, 1 and 3 match no case, so payType, payer and the
            // pay-after flag keep whatever the previous brand or pay dialog left.
            switch (brand.getPayway()) {
                case 0:
                    payType = 0;
                    orderData.setPayAfter(true);
                    view.clearInputFields();
                    // Payway 0 and 3 are pay-after modes, so the WeChat pay status is rechecked
                    // with onAgreementClick to refresh the prepay flags that onViewAttached reads.
                    onAgreementClick();
                    orderData.setPayer("SHIPPER");

                    view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
                    break;
                case 1:    // 仅寄付
                    orderData.setPayer("SHIPPER");
                    orderData.setPayAfter(false);
                    payType = 1;

                    view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    // Sender-only payment disables the coupon option and passes null as its text.
                    view.setOptionEnabled(null, false);
                    break;
                case 3:
                    payType = 3;
                    orderData.setPayAfter(true);
                    view.clearInputFields();
                    orderData.setPayer("SHIPPER");
                    view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
                    onAgreementClick();
                    break;
            }
            // Runs the fee tip refresh and a possible coupon-count query with the new payType
            // already in place; this call must come after the switch.
            afterBrandSelected(brand);
            return true;
        } else {
            // afterBrandSelected still runs for the rejected brand, so the fee tip is rebuilt
            // against an order that now has no brand.
            orderData.setInsuredValue(0L);
            view.setLoadingVisible(false);
            brand.setVisible(false);
            orderData.setExpressBrand(null);
            afterBrandSelected(brand);
            view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
            return false;
        }

    }

    @Override
    public void getNotice() {
        // Queries the notice stored under "LARGE_ORDER" and hands its content to
        // view.setRecipientPhone.
        ExpressApi.queryNotice(requestTag, "LARGE_ORDER", new SuccessCallback<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean dataBean) {
                view.setRecipientPhone(dataBean.getContent());
            }
        });
    }

    /**
     * The argument is sent as the "weight" field, not as a brand code. If sender, recipient and
     * goods are all non-null, the full geocode-and-quote path runs instead. When they are non-null
     * but still fail onDualToggle's completeness check, nothing is fetched at all.
     */
    public void loadDefaultBrands(String brand) {
        view.refreshBrands();
        if (orderData.getSendAddress() != null && orderData.getRecAddress() != null && orderData.getGoods() != null) {
            onDualToggle(true, false);
        } else {
            // Sender and receiver region are both set to this one region, and address and
            // coordinate fields are sent empty, so the quote covers a same-region shipment.
            String region = getSendRegionCode();
            Map<String, Object> params;
            JSONObject json = new JSONObject();
            try {
                json.put("useCoupon", "Y");
                json.put("sendxzq", region);
                json.put("recxzq", region);
                json.put("weight", brand);

                // 占位字段
                json.put("sendAddr", "");
                json.put("latitude", "");
                json.put("longitude", "");
                json.put("recAddr", "");
                json.put("recLatitude", "");
                json.put("recLongitude", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is signed under the "largeExpressBrand" method name, the same one the
            // weight, insurance and coupon-driven requotes use.
            params = MessageRequestParams.buildSignedBody("largeExpressBrand", json);
            RxMartinHttp.createApi(ExpressApiService.class)
                    .fetchBigSentItem(params)
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<ExpressBrandResponse>() {
                        @Override
                        protected void onSuccess(ExpressBrandResponse response) {
                            List<ExpressBrandBean> brands = response.getData();
                            if (brands == null) brands = new ArrayList<>();
                            // Only the first maxBrandCount brands are examined, and only the first
                            // usable one is marked visible. Example: with 8 brands where index 2
                            // is the first usable one, index 2 is marked. If only index 6 is
                            // usable, none is marked. Nothing is stored in orderData here.
                            int count = Math.min(brands.size(), maxBrandCount);
                            if (brands.size() > 0) {
                                for (int i = 0; i < count; i++) {
                                    if (brands.get(i).isUseableFlag()) {
                                        brands.get(i).setVisible(true);
                                        break;
                                    }
                                }
                            }
                            if (brands.size() > 0) {
                                view.showBrandList(brands, false);
                                view.hideTipsView();
                            } else {
                                // An empty list or a failed request both just hide the tips.
                                view.hideTips();
                            }
                        }

                        @Override
                        protected void onError(String errMsg) {
                            view.hideTips();
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }
                    });
        }

    }

    @Override
    public void onStart() {
        // Opens the insured-value dialog with the current insured amount. The brand's insurance
        // price is passed only when the order already has insurance.
        BigSentValinsDialog dialog = BigSentValinsDialog.newInstance(orderData.getInsuredValue(), orderData.hasInsurance() ? orderData.getExpressBrand().getValinsPayPrice() : "");
        dialog.setCallback(new SuccessCallback<BigSentValinsDialog.ValinsResult>() {
            @Override
            public void callBack(BigSentValinsDialog.ValinsResult valinsResult) {
                // Saving a value stores it and requotes without the preferred-first sort.
                orderData.setInsuredValue(valinsResult.getValinsMoney());
                onToggleChanged(false);
            }
        });
        // The dialog asks for a fee quote through calculateValinsFee each time it needs one for an
        // amount.
        dialog.setFeeCalculator((feeCtrl, money) -> calculateValinsFee(feeCtrl, money));
        dialog.show(view.getHostActivity().getSupportFragmentManager(), BigSentValinsDialog.class.getSimpleName());
    }

    @Override
    public void onStop() {
        // With a brand chosen, the coupon picker that can change the selection opens. Without one,
        // a plain coupon list opens from the same coupon parameters.
        if (orderData.getExpressBrand() != null) {
            onPermissionResult();
        } else {
            BigSendCouponDialog.newInstance(orderData.buildCouponParams()).show(view.getHostActivity().getSupportFragmentManager(), DispatchCouponDialog.class.getSimpleName());
        }
    }


    /**
     * The argument is forwarded as handleBrandList's byAmount flag, which sorts preferred brands
     * first. The estimate prefix is cleared first so that a "by volume/by weight" label set by
     * onIndexChanged does not carry over to a fresh quote.
     */
    @Override
    public void onToggleChanged(boolean useCoupon) {
        view.refreshBrands();
        orderData.setEstimatePrefix("");
        orderData.fetchExpressBrands()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<ExpressBrandResponse>() {

                    @Override
                    protected void onSuccess(ExpressBrandResponse response) {
                        handleBrandList(response, useCoupon);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        view.hideTips();
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens and results without an Intent are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            // Request code 4 is used by the sender picker and both sender editors.
            case 4: {//寄件地址
                Object o = data.getSerializableExtra("address_book");
                if (o != null) {
                    AddressBook addressBook = (AddressBook) o;
                    // The picked address is validated against the landmark region. That step may
                    // show a dialog, so the order is only updated in the callback.
                    SendAddressHelper.validateAddressWithDialog(view.getHostActivity(), addressBook, orderData.getLandMarkXzq(), true, new SuccessCallback<AddressBook>() {
                        @Override
                        public void callBack(AddressBook book) {
                            if (book != null) {
                                try {
                                    // A clone is stored when cloning works; if clone throws, the
                                    // original object is kept.
                                    AddressBook clone = book.clone();
                                    book = clone;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            orderData.setSendAddress(book);
                            // The chosen sender is also cached per user so the next order opens
                            // with it.
                            SendAddressCache.getInstance().setBigSendAddress(book, Account.getUserId());
                            view.fillAddress(book);
                            onDualToggle(true, false);
                        }
                    });

                } else {
                    // Even without an address extra, the quote is refreshed.
                    onDualToggle(true, false);
                }
            }
            break;
            case 5: {//收件地址
                Object addressExtra = data.getSerializableExtra("address_book");
                // The instanceof test rejects both a missing and a wrongly typed extra. The
                // requote below runs either way.
                if (addressExtra instanceof AddressBook) {
                    AddressBook received = (AddressBook) addressExtra;
                    orderData.setRecAddress(received);
                    view.fillSendAddress(received);
                }
                onDualToggle(true, false);
            }
            break;
            // Result from SelectBigSentCompanyActivity, which onSelectCompany starts with request
            // code 124.
            case 124:
                if (data.getParcelableExtra("good") != null) {
                    orderData.setGoods((BigSentGoodBean) data.getParcelableExtra("good"));
                    view.updateButtonState();
                    view.setSendPhone(orderData.getWeightText());
                    // The goods note is overwritten with the goods description. That same
                    // description is parsed as an integer weight in onIndexChanged, placeOrder and
                    // getSearchKey.
                    orderData.getGoods().setNote(orderData.getGoods().getGoodsDesc());
                }
                // Missing extras default to coupon id 0 and useCoupon true.
                orderData.setCouponId(data.getLongExtra("couponId", 0));
                orderData.setUseCoupon(data.getBooleanExtra("useCoupon", true));
                if (data.getParcelableExtra("bigCom") != null) {
                    orderData.setExpressBrand((ExpressBrandBean) data.getParcelableExtra("bigCom"));
                }
                boolean forceRefresh = true;
                // Requotes with the preferred-first sort, without re-geocoding the sender address.
                onToggleChanged(forceRefresh);
                break;
            case 1111:
                // Result of the agreement page. "AgreeAndPost" ticks the box and goes straight
                // into submission checks; "AgreeOnly" just ticks it.
                boolean useCoupon = data.getBooleanExtra("AgreeAndPost", false);
                boolean allowInsure = data.getBooleanExtra("AgreeOnly", false);
                if (useCoupon) {
                    view.setChecked(true);
                    onViewAttached();
                } else if (allowInsure) {
                    view.setChecked(true);

                }
                break;
            // Sender and receiver arrive together here. Unlike codes 4 and 5, no requote follows.
            case 1234:
                AddressBook sendAddress = (AddressBook) data.getSerializableExtra("send");
                AddressBook recAddress = (AddressBook) data.getSerializableExtra("receive");
                if (sendAddress != null) {
                    SendAddressCache.getInstance().setBigSendAddress(sendAddress, Account.getUserId());
                    orderData.setSendAddress(sendAddress);
                    view.fillAddress(sendAddress);
                }
                if (recAddress != null) {
                    orderData.setRecAddress(recAddress);
                    view.fillSendAddress(recAddress);
                }

                break;
        }
    }

    @Override
    public void onNextStep() {
        // The pay-after flag is cleared before the order is placed, so this path never submits as
        // pay-after.
        orderData.setPayAfter(false);
        onClearInput();
    }

    @Override
    public void onClearInput() {
        // Places the order directly; no field checks happen here.
        placeOrder();
    }

    @Override
    public void onSelectCompany() {
        // Sender, recipient and goods must all be present before companies can be listed. The
        // first missing one produces its own toast.
        if (orderData.isAddressIncomplete(orderData.getSendAddress())) {
            ToastUtil.showToast("请填写寄件人信息");
            return;
        }
        if (orderData.isAddressIncomplete(orderData.getRecAddress())) {
            ToastUtil.showToast("请填写收件人信息");
            return;
        }
        if (orderData.getGoods() == null) {
            ToastUtil.showToast("请填写物品信息");
            return;
        }
        Intent intent = new Intent(view.getHostActivity(), SelectBigSentCompanyActivity.class);
        // Passes the current brand's sign, or an empty string when none is chosen, plus the
        // current coupon id and the coupon flag.
        intent.putExtras(SelectBigSentCompanyActivity.buildArguments(orderData.getExpressBrand() != null ? orderData.getExpressBrand().getSign() : "", orderData.getSendAddress(), orderData.getRecAddress(), orderData.getGoods(), orderData.getCouponId(), orderData.isUseCoupon()));
        view.getHostFragment().startActivityForResult(intent, 124);
    }

    @Override
    public void onCompanySelected() {//获取优惠券
        // Fetches usable coupons behind a loading dialog. Cancelling the dialog cancels every
        // request under requestTag, not just this one.
        orderData.fetchBulkyCoupons()
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.showLoadingDialog(view.getHostActivity(), "请求中", false, dialog -> {
                    RxHttpManager.getInstance().cancel(requestTag);
                })))
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected void onSuccess(List<BillingDetailBean> response) {
                        if (response != null && response.size() > 0) {
                            // The list size becomes the coupon count, which feeds the discount
                            // text and price shown next.
                            orderData.setCouponCount(response.size());
                            view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
                            view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                        } else {
                            view.setOptionEnabled(null, false);
                            orderData.setCouponCount(0);
                            view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // On failure the coupon count is left unchanged; only the option is
                        // disabled and the price redrawn.
                        view.setOptionEnabled(null, false);
                        view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });

    }

    @Override
    public void onWechatStatusCheck() {
        // Runs only after onBrandRequest has set the BigSent dispatch mode, and only for a
        // logged-in user.
        if (ExpressApplication.dispatchMode != DispatchMode.BigSent) return;
        if (Account.isLoggedOut()) return;
        orderData.getWechatPayStatus().compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onSuccess(WechatPayStatus result) {
                        // The user flag needs a non-null, successful result. The platform flag
                        // feeds prepay even when the result is not a success.
                        orderData.setUserOpenWechat(result != null && result.isSuccess() && result.isUserOpenWechat());
                        orderData.setPrepay(result != null && result.isPlatformOpenWechat());
                        // With auto-submit the order is placed right away; otherwise the
                        // sender-only brands are offered.
                        if (orderData.isAutoSubmit()) {
                            onClearInput();
                        } else {
                            showWechatPayList();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        orderData.setUserOpenWechat(false);
                        showWechatPayList();
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void destroy() {
    }

    /**
     * getBrandList() holds only brands with payway 1, as collected by handleBrandList. An empty or
     * missing list shows a failure toast instead.
     */
    private void showWechatPayList() {
        if (orderData.getBrandList() != null && orderData.getBrandList().size() > 0) {
            view.showBrandChoices(orderData.getBrandList());
        } else {
            ToastUtil.showToast("开启微信支付分失败");
        }
    }

    /**
     * Starts from ExpressApplication.mProvince + ExpressApplication.mCity when both are non-blank, else a
     * fixed region. A logged-in user's saved default address overrides it, and a blank result
     * falls back to the fixed region.
     */
    private String getSendRegionCode() {
        String region = (StringUtils.notBlank(ExpressApplication.mProvince)
                && StringUtils.notBlank(ExpressApplication.mCity))
                ? ExpressApplication.mProvince + ExpressApplication.mCity : "广东省深圳市";
        // 登陆状态优先取默认地址
        if (!Account.isLoggedOut() && AddressBookDbImpl.getInstance().findOne(Account.getUserId()) != null) {
            AddressBook addr = AddressBookDbImpl.getInstance().findOne(Account.getUserId());
            // Province and city are parsed from the saved default address's region name and
            // joined.
            region = AddressUtils.parseProvince(addr.getXzqName()) + AddressUtils.parseCity(addr.getXzqName());
        }
        return StringUtils.isBlank(region) ? "广东省深圳市" : region;

    }


    private void refreshPayVisibility() {
        // Shows the address option only for service type 0, with empty text. onViewAttached calls
        // this instead of submitting when a pay-after prepay choice is pending.
        view.setAddressOption(orderData.getServiceType() == 0, "");
    }

    private void refreshFeeText() {
        // Builds the business-hours tip for the chosen brand's name. A null tip swaps in the empty
        // view.
        SpannableString text = orderData.buildBusinessHoursTip(orderData.getBrandName());
        if (text != null) {
            view.setHintText(text);
        } else {
            view.showEmptyView();
        }
    }

    /**
     * Returns true after launching quick login so that callers abort; returns false when already
     * logged in.
     */
    private boolean checkLoginOrPrompt() {
        if (Account.isLoggedOut()) {
            QuickLoginLauncher.startQuickLogin(view.getHostActivity());
            return true;
        }
        return false;
    }


    /**
     * Shows the brand's marketing message only when the order allows cross-border; otherwise the
     * price view resets. Then it may query coupon counts.
     */
    private void afterBrandSelected(ExpressBrandBean brand) {
        if (brand != null) {
            refreshFeeText();
            boolean allowCrossBorder = orderData.isCrossBorderAllowed();
            if (allowCrossBorder) {
                view.showCompanyName(brand.getMktmsg());
            } else {
                view.resetPriceView();
            }
        }
        // The coupon count is queried only when payType is 3 and the brand is not already
        // discounted under an active coupon. Example: payType 1, so no query. payType 3 with
        // useCoupon true and couponPrice 5, so no query. payType 3 with useCoupon false, so a
        // query runs.
        if (!((orderData.isUseCoupon() && isBrandWithPrice(brand)) || payType != 3)) {
            // 查优惠券数量
            onCompanySelected();
        }
    }

    private boolean isBrandWithPrice(ExpressBrandBean brand) {
        // A coupon price of exactly 0 counts as no price.
        return brand != null && brand.getCouponPrice() > 0;
    }


    @Override
    public void onViewAttached() {
        // Submission checks run in order: sender, phone similarity, recipient, goods, brand, then
        // the agreement box. The first failure stops with a toast or dialog.
        if (orderData.isAddressIncomplete(orderData.getSendAddress())) {
            ToastUtil.showToast("请填写寄件人信息");
            return;
        }
        // orderData.getRecPhone() is compared with the account's bound phone. The dialog's cancel
        // only sets phoneConfirmed and does not resume, so the user must submit again to pass this
        // check.
        if (!phoneConfirmed && PhoneNumberCheck.isSimilarToUserPhone(orderData.getRecPhone())) {
            CommonDialogs.showSimpleDialog(view.getHostActivity(),
                    "当前绑定的手机号为" + Account.getPhone() + ",\n您的寄件人联系方式可能填写错误",
                    "继续下单", "修改寄件人信息", new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            phoneConfirmed = true;
                        }

                        @Override
                        public void onConfirm() {
                            // Confirming opens the sender editor through onSubmitOrder, with
                            // request code 4.
                            onSubmitOrder();
                        }
                    });
            return;
        }

        if (orderData.isAddressIncomplete(orderData.getRecAddress())) {
            ToastUtil.showToast("请填写收件人信息");
            return;
        }
        if (orderData.getGoods() == null) {
            ToastUtil.showToast("请填写物品信息");
            return;
        }
        if (orderData.getExpressBrand() == null) {
            ToastUtil.showToast("请选择快递品牌");
            return;
        }
        if (!view.isChecked()) {
            ToastUtil.showToast("请阅读并同意《快递100寄大件服务协议》");
            return;
        }

        // A pay-after brand type with prepay available and no auto-submit shows the payment option
        // instead of placing the order; every other case places the order now.
        if ((orderData.isPayAfterBrand() || orderData.isBrandTypeThree())&& orderData.isPayAfter() && !orderData.isAutoSubmit() && orderData.isPrepay()) {
            refreshPayVisibility();
        } else {
            onClearInput();
        }
    }

    @Override
    public void onDialogDismiss() {
        // Opens a fixed web page tagged as coming from order placement.
        WebPageActivity.start(view.getHostActivity(), "https://m.eltara.com/app/frame/dbp.jsp?source=placeorder");
    }

    @Override
    public void onPermissionResult() {
        BigSendCheckCouponDialog dialog = BigSendCheckCouponDialog.newInstance(orderData.buildCouponParams());
        dialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long id, BillingDetailBean selected, int count) {
                // Choosing nothing while the current coupon id is unchanged is a no-op.
                if (selected == null && id == orderData.getCouponId()) {
                    return;
                }
                view.hideKeyboard();
                long discountId = 0;
                boolean hasCoupon;
                // An unchecked coupon turns coupons off with id 0 and stores the reported count. A
                // checked coupon stores its id. A null selection with a different id keeps coupons
                // on with id 0.
                if (selected != null) {
                    if (!selected.isChecked()) {
                        hasCoupon = false;
                        orderData.setCouponCount(count);
                    } else {
                        discountId = selected.getId();
                        hasCoupon = true;
                    }
                } else {
                    hasCoupon = true;
                }
                orderData.setCouponId(discountId);
                orderData.setUseCoupon(hasCoupon);
                // When view.isAgreed() is true, the requote uses the view's count as the weight
                // through onIndexChanged. Otherwise the full geocode-and-quote path runs.
                if (view.isAgreed()) {
                    int weight = view.getTipCount();
                    onIndexChanged(weight);
                } else {
                    onDualToggle(true, false);
                }
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchCouponDialog.class.getSimpleName());
    }

    @Override
    public void onAgreementClick() {
        if (Account.isLoggedOut()) return;
        // Refreshes the WeChat pay flags bypassing any cache; it changes no UI. A failure clears
        // only the user flag and keeps the previous prepay flag.
        orderData.getWechatPayStatusNoCache()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onSuccess(WechatPayStatus result) {
                        orderData.setUserOpenWechat(result != null && result.isSuccess() && result.isUserOpenWechat());
                        orderData.setPrepay(result != null && result.isPlatformOpenWechat());
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        orderData.setUserOpenWechat(false);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void onBrandRequest() {
        // Starts a WeChat login. On a third-platform result, the BigSent dispatch mode is set
        // before pay authorization, so that onWechatStatusCheck later accepts the callback.
        new LoginDataClickImpl(view.getHostActivity()) {
            @Override
            public void loginWithThirdPlatform(ThirdPlatformBean thirdPlatformBean) {
                ExpressApplication.dispatchMode = DispatchMode.BigSent;
                WeChatPayHelper.authorizeWechatPay(view.getHostActivity(), thirdPlatformBean, requestTag);
            }
        }.loginWithWeChat();
    }

    @Override
    public void onReset() {
        if (initialized) return;
        initialized = true;
        view.clearAddress();
        view.notifyDataChanged();
        // Desensitized addresses are kept in orderData but not drawn into the address fields.
        if (!AddressUtils.isAddressDesensitized(orderData.getSendAddress()))
            view.fillAddress(orderData.getSendAddress());
        if (!AddressUtils.isAddressDesensitized(orderData.getRecAddress()))
            view.fillSendAddress(orderData.getRecAddress());
        view.setSendPhone(orderData.getWeightText());
        // Tapping the link part of the agreement sentence opens the agreement page through
        // onInputChanged, whose result comes back as request code 1111.
        SpannableString text = SpanUtils.createLinkText("我已阅读并同意《快递100寄大件服务协议》", "《快递100寄大件服务协议》", ContextCompat.getColor(ContextUtils.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputChanged("同意");
            }
        });
        view.showTipText(text);

        if (!orderData.isAddressIncomplete(orderData.getSendAddress())
                && !orderData.isAddressIncomplete(orderData.getRecAddress())) {
            orderData.getGoods();
        }
        // For payType 3 or 4 the input fields are cleared and the second price text is empty.
        // Other values show orderData.buildPriceSpannable() as well.
        if (payType == 3 || payType == 4) {
            view.clearInputFields();
            view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
        } else {
            view.setPriceTexts(orderData.buildEstimatePrice(), orderData.buildPriceSpannable());
        }
        getNotice();
        onAgreementClick();//校验微信支付资格
        // The image hint is scheduled 300 ms later only while BigSentFragment.isActiveInstance is
        // false. showImageHint sets it true once the image loads, so later screens skip the hint.
        if (!BigSentFragment.isActiveInstance) {
            Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            showImageHint();
                        }
                    });
            // Registering the timer under requestTag lets a cancel of that tag stop a hint that
            // has not yet fired.
            RxHttpManager.getInstance().add(requestTag, disposable);
        }
    }

    @Override
    public void onSubmitOrder() {
        // Requires login, then opens the sender address editor with map checking. Its result
        // returns as request code 4.
        if (checkLoginOrPrompt()) return;
        Intent intent = new Intent(view.getHostActivity(), MyAddressAdd.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", orderData.getSendAddress());
        intent.putExtra("xzq_name", orderData.getLandMarkXzq());
        intent.putExtra("locate_address", orderData.getLandMarkName());
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    @Override
    public void onAddressPick() {
        // This uses AddressUtils.isAddressBookComplete, a different test from
        // orderData.isAddressIncomplete used elsewhere, and requires both addresses.
        if (!AddressUtils.isAddressBookComplete(orderData.getSendAddress()) || !AddressUtils.isAddressBookComplete(orderData.getRecAddress())) {
            ToastUtil.showToast("请填写收寄件人信息");
            return;
        }
        // The goods dialog is seeded with the current goods and the order's max limit from
        // getSelectedCount.
        BigSendGoodsAndWeightDialog dialog = BigSendGoodsAndWeightDialog.newInstance(orderData.getGoods(), getSelectedCount());
        dialog.setCallback(new SuccessCallback<BigSentGoodBean>() {
            @Override
            public void callBack(BigSentGoodBean good) {
                orderData.setGoods(good);
                view.updateButtonState();
                view.setSendPhone(orderData.getWeightText());
                // New goods trigger the geocode-and-quote path.
                onDualToggle(true, false);
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());
    }

    @Override
    public void onPriceLoad() {//点击收件人信息action
        if (checkLoginOrPrompt()) return;
        Intent intent = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        // Requires login. The receiver picker opens with no landmark preset and reports back as
        // request code 5.
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver", null, null, true));
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    @Override
    public void onInputChanged(String textContent) {
        // The given text becomes the agreement page's button label. The page's choice returns as
        // request code 1111.
        Intent intent = new Intent(view.getHostActivity(), CabinetProtocolDialog.class);
        intent.putExtras(CabinetProtocolDialog.buildArgsWithButton("https://m.eltara.com/app/frame/bigGoodsProtocol.jsp", "快递100寄大件服务协议", textContent));
        view.getHostFragment().startActivityForResult(intent, 1111);
    }

    @Override
    public void onNoticeLoad() {//点击寄件人信息action
        if (checkLoginOrPrompt()) return;
        Intent intent = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        // Requires login. The sender picker is seeded with the landmark region and name and
        // reports back as request code 4.
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send", orderData.getLandMarkXzq(), orderData.getLandMarkName(), true));
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    @Override
    public void onEditRecAddress() {
        if (checkLoginOrPrompt()) return;
        // Requires login. Opens the receiver editor with map checking, prefilled with the current
        // receiver; its result is request code 5.
        Intent intent = new Intent(view.getHostActivity(), MyAddressAdd.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", orderData.getRecAddress());
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    @Override
    public void onPhoneInput() {
        ExpressBrandBean brand = orderData.getExpressBrand();
        if (brand != null && brand.getChargesDetail() != null) {
            // The breakdown's bottom part shows for payType 5 or for a non-pay-after order whose
            // payer is CONSIGNEE or SHIPPER. This presenter only sets those two payers, so once a
            // payer is set the last two clauses amount to not pay-after.
            boolean showBottom = payType == 5
                    || (!orderData.isPayAfter() && "CONSIGNEE".equals(orderData.getPayer()))
                    || (!orderData.isPayAfter() && "SHIPPER".equals(orderData.getPayer()));
            view.showChargeDetails(brand.getChargesDetail(), orderData.getCouponCount(), showBottom);
        }
    }

    @Override
    public void onDualToggle(boolean checkValidation, boolean refresh) {
        // With validation on, any incomplete address or missing goods stops here silently.
        if (checkValidation &&
                (orderData.isAddressIncomplete(orderData.getSendAddress())
                        || orderData.isAddressIncomplete(orderData.getRecAddress())
                        || orderData.getGoods() == null)) {
            return;
        }
        // The second flag travels through geocodeSendAddress to onToggleChanged as the
        // preferred-first sort switch; every call in this class passes false.
        geocodeSendAddress(refresh);
    }

    public void showImageHint() {
        // Reads a configured image URL from the dictionary service. Errors and blank data show
        // nothing.
        RxMartinHttp.createApi(ExpressApiService.class)
                .submitDictValue("dictItemNameByCodeAndVal", "COMMON_CONFIG", "largeexpress_img_url")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess() && StringUtils.notBlank(result.getData())) {
                            // The image is loaded at 300 by 375 dp with 10 dp rounded corners. The
                            // dialog opens only once the image is ready, so a failed load shows
                            // nothing and leaves the static flag false.
                            Glide.with(view.getHostActivity())
                                    .load(result.getData())
                                    .override(DensityUtils.dpToPx(300.0F), DensityUtils.dpToPx(375.0F))
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(10.0F)))).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    BigSentFragment.isActiveInstance = true;
                                    ImageHintDialog.newInstance(result.getData()).show(view.getHostActivity().getSupportFragmentManager(), ImageHintDialog.class.getSimpleName());
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable drawable) {

                                }
                            });

                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errMsg) {

                    }
                });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void start() {
    }

    @Override
    public void onIndexChanged(int prevWeight) {
        // Cancels every pending request under requestTag, including any quote or coupon fetch in
        // flight.
        RxHttpManager.getInstance().cancel(requestTag);
        int minWeight = 0;
        if (orderData.getGoods() != null) {
            // The goods description is parsed as the minimum weight. Example: with goodsDesc "30",
            // a count of 45 is sent as weight 45 with a volume-based prefix, while 20 keeps the
            // order's weight with a weight-based prefix.
            minWeight = NumberUtils.toInt(orderData.getGoods().getGoodsDesc());
        }
        JSONObject body = orderData.buildOrderJson();
        if (prevWeight > minWeight) {
            orderData.setEstimatePrefix("按体积");
            try {
                body.put("weight", prevWeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            orderData.setEstimatePrefix("按重量");
        }
        Map<String, Object> params = MessageRequestParams.buildSignedBody("largeExpressBrand", body);
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchBigSentItem(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.showLoadingDialog(view.getHostActivity(), "计算保费中", false, dialog -> cancelWeightRequest(dialog))))
                .subscribe(new CommonObserver<ExpressBrandResponse>() {

                    @Override
                    protected void onSuccess(ExpressBrandResponse response) {
                        // The reply goes through handleBrandList without the preferred-first sort.
                        handleBrandList(response, false);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast(errMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * The dialog argument is unused; cancelling the loading dialog cancels everything under
     * requestTag.
     */
    private void cancelWeightRequest(DialogInterface dialog) {
        RxHttpManager.getInstance().cancel(requestTag);
    }

    @Override
    public void onRefreshTips() {
        view.hideKeyboard();
    }

    @Override
    public void onRetry() {
        if (orderData.getExpressBrand() == null) {
            ToastUtil.showToast("请选择快递品牌");
            return;
        }
        // Service type 3 needs a brand payment code; without one the pay dialog is not opened.
        if (orderData.getServiceType() == 3 && StringUtils.isBlank(brandPayCode)) {
            ToastUtil.showToast("该快递只能使用微信支付分下单");
            return;
        }
        DispatchPayWayDialog dialog =
                DispatchPayWayDialog.newInstance(orderData.getServiceType(), false, brandCode, payType, brandPayCode);
        dialog.setCallback(new SuccessCallback<Integer>() {
            @Override
            public void callBack(Integer integer) {

                // The chosen option is shown to the view before the order is updated.
                view.setTipVisibility(integer);
                switch (integer) {
                    case 1:
                        orderData.setPaymentCode("");
                        orderData.setPayer("SHIPPER");
                        orderData.setPayAfter(false);
                        payType = 1;
                        view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                        view.setOptionEnabled(null, false);


                        break;
                    // Option 2 makes the consignee pay with no pay-after flag, and coupons are
                    // disabled.
                    case 2://到付
                        orderData.setPaymentCode("");
                        orderData.setPayer("CONSIGNEE");
                        orderData.setPayAfter(false);
                        payType = 2;

                        view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                        view.setOptionEnabled(null, false);
                        break;
                    case 3:
                        orderData.setPaymentCode("");
                        orderData.setPayAfter(true);
                        orderData.setPayer("SHIPPER");
                        // Option 3 is pay-after online payment, so the WeChat flags are refreshed
                        // and the coupon option is re-enabled from the discount state.
                        onAgreementClick();
                        payType = 3;

                        view.clearInputFields();
                        view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                        view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
                        break;
                    case 4:
                        orderData.setPaymentCode("");
                        orderData.setPayAfter(false);
                        orderData.setPayer("SHIPPER");
                        payType = 4;

                        // Option 4 only clears the input fields and redraws no price text.
                        view.clearInputFields();
                        break;
                    case 5:
                        orderData.setPayer("CONSIGNEE");
                        orderData.setPayAfter(false);
                        // Option 5 is the only path that sets a non-empty payment code.
                        orderData.setPaymentCode("CONSIGNEE");
                        payType = 5;
                        view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                        view.setOptionEnabled(null, false);
                        break;
                }
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchPayWayDialog.class.getSimpleName());
    }

    /**
     * Requotes with the entered insured amount and pushes the matching brand's insurance price
     * into the dialog's LiveData.
     */
    private void calculateValinsFee(MutableLiveData<String> feeCtrl, double money) {
        RxHttpManager.getInstance().cancel(requestTag);
        JSONObject body = orderData.buildOrderJson();
        try {
            body.put("valinspay", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageRequestParams.buildSignedBody("largeExpressBrand", body);
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchBigSentItem(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.showLoadingDialog(view.getHostActivity(), "计算保费中", false, dialog -> cancelValinsRequest(dialog))))
                .subscribe(new CommonObserver<ExpressBrandResponse>() {

                    @Override
                    protected void onSuccess(ExpressBrandResponse response) {
                        List<ExpressBrandBean> brands = response.getData();
                        if (brands == null) brands = new ArrayList<>();
                        ExpressBrandBean prev = orderData.getExpressBrand();
                        for (int i = 0; i < brands.size(); i++) {
                            ExpressBrandBean curr = brands.get(i);
                            // A brand matches only when both courier code and sign are non-blank
                            // and equal to the current brand's, ignoring case. With no current
                            // brand or no match, feeCtrl is left unchanged.
                            if (prev != null && StringUtils.notBlank(curr.getCourierCode()) &&
                                    curr.getCourierCode().equalsIgnoreCase(prev.getCourierCode()) &&
                                    StringUtils.notBlank(curr.getSign()) &&
                                    curr.getSign().equalsIgnoreCase(prev.getSign())) {
                                feeCtrl.setValue(curr.getValinsPayPrice());
                                break;
                            }

                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast(errMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    private void cancelValinsRequest(DialogInterface dialog) {
        RxHttpManager.getInstance().cancel(requestTag);
    }

    /**
     * The parameter is forwarded to onToggleChanged as its sort flag rather than used for
     * validation. A missing sender address stops everything, including the requote.
     */
    public void geocodeSendAddress(boolean checkValidation) {
        if (orderData.getSendAddress() == null) return;
        Map<String, Object> params = MessageRequestParams.buildSignedBody("address2geo", null);
        try {
            // The signed body is built with no payload, then its "json" string is reparsed and the
            // address added. If this fails, the request is still sent without the address.
            JSONObject json = new JSONObject((String) params.get("json"));
            json.put("address", orderData.getSendAddress().getXzqName() + orderData.getSendAddress().getAddress());
            params.put("json", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchXcxValue(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.showLoadingDialog(view.getHostActivity(), "请求中", false, dialog -> {
                    RxHttpManager.getInstance().cancel(requestTag);
                })))
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        // The reply is read as "longitude,latitude". Example: "114.05,22.54" sets
                        // longitude 114.05 and latitude 22.54.
                        if (StringUtils.notBlank(response) && response.contains(",")) {
                            String[] args = response.split(",");
                            orderData.getSendAddress().setLongitude(NumberUtils.toDouble(args[0]));
                            orderData.getSendAddress().setLatitude(NumberUtils.toDouble(args[1]));
                        }
                        onToggleChanged(checkValidation);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // Geocoding failure still requotes, keeping the sender's previous
                        // coordinates.
                        onToggleChanged(checkValidation);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    private void placeOrder() {
        //已经输入货物信息
        boolean hasStuffInfo = orderData.getGoods() != null && orderData.getGoods().getQuantity() > 0
                && orderData.getGoods().getWeight() > 0
                && orderData.getGoods().getVolume() > 0;

        // For a brand whose isDebang() flag is set, without agreement and without full goods data,
        // the first submission only shows the agreement and returns. hintShown lets the next one
        // go through.
        if ((!view.isAgreed()) && orderData.getExpressBrand() != null && orderData.getExpressBrand().isDebang() && !hintShown && !hasStuffInfo) {
            view.showAgreement();
            hintShown = true;
            return;
        }

        // When agreed and the view's count exceeds the description's integer weight, the goods are
        // overwritten from the view's fields before submitting, and the count becomes the price.
        if (view.isAgreed() && view.getTipCount() > NumberUtils.toInt(orderData.getGoods().getGoodsDesc())) {
            orderData.getGoods().setVolume(NumberUtils.toInt(view.getSelectedCompany()));
            orderData.getGoods().setWeight(NumberUtils.toInt(view.getSelectedPhone()));
            orderData.getGoods().setQuantity(NumberUtils.toInt(view.getInputText()));
            orderData.getGoods().setPrice(view.getTipCount());
        }
        orderData.submitOrder()
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.showLoadingDialog(view.getHostActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<List<PlaceOrderResult>>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<List<PlaceOrderResult>> result) {
                        if (result.isSuccess()) {
                            StatManager.onEvent("info_jidajian_order_done");
                            // Only a successful order updates the cached sender address and posts
                            // a TimeRangeEvent.
                            SendAddressCache.getInstance().setBigSendAddressAfterOrder(orderData.getSendAddress(), Account.getUserId());//寄件人地址
                            EventBus.getDefault().post(new TimeRangeEvent());
                            long expId = 0;
                            String sign = orderData.getSign();
                            // The first result's sign replaces the order's sign when non-blank.
                            // Its expId is used, and stays 0 when the result list is empty.
                            if (result.getData() != null && result.getData().size() > 0) {
                                if (StringUtils.notBlank(result.getData().get(0).getSign())) {
                                    orderData.setSign(result.getData().get(0).getSign());
                                    sign = result.getData().get(0).getSign();
                                }
                                expId = result.getData().get(0).expId;
                            }
                            // The order page is replaced by the result fragment in content_frame.
                            FragmentUtils.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, BigSentWithDeBangFragment.newInstance(sign, expId, true, null), false);

                        } else {
                            // An invalid token only hides the empty view. Status "506" shows the
                            // server message in a dialog, and other failures toast it.
                            if (result.isTokenInvalide()) {
                                view.hideEmptyView();
                            } else if ("506".equals(result.getStatus())) {
                                showMessageDialog(result.getMessage());
                            } else {
                                view.showToast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        view.showToast("下单失败");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }


    private void showMessageDialog(String message) {
        // Shows the server message with a single acknowledge button and no listeners.
        CommonDialogs.showCenteredDialogNoCancel(view.getHostActivity(),
                "提示",
                message,
                "我知道了",
                null, null);
    }


    /**
     * Applies a fresh quote list. It records the discount text, reselects a brand, stores the
     * sender-only subset and hands the list to the view. byAmount sorts preferred brands first.
     */
    private void handleBrandList(ExpressBrandResponse response, boolean byAmount) {
        List<ExpressBrandBean> brands = response.getData();
        if (brands == null) brands = new ArrayList<>();
        ExpressBrandResponse.DiscountInfo discountInfo = response.getDiscountInfo();
        // The discount description is stored even when empty, so a quote without discount info
        // clears an older one.
        orderData.setExtraParam(discountInfo != null ? discountInfo.getDiscountDesc() : "");
        if (discountInfo != null && StringUtils.notBlank(discountInfo.getDiscountDesc())) {
            view.showToast2(discountInfo.getDiscountDesc());
        } else {
            view.showRecommend();
        }
        view.hideLoading();
        view.finishPage();
        ExpressBrandBean lastBrand = orderData.getExpressBrand();
        ExpressBrandBean current = null;
        boolean selected = false;
        int count = Math.min(brands.size(), maxBrandCount);
        for (int i = 0; i < brands.size(); i++) {
            ExpressBrandBean curr = brands.get(i);
            // With no previous brand, or one that is not preferred, only the first brand is tried
            // because the loop breaks right away. A preferred previous brand is matched by courier
            // code and sign, ignoring case.
            if (lastBrand == null || !lastBrand.isPreferred()) {
                selected = isBrandAvailable(curr);
                break;
            } else {
                if (StringUtils.notBlank(curr.getCourierCode()) &&
                        curr.getCourierCode().equalsIgnoreCase(lastBrand.getCourierCode()) &&
                        StringUtils.notBlank(curr.getSign()) &&
                        curr.getSign().equalsIgnoreCase(lastBrand.getSign())) {
                    selected = isBrandAvailable(curr);
                    break;
                }
            }
        }


        // The fallback tries the first maxBrandCount brands in order. Each unusable one clears the
        // selection, so none usable leaves no brand. Example: [A unusable, B usable] with no
        // previous brand: A fails in the first loop and again here, then B is applied.
        if (!selected && brands.size() > 0) {
            for (int i = 0; i < count; i++) {
                current = brands.get(i);
                if (isBrandAvailable(current)) {
                    break;
                }
            }
        }
        if (brands.size() > 0) {
            // 收集仅寄付的品牌
            List<ExpressBrandBean> validList = new ArrayList<>();
            for (ExpressBrandBean curr : brands) {
                if (curr.getPayway() == 1) {
                    validList.add(curr);
                }
            }
            if (byAmount) {
                // The comparator only separates preferred from non-preferred. Collections.sort is
                // stable, so the server order holds within each group. Selection has already
                // happened by this point.
                Collections.sort(brands, new Comparator<ExpressBrandBean>() {
                    @Override
                    public int compare(ExpressBrandBean o1, ExpressBrandBean o2) {
                        boolean preferred = o1.isPreferred();
                        if (preferred ^ o2.isPreferred()) {
                            return preferred ? -1 : 1;
                        }
                        return 0;
                    }
                });
            }
            orderData.setBrandList(validList);
            view.showBrandList(brands, byAmount);
            view.hideTipsView();
        } else {
            view.hideTips();
            // An empty quote list drops the chosen brand and redraws the price without it.
            orderData.setExpressBrand(null);
            view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
        }
        refreshFeeState();
    }

    private void refreshFeeState() {
        // A positive estimate shows the success state; zero or less dismisses the dialog instead.
        boolean showEstimatedFee = orderData.calcEstimatePrice() > 0;
        if (showEstimatedFee) {
            view.showSuccess();
        } else {
            view.dismissDialog();
        }
    }

    @Override
    public String getSearchKey() {
        // Returns the goods description only when the order reports a weight; otherwise null.
        if (!orderData.isWeightMissing()) {
            return orderData.getGoods().getGoodsDesc();
        } else {
            return null;
        }
    }

    @Override
    public void onBrandClick(ExpressBrandBean brand, int position) {
        // Clicks are ignored until sender, recipient and goods exist. Clicks on a preferred brand
        // are also ignored.
        if (orderData.getSendAddress() == null || orderData.getRecAddress() == null || orderData.getGoods() == null) {
            return;
        }
        if (brand != null) {
            if (brand.isPreferred()) return;
            if (!brand.isUseableFlag()) {
                // The toast states the brand's weight range. Example: start 30 and end 60 give a
                // message asking for a weight between 30 and 60.
                ToastUtil.showMessage("请填写" + brand.getWeightStart() + "~" + brand.getWeightEnd() + "重量");
                return;
            }
            ExpressBrandBean prev = orderData.getExpressBrand();
            if (prev != null) {
                // The previous brand is hidden and passed back to the view before the new one is
                // shown.
                prev.setVisible(false);
                view.selectBrand(prev);
            }
            brand.setVisible(true);
            view.showLoadingFailed();
            view.setLoadingVisible(brand.isAiyue());
            orderData.setExpressBrand(brand);
            view.showWarning(orderData.hasInsurance() ? orderData.getExpressBrand().getValinsPayPrice() : "");

            view.setSelectedIndex(position);
            orderData.setSourceType(brand.getPayway());
            view.setTipVisibility(brand.getPayway());
            brandCode = brand.getPayment();
            brandPayCode = brand.getPayment();
            orderData.setPaymentCode("");
            view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
            // Same payway handling as isBrandAvailable, except that the input fields are not
            // cleared for payway 0 or 3. Unlisted payways keep the previous payType and payer.
            switch (brand.getPayway()) {
                case 0:
                    payType = 0;
                    orderData.setPayAfter(true);
                    orderData.setPayer("SHIPPER");
                    view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
                    onAgreementClick();
                    break;
                case 1:    // 仅寄付
                    orderData.setPayer("SHIPPER");
                    orderData.setPayAfter(false);
                    payType = 1;
                    view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    view.setOptionEnabled(null, false);
                    break;
                case 3:
                    payType = 3;
                    orderData.setPayAfter(true);
                    orderData.setPayer("SHIPPER");
                    view.setPriceTexts(orderData.buildEstimatePrice(), new SpannableStringBuilder(""));
                    view.setOptionEnabled(orderData.getDiscountText(), orderData.getCouponDiscount() > 0);
                    onAgreementClick();
                    break;
                default:
                    break;
            }
            // Runs after payType is set, so afterBrandSelected's coupon-count check sees the new
            // payment mode.
            afterBrandSelected(brand);

        }

    }

}
