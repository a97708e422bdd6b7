/*
 * Drives the door-pickup order screen as the presenter behind a DispatchView, keeping every user
 * choice in one DispatchOrderForm and pushing derived texts back to the view. initData fills the
 * screen and starts independent loads for pay status, coupons, notices, brand logos, server flags
 * and location. Address and company pages report back through onActivityResult; an address change
 * can reset the chosen company and price. Choosing companies leads to handleCompanyList, then to
 * door times, which in turn call fetchFee. onSubmit runs an ordered chain of checks and dialogs
 * before placeOrder sends the order and replaces this screen with an order page.
 */
package com.Dornemex.Express.module.dispatch.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.FullResultCallback;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.bigsent.dialog.PayWayDialog;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponSimpleDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.DispatchAddressAddActivity;
import com.Dornemex.Express.module.dispatch.SelectCompanyActivity;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog2;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.dialog.RemarkDialog;
import com.Dornemex.Express.module.dispatch.dialog.ValinsFeeDialog;
import com.Dornemex.Express.module.dispatch.model.AddressBookHelper;
import com.Dornemex.Express.module.dispatch.model.CourierQueryService;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderForm;
import com.Dornemex.Express.module.dispatch.model.DoorTimeLoader;
import com.Dornemex.Express.module.dispatch.model.GoodsListLoader;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.Dornemex.Express.module.dispatch.model.ServiceRange;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.dispatch.mvp.contract.DispatchContract;
import com.Dornemex.Express.module.dispatch.mvp.contract.DispatchView;
import com.Dornemex.Express.module.dispatchbatch.BatchDispatchFragment2;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.location.DistanceCalculator;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.login.auth.LoginDataClickImpl;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.key.sources.DispatchKey;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.Address2GeoResp;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.qiniu.QiniuUploader;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 上门取件 Presenter
 */
public class DispatchPresenter implements DispatchContract {

    /**
     * Tag for the geocoding request alone, kept apart from tag; geocodeAddress passes it both as
     * an API argument and as the observer's setTag value.
     */
    private static final String GEO_TAG = "address2geo";
    /**
     * Request code for the ID card page; onActivityResult treats any OK result with data under
     * this code as a finished check and marks the account as authed.
     */
    private static final int REQUEST_ID_CARD = 1118;
    /**
     * The screen this presenter drives; set once in the constructor, which also registers this
     * presenter with it through setPresenter.
     */
    protected DispatchView view;
    /**
     * 上门取件订单表单
     */
    protected DispatchOrderForm dispatchData;
    /**
     * Copied from the showPrice constructor argument; initData opens the goods dialog when it is
     * true and the receiver is not overseas.
     */
    protected boolean autoShowGoodsDialog;
    /**
     * Hides the weighted price view five seconds after a priced refresh; startCountDown cancels
     * any running one before replacing it, and cancelRequests cancels and clears it, so at most
     * one runs.
     */
    CountDownTimer countDownTimer;
    /**
     * Value returned from most observers' setTag; the constructor replaces this default with the
     * caller's value, and cancelRequests cancels by it.
     */
    protected String tag = "DispatchPresenter_All_Tag";
    /**
     * Set true by checkKdBestUser or checkKdBestAndShow when the iskdbestuser reply data equals
     * "N" ignoring case, false on any other reply; left as it was on error or when logged out.
     */
    protected boolean isKdBestUser = false;
    @Override
    public boolean isKdBestUser() {
        return isKdBestUser;
    }

    /**
     * 用户选择跳过实名认证
     */
    protected boolean isRealNameSkipped = false;
    /**
     * Becomes true once the user takes the cancel path of the sender-phone warning in onSubmit;
     * nothing resets it, so the warning shows at most once for this presenter.
     */
    protected boolean isPhoneWarningIgnored = false;
    /**
     * Taken from the isDirect constructor argument and handed to
     * AddressBookHelper.prepareSendAddress in initData.
     */
    protected boolean needAddressCheck = false;
    /**
     * Goods name, type and weight joined when the goods dialog opens; handleGoods builds the same
     * join from the dialog result and ignores it when the two are equal. Stays empty if the dialog
     * opens with no goods.
     */
    String goodsInfoKey = "";


    /**
     * Builds a fresh form from the caller's values; the order source wraps couponSign in a
     * DispatchKey and the official flag starts false. comList is parsed as a JSON array: a null
     * value leaves the company list unset, and a parse failure is printed and likewise leaves it
     * unset.
     */
    public DispatchPresenter(DispatchView view,
                             SpecialCourierBean serviceTime,
                             AddressBook sender, AddressBook receiver,
                             DispatchGoodBean good,
                             boolean showPrice,
                             long dispatchId,
                             long campusId,
                             LandMark landMark,
                             boolean isDirect,
                             String couponSign,
                             String comList,
                             String tag) {
        this.view = view;
        this.tag = tag;
        this.view.setPresenter(this);

        dispatchData = new DispatchOrderForm();
        dispatchData.setSpecialCourier(serviceTime);
        dispatchData.setSendAddress(sender);
        dispatchData.setRecAddress(receiver);
        dispatchData.setGoods(good);
        dispatchData.setPreOrderId(dispatchId);
        dispatchData.setLocalDispatchId(campusId);
        dispatchData.setLandMark(landMark);
        dispatchData.setOrderSource(new DispatchKey(couponSign));
        dispatchData.setAddOfficial(false);


        try {
            if (comList != null) {
                dispatchData.setCompanyList(new JSONArray(comList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        needAddressCheck = isDirect;
        autoShowGoodsDialog = showPrice;
    }


    /**
     * Stops the weight countdown so its onFinish cannot reach the view later, then cancels the
     * requests registered under tag.
     */
    @Override
    public void cancelRequests() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        RxHttpManager.getInstance().cancel(tag);

    }

    /**
     * Entry point after construction. A special courier passed in is shown at once; without one, a
     * positive local dispatch id triggers a lookup. Address, goods, auth and protocol rows are
     * filled synchronously, then independent loads start for fetch cards, pay status, unfinished
     * pay, the ID flag, the best-user check, the insure flag, brands, notice, location and coupon
     * count; their replies arrive in any order, each updating only its own part of the view.
     */
    @Override
    public void initData() {
        if (dispatchData.getSpecialCourier() != null) {
            showSpecialCourierHint();
        } else if (dispatchData.getLocalDispatchId() > 0) {
            loadSpecialCourier();
        }

        view.showSendRecInfo();
        view.showFooter();

        // The sender may be adjusted asynchronously; the callback stores whatever comes back and
        // geocodes only when the address is complete, because geocoding sends region name plus
        // street.
        AddressBookHelper.prepareSendAddress(view.getHostActivity(), dispatchData.getSendAddress(),
                dispatchData.getXzqName(), needAddressCheck, new Callback() {
                    @Override
                    public void callBack(Object o) {
                        applySendAddress((AddressBook) o);
                    }

                    public void applySendAddress(AddressBook address) {
                        dispatchData.setSendAddress(address);
                        view.setSendAddress(address);
                        if (AddressHelper.isAddressBookComplete(address)) {
                            geocodeAddress();
                        }
                    }
                });
        view.setReceiveAddress(dispatchData.getRecAddress());
        view.setGoodsInfo(dispatchData.getGoodsSummary());

        // A non-empty stored ID card hides the auth row; checkIdCardAuth may later show or hide it
        // again from the server flag.
        if (!StringUtils.isNullOrEmpty(Account.getIdCard())) {
            view.hideAuthItem();
        } else {
            view.setAuthItem("未认证");
        }

        // Only the bracketed agreement title inside the sentence is clickable; a tap opens the
        // protocol dialog with the plain agree button text.
        SpannableString spannableString = HighlightUtils.clickableHighlight("我已阅读并同意《速达通寄件服务协议》", "《速达通寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showProtocolDialog("同意");
            }
        });
        view.setPrivacyMessage(spannableString);

        // checkReceiverOverseas runs first, so an overseas receiver gets its redirect dialog and
        // the goods dialog is skipped; showGoodsPicker itself still requires both addresses
        // complete.
        if (!checkReceiverOverseas() && autoShowGoodsDialog) {
            showGoodsPicker();
        }

        // Shows whatever price and coupon text the form holds before any pricing request returns.
        view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());

        loadFetchCardPop();
        loadWechatStatus();
        checkUnfinishedPay();

        view.hideFeedDetail();
        view.showPayWay();

        checkIdCardAuth();
        view.setAgreeProtocol(MarketSpUtils.getInstance().isBestAgreedProtocolChecked());
        checkKdBestUser();
        checkInsureSwitch();

        loadBrandCompanies();
        loadNotice();
        requestLocationPermission();
        loadCouponCount(false);
    }

    /**
     * Returns early when the landmark already has a nonzero coordinate. Without fine location
     * permission it asks the user to open the app settings page under request code 1333, which
     * onActivityResult answers by calling this method again; declining exits the page. With
     * permission it starts LocationManager and stores the current landmark on each location.
     */
    private void requestLocationPermission() {
        // 已有定位坐标时不再定位
        if (hasLocation()) {
            return;
        }

        // The view's host activity is cast to Context here because EasyPermissions.hasPermissions
        // takes a Context.
        if (!EasyPermissions.hasPermissions((Context) view.getHostActivity(),
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION})) {

            DialogUtils.showConfirmDialog(view.getHostActivity(),
                    "提示", "请允许速达通使用您的地理位置，以准确获取您附近的快递员",
                    "去开启", "退出", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package",
                                            view.getHostActivity().getPackageName(), null));
                            // resolveActivity guards against a device with no activity for the
                            // settings intent; in that case nothing is started.
                            if (intent.resolveActivity(view.getHostActivity().getPackageManager()) != null) {
                                view.getFragment().startActivityForResult(intent, 1333);
                            }
                        }

                        @Override
                        public void onCancel() {
                            view.exitPage();
                        }
                    });

        } else {
            LogHelper.logError("hasPermissions");
            LocationManager.getInstance().setCallback(new LocationCallback() {
                @Override
                public void onLocation(AMapLocation location) {
                    // The location argument itself is not read; the landmark comes from
                    // LandMarkHelper, so hasLocation and geocodeAddress see it afterwards.
                    dispatchData.setLandMark(LandMarkHelper.getCurrentLandMark());
                    LogHelper.logError("hasPermissions+onLocateSuccess");

                }

                @Override
                public void onLocationStart() {
                    LogHelper.logError("hasPermissions+onLocateFail");

                }
            });
            LocationManager.getInstance().start();
        }
    }


    /**
     * Reveals the special courier area and, when the form yields a presale hint for its service
     * time, sets it as the expected time text; a null hint leaves the earlier text.
     */
    protected void showSpecialCourierHint() {
        view.showSpecialCourierView();

        SpannableString spannableString = dispatchData.getPresaleHint(dispatchData.getServiceTime());
        if (spannableString != null) {
            view.setExpectTimeText(new SpannableStringBuilder(spannableString));
        }
    }


    /**
     * Prices only when a company is chosen (queryFirst), both addresses are non-empty and goods
     * exist; otherwise it returns without touching the view. needTopAnim decides whether the
     * weighted price banner appears for five seconds after a success. On error the fee text is
     * redrawn from the form as it stands.
     */
    @Override
    public void fetchFee(boolean needTopAnim) {

        if (dispatchData.getQueryFirst() == null) {
            return;
        }
        if (dispatchData.isAddressEmpty(dispatchData.getSendAddress())) {
            return;
        }
        if (dispatchData.isAddressEmpty(dispatchData.getRecAddress())) {
            return;
        }
        if (dispatchData.getGoods() == null) {
            return;
        }
        dispatchData.queryPrice().subscribe(new DataObserver<PriceDetailBean2>() {

            @Override
            protected void onSuccess(PriceDetailBean2 data) {
                handlePrice(data);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            @Override
            protected void onError(String msg) {
                view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());
            }

            // A non-null result becomes the form's coupon with rechoose cleared, resets the pay
            // label and checks the pay-after limit. A coupon price of exactly 0 reloads the coupon
            // count in pricing mode, which later rewrites the coupon text in the current-count
            // format. A null result hides the fee detail.
            protected void handlePrice(PriceDetailBean2 bean) {
                if (bean != null) {
                    bean.setRechoose(false);
                    dispatchData.setCoupon(bean);

                    // Each successful price sets the label to the sender-pays text whatever the
                    // stored payment is.
                    view.setValinsNumber("寄付");
                    tryShowPayLimit();

                    if (bean.getCouponPrice() == 0) {
                        loadCouponCount(true);
                    }
                } else {
                    view.hideFeedDetail();
                }
                view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());

                // Callers pass true after address, goods or automatic door time changes and false
                // after a manual door time choice, so only the former show the weight banner.
                if (needTopAnim) {
                    startCountDown();
                }

                updateCouponText();
            }

        });

    }

    /**
     * Five second countdown with one second ticks that do nothing; onFinish hides the weighted
     * price view. The view is shown right after start with the goods weight, and fetchFee only
     * reaches this path when goods exist.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                view.hidePriceWithWeight();
            }
        };
        countDownTimer.start();
        view.showPriceWithWeight(dispatchData.getGoods().getWeight());
    }


    /**
     * Loads usable coupons and stores how many there are. isPricing picks the format:
     * current-count after a price has arrived, available-count otherwise. A null or empty list
     * stores 0 and clears the coupon text; three coupons fill the chosen format with 3 and show
     * the footer coupon hint.
     */
    @Override
    public void loadCouponCount(boolean isPricing) {
        dispatchData.queryCouponList().subscribe(new DataObserver<List<BillingDetailBean>>() {
            @Override
            protected void onSuccess(List<BillingDetailBean> data) {
                handleCouponCount(data);
            }

            @Override
            protected String setTag() {
                return tag;
            }

            @Override
            protected void onError(String msg) {
                view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());
            }

            protected void handleCouponCount(List<BillingDetailBean> data) {
                if (data == null || data.isEmpty()) {
                    dispatchData.setKdbestCount(0);
                    view.setFeedInfo(dispatchData.getTotalPriceText(), new SpannableStringBuilder(""));
                    return;
                }
                dispatchData.setKdbestCount(data.size());
                view.setFeedInfo(dispatchData.getTotalPriceText(), new SpannableStringBuilder(String.format(isPricing ? 
                        AppConstants.couponCurrentCountFormat : AppConstants.couponAvailableFormat, data.size())));
                view.showFooterCouponHint("优惠");
            }

        });
    }


    /**
     * Skipped when logged out. Sends a signed iskdbestuser request with type app; reply data "N"
     * sets the flag and shows the new-user location from the landmark, anything else clears the
     * flag. Errors are ignored and leave the flag unchanged.
     */
    @Override
    public void checkKdBestUser() {
        if (Account.isLoggedOut()) {
            return;
        }
        // The key is a non-null literal, so put does not throw here; the catch only meets the
        // checked exception.
        JSONObject data = new JSONObject();
        try {
            data.put("type", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .iskdbestuser(MessageParams.buildSignedParams("iskdbestuser", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> data) {
                        handleKdBest(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    protected void handleKdBest(BaseDataResult<String> result) {
                        if (result != null && "N".equalsIgnoreCase(result.getData())) {
                            isKdBestUser = true;
                            view.showNewUserLocation(dispatchData.getLandMark());

                        } else {
                            isKdBestUser = false;
                        }
                    }
                });
    }


    /**
     * Runs checks in a fixed order and stops at the first that fails: sender present, sender has a
     * mobile number, sender phone warning, receiver present, receiver not overseas, goods, chosen
     * company, door time for best orders, real-name prompt, protocol consent. Some dialogs call
     * onSubmit again, rerunning every check from the top. Finally, an over-limit payway3 order
     * with pay-after chosen asks for confirmation before placeOrder.
     */
    @Override
    public void onSubmit() {
        // The pay-after choice is read from the view on each submit, so the later checks and
        // placeOrder see the current checkbox.
        dispatchData.setPayAfter(view.isWechatPrepayChecked());


        if (dispatchData.isAddressEmpty(dispatchData.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }

        if (checkSenderPhoneInvalid()) {
            return;
        }

        // Shown when PhoneMatcher finds the sender phone similar and the user has not yet
        // dismissed the warning. onConfirm opens the sender editor; onCancel only sets the ignore
        // flag, so the user has to submit again.
        if (!isPhoneWarningIgnored && PhoneMatcher.isSimilarToPhone(dispatchData.getSendPhone())) {
            DialogUtils.showConfirmDialogWithListener(view.getHostActivity(),
                    "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误",
                    "继续下单", "修改寄件人信息",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openSenderAddress();
                        }

                        @Override
                        public void onCancel() {
                            isPhoneWarningIgnored = true;
                        }
                    });
            return;
        }


        if (dispatchData.isAddressEmpty(dispatchData.getRecAddress())) {
            ToastUtil.show("请填写收件人信息");
            return;
        }

        // An overseas receiver shows the redirect dialog and blocks submitting; the dialog clears
        // the receiver, so the next submit stops at the receiver check instead.
        if (checkReceiverOverseas()) {
            return;
        }

        if (dispatchData.getGoods() == null) {
            ToastUtil.show("请填写物品信息");
            return;
        }

        if (dispatchData.getQueryFirst() == null) {
            ToastUtil.show("请选择快递公司");
            return;
        }


        // Door time is required only for best companies; other companies pass with an empty door
        // time.
        boolean isKdbest = dispatchData.getQueryFirst().isKdBest();
        if (isKdbest && !dispatchData.hasDoorTime()) {
            ToastUtil.show("请选择期望上门时间");
            return;
        }


        // isKdbestChosen is armed by checkIdCardAuth when the server flag is on and no ID card is
        // stored; choosing skip in the warning sets isRealNameSkipped and resubmits.
        if (dispatchData.isKdbestChosen() && !isRealNameSkipped) {
            showRealNameWarning();
            return;
        }

        // Without consent the protocol dialog opens; retrySubmit ticks the box and calls onSubmit
        // again.
        if (!view.isProtocolChecked()) {
            view.showProtocolDialog("同意并立即下单");
            return;
        }

        // Best orders skip the limit dialog; for others the 150 limit applies only to payway3
        // orders with pay-after chosen.
        if (isKdbest) {
            placeOrder();

        } else if (dispatchData.isPayway3() && isFeeOverLimit() && dispatchData.isPayAfter()) {
            DialogUtils.showConfirmDialog(view.getHostActivity(),
                    "提示",
                    "若取件后快递员确认的费用大于150元，则不能通过微信支付分自动扣款，需要手动支付",
                    "我知道了，继续下单",
                    null, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            placeOrder();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else {
            placeOrder();

        }
    }

    /**
     * Returns true and shows an information dialog when AddressHelper finds no mobile phone on the
     * sender, so onSubmit stops; the dialog listener does nothing on either button.
     */
    protected boolean checkSenderPhoneInvalid() {
        if (!AddressHelper.hasMobilePhone(dispatchData.getSendAddress())) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "温馨提示",
                    "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码",
                    "我知道了", null, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Shows the pay-score dialog instead of submitting; the first argument is true only for order
     * type 0, and the coupon reduction text goes along.
     */
    private void updateOrderPay() {
        view.showWechatScoreDialog(dispatchData.getOrderType() == 0, dispatchData.getCouponReduceText());
    }

    /**
     * When the form is pay-after eligible or payway3, and pay-after is chosen, kdbest is off, the
     * platform flag is on and hasKdbestEmpty is false, only the pay-score dialog is shown and
     * nothing is sent. Otherwise the order is submitted behind the view's loading dialog.
     * placeOrderAfterRealName and refreshWechatPayAndSubmit reach here with kdbest on, so they
     * pass this gate.
     */
    protected void placeOrder() {
        if (dispatchData.isPayAfterEligible()
                || dispatchData.isPayway3()) {
            if (dispatchData.isPayAfter() && !dispatchData.isKdbest()
                    && dispatchData.isPayAfterFlag()
                    && !dispatchData.hasKdbestEmpty()) {
                updateOrderPay();
                return;
            }
        }

        dispatchData.submitOrder().compose(Transformer.switchObservableSchedulers(view.getLoadingDialog()))
                .subscribe(new CommonObserver<BaseDataResult<List<DispatchOrder>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<DispatchOrder>> data) {
                        handleOrderResult(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showToast("下单失败");

                    }

                    // On success it tracks the event, caches the sender for the user, clears the
                    // got-address, resets the real-name skip, uploads a goods image if any, posts
                    // a TimeRangeBean event and saves the pay-after preference when eligible. The
                    // first returned order's expId becomes the form's timestamp and its order type
                    // picks the next page; an empty list toasts the server message and stores
                    // timestamp 0.
                    protected void handleOrderResult(BaseDataResult<List<DispatchOrder>> result) {
                        if (result.isSuccess()) {

                            EventTracker.track("info_jikuaidi_order_done");
                            // 下单成功则更新一下地址缓存
                            AddressCacheManager.getInstance().saveSendAddressAfterOrder(
                                    dispatchData.getSendAddress(), Account.getUserId());

                            dispatchData.setGotAddress((GotAddresBean) null);

                            isRealNameSkipped = false;
                            uploadGoodsImage();
                            // 下单成功后发送事件
                            EventBus.getDefault().post(new TimeRangeBean());
                            if (dispatchData.isPayAfterEligible()) {
                                MarketSpUtils.getInstance()
                                        .setWechatPaymentEnabled(Account.getUserId(), view.isWechatPrepayChecked());
                            }

                            List<DispatchOrder> data = result.getData();
                            if (data == null || data.isEmpty()) {
                                ToastUtil.show("下单失败，" + result.getMessage());
                                dispatchData.setTimestamp(0);
                            } else {
                                DispatchOrder bean = data.get(0);
                                dispatchData.setTimestamp(bean.expId);
                                if (OrderType.isDispatchOrder(bean.getOrderType())) {
                                    openDispatchOrder();
                                } else {
                                    openCourierPage();
                                }
                            }

                        } else {
                            // An invalid token opens login, status "506" shows a plain dialog with
                            // the server message, "507" an alert, "100501" the third-party login
                            // used for pay points, and any other status a failure toast.
                            if (result.isTokenInvalide()) {
                                view.goLogin();
                            } else if ("506".equals(result.getStatus())) {
                                DialogUtils.showConfirmDialog(view.getHostActivity(), "提示",
                                        result.getMessage(), "我知道了", (String) null,
                                        (ConfirmDialog.ConfirmListener) null);
                            } else if ("507".equals(result.getStatus())) {
                                view.showAlertDialog(result.getMessage());
                            } else if ("100501".equalsIgnoreCase(result.getStatus())) {
                                loginThirdPlatform();
                            } else {
                                view.showToast("下单失败，" + result.getMessage());

                            }
                        }
                    }

                });
    }


    /**
     * Request 1333 returns from the settings page whatever the result code and just reruns the
     * permission check. Every other code needs RESULT_OK (-1) and data. Codes 4 and 5 carry a
     * sender or receiver AddressBook, 124 the company page result, REQUEST_ID_CARD the ID check
     * and 1234 a send and receive pair; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1333) {
            LogHelper.logError("onActivityResult");
            requestLocationPermission();
            return;
        }
        if (resultCode != -1 || data == null) {
            return;
        }

        switch (requestCode) {
            case 4: {
                Serializable address = data.getSerializableExtra("address_book");
                if (address != null) {
                    // 发件人地址
                    view.hideNewUserLocation();

                    // A clone failure is printed and the uncloned address is used instead.
                    AddressBook newAddress = (AddressBook) address;
                    AddressBook oldAddress = dispatchData.getSendAddress();
                    if (newAddress != null) {
                        try {
                            newAddress = newAddress.clone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The sender is cached per user as soon as it is picked, before any order is
                    // placed.
                    dispatchData.setSendAddress(newAddress);
                    AddressCacheManager.getInstance().saveSendAddress(newAddress, Account.getUserId());
                    view.setSendAddress(newAddress);

                    // Only a change in region name plus street resets the company and price; both
                    // the hint and the reset return early unless both addresses are complete and
                    // goods exist, and the hint also needs a company list.
                    if (isAddressChanged(newAddress, oldAddress)) {
                        showCompanyHint("修改寄件人地址后需重新选择快递公司");
                        resetCompanyAndPrice();
                    }

                    // Clears any got-address recorded for the previous sender.
                    dispatchData.setGotAddress((GotAddresBean) null);

                    // Geocoding updates the form's GPS point from the new sender, fetchFee
                    // reprices, and onAddressChanged may load default goods.
                    geocodeAddress();
                    fetchFee(true);
                    // 改了地址就重新加载物品信息
                    onAddressChanged(newAddress, oldAddress);
                    updateAddressHint();
                }

                break;
            }
            case 5: {
                Serializable result = data
                        .getSerializableExtra("address_book");
                if (result instanceof AddressBook) {
                    AddressBook newAddress = (AddressBook) result;
                    AddressBook oldAddress = dispatchData.getRecAddress();
                    if (newAddress != null) {
                        try {
                            newAddress = newAddress.clone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dispatchData.setRecAddress(newAddress);
                    // The overseas dialog does not block; the code below still sets and prices the
                    // new receiver, and a later tap on either dialog button clears it again.
                    checkReceiverOverseas();
                    view.setReceiveAddress(newAddress);
                    if (isAddressChanged(newAddress, oldAddress)) {
                        showCompanyHint("修改收件人地址后需重新选择快递公司");
                        resetCompanyAndPrice();
                    }
                    fetchFee(true);
                    onAddressChanged(newAddress, oldAddress);
                    updateAddressHint();
                }

                break;
            }
            case 124: {
                // Goods are replaced only when the extra is present; coupon use defaults to true
                // and coupon id to 0 when absent.
                if (data.getParcelableExtra("good") != null) {
                    dispatchData.setGoods(
                            (DispatchGoodBean) data.getParcelableExtra("good"));
                    view.setGoodsInfo(dispatchData.getGoodsSummary());

                }

                dispatchData.setUseCoupon(data.getBooleanExtra("useCoupon", true));
                dispatchData.setCouponId(data.getLongExtra("couponId", 0));

                // A returned company list starts handleCompanyList, which queries the first
                // company, then door times, then the price.
                if (data.getSerializableExtra("companyList") != null) {
                    handleCompanyList((ArrayList<AllCompanyBean>) data.getSerializableExtra("companyList"));
                }

                // The totalAvg extra is stored as the remark that openDispatchOrder and
                // openCourierPage pass on.
                dispatchData.setRemark(data.getStringExtra("totalAvg"));
                break;
            }
            // Any OK result from the ID page marks the account authed and disarms the real-name
            // prompt for this form.
            case REQUEST_ID_CARD: {
                Account.setIdCard("authed");
                dispatchData.setKdbestChosen(false);
                view.hideAuthItem();
                break;
            }
            case 1234: {
                AddressBook sendAddress = (AddressBook) data.getSerializableExtra("send");
                AddressBook recAddress = (AddressBook) data.getSerializableExtra("receive");
                // A sender goes through AddressBookHelper.resolveSendAddress first and the
                // receiver from the same result is applied inside that callback; with only a
                // receiver, it is applied without repricing or loading goods.
                if (sendAddress != null) {
                    AddressBookHelper.resolveSendAddress(view.getHostActivity(), sendAddress,
                            dispatchData.getXzqName(), new Callback() {
                                @Override
                                public void callBack(Object o) {
                                    applyAddresses((AddressBook) o);
                                }

                                public void applyAddresses(AddressBook newAddress) {
                                    AddressBook oldAddress = dispatchData.getSendAddress();
                                    dispatchData.setSendAddress(newAddress);
                                    AddressCacheManager.getInstance().saveSendAddress(newAddress, Account.getUserId());
                                    view.setSendAddress(newAddress);
                                    if (recAddress != null) {
                                        dispatchData.setRecAddress(recAddress);
                                        checkReceiverOverseas();
                                        view.setReceiveAddress(recAddress);
                                    }
                                    fetchFee(true);
                                    onAddressChanged(newAddress, oldAddress);
                                    updateAddressHint();
                                }
                            });
                } else if (recAddress != null) {
                    dispatchData.setRecAddress(recAddress);
                    checkReceiverOverseas();
                    view.setReceiveAddress(recAddress);
                    updateAddressHint();
                }
                break;
            }

            default:

        }
    }


    /**
     * Needs a sender and a landmark. The GPS point is first set from the landmark, so the form has
     * a point even if the request fails, then region name plus street is geocoded. A reply level
     * of 6 or more is used directly; below that, the geocoded point is kept only when its distance
     * to the landmark is under 1000, otherwise the landmark stays.
     */
    public void geocodeAddress() {
        AddressBook sendAddress = dispatchData.getSendAddress();
        if (sendAddress == null) {
            return;
        }

        if (dispatchData.getLandMark() == null) {
            return;
        }

        LandMark landMark = dispatchData.getLandMark();
        setLocation(landMark.getGpsLng(), landMark.getGpsLat());

        RxMartinHttp.createApi(MainApiService.class).addressGetGeo(GEO_TAG,
                sendAddress.getXzqName() + sendAddress.getAddress())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<Address2GeoResp>() {
                    @Override
                    protected void onSuccess(Address2GeoResp data) {
                        handleGeoResponse(data);
                    }

                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected String setTag() {
                        return GEO_TAG;
                    }

                    protected void handleGeoResponse(Address2GeoResp data) {
                        String defaultMsg = "地址解析出错了";
                        // Only status "200" with exactly two comma-separated parts is used as
                        // longitude then latitude; for example "116.3,39.9" gives longitude 116.3
                        // and latitude 39.9. Any other reply toasts the server message, or the
                        // default parse error when the reply is null.
                        if (data != null && "200".equalsIgnoreCase(data.getStatus())) {
                            String geoPoint = data.getData();
                            if (StringUtils.isNullOrEmpty(geoPoint)
                                    || !geoPoint.contains(",")
                                    || geoPoint.split(",").length != 2) {
                                ToastUtil.show(defaultMsg);
                                return;
                            }
                            double gpsLng = NumberUtils
                                    .parseDoubleSafe(geoPoint.split(",")[0]);
                            double gpsLat = NumberUtils.parseDoubleSafe(geoPoint.split(",")[1]);

                            // The landmark is read again at reply time; geocodeAddress checked it
                            // for null only before sending.
                            LandMark landMark = dispatchData.getLandMark();
                            double currentLng = landMark.getGpsLng();
                            double currentLat = landMark.getGpsLat();

                            // 解析等级足够精确时直接使用解析出的坐标
                            if (data.getLevel() >= 6) {

                                setLocation(gpsLng, gpsLat);

                            } else {
                                DistanceCalculator calculator = new DistanceCalculator();
                                LatLonPoint gotPoint = new LatLonPoint(gpsLat, gpsLng);
                                LatLonPoint localPoint = new LatLonPoint(currentLat, currentLng);

                                // The distance arrives later through a callback as a Float; a
                                // distance of 1000 keeps the landmark, while 999 keeps the
                                // geocoded point.
                                calculator.with(view.getHostActivity()).between(gotPoint, localPoint).calculate(new Callback() {
                                    @Override
                                    public void callBack(Object o) {
                                        handleDistance((Float) o);
                                    }

                                    public void handleDistance(Float distance) {
                                        if (distance >= 1000) {
                                            setLocation(localPoint.getLongitude(), localPoint.getLatitude());
                                        } else {
                                            setLocation(gotPoint.getLongitude(),
                                                    gotPoint.getLatitude());
                                        }
                                    }

                                });

                            }


                        } else {
                            ToastUtil.show((data != null ? data.getMessage() : defaultMsg));

                        }
                    }

                });
    }

    /**
     * Stores a new point object on each call; when several geocoding replies race, the last one to
     * arrive wins.
     */
    private void setLocation(double gpsLng, double gpsLat) {
        DispatchOrderForm.GpsPoint gpsPoint = new DispatchOrderForm.GpsPoint();
        gpsPoint.setGpsLng(gpsLng);
        gpsPoint.setGpsLat(gpsLat);
        dispatchData.setGpsPoint(gpsPoint);
    }

    /**
     * Stores the chosen companies, builds a slash-joined name list for the view and a JSON comlist
     * holding each company's code, kdbest flag, sign, service type, dispatch id and mkt id. The
     * values of the last company whose kdbest is "Y" supply dispatch id, valins rate, limits and
     * mkt id. Submit stays disabled until queryFirstKuaidCom replies.
     */
    private void handleCompanyList(ArrayList<AllCompanyBean> companyList) {
        dispatchData.setCompanies(companyList);

        StringBuilder stringBuilder = new StringBuilder();
        long dispatchId = 0;
        int valinsMax = 0;
        int valinsMin = 0;
        String mktId = null;
        double valinsRate = 0;
        JSONObject queryParams = new JSONObject();
        JSONArray companyArray = new JSONArray();
        try {
            JSONObject kdbestCompany = null;
            for (AllCompanyBean company : companyList) {
                stringBuilder.append(company.getName()).append("/");
                kdbestCompany = new JSONObject();
                kdbestCompany.put("com", company.getKuaidiCom());
                kdbestCompany.put("kdbest", company.getKdbest());
                kdbestCompany.put("sign", company.getSign());
                kdbestCompany.put("servicetype", company.getServicetype());
                kdbestCompany.put("serviceTypeName", company.getServiceTypeName());
                kdbestCompany.put("dispatchid", company.getDispatchid());
                kdbestCompany.put("mktid", company.getMktId());

                if ("Y".equals(company.getKdbest())) {
                    dispatchId = company.getDispatchid();
                    valinsRate = company.getValinsrate();
                    valinsMax = company.getValinsmax();
                    valinsMin = company.getValinsmin();
                    mktId = company.getMktId();
                }

                companyArray.put(kdbestCompany);
            }

            queryParams.put("comlist", companyArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Drops the trailing slash, so companies A and B show as "A/B" rather than "A/B/"; an
        // empty list shows an empty string.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        Properties properties = new Properties();
        // Tracks the choice as youxuan when a kdbest company had a positive dispatch id, otherwise
        // as official.
        properties.setProperty("ordersource", dispatchId > 0 ? "youxuan" : "official");
        EventTracker.trackProperties("info_jikuaidi_choose_brand", properties);

        view.setCompany(stringBuilder.toString());
        view.disableItemDispatchSubmit();

        // Final copies so the observer can read the values collected in the loop.
        long finalDispatchId = dispatchId;
        int finalValinsMax = valinsMax;
        String finalMktId = mktId;
        int finalValinsMin = valinsMin;
        double finalValinsRate = valinsRate;
        RxMartinHttp.createApi(MainApiService.class).queryFirstKuaidCom(
                MessageParams.buildSignedParams("queryFirstKuaidCom", queryParams))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<QueryFirstKuaidiComBean>>() {
                    @Override
                    protected void onSuccess(List<QueryFirstKuaidiComBean> data) {
                        handleQueryFirst(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.enableItemDispatchSubmit();
                    }

                    // Re-enables submit first, on both reply paths. An empty reply clears the
                    // chosen company, company list, door date and time and the price, so fetchFee
                    // stops early until companies are chosen again. Otherwise the first item
                    // receives the kdbest values, becomes queryFirst, sets order type, payer and
                    // payment, and door times are loaded.
                    protected void handleQueryFirst(List<QueryFirstKuaidiComBean> data) {
                        view.enableItemDispatchSubmit();
                        if (data == null || data.isEmpty()) {
                            dispatchData.setQueryFirst((QueryFirstKuaidiComBean) null);
                            dispatchData.setCompanyList((JSONArray) null);
                            view.hideWechatPayment();

                            dispatchData.setDoorDate("");
                            dispatchData.setDoorTime("");
                            view.setExpectTime("");

                            view.hideFeedDetail();
                            dispatchData.setCoupon(new PriceDetailBean2());
                            view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());
                            return;
                        }

                        final QueryFirstKuaidiComBean queryFirst = data.get(0);
                        if (queryFirst == null) {
                            return;
                        }
                        queryFirst.setDispatchId(finalDispatchId);
                        queryFirst.setMktid(finalMktId);
                        queryFirst.setValinsmax(finalValinsMax);
                        queryFirst.setValinsmin(finalValinsMin);
                        queryFirst.setValinsrate(finalValinsRate);
                        dispatchData.setQueryFirst(queryFirst);
                        dispatchData.setCompanyList(companyArray);

                        // getPresaleHint is called twice; a non-null hint is passed to
                        // showPriceInquire as plain text.
                        if (dispatchData.getPresaleHint(queryFirst.getServiceTime()) != null) {
                            view.showPriceInquire(dispatchData.getPresaleHint(queryFirst.getServiceTime()).toString());
                        }
                        dispatchData.setOrderType(queryFirst.getPayway());
                        dispatchData.setPayer(queryFirst.getPayment());

                        // Payer CONSIGNEE sets consignee payment and the receiver-pays label; any
                        // other payer, including "ALL", falls back to SHIPPER.
                        if ("CONSIGNEE".equals(dispatchData.getPayer())) {
                            view.setValinsNumber("到付");
                            dispatchData.setPayment("CONSIGNEE");
                        } else {
                            view.setValinsNumber("寄付");
                            dispatchData.setPayment("SHIPPER");
                        }


                        // Payway 1 never offers pay-after; other payways show it, already checked,
                        // only when kdbest and the platform flag are both true.
                        if (queryFirst.getPayway() == 1) {
                            view.hideWechatPayment();
                        } else {
                            if (dispatchData.isKdbest() && dispatchData.isPayAfterFlag()) {
                                view.showWechatPayment();
                                view.setWechatPrepayChecked(true);
                                view.setSubmitOrder(getDefaultOrderText());
                            } else {
                                view.hideWechatPayment();
                            }
                        }

                        loadDeliveryTime(companyArray.toString());

                    }

                });
    }

    /**
     * Shows the pick-company guide once the receiver is complete, whatever state the sender is in.
     */
    protected void updateAddressHint() {
        if (AddressHelper.isAddressBookComplete(dispatchData.getRecAddress())) {
            view.showSelectCompanyGuide();
        }

    }


    /**
     * Compares region name plus street through AddressHelper.isDifferentText; a null on either
     * side counts as unchanged, so the first pick of an address never resets company or price.
     */
    private boolean isAddressChanged(AddressBook newAddress, AddressBook oldData) {

        if (newAddress == null || oldData == null) {
            return false;
        }

        String oldAddress = oldData.getXzqName() + oldData.getAddress();
        String newAddress1 = newAddress.getXzqName() + newAddress.getAddress();

        return AddressHelper.isDifferentText(
                oldAddress, newAddress1);
    }

    /**
     * Loads default goods when there was no previous address or the region and street text
     * changed; a null new address does nothing.
     */
    protected void onAddressChanged(AddressBook newAddress, AddressBook oldData) {
        if (newAddress == null) {
            return;
        }

        if (oldData == null) {
            loadGoodsInfo();
            return;

        }
        String address1 = oldData.getXzqName() + oldData.getAddress();
        String address2 = newAddress.getXzqName() + newAddress.getAddress();

        if (AddressHelper.isDifferentText(address1, address2)) {
            loadGoodsInfo();
            return;

        }

    }


    /**
     * 加载默认物品信息
     */
    private void loadGoodsInfo() {

        // Needs both addresses complete and a receiver that is not overseas. Goods that already
        // have a name are kept and only the goods view is refreshed; otherwise the first loaded
        // goods name is used with weight "1", creating goods when none exist. An empty list
        // changes nothing.
        AddressBook send = dispatchData.getSendAddress();
        AddressBook rec = dispatchData.getRecAddress();

        if (!AddressHelper.isAddressBookComplete(send)
                || !AddressHelper.isAddressBookComplete(rec)) {
            return;
        }
        //海外区域，不加载物品信息
        if (AddressHelper.isOverseasAddress(dispatchData.getRecAddress())) {
            return;
        }

        if (dispatchData.getGoods() != null
                && StringUtils.isNotEmpty(
                dispatchData.getGoods().getGoodName())) {
            view.refreshGoodsView();
            return;
        }

        GoodsListLoader.loadGoodsList(tag, new Callback() {

            @Override
            public void callBack(Object o) {
                handleGoodsList((List<GoodsBean>) o);
            }

            public void handleGoodsList(List<GoodsBean> data) {

                if (data != null && data.size() > 0) {
                    // 更新物品信息
                    DispatchGoodBean good = dispatchData.getGoods();
                    if (good == null) {
                        good = new DispatchGoodBean();
                        dispatchData.setGoods(good);

                    }
                    good.setWeight("1");
                    good.setGoodName(data.get(0).getName());
                    view.setGoodsInfo(dispatchData.getGoodsSummary());

                    view.refreshGoodsView();
                }

            }

        });
    }


    /**
     * Loads door times for the given company list with no recList.
     */
    protected void loadDeliveryTime(String companyJson) {
        fetchDeliveryTime(companyJson, null);
    }

    /**
     * Adds comlist and recList to the order detail; if building or adding fails, an empty object
     * is sent without them.
     */
    protected void fetchDeliveryTime(String companyJson, String orderJson) {
        JSONObject params;
        try {
            params = dispatchData.buildOrderDetail();
            params.put("comlist", companyJson);
            params.put("recList", orderJson);

        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        DoorTimeLoader.loadDoorTimeList(tag, params, new Callback() {
            @Override
            public void callBack(Object o) {
                handleTimes((DispatchGotTimeBean) o);
            }

            // Picks the first non-empty day among today, tomorrow and the day after, and that
            // day's first slot as the default door time; if all are empty both are cleared. The
            // text is shown with any surcharge highlighted, then the price is refreshed with the
            // weight banner.
            public void handleTimes(DispatchGotTimeBean data) {
                if (data == null) {
                    return;
                }

                List<DispatchGotTimeBean.ItemBean> today = data.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = data.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> afterTomorrow = data.getAftertomorrow();

                List<String> values;
                if (today != null && today.size() > 0) {
                    dispatchData.setDoorDate("今天");
                    values = buildValues(today);
                    // When the first slot carries the nearly-full marker, buildValues puts an
                    // empty entry first, so the default door time becomes empty while the date is
                    // still set.
                    dispatchData.setDoorTime(values.get(0));

                } else if (tomorrow != null && tomorrow.size() > 0) {
                    dispatchData.setDoorDate("明天");
                    values = buildValues(tomorrow);
                    dispatchData.setDoorTime(values.get(0));

                } else if (afterTomorrow != null && afterTomorrow.size() > 0) {
                    dispatchData.setDoorDate("后天");
                    values = buildValues(afterTomorrow);
                    dispatchData.setDoorTime(values.get(0));

                } else {
                    dispatchData.setDoorDate("");
                    dispatchData.setDoorTime("");

                }

                // Four tabs become two and the night fee label becomes "+", so a slot ending in
                // four tabs and the night fee text for 5元 reads "明天 ... +5元", which the pattern
                // picks out for highlighting. Only one digit before 元 matches, and the last match
                // wins.
                String useTime = dispatchData.getDoorDate() + " " +
                        dispatchData.getDoorTime()
                                .replace("\t\t\t\t", "\t\t")
                                .replace("夜间取件费", "+");
                String regex = "\\+\\d元";
                Pattern pattern = Pattern.compile(regex); // 创建Pattern对象
                Matcher matcher = pattern.matcher(useTime); // 创建Matcher对象
                String price = null;
                while (matcher.find()) {
                    price = matcher.group(); // 提取结果
                }
                LogHelper.logError("price:" + price);

                view.setExpectTimeText(HighlightUtils.highlightText(useTime, price, AppContext.getColor(R.color.orange_ff7f02)));
                fetchFee(true);

            }

            // Each item's value, with the description appended after four tabs for items named "2"
            // that have one. The nearly-full marker 约满 on the first such item adds a leading empty
            // entry, shifting every later value by one.
            private List<String> buildValues(List<DispatchGotTimeBean.ItemBean> data) {

                List<String> selectedTimes = new ArrayList<>();

                for (DispatchGotTimeBean.ItemBean bean : data) {
                    String value = bean.getItemValue();
                    if ("2".equals(bean.getItemName()) && StringUtils.isNotEmpty(bean.getDescr())) {
                        value += "\t\t\t\t" + bean.getDescr();
                        if (bean.getDescr().contains("约满") && selectedTimes.size() <= 0) {
                            selectedTimes.add("");
                        }
                    }
                    selectedTimes.add(value);
                }
                return selectedTimes;
            }


        });

    }


    /**
     * 收件人为海外时，提示改用国际寄件
     *
     * @return 收件人是否为海外地址
     */
    protected boolean checkReceiverOverseas() {
        // Returns true for an overseas receiver and shows a dialog, before the user answers.
        // Confirming opens the global sending page with the sender, the receiver converted by
        // AddressHelper and the landmark; either button then clears the receiver in the form and
        // the view.
        if (AddressHelper.isOverseasAddress(dispatchData.getRecAddress())) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "温馨提示",
                    dispatchData.getEmptyText(),
                    "去寄件", "取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            GlobalSentsMainActivity.startWithDetails(view.getHostActivity(), null,
                                    dispatchData.getSendAddress(),
                                    AddressHelper.toGlobalAddressBook(dispatchData.getRecAddress()),
                                    null, dispatchData.getLandMark());
                            dispatchData.setRecAddress((AddressBook) null);
                            view.setReceiveAddress((AddressBook) null);
                        }

                        @Override
                        public void onCancel() {
                            dispatchData.setRecAddress((AddressBook) null);
                            view.setReceiveAddress((AddressBook) null);
                        }
                    });

            return true;
        }
        return false;
    }


    /**
     * 打开寄件人【手动填写】页面
     */
    @Override
    public void openSenderAddress() {
        // Requires login. The editor gets the current sender, region name and landmark name and
        // returns under code 4, which pickSenderAddress also uses, so both results go through the
        // same branch of onActivityResult.
        if (checkLogin()) {
            return;
        }
        Intent sender = new Intent(view.getHostActivity(), DispatchAddressAddActivity.class);
        sender.putExtra("addressType", "send");
        sender.putExtra("needCheckOnMap", true);
        sender.putExtra("address_book", dispatchData.getSendAddress());
        sender.putExtra("xzq_name", dispatchData.getXzqName());
        sender.putExtra("locate_address", dispatchData.getLandMarkName());

        view.getFragment().startActivityForResult(sender,
                4);
    }

    /**
     * 打开收件人【手动填写】页面
     */
    @Override
    public void openReceiverAddress() {
        // Returns under code 5; unlike the sender editor it gets no region or landmark name.
        if (checkLogin()) {
            return;
        }
        Intent receivers = new Intent(view.getHostActivity(), DispatchAddressAddActivity.class);
        receivers.putExtra("needCheckOnMap", true);
        receivers.putExtra("addressType", "receiver");
        receivers.putExtra("address_book", dispatchData.getRecAddress());

        view.getFragment().startActivityForResult(receivers,
                5);
    }

    /**
     * Returns true after launching login when logged out, so the caller stops.
     */
    protected boolean checkLogin() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(view.getHostActivity());
            return true;
        }
        return false;
    }


    /**
     * 寄件地址列表，选择寄件人
     */
    @Override
    public void pickSenderAddress() {
        // Opens the single-pick list in send mode with region and landmark name; the result
        // returns under code 4 like the manual editor.
        if (checkLogin()) {
            return;
        }

        Intent sender = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        sender.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true,
                "send",
                dispatchData.getXzqName(),
                dispatchData.getLandMarkName(), true));
        view.getFragment().startActivityForResult(sender,
                4);
    }

    /**
     * 寄件地址列表，选择收件人
     */
    @Override
    public void pickReceiverAddress() {
        // Opens the single-pick list in receiver mode without region or landmark; the result
        // returns under code 5.
        if (checkLogin()) {
            return;
        }
        Intent receivers = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        receivers.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true,
                "receiver",
                null,
                null, true));
        view.getFragment().startActivityForResult(receivers,
                5);
    }


    /**
     * 打开物品信息弹框
     */
    @Override
    public void showGoodsPicker() {

        // 必须要有收寄件人信息后，再展示弹窗
        if (AddressHelper.isAddressBookComplete(dispatchData.getSendAddress())
                && AddressHelper.isAddressBookComplete(dispatchData.getRecAddress())) {

            // Runs only with both addresses complete. The current goods' name, type (empty when
            // null) and weight are joined, so name "Book", no type and weight "2" give "Book2";
            // with no goods the previous key is kept.
            DispatchGoodBean goodBean = dispatchData.getGoods();
            if (goodBean != null) {
                goodsInfoKey = String.format("%s%s%s",
                        goodBean.getGoodName(),
                        goodBean.getGoodType() == null ? "" : goodBean.getGoodType(),
                        goodBean.getWeight());
            }
            DispatchGoodsInfoDialog goodsDialog = DispatchGoodsInfoDialog.newInstance(
                    dispatchData.getGoods(),
                    dispatchData.getPriceExtra(),
                    dispatchData.getValinsRate(),
                    dispatchData.getValinsMin(),
                    dispatchData.getValinsMax(),
                    dispatchData.isKdbestEmpty(),
                    dispatchData.isPickupFlag());
            goodsDialog.setCallback(new Callback() {
                @Override
                public void callBack(Object o) {
                    handleGoods((DispatchGoodBean) o);
                }

                // A result with the same joined key is ignored. Otherwise the summary updates,
                // goods that count as special reset company and price after a hint, and the price
                // is fetched either way.
                public void handleGoods(DispatchGoodBean newGoodInfo) {
                    String hook = String.format("%s%s%s",
                            newGoodInfo.getGoodName(),
                            newGoodInfo.getGoodType() == null ? "" : newGoodInfo.getGoodType(),
                            newGoodInfo.getWeight());
                    // 物品信息未变化则不处理
                    if (goodsInfoKey.equals(hook)) {
                        return;
                    }

                    dispatchData.setGoods(newGoodInfo);
                    view.setGoodsInfo(dispatchData.getGoodsSummary());
                    if (isIdentityGoods(newGoodInfo)) {
                        showCompanyHint("选择特殊物品后需重新选择快递公司");
                        resetCompanyAndPrice();
                    }
                    fetchFee(true);
                }

            });
            goodsDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());
        } else {
            ToastUtil.show("请填写收寄件人信息");
        }


    }


    /**
     * Needs both addresses complete and goods. Drops the price, saved order data and door time,
     * reloads brand logos, clears the expected time and the pay-after row, resets the coupon to id
     * 0 with use on, and reloads the coupon count.
     */
    private void resetCompanyAndPrice() {
        if (!AddressHelper.isAddressBookComplete(dispatchData.getSendAddress())
                || !AddressHelper.isAddressBookComplete(dispatchData.getRecAddress())) {
            return;
        }

        if (dispatchData.getGoods() == null) {
            return;
        }

        // With the coupon null, showCouponDialog falls back to the simple dialog and
        // updatePriceDetail shows nothing until a new price arrives.
        dispatchData.setCoupon((PriceDetailBean2) null);
        //清除保存的数据
        dispatchData.clearOrderData();

        dispatchData.setDoorTime("");
        dispatchData.setDoorDate("");

        // 重新加载品牌列表
        loadBrandCompanies();
        view.refreshGoodsView();
        // 清空费用和上门时间信息
        view.clearExpectTime();
        view.hideWechatPayment();

        dispatchData.setCouponId(0);
        dispatchData.setUseCoupon(true);
        loadCouponCount(false);
    }


    /**
     * Warns only when both addresses are complete, goods exist and a company list was already
     * chosen; the first two checks match resetCompanyAndPrice, so incomplete data skips the hint
     * and the reset together.
     */
    private void showCompanyHint(String text) {
        if (!AddressHelper.isAddressBookComplete(dispatchData.getSendAddress())
                || !AddressHelper.isAddressBookComplete(dispatchData.getRecAddress())) {
            return;
        }

        if (dispatchData.getGoods() == null) {
            return;
        }

        if (dispatchData.getCompanies() == null || dispatchData.getCompanies().size() == 0) {
            return;
        }

        view.showWarning3(text);
    }

    /**
     * 证件或指定了类型的物品属于特殊物品
     */
    private boolean isIdentityGoods(DispatchGoodBean goodBean) {
        // Goods count as special when named 证件 ignoring case or when any goods type is set; null
        // goods never do.
        if (goodBean == null) {
            return false;
        }

        if ("证件".equalsIgnoreCase(goodBean.getGoodName())) {
            return true;
        }

        if (StringUtils.isNotEmpty(goodBean.getGoodType())) {
            return true;
        }

        return false;
    }


    /**
     * An image is assumed when the goods' brand value is non-empty; uploadGoodsImage passes that
     * value as the file to upload.
     */
    private boolean hasGoodsImage() {
        DispatchGoodBean bean = dispatchData.getGoods();
        return bean != null && StringUtils.isNotEmpty(bean.getBrand());
    }

    /**
     * Called after a successful order. Fetches an upload token and, on status "200", hands the
     * brand value, a key made of a fixed prefix plus the size description, and the token to
     * QiniuUploader. Errors are ignored.
     */
    @Override
    public void uploadGoodsImage() {
        if (!hasGoodsImage()) {
            return;
        }
        dispatchData.getQiNiuToken().subscribe(new CommonObserver<UploadTokenResult>() {
            @Override
            protected void onSuccess(UploadTokenResult data) {
                handleToken(data);
            }

            protected void handleToken(UploadTokenResult data) {
                if ("200".equals(data.getStatus())) {
                    DispatchGoodBean tmp = dispatchData.getGoods();
                    QiniuUploader.uploadFile(tmp.getBrand(), "kuaidi100/android/" + tmp.getSizeDesc(),
                            data.getQiniuToken());
                }
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }


    /**
     * 展示快递公司列表（信息不全时弹出提示框）
     */
    @Override
    public void openCompanySelect() {
        // 是否填写了寄收件人信息
        if (!dispatchData.isAddressEmpty(dispatchData.getSendAddress()) &&
                !dispatchData.isAddressEmpty(dispatchData.getRecAddress()) &&
                dispatchData.getGoods() != null) {

            // With both addresses and goods it opens the company page with the company JSON, GPS
            // point, addresses, goods, dispatch id, coupon state and door time range, answering
            // under code 124; otherwise a company dialog built from the got-address is shown.
            view.hideSelectCompanyGuide();
            Intent toCompany = new Intent(view.getHostActivity(), SelectCompanyActivity.class);
            toCompany.putExtras(SelectCompanyActivity.createArguments(dispatchData.getCompanyListJson(),
                    dispatchData.getGpsPoint(),
                    dispatchData.getSendAddress(),
                    dispatchData.getRecAddress(),
                    dispatchData.getGoods(),
                    dispatchData.getDispatchId(),
                    dispatchData.getCouponId(),
                    dispatchData.isUseCoupon(), dispatchData.getDoorTimeRange()));
            view.getFragment().startActivityForResult(toCompany,
                    124);

        } else {
            AllCompanyDialog2 companyDialog = AllCompanyDialog2.newInstance(dispatchData.buildGotAddress());
            companyDialog.show(view.getHostActivity().getSupportFragmentManager(), AllCompanyDialog.class.getSimpleName());
        }

    }

    /**
     * 选择期望上门时间
     */
    @Override
    public void showDeliveryTimeDialog() {
        // Needs a complete sender and goods; the receiver is not checked here. The dialog gets the
        // service time, the current door date and time, and the order detail, or an empty object
        // if building fails.
        if (checkSubmitPrerequisites()) {
            return;
        }

        JSONObject queryParams;
        try {
            queryParams = dispatchData.buildOrderDetail();
        } catch (Exception e) {
            e.printStackTrace();
            queryParams = new JSONObject();
        }

        DispatchGotTimeDialog gotTimeDialog = DispatchGotTimeDialog.newInstance(
                dispatchData.getServiceTime(),
                dispatchData.getDoorDate(),
                dispatchData.getDoorTime(),
                queryParams);
        gotTimeDialog.setCallback(new Callback<String[]>() {
            @Override
            public void callBack(String[] o) {
                applyDoorTime(o);
            }

            // Index 0 is the date and index 1 the time; formatting and highlighting match
            // handleTimes, then the price is refreshed without the weight banner.
            public void applyDoorTime(String[] doorTimes) {
                dispatchData.setDoorDate(doorTimes[0]);
                dispatchData.setDoorTime(doorTimes[1]);
                String useTime = doorTimes[0] + " " +
                        doorTimes[1]
                                .replace("\t\t\t\t", "\t\t")
                                .replace("夜间取件费", "+");
                String regex = "\\+\\d元";
                Pattern pattern = Pattern.compile(regex); // 创建Pattern对象
                Matcher matcher = pattern.matcher(useTime); // 创建Matcher对象
                String price = null;
                while (matcher.find()) {
                    price = matcher.group(); // 提取结果
                }
                LogHelper.logError("price:" + price);

                view.setExpectTimeText(HighlightUtils.highlightText(useTime, price, AppContext.getColor(R.color.orange_ff7f02)));
                fetchFee(false);
            }

        });
        gotTimeDialog.show(view.getHostActivity().getSupportFragmentManager(),
                DispatchGotTimeDialog.class.getSimpleName());

    }

    /**
     * Returns true after a toast when the sender is incomplete or goods are missing.
     */
    private boolean checkSubmitPrerequisites() {
        if (!AddressHelper.isAddressBookComplete(dispatchData.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return true;
        }

        if (dispatchData.getGoods() == null) {
            ToastUtil.show("请填写物品信息");
            return true;
        }
        return false;
    }

    @Override
    public void showRemarkDialog() {
        // Edits the form's comment; the result is stored and shown without repricing.
        RemarkDialog remarkDialog
                = RemarkDialog.newInstance(dispatchData.getComment());
        remarkDialog.setCallback(new Callback() {
            @Override
            public void callBack(Object o) {
                applyRemark((String) o);
            }

            public void applyRemark(String comment) {
                dispatchData.setComment(comment);
                view.setRemark(comment);
            }

        });
        remarkDialog.show(view.getHostActivity().getSupportFragmentManager(), RemarkDialog.class.getSimpleName());

    }

    @Override
    public void openIdCardAuth() {
        // Opens the ID page only when no ID card is stored, so for an authed user the warning's
        // confirm button leads nowhere.
        if (StringUtils.isNullOrEmpty(Account.getIdCard())) {
            Intent certification = new Intent(view.getHostActivity(),
                    GetIdCardInfoActivity.class);

            view.getFragment().startActivityForResult(certification, REQUEST_ID_CARD);
        }
    }

    @Override
    public void updatePriceDetail() {
        // Needs a price. Shows its detail, shows the consignee option only for payer ALL and hides
        // it for SHIPPER, leaving it as is otherwise, and selects shipper or consignee by payment.
        // The coupon row is active if a coupon reduces the price or any coupon is available. Night
        // fee and valins money show only for best companies with positive amounts.
        PriceDetailBean2 priceBean = dispatchData.getCoupon();
        if (priceBean != null) {

            view.showPriceDetail(priceBean);
            if ("ALL".equals(dispatchData.getPayer())) {
                view.showPayWayConsignee();
            } else if ("SHIPPER".equals(dispatchData.getPayer())) {
                view.hidePayWayConsignee();
            }
            if ("SHIPPER".equals(dispatchData.getPayment())) {
                view.clearPayWaySelection();
                view.selectShipper();
            } else {
                view.clearPayWaySelection();
                view.selectConsignee();
            }

            boolean valid = priceBean.getNewCouponPrice() > 0 || dispatchData.getKdbestCount() > 0;
            view.setCouponUse(valid, dispatchData.getCouponHint());


            boolean isKdBest = dispatchData.getQueryFirst() != null
                    && dispatchData.getQueryFirst().isKdBest();
            if (isKdBest) {
                if (priceBean.getNightFee() > 0) {
                    view.setNightFee(priceBean.getNightFee());
                } else {
                    view.hideNightFee();
                }

                if (dispatchData.getPriceExtra() > 0) {
                    view.setValinsMoney(dispatchData.getPriceExtra());
                } else {
                    view.hideValinsMoney();
                }

            } else {
                view.hideNightFee();
                view.hideValinsMoney();
            }

            boolean isDebangKd = dispatchData.getQueryFirst() != null
                    && dispatchData.getQueryFirst().isDebangKuaidi();
            // Missing goods pass null to parseDoubleSafe.
            double weight = NumberUtils.parseDoubleSafe(
                    dispatchData.getGoods() != null ? dispatchData.getGoods().getWeight() : null);
            // For the carrier where isDebangKuaidi is true, a weight up to 3.0 labels the first
            // weight as 1 kg and anything above as 3 kg; 3.0 gives 1 kg, 3.5 gives 3 kg.
            if (isDebangKd) {
                // 德邦要根据重量判断是展示首重一公斤还是三公斤
                if (weight <= 3.0) {
                    view.setFirstWeightLabel("首重（1公斤）");
                } else {
                    view.setFirstWeightLabel("首重（3公斤）");
                }

            } else {
                // 京东和顺丰显示总费用
                if (dispatchData.getQueryFirst() != null &&
                        (dispatchData.getQueryFirst().isJd() || dispatchData.getQueryFirst().isSFSY())) {
                    view.hideFeedDetailTitle();
                    view.setFirstWeightLabel("总费用");
                    view.setFirstWeightPrice(dispatchData.getTotalPrice());
                } else {
                    view.hideFeedDetailTitle();
                    view.setFirstWeightLabel("首重（1公斤）");
                }
            }
        }
    }

    @Override
    public void refreshPriceView() {
        view.refreshPriceDetail();
    }

    @Override
    public void showCouponDialog() {
        // 只有没计价的时候，使用简单的优惠券显示框
        if (dispatchData.getCoupon() != null) {
            // With a price in the form the selectable list opens; before pricing only the simple
            // dialog built from the coupon params is shown.
            showCouponList();
        } else {
            DispatchCouponSimpleDialog dialog = DispatchCouponSimpleDialog.newInstance(dispatchData.buildCouponParams());
            dialog.show(view.getHostActivity().getSupportFragmentManager(),
                    DispatchCouponSimpleDialog.class.getSimpleName());
        }

    }

    @Override
    public void showCouponList() {
        // Opens the selectable coupon list for the company type. The listener ignores results
        // before pricing, the unchanged coupon and any null bean. A checked bean sets the new
        // coupon price to its top limit and its id; an unchecked one sets both to 0, turning
        // coupons off. The dialog's count replaces the stored count and the texts are redrawn.
        KdBestCouponParams params = dispatchData.buildCouponParams();
        params.setCouponType(dispatchData.getCompanyType());

        DispatchCouponDialog dialog = DispatchCouponDialog.newSelectableInstance(params);

        dialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long couponId, BillingDetailBean couponBean, int totalCount) {

                if (dispatchData.getCoupon() == null) {
                    return;
                }

                // 还是之前的优惠券，那就啥都不干
                if (couponBean == null
                        && couponId == dispatchData.getCoupon().getCouponId()) {
                    return;
                }

                if (couponBean == null) {
                    return;
                }


                // 判断如果选择了新的优惠券，则更新
                double price = 0.0f;
                long id = 0;
                // couponBean is non-null here, so only isChecked decides; a checked bean with top
                // limit 5 sets price 5 and its own id.
                if (couponBean != null && couponBean.isChecked()) {
                    price = couponBean.getTop_limit();
                    id = couponBean.getId();
                }
                dispatchData.setUseCoupon(couponBean.isChecked());
                PriceDetailBean2 coupon = dispatchData.getCoupon();
                coupon.setRechoose(true);

                coupon.setNewCouponPrice(price);
                coupon.setCouponId(id);
                dispatchData.setKdbestCount(totalCount);
                dispatchData.setCoupon(coupon);
                boolean discountValid = coupon.getNewCouponPrice() > 0 || totalCount > 0;
                view.setCouponUse(discountValid, dispatchData.getCouponHint());

                // 更新计价金额
                view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());

                // 没有使用优惠券且有可用优惠券的情况，显示可用优惠券个数
                if (!couponBean.isChecked() && totalCount > 0) {
                    view.setFeedCoupon(String.format(AppConstants.couponCurrentCountFormat, totalCount));
                }

                updateCouponText();

            }

        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(),
                DispatchCouponSimpleDialog.class.getSimpleName());
    }

    /**
     * Hides the submit hint without a price or without a positive new coupon price; otherwise
     * prepaid orders show a cashback text and others the amount, where 5.0 shows as "已减5.0元".
     */
    private void updateCouponText() {
        if (dispatchData.getCoupon() == null
                || dispatchData.getCoupon().getNewCouponPrice() <= 0) {
            view.hideSubmitCouponHint();
            return;
        }
        view.showSubmitCouponHint(dispatchData.isPrepaid() ? "寄出后返现" : String.format("已减%s元", dispatchData.getCoupon().getNewCouponPrice()));

    }


    @Override
    public void showRealNameWarning() {
        // Confirm clears the skip flag and opens the ID page; skip sets it and calls onSubmit
        // again, which then passes the real-name check.
        DialogUtils.showConfirmDialog(view.getHostActivity(), "提示",
                "依据国家邮政管理局需求，寄件需实名登记",
                "去认证", "跳过", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        isRealNameSkipped = false;
                        openIdCardAuth();
                    }

                    @Override
                    public void onCancel() {
                        isRealNameSkipped = true;
                        onSubmit();
                    }
                });
    }

    @Override
    public void loadSpecialCourier() {
        // Runs only without a special courier and with a positive local dispatch id; success
        // stores it and shows the hint, failure toasts the message and a warning toasts a generic
        // server error.
        if (dispatchData.getSpecialCourier() != null) {
            return;
        }
        if (dispatchData.getLocalDispatchId() <= 0) {
            return;
        }

        CourierQueryService.querySpecialCourierById(view.getHostActivity(),
                dispatchData.getLocalDispatchId(),
                tag, new FullResultCallback<SpecialCourierBean>() {
                    @Override
                    public void onSuccess(SpecialCourierBean data) {
                        dispatchData.setSpecialCourier(data);
                        showSpecialCourierHint();
                    }


                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onWarning(String warning) {
                        ToastUtil.show("服务器错误");
                    }

                });
    }

    @Override
    public void openBatchDispatch() {
        // Tracks the tap, then adds the batch fragment over the content frame with both current
        // addresses.
        EventTracker.track("c_batch_btn");

        FragmentNavigator.addFragmentWithAnim(view.getHostActivity()
                        .getSupportFragmentManager(),
                R.id.content_frame,
                BatchDispatchFragment2.newInstance(
                        dispatchData.getSendAddress(),
                        dispatchData.getRecAddress()),
                true);
    }

    @Override
    public void openDispatchOrder() {
        // Replaces this screen with the order list built from the dispatch id, the timestamp from
        // the placed order and the remark.
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                DispatchOrderFragment
                        .newInstanceWithSubmitInfo(dispatchData.getDispatchId(),
                                dispatchData.getTimestamp(),
                                true,
                                dispatchData.getRemark()),
                false);
    }

    @Override
    public void openCourierPage() {
        // Replaces this screen with the order detail for the chosen company's sign, the order
        // timestamp and the remark.
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                OrderDetailFragment.newInstance(dispatchData.getQueryFirst().getSign(),
                        dispatchData.getTimestamp(), true, dispatchData.getRemark()),
                false);

    }

    @Override
    public void loadFetchCardPop() {

        // Waits 500 ms before querying fetch cards, then shows the first card's pop image unless
        // the user closed that card id before; other cards are not shown.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .flatMap((io.reactivex.functions.Function<Long, ObservableSource<BaseDataResult<List<FetchCardPageBean>>>>)
                        aLong -> dispatchData.queryFetchCards())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<FetchCardPageBean>>() {

                    @Override
                    protected void onSuccess(List<FetchCardPageBean> data) {
                        handleCards(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    protected void handleCards(List<FetchCardPageBean> data) {
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        FetchCardPageBean bean = data.get(0);
                        if (!AppDataCache.getInstance().isCloseCardSendDialog(String.valueOf(bean.getId()))) {
                            view.showConfirmDialog(bean.getImagePop(), bean.getId());
                        }

                    }

                });
    }

    @Override
    public void showCompanyDetail() {
        // Where isJd, isDebangKuaidi or isSFSD is true the pay way dialog opens; for best
        // companies the size dialog; otherwise, also with no company chosen, nothing happens.
        QueryFirstKuaidiComBean queryFirst = dispatchData.getQueryFirst();

        if (queryFirst != null
                && (queryFirst.isJd()
                || queryFirst.isDebangKuaidi() || queryFirst.isSFSD())) {

            showBigSentDialog();
        } else if (queryFirst != null && queryFirst.isKdBest()) {
            showGoodsDimension();
        }
    }

    @Override
    public void showGoodsDimension() {
        // After checking sender, receiver and goods, opens the fee range dialog with the goods
        // count and valins limits. The chosen range is stored on the goods, the fee text is
        // redrawn and the pay-after limit is checked again.
        if (!AddressHelper.isAddressBookComplete(dispatchData.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }
        if (!AddressHelper.isAddressBookComplete(dispatchData.getRecAddress())) {
            ToastUtil.show("请填写收件人信息");
            return;
        }
        if (dispatchData.getGoods() == null) {
            ToastUtil.show("请填写物品信息");
            return;
        }

        DispatchGoodBean goods = dispatchData.getGoods();
        ValinsFeeDialog dialog = ValinsFeeDialog.newInstance(goods == null ? 0 : goods.getCount(),
                dispatchData.getValinsRate(), dispatchData.getValinsMin(), dispatchData.getValinsMax());
        dialog.setResultCallback(new Callback() {
            @Override
            public void callBack(Object o) {
                handleRange((ServiceRange) o);
            }

            public void handleRange(ServiceRange range) {
                applyGoodsSize(range);
                updateGoodsVolume(range.getMin(), range.getMax());
                view.setFeedInfo(dispatchData.getTotalPriceText(), dispatchData.getCouponPriceText());
                tryShowPayLimit();
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(),
                ValinsFeeDialog.class.getSimpleName());
    }


    private void updateGoodsVolume(int start, int end) {

        // A start of 0 or less hides the volume row; a positive start shows start and end.
        if (start > 0) {
            view.showGoodsVolume(start, end);
        } else {
            view.hideGoodsVolume();

        }
    }

    private void applyGoodsSize(ServiceRange range) {
        // The range max is stored as quantity and the min as count, which showGoodsDimension reads
        // back next time.
        DispatchGoodBean good = getOrCreateGoods();
        good.setQuantity(range.getMax());
        good.setCount(range.getMin());
    }

    private DispatchGoodBean getOrCreateGoods() {
        // Returns the form's goods, creating empty goods when none exist; setGoods is called in
        // both cases.
        DispatchGoodBean good = dispatchData.getGoods();
        if (good == null) {
            good = new DispatchGoodBean();
        }
        dispatchData.setGoods(good);
        return good;
    }

    @Override
    public void showBigSentDialog() {
        // Opens the pay way dialog on the current payment; a choice updates the pay label and
        // payment only, without repricing.
        PayWayDialog payWayDialog = PayWayDialog.newInstance(dispatchData.getPayment());
        payWayDialog.setListener(new PayWayDialog.PayWayListener() {
            @Override
            public void onPaySelected(String payKey, String payName) {
                view.setValinsNumber(payName);
                dispatchData.setPayment(payKey);

            }

        });
        payWayDialog.show(view.getHostActivity().getSupportFragmentManager(), PayWayDialog.class.getSimpleName());
    }

    @Override
    public void refreshPayMode() {
        // For best companies the pay-after choice is toggled; payway3 orders get pay-after forced
        // on with a toast; others are unchanged.
        if (dispatchData.getQueryFirst() != null && dispatchData.getQueryFirst().isKdBest()) {
            updatePayWay();
        } else if (dispatchData.isPayway3()) {
            forceNoPasswordPay();
        }
    }


    /**
     * Pay-after is forced on and the submit text reset, whatever the user picked.
     */
    private void forceNoPasswordPay() {
        ToastUtil.show("线上支付订单必须使用免密支付下单");
        view.setWechatPrepayChecked(true);
        view.setSubmitOrder(getDefaultOrderText());

    }

    private void updatePayWay() {
        // Stops when tryShowPayLimit has already unchecked pay-after. Over the 150 limit pay-after
        // is turned off; otherwise the checkbox flips and the submit text follows the new state.
        if (tryShowPayLimit()) {
            return;
        }

        boolean isPayment = view.isWechatPrepayChecked();
        if (isFeeOverLimit()) {
            view.setWechatPrepayChecked(false);
            view.setSubmitOrder(getOrderText());

        } else {
            view.setWechatPrepayChecked(!isPayment);
            view.setSubmitOrder(!isPayment ? getDefaultOrderText() : getOrderText());

        }
    }


    @Override
    public void loadWechatStatus() {
        // kdbest becomes true only when the status succeeds and the user has opened the service;
        // the pay-after flag follows the platform setting. An error turns kdbest off and leaves
        // the flag alone.
        dispatchData.queryWechatPayStatus()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onSuccess(WechatPayStatus status) {
                        handleWechatStatus(status);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        dispatchData.setKdbest(false);

                    }

                    protected void handleWechatStatus(WechatPayStatus status) {
                        LogHelper.logError(status.toString());

                        dispatchData.setKdbest(status != null
                                && status.isSuccess()
                                && status.isUserOpenWechat());
                        dispatchData.setPayAfterFlag(status != null
                                && status.isPlatformOpenWechat());

                    }

                });


    }

    @Override
    public void refreshWechatPayAndSubmit() {
        // Same status update as loadWechatStatus, then places the order only if kdbest is now
        // true; an error turns kdbest off and places nothing.
        dispatchData.queryWechatPayStatus()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onSuccess(WechatPayStatus status) {
                        handleWechatStatus(status);
                    }

                    @Override
                    protected void onError(String msg) {
                        dispatchData.setKdbest(false);

                    }

                    protected void handleWechatStatus(WechatPayStatus status) {
                        dispatchData.setKdbest(status != null
                                && status.isSuccess()
                                && status.isUserOpenWechat());
                        dispatchData.setPayAfterFlag(status != null
                                && status.isPlatformOpenWechat());
                        if (dispatchData.isKdbest()) {
                            placeOrder();
                        }
                    }

                });

    }

    @Override
    public void checkUnfinishedPay() {
        // Asks whether an unfinished payment exists; status "507" shows the server message in an
        // alert and other replies and errors are ignored.
        RxMartinHttp.createApi(MainApiService.class)
                .checkHaveWepayNotFinish(MessageParams.buildSignedParams("checkHaveWepayNotFinish", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        handleResult(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    protected void handleResult(BaseDataResult result) {
                        if ("507".equalsIgnoreCase(result.getStatus())) {
                            view.showAlertDialog(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    @Override
    public void loginThirdPlatform() {
        // The anonymous LoginDataClickImpl routes loginByThird to PayEntry.callWechatPaymentPoints
        // under this tag; logoutWechat is then called on it.
        new LoginDataClickImpl(view.getHostActivity()) {
            @Override
            public void loginByThird(ThirdPlatformBean t) {
                PayEntry.callWechatPaymentPoints(view.getHostActivity(), t, tag);
            }
        }.logoutWechat();
    }

    @Override
    public void openMyOrder() {
        // Opens the in-app order list through AppLinkHelper.
        AppLinkHelper.open(view.getHostActivity(), "kuaidi100://ilovegirl/myorder");
    }

    @Override
    public void openNearby() {
        // Opens the in-app nearby page through AppLinkHelper.
        AppLinkHelper.open(view.getHostActivity(), "kuaidi100://ilovegirl/near");
    }

    @Override
    public void placeOrderAfterRealName() {
        // Setting kdbest first means placeOrder skips the pay-score gate, which requires kdbest
        // off.
        dispatchData.setKdbest(true);
        placeOrder();
    }

    @Override
    public void setPayer(String payer) {
        // Any value is stored as payment, but only SHIPPER and CONSIGNEE update the selection,
        // label and price detail.
        dispatchData.setPayment(payer);
        if ("SHIPPER".equals(payer)) {
            view.selectShipper();
            view.setValinsNumber("寄付");
            view.refreshPriceDetail();
        } else if ("CONSIGNEE".equals(payer)) {
            view.selectConsignee();
            view.setValinsNumber("到付");
            view.refreshPriceDetail();
        }

    }

    @Override
    public void placeOrderPayAtDelivery() {
        // Turning pay-after off lets placeOrder submit directly instead of showing the pay-score
        // dialog.
        dispatchData.setPayAfter(false);
        placeOrder();
    }

    @Override
    public void retrySubmit() {
        // Ticks the protocol box, then reruns every submit check.
        view.setProtocolChecked(true);
        onSubmit();
    }

    @Override
    public void agreeProtocol() {
        view.setProtocolChecked(true);
    }

    @Override
    public void checkIdCardAuth() {
        // 查询上门取件实名认证开关是否开启，已实名就直接跳过
        ExpressApi.checkDictFlag("dispatch",
                tag, new Callback() {
                    @Override
                    public void callBack(Object o) {
                        handleFlag((Boolean) o);
                    }

                    public void handleFlag(Boolean flag) {
                        if (flag == null) {
                            return;
                        }

                        dispatchData.setKdbestChosen(flag
                                && StringUtils.isNullOrEmpty(Account.getIdCard()));
                        if (dispatchData.isKdbestChosen()) {
                            view.setAuthItem("未认证");
                        } else {
                            view.hideAuthItem();
                        }
                    }


                });

    }

    @Override
    public void openDiscountPage() {
        // Opens a fixed web page inside WebPageActivity.
        WebPageActivity.open(view.getHostActivity(), "https://m.sudatong.example/app/frame/dbp.jsp?source=placeorder");
    }

    @Override
    public void checkInsureSwitch() {
        // The insure_switch flag becomes the form's pickup flag, showing or hiding the valins row;
        // the goods dialog also receives it. A null flag changes nothing.
        ExpressApi.checkDictFlag("insure_switch", tag, new Callback() {
            @Override
            public void callBack(Object o) {
                handleFlag((Boolean) o);
            }

            public void handleFlag(Boolean flag) {
                if (flag == null) {
                    return;
                }
                dispatchData.setPickupFlag(flag);
                if (dispatchData.isPickupFlag()) {
                    view.showValins();

                } else {
                    view.hideValins();

                }
            }

        });

    }

    @Override
    public void setCompanyJson(JSONArray array) {
        // Replaces the stored company JSON without repricing.
        dispatchData.setCompanyList(array);
    }

    @Override
    public void loadInsureTotal() {
        // Uses cached daily stats when present, passing the insure total as a TagsBean timestamp;
        // otherwise it only starts loadDailyStat and sets nothing here.
        if (MainState.statData != null) {
            TagsBean bean = new TagsBean();
            bean.setTimestamp(MainState.statData.getInsure_total());
            view.setInsureHelp(bean);
        } else {
            ExpressApi.loadDailyStat(tag);
        }
    }

    @Override
    public void loadBrandCompanies() {
        // Sends the landmark latitude and longitude when a landmark exists, else empty params; a
        // non-empty reply sets the logo list in reply order, while an empty reply or error leaves
        // the old logos.
        JSONObject params = new JSONObject();
        try {
            if (dispatchData.getLandMark() != null) {
                params.put("latitude", dispatchData.getLandMark().getGpsLat());
                params.put("longitude", dispatchData.getLandMark().getGpsLng());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<AllCompanyBean>>() {
                    @Override
                    protected void onSuccess(List<AllCompanyBean> data) {

                        handleBrands(data);

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    protected void handleBrands(List<AllCompanyBean> brands) {
                        if (brands == null || brands.isEmpty()) {

                            return;
                        }
                        List<String> logos = new ArrayList<>();
                        for (AllCompanyBean company : brands) {
                            logos.add(company.getLogo());
                        }
                        view.setSupportCompanies(logos);
                    }

                });
    }


    /**
     * Used when there is no notice. Logged-out users get nothing, a user already flagged gets the
     * new-user hint without a request, and otherwise it queries like checkKdBestUser but shows the
     * hint instead of the location.
     */
    private void checkKdBestAndShow() {
        if (Account.isLoggedOut()) {
            return;
        }
        if (isKdBestUser()) {
            view.showNewUserHint();
            return;
        }


        JSONObject data = new JSONObject();
        try {
            data.put("type", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .iskdbestuser(MessageParams.buildSignedParams("iskdbestuser", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> data) {
                        handleKdBestUser(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    protected void handleKdBestUser(BaseDataResult<String> result) {

                        if (result != null && "N".equalsIgnoreCase(result.getData())) {
                            isKdBestUser = true;
                            view.showNewUserHint();

                        } else {
                            isKdBestUser = false;
                        }
                    }
                });
    }


    @Override
    public void loadNotice() {
        // Shows the first notice for the BEST_OFFICIAL_ORDER key; with no notice or on error it
        // falls back to checkKdBestAndShow.
        RxMartinHttp.createApi(MainApiService.class)
                .getNotice("BEST_OFFICIAL_ORDER")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<NoticeBean>() {
                    @Override
                    protected void onSuccess(NoticeBean data) {

                        handleNotice(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        checkKdBestAndShow();
                    }

                    protected void handleNotice(NoticeBean data) {
                        if (data == null || data.getList() == null || data.getList().isEmpty()) {
                            checkKdBestAndShow();
                        } else {
                            view.showNotice(data.getList().get(0).getContent());
                        }
                    }

                });
    }

    @Override
    public boolean hasLocation() {
        // True for a landmark with either coordinate nonzero; a landmark at 0,0 counts as no
        // location.
        return dispatchData.getLandMark() != null
                && (dispatchData.getLandMark().getGpsLat() != 0
                || dispatchData.getLandMark().getGpsLng() != 0);
    }


    /**
     * 预计运费超过免密支付上限时拦截
     */
    private boolean tryShowPayLimit() {
        // True when the total is over 150, pay-after is checked and the form is eligible; the
        // warning it then shows does nothing for payway3 orders, yet true is still returned.
        if (isFeeOverLimit() && view.isWechatPrepayChecked() && dispatchData.isPayAfterEligible()) {
            showPayLimitWarning();
            return true;
        }
        return false;
    }


    private boolean isFeeOverLimit() {
        // Strictly greater than 150.0: a total of 150 is within the limit, 150.01 is over it.
        return dispatchData.getTotalPrice() > 150.0;
    }


    private void showPayLimitWarning() {
        // payway3 orders keep pay-after untouched; others have it unchecked, get a toast and the
        // over-limit submit text.
        if (dispatchData.isPayway3()) {
            return;
        }

        view.setWechatPrepayChecked(false);
        ToastUtil.show("预计运费超过微信支付分免密支付上限，不可使用免预付的服务");

        SpannableStringBuilder ssb = getOrderText();
        view.setSubmitOrder(ssb);

    }

    /**
     * 普通的支付分显示的文案
     */
    protected SpannableStringBuilder getDefaultOrderText() {
        // Submit text used when pay-after is on or forced; a new builder is returned on each call.
        return new SpannableStringBuilder("立即下单");
    }

    /**
     * 超过150的支付分显示的文案
     */
    protected SpannableStringBuilder getOrderText() {
        // Submit text used when pay-after is off after the limit check or a toggle; it returns the
        // same words as getDefaultOrderText.
        return new SpannableStringBuilder("立即下单");

    }

    @Override
    public void onRefresh() {

    }
}
