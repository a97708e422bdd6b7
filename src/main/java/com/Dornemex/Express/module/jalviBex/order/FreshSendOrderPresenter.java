/*
 * Drives a fresh-goods shipping order screen: it keeps all order state in one FreshSendOrderModel2
 * and pushes each change to the FreshSendView, which it registers itself on. Addresses, goods and
 * value-added services come back from launched screens through onPickResult, keyed by request
 * codes 4, 5, 1 and 2, and code 1333 returns from the settings screen opened for location
 * permission. Picking a service can start the WeChat pay status query, the coupon count and the
 * pickup-time load, and the time load ends by requesting the fee quote, each step reading what the
 * earlier one stored in the model. submitOrder sends only once sender, receiver, service, goods, a
 * non-empty slot, protocol consent and a quote exist, and the response then opens the order detail
 * page or routes to login, dialogs or pay authorization. Requests carry string tags so that cancel
 * calls and loading dialogs can stop them.
 */
package com.Dornemex.Express.module.jalviBex.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponSimpleDialog;
import com.Dornemex.Express.module.coupon.dialog.fresh.FreshCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.fresh.FreshCouponSimpleDialog;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmListener;
import com.Dornemex.Express.module.dispatch.DispatchAddressAddActivity;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.dialog.RemarkDialog;
import com.Dornemex.Express.module.dispatch.model.DoorTimeLoader;
import com.Dornemex.Express.module.jalviBex.contract.FreshSendContract;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.jalviBex.model.FreshSendOrderModel2;
import com.Dornemex.Express.module.jalviBex.model.FreshSendServiceSelection;
import com.Dornemex.Express.module.jalviBex.view.AddValueServiceFragment;
import com.Dornemex.Express.module.jalviBex.view.DispatchOrderFragment;
import com.Dornemex.Express.module.jalviBex.view.GoodsInfoFragment;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.login.auth.LoginDataClickImpl;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.Dornemex.Express.pojo.resp.freshorder.SubmitOrderRsp;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.AddressBook;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:生鲜寄件的下单流程
 */
public class FreshSendOrderPresenter implements FreshSendContract.FreshSendPresenter {


    /**
     * Set once in the constructor, which also registers this presenter on it; every UI update and
     * every launched screen goes through its host activity or fragment.
     */
    protected FreshSendContract.FreshSendView view;
    /**
     * Holds all order state: addresses, landmark, service selection, goods, door slot, quote,
     * coupon and pay flags. It is created once per presenter and never replaced, so callbacks from
     * earlier requests write into the same instance.
     */
    private FreshSendOrderModel2 model;

    public static final int TYPE_SENDER = 1;
    public static final int TYPE_RECEIVER = 2;
    /**
     * Also tags the notice request in loadNotice and the WeChat bind in authorizeWechatPay.
     */
    protected String wechatPayTag = "WeChatPay";
    /**
     * Shown when a picked sender or receiver is judged overseas by AddressHelper; the rejected
     * address is also cleared from the model and the view.
     */
    String unsupportedRegionMessage = "暂不支持：台湾、香港、澳门地区";

    /**
     * Set by the first successful WeChat pay status response. onServiceSelected uses it to skip further
     * queries.
     */
    boolean wechatPayChecked = false;
    /**
     * Price cap for pay-after orders: submitOrder blocks a quote total above it, and loadFeeDetail
     * checks the prepay box only at or below it, so 500 passes and 501 does not.
     */
    final int maxJdPrice = 500;
    /**
     * Shared by loadGotTimeOptions and the cancel in selectGotTime, so the two must keep the same
     * value.
     */
    final String getTimeTag = "GetTimeTag";

    /**
     * Seeds the model from the caller's values and loads nothing; initPage makes the first
     * requests. A landmark with a non-zero coordinate lets hasLocation succeed at once.
     */
    public FreshSendOrderPresenter(FreshSendContract.FreshSendView view, long sendTime, LandMark landMark, AddressBook senderAddress, AddressBook receiverAddress) {
        this.view = view;
        model = new FreshSendOrderModel2();
        model.setSendTime(sendTime);
        model.setLandMark(landMark);

        model.setSendAddress(senderAddress);
        model.setRecAddress(receiverAddress);

        // Registering last means the view meets a model that already holds the constructor's
        // values.
        view.setPresenter(this);
    }

    /**
     * Returns true when the user is logged out, after launching login, so callers read true as
     * stop here; a logged-in user gets false and no side effect.
     */
    private boolean checkLogin() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(view.getHostActivity());
            return true;
        }
        return false;
    }


    @Override
    public void selectSender() {
        if (checkLogin()) return;

        Intent intent = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        // The sender pick passes the current area and landmark names to the list screen; request
        // code 4 leads to the sender branch of onPickResult.
        Bundle args = AddressSinglePickListActivity.buildArgsWithLocation(true, "send", model.getAreaName(), model.getLandMarkName(), true);
        intent.putExtras(args);
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    /**
     * Clears goods, door slot, company list and quote, then restarts the view via onStart, but
     * only when goods or a quote already exist; on a fresh form it does nothing and shows no
     * toast. The service selection in the model is kept.
     */
    private void resetOrderInfo() {
        if (model.getGoodInfo() != null || model.getPreFeed() != null) {
            model.setGoodInfo(null);
            view.showGoodsInfo(null);
            model.setDoorDate(null);
            model.setDoorTime(null);
            view.showGotTime(null);
            view.clearCompanies();

            model.setPreFeed(null);
            view.onStart();

            ToastUtil.show("请重新选择快递服务");
        }
    }

    @Override
    public void editSender() {
        if (checkLogin()) return;

        // Edits the current sender in the address form under the same request code 4 as
        // selectSender, so both paths land in the same result branch.
        Intent intent = new Intent(view.getHostActivity(), DispatchAddressAddActivity.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", model.getSendAddress());
        intent.putExtra("xzq_name", model.getAreaName());
        intent.putExtra("locate_address", model.getLandMarkName());
        view.getHostFragment().startActivityForResult(intent, 4);
    }

    @Override
    public void selectReceiver() {
        if (checkLogin()) return;

        Intent intent = new Intent(view.getHostActivity(), AddressSinglePickListActivity.class);
        // The receiver pick gets no area or landmark hints, unlike the sender; request code 5
        // feeds the receiver branch of onPickResult.
        Bundle args = AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver", null, null, true);
        intent.putExtras(args);
        view.getHostFragment().startActivityForResult(intent, 5);
    }

    @Override
    public void editReceiver() {
        if (checkLogin()) return;
        // The receiver edit omits the area and landmark extras that editSender sends.
        Intent intent = new Intent(view.getHostActivity(), DispatchAddressAddActivity.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", model.getRecAddress());
        view.getHostFragment().startActivityForResult(intent, 5);

    }

    @Override
    public void showRemarkDialog() {
        // The dialog opens with the stored comment; its callback writes the new remark to the
        // model and then shows it.
        RemarkDialog dialog = RemarkDialog.newInstance(model.getComment());
        dialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String remark) {
                onRemarkInput(remark);
            }

            public void onRemarkInput(String remark) {
                model.setComment(remark);
                view.showRemark(remark);
            }
        });
        dialog.show(
                view.getHostActivity().getSupportFragmentManager(),
                RemarkDialog.class.getSimpleName()
        );
    }

    @Override
    public void acceptAgreement() {
        view.setProtocolChecked(true);
    }

    @Override
    public void acceptAgreementAndSubmit() {
        // Consent is marked on the view before submitting, so submitOrder's protocol check passes
        // instead of opening the protocol dialog again.
        view.setProtocolChecked(true);
        submitOrder();
    }

    @Override
    public void selectGoodsInfo() {
        if (model.getSendAddress() == null) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }
        if (model.getRecAddress() == null) {
            ToastUtil.show("请填写收件人信息");
            return;
        }

        // Goods entry needs a company and a service type, because their serviceType, sign and com
        // values go to the goods screen; the existing goods travel as data to pre-fill it, and the
        // result returns with request code 1.
        if (model.getServiceSelection() != null
                && model.getServiceSelection().getCompanyList() != null
                && model.getServiceSelection().getServiceTypes() != null) {
            //携带对应的参数返回
            Intent intent = new Intent(view.getHostActivity(), FragmentContainerActivity.class);
            Bundle bundle = FragmentContainerActivity.newArguments(GoodsInfoFragment.class.getName());
            bundle.putString("serviceType", model.getServiceSelection().getServiceTypes().getServiceType());
            bundle.putString("sign", model.getServiceSelection().getCompanyList().getSign());
            bundle.putString("com", model.getServiceSelection().getCompanyList().getCom());
            bundle.putParcelable("data", model.getGoodInfo());
            intent.putExtras(bundle);

            view.getHostFragment().startActivityForResult(intent, 1);
        } else {
            ToastUtil.show("请选择快递公司");
        }
    }


    @Override
    public void selectGotTime() {
        // checkOrderInfo shows its own toast and returns true when sender, receiver, service or
        // goods is missing.
        if (checkOrderInfo()) return;

        // Cancels a slot load from loadGotTimeOptions still in flight under the shared tag, so its
        // callback cannot later replace the slot chosen in this dialog.
        RxHttpManager.getInstance().cancel(getTimeTag);

        JSONObject params = null;
        try {
            params = model.buildPriceJson();
        } catch (Exception e) {
            e.printStackTrace();
            // A failing price JSON still opens the dialog, only with empty parameters.
            params = new JSONObject();
        }

        DispatchGotTimeDialog dialog = DispatchGotTimeDialog.newInstance(
                model.getHint(), model.getDoorDate(),
                model.getDoorTime(),
                params
        );
        dialog.setCallback(new Callback<String[]>() {
            @Override
            public void callBack(String[] time) {
                onTimeSelected(time);
            }

            public void onTimeSelected(String[] time) {
                // time[0] is the date label and time[1] the slot text; both are stored before the
                // display string is built.
                model.setDoorDate(time[0]);
                model.setDoorTime(time[1]);

                String ticket = time[0] + " "
                        + time[1]
                        .replace("\t\t\t\t", "\t\t")
                        .replace("夜间取件费", "+");

                // Only a plus, one digit and 元 match, so +5元 is found while +15元 is not; the loop
                // keeps the last match, and price stays null when nothing matches.
                Pattern pattern = Pattern.compile("\\+\\d元");
                Matcher matcher = pattern.matcher(ticket);
                String price = null;
                while (matcher.find()) {
                    price = matcher.group();
                }
                LogHelper.logError("price:" + price);

                // The highlighted text goes to the view, then the quote is fetched again for the
                // new slot.
                view.showGotTime(HighlightUtils.highlightText(ticket, price, AppContext.getColor(R.color.orange_ff7f02)));
                //更新订单金额
                loadFeeDetail();
            }
        });
        dialog.show(
                view.getHostActivity().getSupportFragmentManager(),
                DispatchGotTimeDialog.class.getSimpleName()
        );
    }

    @Override
    public void openMyOrders() {
        // Hands a fixed in-app link to AppLinkHelper to open the order list.
        AppLinkHelper.openUrl(view.getHostActivity(), "kuaidi100://ilovegirl/myorder");
    }

    @Override
    public void agreeAndSubmit() {
        // Setting agreed first makes submitOrder skip its pay-after consent branch that calls
        // disableSubmit.
        model.setAgreed(true);
        submitOrder();
    }

    @Override
    public void queryWechatPayState() {
        // Logged-out users get no query, so wechatPayChecked stays false and onServiceSelected
        // will ask again later.
        if (Account.isLoggedOut()) {
            return;
        }
        //查询微信支付开通状态
        model.fetchWechatPayState()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleStatus((WechatPayStatus) data);
                    }

                    @Override
                    protected String setTag() {
                        return wechatPayTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed query counts as not agreed but leaves wechatPayChecked false,
                        // so the next service selection queries again.
                        model.setAgreed(false);
                    }

                    protected void handleStatus(WechatPayStatus status) {
                        wechatPayChecked = true;
                        // agreed needs a successful status with the user side open, while
                        // receiptNeeded depends only on the platform side; a null status makes
                        // both false.
                        model.setAgreed(status != null && status.isSuccess() && status.isUserOpenWechat());
                        model.setReceiptNeeded(status != null && status.isPlatformOpenWechat());
                        updateSubmitState();
                    }
                });
    }

    @Override
    public void authorizeWechatPay() {
        // When this login helper reports a third-party login, the overridden loginByThird hands
        // the platform bean to WeChatPayHelper under wechatPayTag; the chain starts with
        // logoutWechat.
        new LoginDataClickImpl(view.getHostActivity()) {
            @Override
            public void loginByThird(ThirdPlatformBean bean) {
                WeChatPayHelper.authorizeWechatPay(view.getHostActivity(), bean, wechatPayTag);
            }
        }.logoutWechat();
    }

    /**
     * 校验寄件人、收件人、快递公司和物品信息，缺少时提示并返回 true
     */
    protected boolean checkOrderInfo() {
        // The checks stop at the first gap, so only one toast appears, and goods are checked last.
        if (model.getSendAddress() == null) {
            ToastUtil.show("请填写寄件人信息");
            return true;
        }
        if (model.getRecAddress() == null) {
            ToastUtil.show("请填写收件人信息");
            return true;
        }
        if (model.getServiceSelection() == null) {
            ToastUtil.show("请选择快递公司");
            return true;
        }
        if (model.getGoodInfo() == null) {
            ToastUtil.show("请填写物品信息");
            return true;
        }
        return false;
    }

    /**
     * Called by submitOrder when a pay-after order lacks the user's WeChat pay consent while the
     * platform side needs it; it asks the view with false.
     */
    private void disableSubmit() {
        view.showWechatScoreDialog(false);
    }

    @Override
    public void showCouponDialog() {
        // With a quote the selectable coupon dialog opens; without one only the simple dialog
        // built from the same coupon parameters is shown, with no selection listener.
        if (model.getPreFeed() != null) {
            showCouponSelectDialog();
            return;
        }
        FreshCouponSimpleDialog couponDialog = FreshCouponSimpleDialog.newInstance(model.buildCouponParams());
        couponDialog.show(
                view.getHostActivity().getSupportFragmentManager(),
                DispatchCouponSimpleDialog.class.getSimpleName()
        );
    }

    @Override
    public void showCouponSelectDialog() {
        FreshCouponDialog couponDialog = FreshCouponDialog.newInstance(model.buildCouponParams());
        couponDialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long couponId, BillingDetailBean coupon, int couponCount) {
                // Selections are ignored until a quote exists, since the current coupon id is read
                // from it.
                if (model.getPreFeed() == null) {
                    return;
                }

                // A null coupon with the quote's own coupon id means nothing changed, so no new
                // quote is requested.
                if (coupon == null && couponId == model.getPreFeed().getCouponId()) {
                    return;
                }

                // Zero stands for no coupon: a null coupon with another id or an unchecked coupon
                // sends 0. An unchecked coupon also turns useCoupon off, while a null coupon
                // leaves that flag as it was.
                long selectedCouponId = 0L;
                if (coupon != null) {
                    if (coupon.isChecked()) {
                        model.setUseCoupon(true);
                        selectedCouponId = coupon.getId();
                    } else {
                        model.setUseCoupon(false);
                    }
                }

                // The dialog's count replaces the one from loadCouponCount, and the new quote
                // reflects the chosen coupon.
                model.setCount(couponCount);
                model.setCouponId(selectedCouponId);
                //更新订单金额
                loadFeeDetail();
            }
        });
        // Both coupon dialogs use DispatchCouponSimpleDialog's simple name as fragment tag.
        couponDialog.show(
                view.getHostActivity().getSupportFragmentManager(),
                DispatchCouponSimpleDialog.class.getSimpleName()
        );
    }

    @Override
    public void loadCouponCount() {
        //查询优惠券数量
        JSONObject json = new JSONObject();
        try {
            // The company sign is sent only when a company is chosen; superType is always put. A
            // JSONException is printed and the request still goes out with whatever was put before
            // it.
            if (model.getServiceSelection() != null && model.getServiceSelection().getCompanyList() != null) {
                json.put("sign", model.getServiceSelection().getCompanyList().getSign());
            }
            json.put("superType", "102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .couponList(MessageParams.buildSignedParams("queryCouponByType", json))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleCoupons((List<BillingDetailBean>) data);
                    }

                    protected void handleCoupons(List<BillingDetailBean> coupons) {
                        // A null or empty list counts as zero, otherwise the list size is used, so
                        // three coupons show 3. Errors are ignored and leave the previous count.
                        if (coupons == null || coupons.isEmpty()) {
                            model.setCount(0);
                            view.showCouponCount(0);
                        } else {
                            model.setCount(coupons.size());
                            view.showCouponCount(coupons.size());
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected String setTag() {
                        return "queryCouponByType";
                    }
                });
    }

    @Override
    public void loadNotice() {

        //加载公告
        ExpressApi.queryNotice(wechatPayTag, "FRESH_ORDER", new Callback<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean noticeDataBean) {
                onNotice(noticeDataBean);
            }

            public void onNotice(NoticeBean.NoticeDataBean data) {
                view.showNotice(data.getContent());
            }
        });
    }


    /**
     * Both coupon texts are built by the model from its current coupon state.
     */
    @Override
    public SpannableStringBuilder buildCouponText() {
        //优惠券标签
        return model.buildCouponText();
    }

    @Override
    public SpannableStringBuilder buildMaxCouponText() {
        return model.buildMaxCouponText();
    }


    @Override
    public void submitOrder() {

        // Validation stops at the first gap with a toast: sender, receiver, service, goods, then
        // slot.
        if (model.getSendAddress() == null) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }
        if (model.getRecAddress() == null) {
            ToastUtil.show("请填写收件人信息");
            return;
        }

        if (model.getServiceSelection() == null) {
            ToastUtil.show("请选择快递公司");
            return;
        }

        if (model.getGoodInfo() == null) {
            ToastUtil.show("请选择物品信息");
            return;
        }

        // Null is rejected, and so is the empty slot set by loadGotTimeOptions when no times exist.
        if (model.getDoorTime() == null || model.getDoorTime().isEmpty()) {
            ToastUtil.show("请选择时间");
            return;
        }
        //未勾选协议时先提示
        if (!view.isProtocolChecked()) {
            // Without consent the protocol dialog opens with a 同意并下单 button;
            // acceptAgreementAndSubmit sets consent and re-enters this method.
            view.showProtocolDialog("同意并下单");
            return;
        }

        // No toast here: the quote comes from loadFeeDetail, and submission waits until one is
        // stored.
        if (model.getPreFeed() == null) {
            return;
        }

        //校验京东服务的金额上限
        if (model.isPayAfter() && model.getPreFeed() != null
                && model.getPreFeed().getCostTotalPrice() > maxJdPrice) {
            // For a pay-after order a quote total of 520 shows this toast and stops, while 500
            // passes, matching the prepay check in loadFeeDetail.
            ToastUtil.show(String.format("京东暂不支持超过%s元的订单", maxJdPrice));
            return;
        }
        // A pay-after order stops here when the platform needs WeChat pay but the user has not
        // consented; agreeAndSubmit sets consent and resubmits.
        if (model.isPayAfter() && !model.isAgreed() && model.isReceiptNeeded()) {
            disableSubmit();
            return;
        }


        // Submits behind a cancellable loading dialog; cancelling it cancels the request tagged
        // submitOrder, the same tag the observer returns. Network errors show their message.
        model.submitOrder()
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "加载中", true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel("submitOrder");
                            }
                        })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseDataResult<List<SubmitOrderRsp>>) data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    protected void handleResult(BaseDataResult<List<SubmitOrderRsp>> data) {
                        handleSubmitResult(data);
                    }

                    @Override
                    protected String setTag() {
                        return "submitOrder";
                    }
                });
    }

    /**
     * Success opens the order detail, an invalid token relaunches login, status 506 shows a
     * confirm dialog, 507 a tip dialog, 100501 starts pay authorization, and any other status a
     * failure toast.
     */
    private void handleSubmitResult(BaseDataResult<List<SubmitOrderRsp>> data) {
        if (data.isSuccess()) {
            EventTracker.track("info_jikuaidi_order_done");
            //将寄件人地址放到缓存中，下次自动带出
            AddressCacheManager.getInstance().saveSendAddressAfterOrder(model.getSendAddress(), Account.getUserId());

            // Tracking and sender caching happen before this check, so a success with an empty
            // list keeps both, yet it toasts a failure and zeroes the extra fee.
            if (data.getData() == null || data.getData().isEmpty()) {
                ToastUtil.show("下单失败，" + data.getMessage());
                model.setExtraFee(0L);
                return;
            }

            SubmitOrderRsp submitInfo = data.getData().get(0);
            // The first item's expId is parsed to a long and stored with setExtraFee;
            // openOrderDetailPage passes that value to the detail fragment.
            model.setExtraFee(NumberUtils.parseLongSafe(submitInfo.getExpId()));

            //跳到订单详情
            openOrderDetailPage();

        } else if (data.isTokenInvalide()) {
            LoginLauncher.launchLogin(view.getHostActivity());
        } else if ("506".equals(data.getStatus())) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", data.getMessage(), "我知道了", (String) null, (ConfirmListener) null);
        } else if ("507".equals(data.getStatus())) {
            view.showTipDialog(data.getMessage());

        } else if ("100501".equalsIgnoreCase(data.getStatus())) {
            //微信支付
            authorizeWechatPay();

        } else {
            ToastUtil.show(String.format("下单失败：%s", data.getMessage()));
        }
    }

    /**
     * Reached only after submitOrder found a service selection, and onServiceSelected only stores
     * selections with a company list, so this chain has no null check.
     */
    public void openOrderDetailPage() {
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                DispatchOrderFragment.newInstance(model.getServiceSelection().getCompanyList().getSign(), model.getExtraFee(), true), false);
    }


    @Override
    public boolean isShunfeng() {
        // True only when a company is chosen and its com code equals one fixed code, ignoring
        // case.
        return model.getServiceSelection() != null
                && model.getServiceSelection().getCompanyList() != null
                && "shunfeng".equalsIgnoreCase(model.getServiceSelection().getCompanyList().getCom());
    }

    @Override
    public void onServiceSelected(FreshSendServiceSelection serviceSelection) {
        // Selections missing a company list or a service type are dropped whole, so the model
        // stores only complete ones.
        if (serviceSelection == null || serviceSelection.getCompanyList() == null) return;
        if (serviceSelection.getServiceTypes() == null) return;

        // Compared before the model is updated, since afterwards the stored selection is the new
        // one and would always match.
        boolean sameCompany = isSameCompany(serviceSelection);

        model.setServiceSelection(serviceSelection);
        //重置数据
        if (model.isPayAfter()) {
            // Pay-after drops goods above 20 in quantity, so 25 clears the goods while 20 keeps
            // them; pay-after also shows the add-service row, which other services hide.
            if (model.getGoodInfo() != null
                    && NumberUtils.parseIntSafe(model.getGoodInfo().getGoodsQuantity()) > 20) {
                model.setGoodInfo(null);
                view.showGoodsInfo(null);
            }
            view.setAddServiceHidden(false);
        } else {
            view.setAddServiceHidden(true);
        }


        // After one successful status query, later selections only redraw the payment row from the
        // stored flags.
        if (wechatPayChecked) {
            updateSubmitState();
        } else {
            queryWechatPayState();
        }

        //如果切换了快递公司，需要重新刷新时间和价格
        if (model.getDoorTime() == null || model.getDoorTime().isEmpty()) {
            // With no slot yet, coupons are counted and slots loaded, and the slot load ends by
            // requesting the quote. With a slot, the same company only needs a new quote, while a
            // new company reloads the slots.
            loadCouponCount();
            loadGotTimeOptions();
        } else {
            if (sameCompany) {
                loadFeeDetail();
            } else {
                loadGotTimeOptions();
            }
        }
    }

    private boolean isSameCompany(FreshSendServiceSelection serviceSelection) {
        // False when either side lacks a company; otherwise the com codes are compared ignoring
        // case, so ABC and abc count as the same company.
        return serviceSelection != null
                && serviceSelection.getCompanyList() != null
                && model.getServiceSelection() != null
                && model.getServiceSelection().getCompanyList() != null
                && serviceSelection.getCompanyList().getCom()
                .equalsIgnoreCase(model.getServiceSelection().getCompanyList().getCom());
    }

    private void updateSubmitState() {
        // The WeChat payment row shows only when all three hold: user consent, platform support
        // and a pay-after service.
        if (model.isAgreed() && model.isReceiptNeeded() && model.isPayAfter()) {
            view.showWechatPaymentRow();
        } else {
            view.hideWechatPaymentRow();
        }
    }

    /**
     * Needs a service, goods and a non-null slot. A success without data keeps the previous quote.
     * A failure clears it, which makes submitOrder stop silently until a fee loads again.
     */
    public void loadFeeDetail() {
        if (model.getServiceSelection() == null) {
            return;
        }
        if (model.getGoodInfo() == null) {
            return;
        }
        if (model.getDoorTime() == null) {
            return;
        }
        // Each successful quote with data replaces the stored quote and max coupon price, then the
        // view redraws the coupon text and fee.
        model.fetchFreshPrePrice(view.getHostActivity())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseDataResult<FreshPreFeedRsp>) data);
                    }

                    protected void handleResult(BaseDataResult<FreshPreFeedRsp> data) {
                        if (data.isSuccess()) {
                            if (data.getData() == null) {
                                return;
                            }
                            model.updateMaxCouponPrice(data.getData().getCouponPrice());
                            model.setPreFeed(data.getData());
                            view.showCouponUseInfo(buildMaxCouponText());
                            view.showPreFeed(data.getData());
                            if (model.isPayAfter()) {
                                // Prepay is checked only for totals up to maxJdPrice, so 480
                                // checks it and 520 unchecks it; the coupon price is applied to
                                // the view only for pay-after.
                                view.setPrepayChecked(model.getPreFeed().getCostTotalPrice() <= maxJdPrice);
                                view.applyCoupon(data.getData().getCouponPrice());
                            }
                        } else {
                            view.showPreFeed(null);
                            model.setPreFeed(null);
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showPreFeed(null);
                        model.setPreFeed(null);
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return "getFeedDetail";
                    }
                });
    }


    @Override
    public void initPage() {

        // Builds the view, then starts location, pay-status, notice, address filling and
        // coupon-count work; the network calls run in parallel, so their results can arrive in any
        // order.
        view.initHeaderView();
        view.addCompanyItem();
        view.initFooterView();

        // Only the bracketed agreement name is clickable; tapping it opens the protocol dialog
        // with a 同意 button.
        SpannableString text = HighlightUtils.clickableHighlight(
                "我已阅读并同意《速寄通寄件服务协议》",
                "《速寄通寄件服务协议》",
                ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        view.showProtocolDialog("同意");
                    }
                });
        view.showPrivacyMessage(text);


        requestLocation();

        queryWechatPayState();

        loadNotice();


        //填入寄件人地址
        if (model.getSendAddress() != null) {
            view.showSenderAddress(model.getSendAddress());
        } else {
            // A sender passed in wins; otherwise the per-user sender cached by onPickResult or by
            // a past order is used, if one exists.
            if (AddressCacheManager.getInstance().getSendAddress(Account.getUserId()) != null) {
                model.setSendAddress(AddressCacheManager.getInstance().getSendAddress(Account.getUserId()));
                view.showSenderAddress(AddressCacheManager.getInstance().getSendAddress(Account.getUserId()));
            }
        }

        if (model.getRecAddress() != null) {
            view.showReceiverAddress(model.getRecAddress());
        }
        // Company logos are preloaded while an address is still missing; loadExpressBrands returns
        // unless the model already holds a located landmark, such as one passed to the
        // constructor.
        if (model.getSendAddress() == null || model.getRecAddress() == null) {
            preloadExpressBrands();
        }

        //查询优惠券数量
        loadCouponCount();
    }

    @Override
    public void selectAddService() {
        //携带对应的参数返回，增值服务需要
        Intent intent = new Intent(view.getHostActivity(), FragmentContainerActivity.class);
        // Unlike selectGoodsInfo this opens even without a company, adding service type and sign
        // only when present. Only the first stored add-on service is passed in, and request code 2
        // returns to onPickResult.
        Bundle args = FragmentContainerActivity.newArguments(AddValueServiceFragment.class.getName());
        if (model.getServiceSelection() != null
                && model.getServiceSelection().getCompanyList() != null
                && model.getServiceSelection().getServiceTypes() != null) {
            args.putString("serviceType", model.getServiceSelection().getServiceTypes().getServiceType());
            args.putString("sign", model.getServiceSelection().getCompanyList().getSign());
        }

        if (model.getGoodInfo() != null) {
            args.putParcelable("goods", model.getGoodInfo());
        }
        args.putSerializable("send", model.getSendAddress());
        args.putSerializable("rec", model.getRecAddress());
        if (model.getAddServices() != null && !model.getAddServices().isEmpty()) {
            args.putSerializable("addService", (Serializable) model.getAddServices().get(0));
        }
        intent.putExtras(args);
        view.getHostFragment().startActivityForResult(intent, 2);
    }


    @Override
    public void onPickResult(int requestCode, int resultCode, Intent data) {
        // 1333 returns from the app settings screen opened by requestLocation and is handled
        // before the result-code check, so location is retried whatever that screen returned.
        if (requestCode == 1333) {
            LogHelper.logError("onActivityResult");
            requestLocation();
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //收件地址
            case 5:
                // Only an AddressBook extra is used; anything else leaves the receiver unchanged.
                Serializable serializable = data.getSerializableExtra("address_book");
                if (serializable instanceof AddressBook) {
                    AddressBook receiverAddress = ((AddressBook) serializable);
                    try {
                        if (receiverAddress != null) {
                            // The model stores the clone rather than the picked object; if cloning
                            // throws, the picked object is stored.
                            receiverAddress = receiverAddress.clone();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An overseas receiver is cleared from model and view and the method returns,
                    // so the reset below does not run.
                    if (AddressHelper.isOverseasAddress(receiverAddress)) {
                        model.setRecAddress(null);
                        view.showReceiverAddress(null);
                        ToastUtil.show(unsupportedRegionMessage);
                        return;
                    }

                    //判断收件人+收件地址是否改变，如果改变，则需要重置订单信息
                    if (!AddressHelper.isSameAddress(model.getRecAddress(), receiverAddress)) {
                        // The reset runs before the new address is stored, and does nothing when
                        // no goods or quote exist yet.
                        resetOrderInfo();
                    }
                    model.setRecAddress(receiverAddress);
                    view.showReceiverAddress(receiverAddress);
                }
                break;
            //寄件地址
            case 4:
                serializable = data.getSerializableExtra("address_book");
                // Any non-null extra is cast to AddressBook; the rest mirrors the receiver branch.
                if (serializable != null) {
                    AddressBook senderAddress = (AddressBook) serializable;

                    try {
                        if (senderAddress != null) {
                            senderAddress = senderAddress.clone();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (AddressHelper.isOverseasAddress(senderAddress)) {
                        model.setSendAddress(null);
                        view.showSenderAddress(null);
                        ToastUtil.show(unsupportedRegionMessage);
                        return;
                    }

                    //判断寄件人+寄件地址是否改变，如果改变，则需要重置订单信息
                    if (!AddressHelper.isSameAddress(model.getSendAddress(), senderAddress)) {
                        resetOrderInfo();
                    }
                    model.setSendAddress(senderAddress);
                    view.showSenderAddress(senderAddress);

                    // The sender is cached per user only after passing the overseas check.
                    // initPage reads it back when no sender was passed in.
                    AddressCacheManager.getInstance().saveSendAddress(senderAddress, Account.getUserId());
                }
                break;
            //选择物品
            case 1:
                // A null goods extra clears the goods and skips the title and refresh. The title
                // is name, quantity with KG, then 保价 when goodsCount is above 0, else 不保价; name
                // 苹果, quantity 3 and count 1 give 苹果/3KG/保价.
                model.setGoodInfo((FreshSendGoodInfoModel) data.getParcelableExtra("data"));
                if (model.getGoodInfo() != null) {
                    FreshSendGoodInfoModel goodInfo = model.getGoodInfo();
                    String title = goodInfo.getGoodsName() + "/" + goodInfo.getGoodsQuantity() + "KG/" + (goodInfo.getGoodsCount() > 0 ? "保价" : "不保价");
                    view.showGoodsInfo(title);

                    //刷新快递组合
                    refreshExpressBrands();
                }
                break;
            //添加增值服务
            case 2:
                // A missing extra stores an empty list, so the view shows no add-on services and
                // the quote is recomputed without them.
                ArrayList addServices = new ArrayList<>();
                if (data.getSerializableExtra("data") != null) {
                    addServices = (ArrayList) data.getSerializableExtra("data");
                    model.setAddServices(addServices);
                } else {
                    model.setAddServices(addServices);
                }
                view.showAddServices(addServices);
                //更新订单金额
                loadFeeDetail();
                break;
            default:
                break;
        }
    }


    /**
     * 物品信息变更后刷新快递组合
     */
    private void refreshExpressBrands() {
        // Needs both addresses through canSubmit; the brand list is fetched for them and fills the
        // company list.
        if (!canSubmit())
            return;

        RxMartinHttp.createApi(MainApiService.class)
                .freshExpressBrand(MessageParams.buildSignedParams("freshExpressBrand", model.buildAddressJson()))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseDataResult<List<CompanyListRsp>>) data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    protected void handleResult(BaseDataResult<List<CompanyListRsp>> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            //用物品重量覆盖各公司的重量
                            if (model.getGoodInfo() != null) {
                                // Every company's weight is overwritten with the goods quantity
                                // parsed as an int, with 1 as the fallback argument, so quantity 3
                                // sets weight 3 on each company.
                                for (CompanyListRsp companyListRsp : data.getData()) {
                                    companyListRsp
                                            .setWeight(NumberUtils
                                                    .parseIntOrDefault(model.getGoodInfo().getGoodsQuantity(), 1));
                                }
                            }
                            view.fillCompanyList(data.getData());
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "updateFreshExpressBrand";
                    }
                });


    }

    private void loadGotTimeOptions() {
        // Needs goods; it fetches slots under getTimeTag, picks the first slot of the earliest day
        // that has one, shows it and then requests the quote.
        if (model.getGoodInfo() == null) return;

        JSONObject params = null;
        try {
            params = model.buildPriceJson();
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }

        DoorTimeLoader.loadDoorTimeList(getTimeTag, params, new Callback<DispatchGotTimeBean>() {
            @Override
            public void callBack(DispatchGotTimeBean doorTimeBean) {
                onTimeLoaded(doorTimeBean);
            }

            public void onTimeLoaded(DispatchGotTimeBean doorTimeBean) {
                if (doorTimeBean == null) {
                    return;
                }
                List<DispatchGotTimeBean.ItemBean> today = doorTimeBean.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = doorTimeBean.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> dayAfter = doorTimeBean.getAftertomorrow();

                // Days are tried today, tomorrow, then the day after; the first non-empty list
                // wins and its first label becomes the slot.
                if (today != null && today.size() > 0) {
                    model.setDoorDate("今天");
                    model.setDoorTime(buildTimeLabels(today).get(0));
                } else if (tomorrow != null && tomorrow.size() > 0) {
                    model.setDoorDate("明天");
                    model.setDoorTime(buildTimeLabels(tomorrow).get(0));
                } else if (dayAfter != null && dayAfter.size() > 0) {
                    model.setDoorDate("后天");
                    model.setDoorTime(buildTimeLabels(dayAfter).get(0));
                } else {
                    // With no slots on any day both become empty strings, not null. The replace
                    // calls below still work, and onServiceSelected's isEmpty check treats the slot as
                    // unset.
                    model.setDoorDate("");
                    model.setDoorTime("");
                }

                // Same display rule as in selectGotTime. The four-tab gap shrinks to two and
                // "夜间取件费" becomes "+", so "今天 20:00-22:00\t\t\t\t夜间取件费5元" shows as "今天
                // 20:00-22:00\t\t+5元" with "+5元" highlighted.
                String ticket = model.getDoorDate() + " "
                        + model.getDoorTime()
                        .replace("\t\t\t\t", "\t\t")
                        .replace("夜间取件费", "+");

                Pattern pattern = Pattern.compile("\\+\\d元");
                Matcher matcher = pattern.matcher(ticket);
                String price = null;
                while (matcher.find()) {
                    price = matcher.group();
                }
                LogHelper.logError("price:" + price);

                view.showGotTime(HighlightUtils.highlightText(ticket, price, AppContext.getColor(R.color.orange_ff7f02)));

                // loadFeeDetail checks the slot only for null, so a quote is still requested after
                // an empty slot was set above.
                loadFeeDetail();
            }

            // Items named 2 with a description get it appended after four tabs. If that
            // description contains 约满 and no label exists yet, an empty label goes first, so one
            // such item with value 09:00-11:00 gives an empty label and then 09:00-11:00 with the
            // description, and the auto-picked slot becomes empty.
            private List<String> buildTimeLabels(List<DispatchGotTimeBean.ItemBean> items) {

                List<String> result = new ArrayList<>();
                for (DispatchGotTimeBean.ItemBean item : items) {
                    String drawValue = item.getItemValue();
                    if ("2".equals(item.getItemName()) && StringUtils.isNotEmpty(item.getDescr())) {
                        drawValue += "\t\t\t\t" + item.getDescr();
                        if (item.getDescr().contains("约满") && result.size() <= 0) {
                            result.add("");
                        }
                    }
                    result.add(drawValue);
                }
                return result;
            }
        });
    }

    @Override
    public void reloadExpressBrands() {
        // Requires both addresses and shows a cancellable loading dialog while the full company
        // list loads.
        if (!canSubmit()) return;
        loadExpressBrands(model.buildAddressJson(), true);
    }

    @Override
    public void preloadExpressBrands() {
        // Runs without a dialog and without the address check, and only sets company logos.
        loadExpressBrands(model.buildAddressJson(), false);
    }

    private void requestLocation() {
        // Returns when a located landmark exists. With fine-location permission it registers the
        // callback and starts locating, and onLocation stores the current landmark from
        // LandMarkHelper.
        if (hasLocation())
            return;
        if (EasyPermissions.hasPermissions((Context) view.getHostActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            LogHelper.logError("hasPermissions");
            LocationManager.getInstance().setCallback(
                    new LocationCallback() {
                        @Override
                        public void onLocation(AMapLocation aMapLocation) {
                            model.setLandMark(LandMarkHelper.getCurrentLandMark());
                            LogHelper.logError("hasPermissions+onLocateSuccess");
                        }

                        @Override
                        public void onLocationStart() {
                            LogHelper.logError("hasPermissions+onLocateFail");
                        }
                    });
            LocationManager.getInstance().start();
        } else {
            // Without permission a dialog offers the app's settings page; confirming opens it
            // under request code 1333 only if some activity resolves the intent, and declining
            // calls the view's onResume.
            DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", "请允许速寄通使用您的地理位置，以准确获取您附近的快递员", "去开启", "退出", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent localIntent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                            Uri.fromParts("package", view.getHostActivity().getPackageName(),
                                    null));
                    if (localIntent.resolveActivity(view.getHostActivity().getPackageManager())
                            != null) {
                        view.getHostFragment().startActivityForResult(localIntent, 1333);
                    }
                }

                @Override
                public void onCancel() {
                    view.onResume();
                }
            });
        }

    }

    private boolean hasLocation() {
        // A landmark counts as located when either coordinate is non-zero: (0, 0) does not count,
        // while (0, 116.4) does.
        return model.getLandMark() != null
                && (model.getLandMark().getGpsLat() != 0
                || model.getLandMark().getGpsLng() != 0);
    }


    private void loadExpressBrands(JSONObject params, boolean showDialog) {
        // Does nothing without a located landmark, so calls made before a location fix are
        // dropped, not queued.
        if (!hasLocation()) return;

        if (showDialog) {
            // The dialog path fills the full company list via setCompanyList and ignores network
            // errors; cancelling the dialog cancels the freshExpressBrand tag.
            RxMartinHttp.createApi(MainApiService.class)
                    .freshExpressBrand(MessageParams.buildSignedParams("freshExpressBrand", params))
                    .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "加载中", true,
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    RxHttpManager.getInstance().cancel("freshExpressBrand");
                                }
                            })))
                    .subscribe(new CommonObserver() {
                        @Override
                        protected void onSuccess(Object data) {
                            handleResult((BaseDataResult<List<CompanyListRsp>>) data);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                        }

                        protected void handleResult(BaseDataResult<List<CompanyListRsp>> data) {
                            if (data.isSuccess()) {
                                view.setCompanyList(data.getData());
                            } else {
                                ToastUtil.show(data.getMessage());
                            }
                        }

                        @Override
                        protected String setTag() {
                            return "freshExpressBrand";
                        }
                    });
        } else {
            // The quiet path only sets logos and toasts network errors and failed responses.
            RxMartinHttp.createApi(MainApiService.class)
                    .freshExpressBrand(MessageParams.buildSignedParams("freshExpressBrand", params))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver() {
                        @Override
                        protected void onSuccess(Object data) {
                            handleResult((BaseDataResult<List<CompanyListRsp>>) data);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtil.show(errorMsg);
                        }

                        protected void handleResult(BaseDataResult<List<CompanyListRsp>> data) {
                            if (data.isSuccess()) {
                                view.setCompanyLogos(data.getData());
                            } else {
                                ToastUtil.show(data.getMessage());
                            }
                        }

                        @Override
                        protected String setTag() {
                            return "freshExpressBrand";
                        }
                    });
        }
    }


    /**
     * Only the two addresses are checked here. Service, goods, slot and fee are checked in
     * submitOrder.
     */
    @Override
    public boolean canSubmit() {
        return model.getRecAddress() != null && model.getSendAddress() != null;
    }

    @Override
    public void onViewResumed() {
    }

    @Override
    public void onViewPaused() {
    }


}
