/*
 * Drives the batch dispatch order screen by keeping every order input in one DispatchOrderState
 * and pushing derived text and flags into the view. onCompanyChecked sets the screen up and starts
 * the background loads. The address, goods, company, time and coupon dialogs each write their
 * result into orderState and then re-run queryPriceDetail, and some of them reopen the company
 * dialog. Choosing companies calls queryFirstKuaidCom, which sets the first company, the payer and
 * the pay mode, then loads door times and coupons. onAddressUnchecked checks the inputs in a fixed
 * order before submitOrder, which moves to an order screen on success; every request carries
 * requestTag.
 */
package com.Dornemex.Express.module.dispatchbatch.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.addresslist.DispatchAddressListDialog;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponSimpleDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.bigsent.dialog.PayWayDialog;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog2;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.dialog.RemarkDialog;
import com.Dornemex.Express.module.dispatch.dialog.ValinsFeeDialog;
import com.Dornemex.Express.module.dispatch.model.AddressBookHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatch.model.CourierQueryService;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DoorTimeLoader;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatch.model.GoodsListLoader;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.Dornemex.Express.module.dispatch.model.ServiceRange;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.dispatchbatch.BatchDispatchFragment2;
import com.Dornemex.Express.module.dispatchbatch.contract.BatchDispatchContract;
import com.Dornemex.Express.module.dispatchbatch.order.DispatchOrderState;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.address.add.AddressAddFragment;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.key.sources.DispatchKey;
import com.Dornemex.Express.module.login.auth.LoginDataClickImpl;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.DictItem;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.qiniu.QiniuUploader;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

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

/**
 * 批量寄件下单的Presenter
 */
public class DispatchBatchPresenter implements BatchDispatchContract.BatchDispatchPresenter {
    /**
     * Assigned once in the constructor, which also registers this presenter with the view through
     * setPresenter, so the view can call back into it before any other method runs.
     */
    protected BatchDispatchContract.BatchDispatchView view;
    /**
     * Holds all order inputs: addresses, goods, companies, door time, coupon and pay settings.
     * Dialog callbacks write here first and read back from here to rebuild view text, so the
     * view's display always comes from this object.
     */
    protected DispatchOrderState orderState;
    /**
     * Read only in onCompanyChecked; there it opens the goods dialog unless showSendAddressWarning
     * has already shown the overseas receiver dialog.
     */
    protected boolean showGoodsDialog;
    /**
     * Returned from each observer's setTag and passed to the loaders and ExpressApi calls, so
     * every request this presenter makes shares one tag.
     */
    protected String requestTag;
    /**
     * Used as the request code when the ID card activity starts in startIdCardAuth;
     * onActivityResult matches it to mark the account as verified.
     */
    private static final int idCardRequestCode = 1118;
    //是否跳过实名认证
    protected boolean skipRealName = false;
    //是否忽略手机号警告
    protected boolean ignorePhoneWarning = false;
    /**
     * Passed only to the initial AddressBookHelper.checkAddress call in onCompanyChecked; later
     * address checks use the overload without it.
     */
    protected boolean quickOrder = false;

    /**
     * Copies the launch arguments into a fresh DispatchOrderState, wraps emsXzq in a DispatchKey
     * as the order source provider, and sets addOfficial to false. A null emsComList leaves the
     * company list unset. Text that is not a valid JSON array is printed and also leaves it unset.
     */
    public DispatchBatchPresenter(BatchDispatchContract.BatchDispatchView view,
                                  SpecialCourierBean specialCourierBean,
                                  AddressBook sendAddress,
                                  AddressBook recAddress,
                                  DispatchGoodBean dispatchGoodBean,
                                  boolean showGoodsDialog,
                                  long preOrderId,
                                  long dispatchId,
                                  LandMark landMark,
                                  boolean isQuickOrder,
                                  String emsXzq,
                                  String emsComList,
                                  String requestTag) {
        this.view = view;
        this.requestTag = requestTag;
        this.view.setPresenter(this);
        this.orderState = new DispatchOrderState();
        this.orderState.setSpecialCourier( specialCourierBean);
        this.orderState.setSendAddress( sendAddress);
        this.orderState.setRecAddress( recAddress);
        this.orderState.setGoodBean( dispatchGoodBean);
        this.orderState.setPreOrderId( preOrderId);
        this.orderState.setDispatchId( dispatchId);
        this.orderState.setLandMark( landMark);
        this.orderState.setOrderSourceProvider( new DispatchKey(emsXzq));
        this.orderState.setAddOfficial( false);
        try {
            if (emsComList != null) {
                JSONArray companies = new JSONArray(emsComList);
                this.orderState.setComList( companies);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.quickOrder = isQuickOrder;
        this.showGoodsDialog = showGoodsDialog;
    }

    /**
     * Entry point that fills the screen. A known special courier shows the price hint at once;
     * otherwise a positive dispatch id loads the courier, whose success also calls showPriceHint.
     * The rest of the method sets view text and fires independent requests whose callbacks update
     * the view whenever each one returns.
     */
    @Override
    public void onCompanyChecked() {
        if (this.orderState.getSpecialCourier() != null) {
            showPriceHint();
        } else {
            if (this.orderState.getDispatchId() > 0) {
                loadSpecialCourier();
            }
        }
        view.onSelectAddress();
        view.onSelectValins();
        // Checks the launch sender address against the landmark region; the callback stores
        // whatever checkAddress hands back and shows it in the view.
        AddressBookHelper.checkAddress(view.getHostActivity(), orderState.getSendAddress(), orderState.getLandMarkXzqName(), quickOrder, new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                onSendAddressChecked(result);
            }

            public void onSendAddressChecked(AddressBook result) {
                orderState.setSendAddress( result);
                view.setSenderAddress( result);
            }
        });
        view.setRecAddress( orderState.getRecAddress());
        view.setRecPhone( orderState.getGoodDescription());
        // An empty ID card value shows the unverified label; any stored value, including the
        // "authed" marker written in onActivityResult, hides the fee loading instead.
        String idcard = Account.getIdCard();
        if (StringUtils.isNullOrEmpty(idcard)) {
            view.setSendAddress( "未认证");
        } else {
            view.hideFeeLoading();
        }
        // Builds the agreement line with only the bracketed title clickable and coloured; a tap
        // sets the view's note text rather than opening a page.
        SpannableString spannableString = HighlightUtils.clickableHighlight("我已阅读并同意《飞鸽寄件服务协议》", "《飞鸽寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DispatchBatchPresenter.this.view.setNoteText( "同意");
            }
        });
        view.setPaidText( spannableString);
        // Returns at once unless a first company, both addresses and goods are all present, so on
        // a fresh screen this usually does nothing.
        queryPriceDetail();
        // showSendAddressWarning runs first and short-circuits: when the receiver is overseas its
        // dialog appears and the goods dialog is not opened, which avoids stacking two dialogs.
        if (!showSendAddressWarning() && showGoodsDialog) {
            showGoodsInfoDialog();
        }
        view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
        // From here on each call starts its own request or dialog check; their callbacks write to
        // orderState or the view separately.
        loadMoreCompanies();
        showLoading();
        onCancelAll();
        view.hideCouponTips();
        view.isBatchEnabled();
        onToggleFee();
        view.setProtocolChecked( MarketSpUtils.getInstance().isBestAgreedProtocolChecked());
        onToggleValins();
        onEditRemark();
        onEditService();
        onEditTime();
        requestLocationPermission();
    }

    /**
     * isBatchEnabled is true once the landmark has a non-zero latitude or longitude, and then
     * nothing more happens. With the fine-location permission a location request runs, and the
     * callback replaces the landmark with LandMarkHelper's current one. Without it, a dialog
     * offers the app settings page.
     */
    private void requestLocationPermission() {
        // 已有定位坐标时不再定位
        if (isBatchEnabled()) {
            return;
        }
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions((Context) view.getHostActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION})) {
            LogHelper.logError("hasPermissions");
            LocationManager.getInstance().requestLocation(new LocationCallback() {
                @Override
                public void onLocation(AMapLocation aMapLocation) {
                    orderState.setLandMark( LandMarkHelper.getCurrentLandMark());
                    LogHelper.logError("hasPermissions+onLocateSuccess");
                }

                @Override
                public void onLocationStart() {
                    LogHelper.logError("hasPermissions+onLocateFail");
                }
            });
            LocationManager.getInstance().start();
        } else {
            //没有权限
            DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", "请允许飞鸽使用您的地理位置，以准确获取您附近的快递员", "去开启", "退出", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", view.getHostActivity().getPackageName(), null));
                    // Starts settings only when some activity can handle the intent. Request code
                    // 1333 is matched in onActivityResult, which calls this method again to
                    // re-check the permission after the user comes back.
                    if (settingsIntent.resolveActivity(view.getHostActivity().getPackageManager()) != null) {
                        view.getFragment().startActivityForResult(settingsIntent, 1333);
                    }
                }

                @Override
                public void onCancel() {
                    view.dismissCouponDialog();
                }
            });
        }
    }

    /**
     * Marks the company as selected on the view, then builds the order hint from the service time;
     * a null hint leaves the existing price text unchanged.
     */
    protected void showPriceHint() {
        view.onSelectCompany();
        SpannableString orderHint = orderState.buildOrderHint(orderState.getServiceTime());
        if (orderHint != null) {
            view.setPriceText( orderHint);
        }
    }

    /**
     * 查询价格明细
     */
    @Override
    public void queryPriceDetail() {
        if (this.orderState.getFirstKuaidiCom() == null) {
            return;
        }
        if (this.orderState.isAddressEmpty(orderState.getSendAddress())) {
            //寄件人地址是空
            return;
        }
        if (this.orderState.isAddressEmpty(orderState.getRecAddress())) {
            //收件人地址是空
            return;
        }
        if (orderState.getGoodBean() == null) {
            //物品信息是空
            return;
        }
        orderState.fetchPfPrice().subscribe(new DataObserver() {

            @Override
            protected void onSuccess(Object s) {
                PriceDetailBean2 data = (PriceDetailBean2) s;
                onPriceDetailLoaded(data);
            }

            @Override
            protected String setTag() {
                return requestTag;
            }


            @Override
            protected void onError(String errorMsg) {
                view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
            }

            protected void onPriceDetailLoaded(PriceDetailBean2 data) {
                if (data == null) {
                    view.showFeeEmpty();
                } else {
                    // Resets the rechoose flag so a freshly loaded server price replaces any
                    // coupon picked in showCouponSelectDialog.
                    data.setRechoose( false);
                    orderState.setCouponInfo( data);
                    view.setGoodsName( "寄付");
                    // Runs the prepay limit check against the new price, which may disable the
                    // order button and show a toast.
                    isOverLimitAndTip();
                }
                view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
            }
        });
    }

    /**
     * 查询可用优惠券
     */
    @Override
    public void queryAvailableCoupons() {
        // Returns only when both addresses are empty and goods are null; any one of the three
        // being present lets the coupon request go out.
        if (orderState.isAddressEmpty(orderState.getSendAddress()) && orderState.isAddressEmpty(orderState.getRecAddress()) && orderState.getGoodBean() == null) {
            return;
        }
        /**
         * 获取优惠券的列表
         */
        orderState.fetchCouponList().subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object s) {
                List<BillingDetailBean> data = (List<BillingDetailBean>) s;
                onCouponsLoaded(data);
            }

            @Override
            protected String setTag() {
                return requestTag;
            }


            @Override
            protected void onError(String errorMsg) {
                view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
            }

            // Stores the coupon count and shows it next to the price; for example three coupons
            // give the text 有3张可用的优惠券. Null or empty lists store zero and clear the text. Both
            // branches then call showFeeEmpty.
            protected void onCouponsLoaded(List<BillingDetailBean> couponList) {
                if (couponList != null && !couponList.isEmpty()) {
                    orderState.updateCouponCount( couponList.size());
                    view.setTotalTextWithUnit( orderState.buildPriceText(), "有" + couponList.size() + "张可用的优惠券");
                } else {
                    orderState.updateCouponCount( 0);
                    view.setTotalTextWithUnit( orderState.buildPriceText(), "");
                }
                view.showFeeEmpty();
            }
        });
    }

    @Override
    public void onAddressUnchecked() {
        orderState.setPayAfter( view.isAllSelected());
        if (this.orderState.isAddressEmpty(orderState.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        } else if (checkPhoneValid()) {
            return;
        } else if (!ignorePhoneWarning && PhoneMatcher.isSimilarToPhone(orderState.getSendPhone())) {
            DialogUtils.showConfirmDialogWithListener(view.getHostActivity(), "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    selectSendAddress();
                }


                @Override
                public void onCancel() {
                    ignorePhoneWarning = true;
                }
            });
            return;
        } else if (this.orderState.isAddressEmpty(orderState.getRecAddress())) {
            ToastUtil.show("请填写收件人信息");
            return;
        } else if (showSendAddressWarning()) {
            //收件地址是国外地址
            return;
        } else if (orderState.getGoodBean() == null) {
            ToastUtil.show("请填写物品信息");
            return;
        } else if (orderState.getFirstKuaidiCom() == null) {
            ToastUtil.show("请选择快递公司");
            return;
        }

        // Only kdbest companies need a door time; other companies skip this check.
        boolean isKdbest = orderState.getFirstKuaidiCom().isKdBest();
        if (isKdbest) {
            if (!orderState.hasDoorTime()) {
                ToastUtil.show("请选择期望上门时间");
                return;
            }

        }
        // kdbestFlag comes from onToggleFee and is cleared after ID card success. skipRealName is
        // set when the user skips the real-name dialog, which calls this method again, and is
        // reset after a successful submit.
        if (orderState.isKdbestFlag() && !skipRealName) {
            showRealNameDialog();
        } else if(!view.isProtocolChecked()){
            // With the agreement unchecked, only the note text changes and nothing is submitted.
            view.setNoteText("同意并下单");
        }else{
            if (isKdbest){
                submitOrder();
            }else if (orderState.isPayWayWechat() && isOverPrepayLimit() && orderState.isPayAfter()){
                DialogUtils.showConfirmDialog(view.getHostActivity(),"提示","若取件后快递员确认的费用大于150元，则不能通过微信支付分自动扣款，需要手动支付","我知道了，继续下单",null,new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submitOrder();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }else {
                submitOrder();
            }
        }
    }

    private boolean checkSameCity() {
        AddressBook sendAddress = this.orderState.getSendAddress();
        String landMarkCityName = orderState.getLandMarkXzqName();
        boolean same = AddressHelper.isSameCity(sendAddress.getXzqName(), landMarkCityName);
        if (!same) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", "抱歉，请填写与您当前定位相同城市的寄件地址", "我知道了", null, null);
            return true;
        }
        return false;
    }

    /**
     * Returns true, which stops the caller, when the sender has no mobile number; both listener
     * methods are empty, so the dialog only closes.
     */
    protected boolean checkPhoneValid() {
        if (!AddressHelper.hasMobilePhone(orderState.getSendAddress())) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "温馨提示", "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码", "我知道了", null, new ConfirmDialog.ConfirmListener() {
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
     * Expands the view only when the first company's bizType, set from its payway in the company
     * callback, is 0.
     */
    private void updateCouponButton() {
        view.setExpanded( orderState.getBizType() == 0);
    }

    /**
     * 下单
     */
    protected void submitOrder() {
        boolean isWechat = orderState.isPayWayEligible() || orderState.isPayWayWechat();
        if (isWechat && orderState.isPayAfter() && !orderState.isWechatPayEnabled() && orderState.isPayLater() && !orderState.isKdbestChecked()) {
            updateCouponButton();
        } else {
            this.orderState.submitOrder()
                    .compose(Transformer.switchObservableSchedulers(view.getAlertDialog()))
                    .subscribe(new CommonObserver() {

                        @Override
                        protected void onSuccess(Object s) {
                            BaseDataResult<List<DispatchOrder>> data = (BaseDataResult<List<DispatchOrder>>) s;
                            onSubmitResult(data);
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }


                        @Override
                        protected void onError(String errorMsg) {
                            view.showWarning("下单失败");
                        }

                        // On success it records the event, saves the sender per user, clears the
                        // pickup address, resets skipRealName, starts the goods image upload,
                        // posts a TimeRangeBean event and, for eligible pay ways, remembers the
                        // user's WeChat choice. It then opens a result screen.
                        protected void onSubmitResult(BaseDataResult<List<DispatchOrder>> data) {
                            if (data.isSuccess()) {
                                EventTracker.trackEvent( "info_jikuaidi_order_done");
                                AddressCacheManager.getInstance().saveSendAddressAfterOrder( orderState.getSendAddress(), Account.getUserId());
                                orderState.setGotAddress( null);
                                skipRealName = false;
                                uploadGoodsImage();
                                EventBus.getDefault().post(new TimeRangeBean());
                                if (orderState.isPayWayEligible()) {
                                    MarketSpUtils.getInstance().setWechatPaymentEnabled(Account.getUserId(), view.isAllSelected());
                                }

                                List<DispatchOrder> result = data.getData();
                                // A success status with no orders shows the server message and
                                // zeroes the timestamp, so no result screen opens.
                                if (result == null || result.isEmpty()) {
                                    ToastUtil.show("下单失败，" + data.getMessage());
                                    orderState.setTimestamp( 0);
                                } else {
                                    // Only the first order is used: its expId becomes the
                                    // timestamp read by onCompanyFilter and loadCompanies. A
                                    // dispatch order type opens the dispatch order list; any other
                                    // type opens the order detail for the first company.
                                    DispatchOrder dispatchOrder = result.get(0);
                                    orderState.setTimestamp( dispatchOrder.expId);
                                    int orderType = dispatchOrder.getOrderType();
                                    if (OrderType.isDispatchOrder(orderType)) {
                                        onCompanyFilter();
                                    } else {
                                        loadCompanies();
                                    }
                                }
                            } else if (data.isTokenInvalide()) {
                                view.reloadCompanies();
                            } else if ("506".equals(data.getStatus())) {
                                DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", data.getMessage(), "我知道了", null, null);
                            } else if ("507".equals(data.getStatus())) {
                                view.setWeightText( data.getMessage());
                            } else if ("100501".equalsIgnoreCase(data.getStatus())) {
                                onSubmit();
                            } else {
                                view.showWarning("下单失败，" + data.getMessage());
                            }
                        }

                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1333) {
            LogHelper.logError("onActivityResult");
            //重新申请权限
            requestLocationPermission();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // Stores the "authed" marker so later empty-ID checks pass, and clears kdbestFlag
                // so onAddressUnchecked skips the real-name dialog on the next submit.
                case idCardRequestCode:
                    //身份证识别成功
                    Account.setIdCard("authed");
                    orderState.setKdbestFlag( false);
                    view.hideFeeLoading();
                    break;
                // Request 1234 returns addresses under the extras "send" and "receive". With a
                // sender, the receiver is applied inside the sender's check callback, after the
                // sender is stored, and the price is queried. With only a receiver, it is applied
                // at once without a price query.
                case 1234:
                    AddressBook sendAddress = (AddressBook) data.getSerializableExtra("send");
                    final AddressBook receiveAddress = (AddressBook) data.getSerializableExtra("receive");
                    if (sendAddress != null) {
                        AddressBookHelper.checkAddress(view.getHostActivity(), sendAddress, orderState.getLandMarkXzqName(), new Callback<AddressBook>() {
                            @Override
                            public void callBack(AddressBook result) {
                                onAddressSelected(result);
                            }

                            public void onAddressSelected(AddressBook result) {
                                AddressBook oldes = orderState.getSendAddress();
                                orderState.setSendAddress( result);
                                AddressCacheManager.getInstance().saveSendAddress( result, Account.getUserId());
                                view.setSenderAddress( result);
                                if (receiveAddress != null) {
                                    orderState.setRecAddress( receiveAddress);
                                    showSendAddressWarning();
                                    view.setRecAddress(receiveAddress);
                                }
                                queryPriceDetail();
                                onAddressChanged(result, oldes);
                                refreshReceiverTip();
                            }
                        });
                    } else if (receiveAddress != null) {
                        orderState.setRecAddress( receiveAddress);
                        showSendAddressWarning();
                        view.setRecAddress(receiveAddress);
                        refreshReceiverTip();
                    }
                    break;
            }
        }
    }

    /**
     * A complete receiver address makes the view show its coupon dialog; an incomplete one leaves
     * the view unchanged.
     */
    private void refreshReceiverTip() {
        if (AddressHelper.isAddressBookComplete(orderState.getRecAddress())) {
            view.showCouponDialog();
        }
    }

    /**
     * Reloads goods when there was no previous address or when the region plus street text
     * differs; for example, the same region with a new street still counts as a change. A null new
     * address does nothing.
     */
    private void onAddressChanged(AddressBook newAddress, AddressBook oldAddress) {
        if (newAddress == null) {
            return;
        }
        if (oldAddress == null || AddressHelper.isDifferentText(oldAddress.getXzqName() + oldAddress.getAddress(), newAddress.getXzqName() + newAddress.getAddress())) {
            //拉取带物品信息的数据
            loadGoodsList();
        }
    }

    /**
     * Needs complete sender and receiver and a domestic receiver. If goods already have a name, it
     * goes straight to the company dialog. Otherwise it loads the goods list and fills a goods
     * bean, creating one if absent, with the first item's name before opening the dialog.
     */
    private void loadGoodsList() {
        if (!AddressHelper.isAddressBookComplete(orderState.getSendAddress())) {
            return;
        }
        if (!AddressHelper.isAddressBookComplete(orderState.getRecAddress())) {
            return;
        }
        if (AddressHelper.isOverseasAddress(orderState.getRecAddress())) {
            //国外地址
            return;
        }
        if (orderState.getGoodBean() != null && StringUtils.isNotEmpty(orderState.getGoodBean().getGoodName())) {
            //显示对话框
            showCompanyDialog();
        } else {
            GoodsListLoader.loadGoodsList(requestTag, new Callback<List<GoodsBean>>() {
                @Override
                public void callBack(List<GoodsBean> result) {
                    onGoodsLoaded(result);
                }

                public void onGoodsLoaded(List<GoodsBean> data) {
                    // An empty or null goods list leaves the goods unset and opens no dialog.
                    if (data != null && data.size() > 0) {
                        DispatchGoodBean dispatchGoodBean = orderState.getGoodBean();
                        if (dispatchGoodBean == null) {
                            dispatchGoodBean = new DispatchGoodBean();
                            orderState.setGoodBean( dispatchGoodBean);
                        }
                        // The "1" stored as picture URL is read back as the weight in showCostDetail:
                        // parseDoubleSafe("1") gives 1, and a Debang company then shows "首重（1公斤）".
                        dispatchGoodBean.setPictureUrl( "1");
                        dispatchGoodBean.setGoodName( data.get(0).getName());
                        view.setRecPhone( orderState.getGoodDescription());
                        showCompanyDialog();
                    }
                }
            });
        }
    }

    /**
     * 查询上门时间
     *
     * @param comList 快递公司列表
     */
    protected void queryDeliveryTime(String comList) {
        queryDeliveryTimeFor(comList, null);
    }

    /**
     * Starts from the price parameters and adds comlist and recList. If building fails, an empty
     * JSON object is sent instead, so the loader still runs but without price fields.
     */
    protected void queryDeliveryTimeFor(String comList, String recList) {
        JSONObject params;
        try {
            params = orderState.buildPriceParams();
            params.put("comlist", comList);
            params.put("recList", recList);
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        DoorTimeLoader.loadDoorTimeList(requestTag, params, new Callback<DispatchGotTimeBean>() {
            @Override
            public void callBack(DispatchGotTimeBean result) {
                onDeliveryTimeLoaded(result);
            }

            // Uses the first day among today, tomorrow and the day after that has slots, and takes
            // that day's first label as the door time; with no slots both values become empty. A
            // null response changes nothing and skips the price query.
            public void onDeliveryTimeLoaded(DispatchGotTimeBean data) {
                if (data == null) {
                    return;
                }
                List<DispatchGotTimeBean.ItemBean> todayList = data.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrowList = data.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> afterTomorrowList = data.getAftertomorrow();

                if (todayList != null && todayList.size() > 0) {
                    orderState.setDoorDate( "今天");
                    List<String> itemList = buildTimeLabels(todayList);
                    orderState.setDoorTime( itemList.get(0));
                } else if (tomorrowList != null && tomorrowList.size() > 0) {
                    orderState.setDoorDate( "明天");
                    List<String> itemList = buildTimeLabels(tomorrowList);
                    orderState.setDoorTime( itemList.get(0));
                } else if (afterTomorrowList != null && afterTomorrowList.size() > 0) {
                    orderState.setDoorDate( "后天");
                    List<String> itemList = buildTimeLabels(afterTomorrowList);
                    orderState.setDoorTime( itemList.get(0));
                } else {
                    orderState.setDoorDate( "");
                    orderState.setDoorTime( "");
                }
                // The label joins date and time, shrinks four tabs to two, and turns the night-fee
                // word into a plus sign. For example 19:00-21:00, four tabs, then 夜间取件费5元 becomes
                // 今天 19:00-21:00, two tabs, +5元; the pattern then yields +5元 for highlighting.
                String label = orderState.getDoorDate() + " " + orderState.getDoorTime().replace("\t\t\t\t", "\t\t").replace("夜间取件费", "+");
                Pattern pattern = Pattern.compile("\\+\\d元");
                Matcher matcher = pattern.matcher(label);
                String priceTag = null;
                // Keeps the last match; the pattern allows a single digit before 元, and with no
                // match priceTag stays null when handed to highlightText.
                while (matcher.find()) {
                    priceTag = matcher.group();
                }
                LogHelper.logError("price:" + priceTag);
                SpannableString spannableString = new SpannableString(HighlightUtils.highlightText(label, priceTag, AppContext.getColor(R.color.orange_ff7f02)));
                view.setTotalText(new SpannableStringBuilder(spannableString));
                queryPriceDetail();
            }

            // Items named "2" with a description get that description appended after four tabs. If
            // the description contains 约满 while the list is still empty, an empty string is
            // inserted first, so get(0) returns it and the door time is left blank.
            private List<String> buildTimeLabels(List<DispatchGotTimeBean.ItemBean> list) {
                List<String> result = new ArrayList<>();
                for (DispatchGotTimeBean.ItemBean bean : list) {
                    String value = bean.getItemValue();
                    if ("2".equals(bean.getItemName()) && StringUtils.isNotEmpty(bean.getDescr())) {
                        value += "\t\t\t\t" + bean.getDescr();
                        if (bean.getDescr().contains("约满") && result.size() <= 0) {
                            result.add("");
                        }
                    }
                    result.add(value);
                }
                return result;
            }
        });
    }

    /**
     * Returns true, so callers stop, when the receiver is overseas. Both dialog buttons clear the
     * receiver in state and view; confirm also opens the international sending screen with the
     * sender, the converted receiver and the landmark.
     */
    protected boolean showSendAddressWarning() {
        if (AddressHelper.isOverseasAddress(orderState.getRecAddress())) {
            //国外
            DialogUtils.showConfirmDialog(view.getHostActivity(), "温馨提示", orderState.getBlankText(), "去寄件", "取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    GlobalSentsMainActivity.startWithDetails(view.getHostActivity(), null, orderState.getSendAddress(), AddressHelper.toGlobalAddressBook(orderState.getRecAddress()), null,
                            orderState.getLandMark());
                    //删除收件人地址
                    orderState.setRecAddress( null);
                    view.setRecAddress( null);
                }

                @Override
                public void onCancel() {
                    orderState.setRecAddress( null);
                    view.setRecAddress( null);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 选择寄件地址
     */
    @Override
    public void selectSendAddress() {
        if (checkLogin()) {
            return;
        }
        //显示寄件地址对话框
        AddressAddFragment addressDialog = AddressAddFragment.newInstance(orderState.getSendAddress(), "send");
        addressDialog.setAddressCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                onAddressSelected(result);
            }


            public void onAddressSelected(AddressBook result) {
                //检查寄件地址
                AddressBookHelper.checkAddress(view.getHostActivity(), result, orderState.getLandMarkXzqName(), new Callback<AddressBook>() {
                    @Override
                    public void callBack(AddressBook result) {
                        onAddressSelected(result);
                    }

                    public void onAddressSelected(AddressBook result) {
                        // Captured before the new address is stored so onAddressChanged can
                        // compare old and new text.
                        AddressBook oldes = orderState.getSendAddress();
                        if (result != null) {
                            try {
                                result = result.clone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        orderState.setSendAddress( result);
                        AddressCacheManager.getInstance().saveSendAddress( result, Account.getUserId());
                        view.setSenderAddress( result);
                        queryPriceDetail();
                        onAddressChanged(result, oldes);
                        orderState.setGotAddress( null);
                        refreshReceiverTip();
                    }
                });
            }
        });
        addressDialog.show(view.getFragment().getChildFragmentManager(), AddressAddFragment.class.getSimpleName());
    }

    /**
     * 选择收件地址
     */
    @Override
    public void selectRecAddress() {
        if (checkLogin()) {
            return;
        }
        AddressAddFragment addressDialog = AddressAddFragment.newInstance(orderState.getRecAddress(), "receiver");
        addressDialog.setAddressCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                onAddressSelected(result);
            }

            public void onAddressSelected(AddressBook result) {
                AddressBook oldes = orderState.getRecAddress();
                if (result != null) {
                    try {
                        result = result.clone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                orderState.setRecAddress( result);
                showSendAddressWarning();
                view.setRecAddress( result);
                queryPriceDetail();
                onAddressChanged(result, oldes);
                refreshReceiverTip();
            }
        });
        addressDialog.show(view.getFragment().getChildFragmentManager(), AddressAddFragment.class.getSimpleName());
    }

    /**
     * Launches login and returns true when logged out; every address picker returns early on true.
     */
    private boolean checkLogin() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(view.getHostActivity());
            return true;
        }
        return false;
    }

    /**
     * 从地址列表选择寄件地址
     */
    @Override
    public void selectSendAddressFromBook() {
        if (checkLogin()) {
            return;
        }
        DispatchAddressListDialog addressListDialog = DispatchAddressListDialog.newInstance("send");
        addressListDialog.setCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                onAddressSelected(result);
            }

            public void onAddressSelected(AddressBook result) {
                //检查寄件地址
                AddressBookHelper.checkAddress(view.getHostActivity(), result, orderState.getLandMarkXzqName(), new Callback<AddressBook>() {
                    @Override
                    public void callBack(AddressBook result) {
                        onAddressSelected(result);
                    }

                    public void onAddressSelected(AddressBook result) {
                        AddressBook oldes = orderState.getSendAddress();
                        if (result != null) {
                            try {
                                result = result.clone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        orderState.setSendAddress( result);
                        AddressCacheManager.getInstance().saveSendAddress( result, Account.getUserId());
                        view.setSenderAddress( result);
                        queryPriceDetail();
                        orderState.setGotAddress( null);
                        onAddressChanged(result, oldes);
                        refreshReceiverTip();
                    }
                });
            }
        });
        addressListDialog.show(view.getFragment().getChildFragmentManager(), DispatchAddressListDialog.class.getSimpleName());
    }

    /**
     * 从地址列表选择收件地址
     */
    @Override
    public void selectRecAddressFromBook() {
        if (checkLogin()) {
            return;
        }
        DispatchAddressListDialog addressListDialog = DispatchAddressListDialog.newInstance("receiver");
        addressListDialog.setCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                onAddressSelected(result);
            }

            public void onAddressSelected(AddressBook result) {
                AddressBook oldes = orderState.getRecAddress();
                if (result != null) {
                    try {
                        result = result.clone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                orderState.setRecAddress( result);
                showSendAddressWarning();
                view.setRecAddress( result);
                queryPriceDetail();
                onAddressChanged(result, oldes);
                refreshReceiverTip();
            }
        });
        addressListDialog.show(view.getFragment().getChildFragmentManager(), AddressAddFragment.class.getSimpleName());
    }

    @Override
    public void showGoodsInfoDialog() {
        if (!AddressHelper.isAddressBookComplete(orderState.getSendAddress())) {
            ToastUtil.show("请填写收寄件人信息");
            return;
        }
        if (!AddressHelper.isAddressBookComplete(orderState.getRecAddress())) {
            ToastUtil.show("请填写收寄件人信息");
            return;
        }
        DispatchGoodBean oldier = orderState.getGoodBean();
        if (oldier != null) {
            oldier = oldier.copy();
        }
        final DispatchGoodBean oldGoods = oldier;
        DispatchGoodsInfoDialog goodsDialog = DispatchGoodsInfoDialog.newInstance(orderState.getGoodBean(), orderState.getKdbestWeightFee(), orderState.getValinsRate(), orderState.getValinsMin(),
                orderState.getValinsMax(), orderState.isKdbestSelected(), orderState.isBatchMode());
        goodsDialog.setCallback(new Callback<DispatchGoodBean>() {
            @Override
            public void callBack(DispatchGoodBean result) {
                onGoodsInfoSelected(result);
            }

            public void onGoodsInfoSelected(DispatchGoodBean bean) {
                //物品信息选中
                boolean changed = orderState.isGoodChanged(oldGoods, bean);
                orderState.setGoodBean( bean);
                view.setRecPhone( orderState.getGoodDescription());
                //物品信息修改后重新选择快递公司
                if (changed) {
                    showCompanyDialog();
                }
                queryPriceDetail();
            }
        });
        goodsDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());
    }

    /**
     * Goods count as uploadable only when the bean exists and its brand field is non-empty.
     */
    private boolean hasGoodsInfo() {
        DispatchGoodBean good = orderState.getGoodBean();
        return good != null && StringUtils.isNotEmpty(good.getBrand());
    }

    /**
     * Does nothing without goods info. It fetches an upload token, and only status "200" starts
     * the upload, which takes the brand field as its first argument and a key built from a fixed
     * path prefix plus sizeDesc.
     */
    @Override
    public void uploadGoodsImage() {
        if (!hasGoodsInfo()) {
            return;
        }

        orderState.fetchQiniuToken().subscribe(new CommonObserver() {

            @Override
            protected void onSuccess(Object s) {
                UploadTokenResult data = (UploadTokenResult) s;
                onTokenResult(data);
            }


            @Override
            protected void onError(String errorMsg) {

            }

            protected void onTokenResult(UploadTokenResult data) {
                if ("200".equals(data.getStatus())) {
                    DispatchGoodBean goods = orderState.getGoodBean();
                    //上传图片到七牛
                    QiniuUploader.uploadFile(goods.getBrand(), "kuaidi100/android/"
                            + goods.getSizeDesc(), data.getQiniuToken());
                }
            }
        });
    }

    /**
     * With both addresses and goods present, it opens the full company dialog wired with goods,
     * company, pickup-address and text callbacks. Otherwise it opens the reduced dialog, which
     * gets only the prepared pickup address.
     */
    @Override
    public void showCompanyDialog() {
        if (!this.orderState.isAddressEmpty(orderState.getSendAddress())
                && !this.orderState.isAddressEmpty(orderState.getRecAddress()) && orderState.getGoodBean() != null) {
            AllCompanyDialog allCompanyDialog = AllCompanyDialog.newInstance(orderState.getComListText(),
                    orderState.prepareGotAddress(),
                    orderState.getSendAddress(),
                    orderState.getRecAddress(),
                    orderState.getGoodBean());
            allCompanyDialog.setGoodCallback(new Callback<DispatchGoodBean>() {
                @Override
                public void callBack(DispatchGoodBean result) {
                    onGoodsInfoSelected(result);
                }


                public void onGoodsInfoSelected(DispatchGoodBean result) {
                    orderState.setGoodBean( result);
                    view.setRecPhone( orderState.getGoodDescription());
                }
            });
            allCompanyDialog.setCompanyCallback(new Callback<List<AllCompanyBean>>() {
                @Override
                public void callBack(List<AllCompanyBean> result) {
                    onCompaniesSelected(result);
                }


                // Stores the picked list, joins the names with slashes and builds one JSON entry
                // per company. Values from an entry whose kdbest is "Y" are kept for the
                // first-company record, and a later "Y" entry overwrites an earlier one. Tracking
                // reports youxuan when such an entry had a positive dispatch id, else official.
                public void onCompaniesSelected(List<AllCompanyBean> list) {
                    orderState.setCompanyList( list);
                    StringBuilder builder = new StringBuilder();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    String mktId = null;
                    int valinsmin = 0;
                    int valinsmax = 0;
                    double valinsrate = 0;
                    long dispatchId = 0;
                    try {
                        for (AllCompanyBean companyBean : list) {
                            builder.append(companyBean.getName()).append("/");
                            JSONObject json = new JSONObject();
                            json.put("com", companyBean.getKuaidiCom());
                            json.put("kdbest", companyBean.getKdbest());
                            json.put("sign", companyBean.getSign());
                            json.put("servicetype", companyBean.getServicetype());
                            json.put("serviceTypeName", companyBean.getServiceTypeName());
                            json.put("dispatchid", companyBean.getDispatchid());
                            json.put("mktid", companyBean.getMktId());
                            if ("Y".equals(companyBean.getKdbest())) {
                                dispatchId = companyBean.getDispatchid();
                                valinsrate = companyBean.getValinsrate();
                                valinsmax = companyBean.getValinsmax();
                                valinsmin = companyBean.getValinsmin();
                                mktId = companyBean.getMktId();
                            }
                            jsonArray.put(json);
                        }
                        object.put("comlist", jsonArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Removes the trailing slash; companies A and B give A/B, and an empty list
                    // leaves the text empty.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }


                    Properties properties = new Properties();
                    properties.setProperty("ordersource", dispatchId > 0 ? "youxuan" : "official");
                    EventTracker.trackEvent("info_jikuaidi_choose_brand", properties);
                    view.setSendName( builder.toString());
                    // Copies the loop results into single-assignment locals because the anonymous
                    // observer below can capture only effectively final variables.
                    long finalDispatchId = dispatchId;
                    double finalValinsrate = valinsrate;
                    int finalValinsmax = valinsmax;
                    int finalValinsmin = valinsmin;
                    String finalMktId = mktId;
                    RxMartinHttp.createApi(MainApiService.class)
                            .queryFirstKuaidCom(MessageParams.buildSignedParams("queryFirstKuaidCom", object))
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new DataObserver() {

                                @Override
                                protected void onSuccess(Object s) {
                                    List<QueryFirstKuaidiComBean> data = (List<QueryFirstKuaidiComBean>) s;
                                    onFirstCompanyLoaded(data);
                                }


                                @Override
                                protected void onError(String errorMsg) {

                                }

                                protected void onFirstCompanyLoaded(List<QueryFirstKuaidiComBean> data) {
                                    // An empty answer clears the first company, company list, door
                                    // date and time and the phone text, and installs a blank
                                    // PriceDetailBean2, so later price text starts from zero.
                                    if (data == null || data.isEmpty()) {
                                        orderState.setFirstKuaidiCom(null);
                                        orderState.setComList(null);
                                        view.resetSelection();
                                        orderState.setDoorDate( "");
                                        orderState.setDoorTime( "");
                                        view.setSendPhone( "");
                                        view.showFeeEmpty();
                                        orderState.setCouponInfo( new PriceDetailBean2());
                                        view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
                                        return;
                                    }
                                    // The server's first company receives the kdbest entry's
                                    // dispatch id, market id and insured-value limits, then
                                    // becomes the first company with the JSON array as the company
                                    // list.
                                    QueryFirstKuaidiComBean firstKuaidiComBean = data.get(0);
                                    if (firstKuaidiComBean == null) {
                                        return;
                                    }
                                    firstKuaidiComBean.setDispatchId(finalDispatchId);
                                    firstKuaidiComBean.setMktid(finalMktId);
                                    firstKuaidiComBean.setValinsmax(finalValinsmax);
                                    firstKuaidiComBean.setValinsmin(finalValinsmin);
                                    firstKuaidiComBean.setValinsrate(finalValinsrate);
                                    orderState.setFirstKuaidiCom(firstKuaidiComBean);
                                    orderState.setComList(jsonArray);
                                    if (orderState.buildOrderHint(firstKuaidiComBean.getServiceTime()) != null) {
                                        view.setRecName(orderState.buildOrderHint(firstKuaidiComBean.getServiceTime()).toString());
                                    }
                                    // payway becomes bizType, which updateCouponButton reads. A
                                    // payer of CONSIGNEE sets collect-on-delivery; any other value
                                    // sets shipper payment.
                                    orderState.setBizType(firstKuaidiComBean.getPayway());
                                    orderState.setPayer(firstKuaidiComBean.getPayment());
                                    if ("CONSIGNEE".equals(orderState.getPayer())) {
                                        view.setGoodsName("到付");
                                        orderState.setPayment( "CONSIGNEE");
                                    } else {
                                        view.setGoodsName("寄付");
                                        orderState.setPayment( "SHIPPER");
                                    }
                                    // payway 1 always resets the selection; other payways enable
                                    // the fee list and order button only when WeChat pay is
                                    // enabled and pay-later is allowed.
                                    if (firstKuaidiComBean.getPayway() == 1) {
                                        view.resetSelection();
                                    } else {
                                        if (orderState.isWechatPayEnabled() && orderState.isPayLater()) {
                                            view.refreshFeeList();
                                            view.setButtonEnabled( true);
                                            view.setPaidTextBuilder(createDefaultPayText());
                                        } else {
                                            view.resetSelection();
                                        }
                                    }
                                    // Door times use the same company array string that was sent
                                    // to the server, then coupons are queried for the new company.
                                    queryDeliveryTime(jsonArray.toString());
                                    queryAvailableCoupons();
                                }

                            });
                }
            });
            allCompanyDialog.setGotAddressCallback(new Callback<GotAddresBean>() {
                @Override
                public void callBack(GotAddresBean result) {
                    onGotAddressSelected(result);
                }


                public void onGotAddressSelected(GotAddresBean bean) {
                    orderState.setGotAddress( bean);
                }
            });

            allCompanyDialog.setStringCallback(new Callback<String>() {
                @Override
                public void callBack(String result) {
                    onTextSelected(result);
                }


                public void onTextSelected(String result) {
                    orderState.setChangeOrderAble( result);
                }
            });
            allCompanyDialog.show(view.getHostActivity().getSupportFragmentManager(), AllCompanyDialog.class.getSimpleName());
        } else {
            AllCompanyDialog2.newInstance(orderState.prepareGotAddress()).show(view.getHostActivity().getSupportFragmentManager(), AllCompanyDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDialogDismissed() {
        if (checkRequiredInfo()) {
            return;
        }
        JSONObject params;
        try {
            params = orderState.buildPriceParams();
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        DispatchGotTimeDialog gotTimeDialog = DispatchGotTimeDialog.newInstance(orderState.getServiceTime(), orderState.getDoorDate(), orderState.getDoorTime(), params);
        gotTimeDialog.setCallback(new Callback<String[]>() {
            @Override
            public void callBack(String[] result) {
                onTimeSelected(result);
            }


            // The dialog returns date at index 0 and time at index 1; the label and highlight
            // follow the same rules as onDeliveryTimeLoaded, then the price is re-queried.
            public void onTimeSelected(String[] times) {
                orderState.setDoorDate( times[0]);
                orderState.setDoorTime( times[1]);
                String label = times[0] + " " + times[1].replace("\t\t\t\t", "\t\t").replace("夜间取件费", "+");
                Pattern pattern = Pattern.compile("\\+\\d元");
                Matcher matcher = pattern.matcher(label);
                String priceTag = null;
                while (matcher.find()) {
                    priceTag = matcher.group();
                }
                LogHelper.logError("price:" + priceTag);
                SpannableString spannableString = new SpannableString(HighlightUtils.highlightText(label, priceTag, AppContext.getColor(R.color.orange_ff7f02)));
                view.setTotalText(new SpannableStringBuilder(spannableString));
                queryPriceDetail();
            }

        });
        gotTimeDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGotTimeDialog.class.getSimpleName());
    }

    /**
     * Returns true when the caller must stop, checking only sender completeness and goods
     * presence; the receiver is not checked here.
     */
    protected boolean checkRequiredInfo() {
        if (!AddressHelper.isAddressBookComplete(orderState.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return true;
        } else if (orderState.getGoodBean() == null) {
            ToastUtil.show("请填写物品信息");
            return true;
        }
        return false;
    }

    @Override
    public void onRemarkClick() {
        RemarkDialog dialog = RemarkDialog.newInstance(orderState.getComment());
        dialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String result) {
                onRemarkSelected(result);
            }


            public void onRemarkSelected(String remark) {
                orderState.setComment( remark);
                view.setRemarkText( remark);
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), RemarkDialog.class.getSimpleName());
    }

    @Override
    public void startIdCardAuth() {
        //身份证认证
        String idcard = Account.getIdCard();
        if (StringUtils.isNullOrEmpty(idcard)) {
            Intent idcardIntent = new Intent(view.getHostActivity(), GetIdCardInfoActivity.class);
            view.getFragment().startActivityForResult(idcardIntent, idCardRequestCode);
        }
    }

    @Override
    public void showCostDetail() {
        PriceDetailBean2 costDetail = orderState.getCouponInfo();
        if (costDetail != null) {
            view.setCostDetail( costDetail);
            if ("ALL".equals(orderState.getPayer())) {
                view.hideFeeEmpty();
            } else if ("SHIPPER".equals(orderState.getPayer())) {
                view.showAddressLoading();
            }

            if ("SHIPPER".equals(orderState.getPayment())) {
                view.hideAddressLoading();
                view.showAddressEmpty();
            } else {
                view.hideAddressLoading();
                view.hideAddressEmpty();
            }
            boolean hasCoupon = costDetail.getNewCouponPrice() > 0 || orderState.getCouponCount() > 0;
            view.setPriceTip( hasCoupon, orderState.buildCouponText());
            boolean isKdbest = orderState.getFirstKuaidiCom() != null && orderState.getFirstKuaidiCom().isKdBest();
            if (isKdbest) {
                if (costDetail.getNightFee() > 0) {
                    view.setValinsFee( costDetail.getNightFee());
                } else {
                    view.showSelectAllTip();
                }
                if (orderState.getKdbestWeightFee() > 0) {
                    view.setselectedIndex( orderState.getKdbestWeightFee());
                } else {
                    view.onSelectAll();
                }
            } else {
                view.showSelectAllTip();
                view.onSelectAll();
            }
            boolean isDebang = orderState.getFirstKuaidiCom() != null && orderState.getFirstKuaidiCom().isDebangKuaidi();
            // The weight comes from the goods' pictureUrl field. For Debang, 3 or less shows the 1
            // kg first-weight label and 5 shows the 3 kg label. JD and SFSY show the computed
            // total; any other company shows the 1 kg label.
            double weightInKg = NumberUtils.parseDoubleSafe(orderState.getGoodBean() != null ? orderState.getGoodBean().getPictureUrl() : null);
            if (isDebang) {
                if (weightInKg <= 3) {
                    view.setRemarkText( "首重（1公斤）");
                } else {
                    view.setRemarkText( "首重（3公斤）");
                }
            } else if (orderState.getFirstKuaidiCom() != null && (orderState.getFirstKuaidiCom().isJd() || orderState.getFirstKuaidiCom().isSFSY())) {
                view.showSubmitLoading();
                view.setRemarkText("总费用");
                view.setCouponAmount( orderState.computeTotalPrice());
            } else {
                view.showSubmitLoading();
                view.setRemarkText( "首重（1公斤）");
            }
        }
    }

    @Override
    public void onClearSend() {
        view.hideSubmitLoading();
    }

    @Override
    public void showCoupons() {
        PriceDetailBean2 couponInfo = orderState.getCouponInfo();
        if (couponInfo != null) {
            showCouponSelectDialog();
            return;
        }
        DispatchCouponSimpleDialog simpleDialog = DispatchCouponSimpleDialog.newInstance(orderState.buildCouponParams());
        simpleDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchCouponSimpleDialog.class.getSimpleName());
    }

    @Override
    public void showCouponSelectDialog() {
        KdBestCouponParams params = orderState.buildCouponParams();
        params.setCouponType(orderState.getCompanyType());
        DispatchCouponDialog couponDialog = DispatchCouponDialog.newSelectableInstance(params);
        couponDialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {

            @Override
            public void onCouponSelected(long couponId, BillingDetailBean billingDetailBean, int couponCount) {
                PriceDetailBean2 costDetail = orderState.getCouponInfo();
                if (costDetail == null) {
                    return;
                }
                if (billingDetailBean == null && couponId == costDetail.getCouponId()) {
                    return;
                }
                double newPrice = 0.0;
                long newCouponId = 0;
                if (billingDetailBean != null && billingDetailBean.isChecked()) {
                    newPrice = billingDetailBean.getTop_limit();
                    newCouponId = billingDetailBean.getId();
                }
                // Rechoose marks a user-picked coupon. A fresh price load in queryPriceDetail
                // sets it back to false.
                costDetail.setRechoose( true);
                costDetail.setNewCouponPrice( newPrice);
                costDetail.setCouponId( newCouponId);
                orderState.updateCouponCount( couponCount);
                orderState.setCouponInfo( costDetail);
                boolean hasCoupon = costDetail.getNewCouponPrice() > 0 || couponCount > 0;
                view.setPriceTip( hasCoupon, orderState.buildCouponText());
                view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
            }
        });
        couponDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchCouponSimpleDialog.class.getSimpleName());
    }

    @Override
    public void showRealNameDialog() {
        DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", "依据国家邮政管理局需求，寄件需实名登记", "去认证", "跳过", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                skipRealName = false;
                startIdCardAuth();
            }

            @Override
            public void onCancel() {
                skipRealName = true;
                onAddressUnchecked();
            }
        });

    }

    /**
     * 加载指定快递员
     */
    @Override
    public void loadSpecialCourier() {
        if (orderState.getSpecialCourier() != null) {
            return;
        }
        if (orderState.getDispatchId() <= 0) {
            return;
        }
        CourierQueryService.querySpecialCourierById(view.getHostActivity(), orderState.getDispatchId(), requestTag, new FullResultCallback<SpecialCourierBean>() {
            @Override
            public void onSuccess(SpecialCourierBean result) {
                orderState.setSpecialCourier( result);
                showPriceHint();
            }


            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }


            @Override
            public void onWarning(String msg) {
                ToastUtil.show("服务器错误");
            }
        });
    }

    @Override
    public void openBatchDispatch() {
        EventTracker.trackEvent( "c_batch_btn");
        FragmentNavigator.addFragmentWithAnim(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, BatchDispatchFragment2.newInstance(orderState.getSendAddress(), orderState.getRecAddress()), true);
    }

    @Override
    public void onCompanyFilter() {
        DispatchOrderFragment dispatchOrderFragment = DispatchOrderFragment.newInstanceWithSubmitInfo(
                orderState.resolveDispatchId(), orderState.getTimestamp(), true,
                null);
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, dispatchOrderFragment, false);
    }

    @Override
    public void loadCompanies() {
        OrderDetailFragment detailFragment = OrderDetailFragment.newInstance(
                orderState.getFirstKuaidiCom().getSign(),
                orderState.getTimestamp(), true,
                null);
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, detailFragment, false);
    }

    @Override
    public void loadMoreCompanies() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDataResult<List<FetchCardPageBean>>>>() {
                    @Override
                    public ObservableSource<BaseDataResult<List<FetchCardPageBean>>> apply(Long aLong) throws Exception {
                        return fetchCardPagesDelayed(aLong);
                    }

                    public ObservableSource<BaseDataResult<List<FetchCardPageBean>>> fetchCardPagesDelayed(Long aLong) throws Exception {
                        return orderState.fetchCardPages();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object s) {
                        List<FetchCardPageBean> data = (List<FetchCardPageBean>) s;
                        onCardPagesLoaded(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }


                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void onCardPagesLoaded(List<FetchCardPageBean> data) {
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        FetchCardPageBean hasCardPage = data.get(0);
                        if (AppDataCache.getInstance().isCloseCardSendDialog(String.valueOf(hasCardPage.getId()))) {
                            return;
                        }
                        view.setOrderInfo(hasCardPage.getImagePop(), hasCardPage.getId());
                    }
                });
    }

    @Override
    public void refreshCompanies() {
        QueryFirstKuaidiComBean firstKuaidiComBean = orderState.getFirstKuaidiCom();
        if (firstKuaidiComBean != null && (firstKuaidiComBean.isJd() || firstKuaidiComBean.isDebangKuaidi() || firstKuaidiComBean.isSFSD())) {
            loadAddress();
        } else if (firstKuaidiComBean != null && firstKuaidiComBean.isKdBest()) {
            loadFeeDetail();
        }
    }

    @Override
    public void loadFeeDetail() {
        if (!AddressHelper.isAddressBookComplete(orderState.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }
        if (!AddressHelper.isAddressBookComplete(orderState.getRecAddress())) {
            ToastUtil.show("请填写收件人信息");
            return;
        }
        if (orderState.getGoodBean() == null) {
            ToastUtil.show("请填写物品信息");
            return;
        }
        DispatchGoodBean goodBean = orderState.getGoodBean();
        int goodCount = goodBean == null ? 0 : goodBean.getCount();
        ValinsFeeDialog dialog = ValinsFeeDialog.newInstance(goodCount, orderState.getValinsRate(), orderState.getValinsMin(), orderState.getValinsMax());
        dialog.setResultCallback(new Callback<ServiceRange>() {
            @Override
            public void callBack(ServiceRange result) {
                onValinsFeeSelected(result);
            }


            public void onValinsFeeSelected(ServiceRange serviceRange) {
                applyGoodsInfo(serviceRange);
                updateDiscountView(serviceRange.getMin(), serviceRange.getMax());
                view.setTotalTextWithUnit( orderState.buildPriceText(), orderState.getCouponText());
                isOverLimitAndTip();
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), ValinsFeeDialog.class.getSimpleName());
    }

    /**
     * Called with the range's min and max; a positive min shows the range, while zero or less
     * shows the check-all state.
     */
    private void updateDiscountView(int quantity, int count) {
        if (quantity > 0) {
            view.setValinsRange( quantity, count);
        } else {
            view.showCheckAll();
        }
    }

    /**
     * Note the swap: the range max goes into quantity and the min into count, which loadFeeDetail
     * reads back as the goods count next time.
     */
    private void applyGoodsInfo(ServiceRange result) {
        DispatchGoodBean goods = getOrCreateGoods();
        goods.setQuantity(result.getMax());
        goods.setCount(result.getMin());
    }

    /**
     * Always writes the bean back to orderState, so a newly created bean becomes the current goods
     * before fields are set on it.
     */
    private DispatchGoodBean getOrCreateGoods() {
        DispatchGoodBean goodBean = orderState.getGoodBean();
        if (goodBean == null) {
            goodBean = new DispatchGoodBean();
        }
        orderState.setGoodBean( goodBean);
        return goodBean;
    }

    @Override
    public void loadAddress() {
        PayWayDialog dialog = PayWayDialog.newInstance(orderState.getPayment());
        dialog.setListener(new PayWayDialog.PayWayListener() {
            @Override
            public void onPaySelected(String payment, String desc) {
                view.setTimeText( desc);
                orderState.setPayment( payment);
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(), PayWayDialog.class.getSimpleName());

    }

    @Override
    public void loadCoupons() {
        boolean isSso = orderState.getFirstKuaidiCom() != null && orderState.getFirstKuaidiCom().isKdBest();
        if (isSso) {
            applyPrepayState();
        } else if (orderState.isPayWayWechat()) {
            applyFreeFeeState();
        }
    }

    private void applyFreeFeeState() {
        view.setButtonEnabled( true);
        SpannableStringBuilder builder = createDefaultPayText();
        view.setPaidTextBuilder( builder);
    }

    private void applyPrepayState() {
        // Returns early when isOverLimitAndTip already reported. Over 150 the button is disabled.
        // Otherwise the button is enabled only when not all are selected, and the pay text follows
        // the select-all state.
        if (isOverLimitAndTip()) {
            return;
        }
        boolean checkAll = view.isAllSelected();
        boolean overPrepay = isOverPrepayLimit();
        if (overPrepay) {
            //费用预计超过150
            view.setButtonEnabled( false);
            SpannableStringBuilder builder = createPayText();
            view.setPaidTextBuilder( builder);
        } else {
            view.setButtonEnabled( !checkAll);
            SpannableStringBuilder builder = checkAll ? createPayText() : createDefaultPayText();
            view.setPaidTextBuilder( builder);
        }
    }

    @Override
    public void showLoading() {
        orderState.fetchWechatPayState().compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {

            @Override
            protected void onSuccess(Object s) {
                WechatPayStatus data = (WechatPayStatus) s;
                onWechatStatus(data);
            }


            @Override
            protected String setTag() {
                return requestTag;
            }


            @Override
            protected void onError(String errorMsg) {
                orderState.setWechatPayEnabled( false);
            }

            protected void onWechatStatus(WechatPayStatus data) {
                LogHelper.logError(data.toString());
                orderState.setWechatPayEnabled( data != null && data.isSuccess() && data.isUserOpenWechat());
                orderState.setPayLater( data != null && data.isPlatformOpenWechat());
            }
        });
    }

    @Override
    public void onSelectAll() {
        orderState.fetchWechatPayState().compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {

            @Override
            protected void onSuccess(Object s) {
                WechatPayStatus data = (WechatPayStatus) s;
                onWechatStatus(data);
            }


            @Override
            protected void onError(String errorMsg) {
                orderState.setWechatPayEnabled( false);
            }

            protected void onWechatStatus(WechatPayStatus data) {
                orderState.setWechatPayEnabled( data != null && data.isSuccess() && data.isUserOpenWechat());
                orderState.setPayLater( data != null && data.isPlatformOpenWechat());
                if (orderState.isWechatPayEnabled()){
                    submitOrder();
                }
            }
        });
    }

    /**
     * 检查是否有未完成的微信支付
     */
    @Override
    public void onCancelAll() {
        RxMartinHttp.createApi(MainApiService.class)
                .checkHaveWepayNotFinish(MessageParams.buildSignedParams("checkHaveWepayNotFinish", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    protected void onSuccess(Object s) {
                        BaseDataResult<Object> result = (BaseDataResult<Object>) s;
                        onResult(result);
                    }


                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void onResult(BaseDataResult<Object> result) {
                        if ("507".equalsIgnoreCase(result.getStatus())) {
                            view.setWeightText( result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onSubmit() {
        new LoginDataClickImpl(view.getHostActivity()) {

            @Override
            public void loginByThird(ThirdPlatformBean thirdPlatformBean) {
                PayEntry.callWechatPaymentPoints(view.getHostActivity(), thirdPlatformBean, requestTag);
            }
        }.logoutWechat();
    }

    @Override
    public void onPay() {
        AppLinkHelper.openAppLink(view.getHostActivity(), "kuaidi100://ilovegirl/myorder");
    }

    @Override
    public void onBack() {
        AppLinkHelper.openAppLink(view.getHostActivity(), "kuaidi100://ilovegirl/near");
    }

    /**
     * 直接开始下单
     */
    @Override
    public void onSelectCompany() {
        this.orderState.setWechatPayEnabled( true);
        submitOrder();
    }

    @Override
    public void onRecPeopleChanged(String text) {
        orderState.setPayment( text);
        if ("SHIPPER".equals(text)) {
            view.showAddressEmpty();
            view.setGoodsName( "寄付");
            view.hideSubmitLoading();
        } else if ("CONSIGNEE".equals(text)) {
            view.hideAddressEmpty();
            view.setGoodsName( "到付");
            view.hideSubmitLoading();
        }
    }

    @Override
    public void onSelectAddress() {
        this.orderState.setPayAfter( false);
        submitOrder();
    }

    @Override
    public void onSelectCoupon() {
        this.view.setSwitchOn( true);
        this.onAddressUnchecked();
    }

    @Override
    public void onSelectValins() {
        this.view.setSwitchOn( true);
    }

    @Override
    public void onPayModeChecked() {

    }

    @Override
    public void onPayModeUnchecked() {

    }

    /**
     * 查询是否需要实名认证
     */
    @Override
    public void onToggleFee() {
        //是否需要身份证识别
        ExpressApi.checkDictFlag("dispatch", this.requestTag, new Callback<Boolean>() {
            @Override
            public void callBack(Boolean result) {
                onBooleanResult(result);
            }


            public void onBooleanResult(Boolean flag) {
                if (flag != null) {
                    orderState.setKdbestFlag( flag && StringUtils.isNullOrEmpty(Account.getIdCard()));
                    if (orderState.isKdbestFlag()) {
                        view.setSendAddress( "未认证");
                    } else {
                        view.hideFeeLoading();
                    }
                }
            }
        });
    }

    @Override
    public void onDbpPageOpen() {
        WebPageActivity.start(view.getHostActivity(), "https://m.shipping.example/app/frame/dbp.jsp?source=placeorder");
    }

    @Override
    public void onToggleValins() {
        ExpressApi.checkDictFlag("insure_switch", this.requestTag, new Callback<Boolean>() {
            @Override
            public void callBack(Boolean result) {
                onInsureSwitchLoaded(result);
            }


            public void onInsureSwitchLoaded(Boolean batchMode) {
                if (batchMode != null) {
                    orderState.setBatchMode( batchMode);
                    if (orderState.isBatchMode()) {
                        view.showBatchDialog();
                    } else {
                        view.dismissBatchDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onEditRemark() {
        RxMartinHttp.createApi(MainApiService.class)
                .dictItemsByCode("SHOWPRICETIME_CONFING")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object s) {
                        List<DictItem> data = (List<DictItem>) s;
                        onDictLoaded(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }


                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void onDictLoaded(List<DictItem> dictItemList) {
                        if (dictItemList != null && dictItemList.size() > 0) {
                            DictItem item = dictItemList.get(0);
                            if (item != null && StringUtils.isNotEmpty(item.getDescr())
                                    && !AddressHelper.isAddressBookComplete(orderState.getRecAddress())) {
                                view.setCouponText( item.getDescr());
                            } else {
                                view.showCouponDialog();
                            }
                        }
                    }
                });
    }

    @Override
    public void setComList(JSONArray array) {
        orderState.setComList( array);
    }

    @Override
    public void onEditGoods() {
        if (MainState.statData != null) {
            TagsBean tagsBean = new TagsBean();
            tagsBean.setTimestamp(MainState.statData.getInsure_total());
            view.showPayDialog(tagsBean);
        } else {
            ExpressApi.loadDailyStat(requestTag);
        }
    }

    /**
     * 加载支持的快递品牌
     */
    @Override
    public void onEditService() {
        JSONObject object = new JSONObject();
        try {
            if (orderState.getLandMark() != null) {
                object.put("latitude", orderState.getLandMark().getGpsLat());
                object.put("longitude", orderState.getLandMark().getGpsLng());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object s) {
                        List<AllCompanyBean> data = (List<AllCompanyBean>) s;
                        onCompaniesForBrand(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }


                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void onCompaniesForBrand(List<AllCompanyBean> companies) {
                        if (companies != null && !companies.isEmpty()) {
                            List<String> urls = new ArrayList<>();
                            for (AllCompanyBean bean : companies) {
                                urls.add(bean.getLogo());
                            }
                            view.setCompanyNames( urls);
                        }
                    }
                });
    }

    /**
     * 加载公告
     */
    @Override
    public void onEditTime() {

        // Shows the notice content for the BEST_OFFICIAL_ORDER key in the balance text.
        ExpressApi.queryNotice(this.requestTag, "BEST_OFFICIAL_ORDER", new Callback<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean result) {
                onNoticeLoaded(result);
            }


            public void onNoticeLoaded(NoticeBean.NoticeDataBean dataBean) {
                view.setBalanceText( dataBean.getContent());
            }
        });
    }

    @Override
    public boolean isBatchEnabled() {
        return orderState.getLandMark()
                != null && (orderState.getLandMark().getGpsLat() != 0 || orderState.getLandMark().getGpsLng() != 0);
    }

    /**
     * Returns true only when the total is over 150, all are selected and the pay way is eligible.
     * The warning it calls returns without effect for WeChat pay, yet this still returns true.
     */
    private boolean isOverLimitAndTip() {
        if (isOverPrepayLimit()) {
            if (view.isAllSelected()) {
                if (orderState.isPayWayEligible()) {
                    showPrepayLimitWarning();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Strictly greater: a computed total of 150.0 is not over the limit, while 150.01 is.
     */
    private boolean isOverPrepayLimit() {
        return orderState.computeTotalPrice() > 150;
    }

    /**
     * For non-WeChat pay ways it disables the order button, toasts the over-limit notice and sets
     * the pay text.
     */
    private void showPrepayLimitWarning() {
        if (orderState.isPayWayWechat()) {
            return;
        }
        view.setButtonEnabled( false);
        ToastUtil.show("预计运费超过微信支付分免密支付上限，不可使用免预付的服务");
        SpannableStringBuilder builder = createPayText();
        view.setPaidTextBuilder( builder);
    }

    protected SpannableStringBuilder createDefaultPayText() {
        return new SpannableStringBuilder("下单");
    }

    protected SpannableStringBuilder createPayText() {
        return new SpannableStringBuilder("下单");
    }

    @Override
    public void onFeeItemClick(DispatchOrderBean data, int index) {

    }

    @Override
    public void onCompanyClick(DispatchDraft data, int index) {

    }

    @Override
    public void onCompanyLongClick(DispatchDraft data, int index) {

    }

    @Override
    public void addRecPeople() {

    }

    @Override
    public void importRecPeople() {

    }
}
