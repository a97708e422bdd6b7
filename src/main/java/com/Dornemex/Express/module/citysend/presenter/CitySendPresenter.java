/*
 * Drives the same-city express send form: the sender, receiver, goods, courier brand, pickup time
 * and courier remark all live in one CitySendModel, and every change is pushed to the view.
 * initData runs once. It fills the form, loads a default pickup time and may show a one-time intro
 * image. Each address or goods change leads to expressBrand, which fetches the brands and selects
 * one automatically; the first time a brand is selected, it also fetches the pickup time for that
 * brand. submitCitySendOrder runs a fixed chain of checks, then submitOrder posts the order and
 * swaps in the order detail screen. Each observer here reports mTag as its tag, and the intro
 * timer is registered under it, so RxHttpManager can cancel all of them together.
 */
package com.Dornemex.Express.module.citysend.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.addresslist.CitySendAddressListFragment;
import com.Dornemex.Express.module.address.citysendaddress.view.AddCitySendAddressFragment;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.citysend.contract.CitySendContract;
import com.Dornemex.Express.module.citysend.dialog.CitySendGotTimeDialog;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.citysend.model.CitySendModel;
import com.Dornemex.Express.module.citysend.model.CitySendCity;
import com.Dornemex.Express.module.citysend.view.CitySendAddressEqualDialog;
import com.Dornemex.Express.module.citysend.view.CitySendGoodsAndWeightDialog;
import com.Dornemex.Express.module.citysendorder.detail.CitySendOrderFragment;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchRemark2CourierDialog;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.impl.CitySentOrderSource;
import com.Dornemex.Express.module.returnsent.dialog.ImageHintDialog;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CitySendGotTimeBean;
import com.Dornemex.Express.pojo.SwitchSentTabEventBus;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.PhoneCompare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltara.util.AppContext;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the same-city send screen. It holds no view state of its own beyond a few flags;
 * the form data is read from and written to mModel.
 */
public class CitySendPresenter implements CitySendContract.Presenter {

    /**
     * Single holder of the form data. Views are always refreshed from its getters after a setter
     * runs, never from local copies.
     */
    private CitySendModel mModel;
    /**
     * Set in the constructor to a WeakProxyFactory wrapper of the view, so every view call in this
     * class goes through that proxy rather than the raw reference.
     */
    private CitySendContract.View mView;
    /**
     * Tag shared by every request and timer started here. Canceling it in RxHttpManager stops all
     * of them at once, including unrelated ones still in flight.
     */
    private String mTag;
    /**
     * Becomes true once the user chooses to continue in the phone-mismatch dialog. After that the
     * phone check in submitCitySendOrder is skipped for the life of this presenter, because
     * nothing resets it.
     */
    private boolean isChooseContinue = false;
    //表示是否已经请求过预计取件时间
    private boolean mHasRequestExpectTime = false;

    /**
     * The sender is stored only when AddressBookUtil.hasValue accepts it; otherwise the model
     * keeps no sender and initData fetches one. The receiver, goods, pending order id and sign are
     * stored as given, nulls included.
     */
    public CitySendPresenter(CitySendContract.View view, CitySendAddress sendAddress, CitySendAddress recAddress,
                             CitySendGoodBean citySendGoodBean, long pendingOrderId, String sign, String tag) {
        mView = WeakProxyFactory.createWeakProxy(view);
        mTag = tag;
        // Registers with the raw view, not the proxy, so the view can call back into this
        // presenter from its own setup.
        view.setPresenter(this);
        mModel = new CitySendModel();
        if (AddressBookUtil.hasValue(sendAddress)) {
            mModel.setSendBook(sendAddress);
        }

        mModel.setRecBook(recAddress);
        mModel.setCitySendGoodBean(citySendGoodBean);
        mModel.setPendingOrderId(pendingOrderId);
        mModel.setSign(sign);
        mModel.setIOrderSource(new CitySentOrderSource());
    }


    /**
     * Lifecycle hook with no work. Requests are managed through mTag instead.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Guards initData so that calling it again, for example when the view is rebuilt, does not add
     * a second header and footer or repeat the requests.
     */
    boolean mIsInit = false;

    @Override
    public void initData() {
        if (mIsInit) return;
        mIsInit = true;
        mView.addAddressHeader();
        mView.addFooter();
        // With no usable sender passed in, getAddressData tries to fill one from the saved address
        // list. The form shows no sender until that request returns.
        if (AddressBookUtil.hasValue(mModel.getmSendBook()))
            mView.showSendAddress(mModel.getmSendBook());
        else
            getAddressData();

        // A desensitized receiver stays in the model but is not shown, so a masked address never
        // appears in the receiver slot.
        if (!AddressBookUtil.isDataDesensitized(mModel.getmRecBook())) {
            mView.setReceiveAddress(mModel.getmRecBook());
        }

        mView.setWeightText(mModel.getGoodsStr());
        // Only the bracketed agreement title inside the sentence is colored and clickable. Tapping
        // it opens the agreement page with the agree key, which the page's result later turns into
        // a checked box in onActivityResult.
        SpannableString spannableString = SpanTextUtils.spanColorBuilder("我已阅读并同意《同城急送寄件服务协议》",
                "《同城急送寄件服务协议》",
                ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCitySendProtocol("同意");
                    }
                });

        mView.setProtocol(spannableString);

        // The price starts from the model's fee span with no detail string, because no brand has
        // been chosen yet.
        mView.setPriceText(mModel.getFeedSpan(), null);
        getNotice();

        // 如果没有显示过，就显示弹框
        if (!AppDataCache.getInstance().isHintDialogShowed("CitySent")) {
            // The 300 ms timer delays the image request slightly after setup. The disposable is
            // registered under mTag so a tag cancel also stops a pending timer.
            Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            showHintDialog();
                        }
                    });
            RxHttpManager.getInstance().add(mTag, disposable);
        }

        // Starts with the default order type so a pickup time is prepared even before a brand
        // exists. When all inputs are already present, that request's callback also triggers the
        // brand list.
        getDefaultExceptTime();
    }

    /**
     * Requests the first page, offset 0 and limit 99, of the user's same-city address book. Only
     * the first entry is ever used, and only if its contact is a mobile number. An empty list, a
     * landline contact or an error all leave the sender unset with no message.
     */
    protected void getAddressData() {
        JSONObject object = new JSONObject();
        try {
            // These JSON puts use constant keys and numbers, so the catch is not expected to run.
            // It only satisfies the checked exception.
            object.put("offset", 0);
            object.put("limit", 99);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).citySentAddrList(ReqParamsHelper.getRequestParams("citySentAddrList", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CitySendAddress>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(List<CitySendAddress> citySendAddressList) {
                        // A null or empty list is treated the same as no saved address.
                        if (citySendAddressList != null && !citySendAddressList.isEmpty()) {
                            CitySendAddress citySendAddress = citySendAddressList.get(0);
                            if (AddressBookUtil.isSendContactIsMobile(citySendAddress)) {
                                mModel.setSendBook(citySendAddress);
                                mView.showSendAddress(citySendAddress);
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * Reads an image URL from a dictionary config entry, then loads it with Glide at 300 by 375 dp
     * with 10 dp rounded corners. The drawable itself is not used: ImageHintDialog gets the URL
     * string. The dialog and the shown flag only happen once the resource is ready.
     */
    public void showHintDialog() { // 同城急送弹图
        RxMartinHttp.createApi(MainApiService.class)
                .dictItemNameByCodeAndVal("dictItemNameByCodeAndVal", "COMMON_CONFIG", "samecity_img_url")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> stringBaseDataResult) {
                        // A failed result or an empty URL ends quietly, and the flag stays unset,
                        // so the check runs again next time.
                        if (stringBaseDataResult.isSuccess()
                                && StringUtils.isNotEmpty(stringBaseDataResult.getData())) {
                            Glide.with(mView.getHostActivity())
                                    .load(stringBaseDataResult.getData())
                                    .override(DensityUtils.dp2px(300), DensityUtils.dp2px(375))
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(10))))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // The flag is written before the dialog is shown, so
                                            // it stays recorded even if showing the dialog fails.
                                            AppDataCache.getInstance().setHintDialogShowed("CitySent");
                                            ImageHintDialog.newInstance(stringBaseDataResult.getData())
                                                    .show(mView.getHostActivity().getSupportFragmentManager(), "ImageHintDialog");
                                        }
                                    });
                        }
                    }

                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });

    }

    @Override
    public void checkIpCityAvailable() {
        // With no sender city there is nothing to test. The request is skipped and no dialog
        // appears.
        if (StringUtils.isEmpty(mModel.getSendInfoCity())) return;
        RxMartinHttp.createApi(MainApiService.class)
                .getCitySentList(ReqParamsHelper.getRequestParams("citySentCityList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CitySendCity>>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.toast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<CitySendCity>> listBaseDataResult) {
                        // A null or unsuccessful result shows nothing. Only a successful list
                        // whose entries all fail the match leads to the not-supported dialog.
                        if (listBaseDataResult != null && listBaseDataResult.isSuccess()) {
                            List<CitySendCity> citySendAddressList = listBaseDataResult.getData();
                            boolean hasAvailable = false;
                            for (CitySendCity citySentList : citySendAddressList) {
                                // The match is a substring test of the sender city inside each
                                // listed city name. A sender city of "Hangzhou" matches an entry
                                // "Hangzhou City", but a sender city of "Hangzhou City" would not
                                // match an entry "Hangzhou". The first hit stops the loop.
                                if (StringUtils.isNotEmpty(mModel.getSendInfoCity()) && citySentList.getCityName().contains(mModel.getSendInfoCity())) {
                                    hasAvailable = true;
                                    break;
                                }
                            }

                            if (!hasAvailable) showNotSupportDialog();
                        }
                    }
                });

    }

    /**
     * Both buttons clear the sender from the model and the view, so an unsupported city never
     * stays selected. The confirm button also posts a SwitchSentTabEventBus on the default
     * EventBus.
     */
    private void showNotSupportDialog() {
        DialogManager.showConfirmDialog(mView.getHostActivity(),
                "当前城市暂未开通同城急送。\n为你推荐寄快递服务，次日即达",
                "取消", "寄快递", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        mModel.setSendBook(null);
                        mView.showSendAddress(null);
                        new SwitchSentTabEventBus().setCurrentTab(0);
                        EventBus.getDefault().post(new SwitchSentTabEventBus());
                    }

                    @Override
                    public void doCancel() {
                        mModel.setSendBook(null);
                        mView.showSendAddress(null);
                    }
                });
    }

    @Override
    public void sendCityChangedAndResetInfo() {
        mModel.setRecBook(null);
        mModel.setCitySendGoodBean(null);
        mModel.setExpressBrandBean(null);
        mView.clearReceiveAddress();
        mView.setWeightText("");
        mView.setExpectTimeText(null);
        // Resetting this flag lets the next brand selection in expressBrand request a fresh pickup
        // time for the new city.
        mHasRequestExpectTime = false;
        mView.removeExpectTimeTip();
        mView.hideBrandList();
        mView.hideNoCompany();
        // With goods cleared, the weight counts as empty, so updateFeedDetail hides the coupon
        // view and the detail toggle.
        updateFeedDetail();
    }


    @Override
    public void startCitySendProtocol(String key) {
        // Opens the agreement page as an activity started from the view's fragment, so its result
        // reaches that fragment. Request code 1111 must stay in sync with the check in
        // onActivityResult.
        Intent intent = new Intent(mView.getHostActivity(), CabinetProtocolDialog.class);
        Bundle bundle = CabinetProtocolDialog.buildArgsWithButton("https://m.express-app.example/app/frame/sameCityProtocol.jsp", "同城急送寄件服务协议", key);
        intent.putExtras(bundle);
        mView.getFragment().startActivityForResult(intent, 1111);
    }


    /**
     * Decides which fee controls are visible from the model. A non-empty fee string plus filled
     * goods show the coupon view. The detail toggle appears only when the selected brand has a
     * non-empty charge-detail list. Any other case hides both.
     */
    private void updateFeedDetail() {
        String feedStr = mModel.getFeedDetailStr();
        if (!StringUtils.isEmpty(feedStr) && !mModel.isWeightEmpty()) {
            ExpressBrandBean expressBrandBean = mModel.getExpressBrandBean();
            if (expressBrandBean != null && expressBrandBean.getChargesDetail() != null && expressBrandBean.getChargesDetail().size() > 0) {
                mView.showDetailToggle();
            } else {
                mView.hideDetailToggle();
            }
            mView.showCouponView();
        } else {
            mView.hideCouponView();
            mView.hideDetailToggle();
        }

        // The distance and time text is only ever shown here when present; an empty value leaves
        // whatever the view already displays.
        String distanceAndExpectTime = mModel.getDistanceAndExpectTime();
        if (StringUtils.isNotEmpty(distanceAndExpectTime)) {
            mView.showExpectTime(distanceAndExpectTime);
        }

        // Both branches pass the same arguments, so the price text is refreshed the same way
        // whether or not the weight is empty.
        if (mModel.isWeightEmpty()) {
            mView.setPriceText(mModel.getFeedSpan(), feedStr);
        } else {
            mView.setPriceText(mModel.getFeedSpan(), feedStr);
        }

    }


    @Override
    public void submitCitySendOrder() {
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请填写寄件人信息");
        } else if (!isChooseContinue &&
                //寄件信息
                PhoneCompare.isPhoneNotMatchAccountPhoneLessThen2(mModel.getSendPhone())) {
            // Neither button submits the order. One opens the sender editor; the other sets
            // isChooseContinue, so the user's next tap on submit passes this check.
            DialogManager.showConfirmDialog(mView.getHostActivity(),
                    "当前绑定的手机号为" + Account.getPhone() + ",\n您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            modifySendPeople();
                        }

                        @Override
                        public void doCancel() {
                            isChooseContinue = true;
                        }
                    });
        } else if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) {
            ToastUtil.toast("请填写收件人信息");
        } else if (!mModel.isEqual()) {
            showIKnowDialog("请选择相同城市的收寄件地址");
        } else if (mModel.getCitySendGoodBean() == null) {
            ToastUtil.toast("请填写物品信息");
        } else if (mModel.getExpressBrandBean() == null) {
            ToastUtil.toast("请选择快递品牌");
        } else if (!mView.isChecked()) {
            ToastUtil.toast("请同意同城急送寄件服务协议");
        } else {
            submitOrder();
        }
    }

    private void showIKnowDialog(String content) {
        DialogManager.showIknowDialog(mView.getHostActivity(), "提示", content, "我知道了", null, null);
    }

    /**
     * Returns true and shows a notice when the sender's contact is not a mobile number. The
     * dialog's listener callbacks do nothing, so the caller alone decides what happens next.
     */
    private boolean isSendContactNotMobile() {
        if (!mModel.isSendContactIsMobile(mModel.getmSendBook())) {
            DialogManager.showIknowDialog(mView.getHostActivity(), "温馨提示", "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码"
                    , "我知道了", null, new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {

                        }

                        @Override
                        public void doConfirm() {

                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts the order built by the model, with the view's loading dialog shown through the
     * scheduler transformer. A network error shows only a generic failure toast.
     */
    private void submitOrder() {
        mModel.submitOrder()
                .compose(Transformer.switchObservableSchedulers(mView.getLoadingDialog()))
                .subscribe(new CommonObserver<BaseDataResult<DispatchOrder>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        mView.showToast("下单失败");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<DispatchOrder> dataBaseDataResult) {
                        // On success the sender is saved as the user's last sender, other screens
                        // are told to refresh through EventDispatchOrderRefresh, and this screen
                        // is replaced in content_frame by the order detail for the returned expId.
                        if (dataBaseDataResult.isSuccess()) {

                            Kd100StatManager.statCustomEvent("info_tcjisong_order_done");
                            MarketLocalCache.getInstance().saveLastCitySendPeopleAfterOrder(mModel.getmSendBook(), Account.getUserId());
                            EventBus.getDefault().post(new EventDispatchOrderRefresh());
                            FragmentUtils.replaceFragment(mView.getHostActivity().getSupportFragmentManager(),
                                    R.id.content_frame, CitySendOrderFragment.newInstance(mModel.getSign(), dataBaseDataResult.getData().expId, true), false);
                        } else if (dataBaseDataResult.isTokenInvalide()) {
                            mView.goToQuickLogin();
                        } else if ("506".equals(dataBaseDataResult.getStatus())) {
                            showIKnowDialog(dataBaseDataResult.getMessage());
                        } else {
                            mView.showToast("下单失败，" + dataBaseDataResult.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // "AgreeAndPost" ticks the box and resubmits at once;
        // "AgreeOnly" just ticks it.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the agreement page's request code is handled; results for other codes are
                // ignored here.
                if (requestCode == 1111) {
                    boolean post = data.getBooleanExtra("AgreeAndPost", false);
                    boolean isAgree = data.getBooleanExtra("AgreeOnly", false);
                    // If both extras are true, the agree-and-post path wins, and the submit goes
                    // back through every check in submitCitySendOrder.
                    if (post) {
                        mView.setChecked(true);
                        submitCitySendOrder();
                    } else if (isAgree) {
                        mView.setChecked(true);
                    }
                }
            }
        }
    }


    @Override
    public void showAddressCheckDialog() {
        // The warning appears only when AddressBookUtil considers the sender and receiver
        // addresses equal. The message quotes the sender's building.
        if (!AddressBookUtil.isCitySendAddressEqual(mModel.getmSendBook(), mModel.getmRecBook()))
            return;
        CitySendAddressEqualDialog citySendAddressEqualDialog = CitySendAddressEqualDialog.newInstance("提示", MessageFormat.format("您的寄件人和收件人的详细地址都是[{0}]，可能会存在错误。", mModel.getmSendBook().getBuilding()));
        citySendAddressEqualDialog.setActionListener(new CitySendAddressEqualDialog.ContactActionListener() {
            // The first action reopens the sender editor and the second the receiver editor.
            // Continuing does nothing here, so the form stays as it is.
            @Override
            public void onContactOfficial() {
                modifySendPeople();
            }

            @Override
            public void onContactCourier() {
                modifyRecPeople();
            }

            @Override
            public void onContinueOrder() {

            }
        });
        citySendAddressEqualDialog.show(mView.getHostActivity().getSupportFragmentManager(), "CitySendAddressEqualDialog");
    }


    @Override
    public void modifySendPeople() {
        // Logged-out users are sent to login, and the editor is not opened.
        if (isLogout()) return;
        Intent intent = new Intent(mView.getHostActivity(), FragmentContainerActivity.class);
        // Opens the address editor in edit mode for the sender. It gets the current landmark and
        // the current sender book, tagged "send", and the view's launchSendAddress handles the
        // result.
        Bundle bundle = FragmentContainerActivity.newArguments(AddCitySendAddressFragment.class.getName());
        bundle.putSerializable("landMark", mModel.getLandMark());
        bundle.putString("tags", "send");
        bundle.putParcelable("address_book", mModel.getmSendBook());
        intent.putExtras(bundle);
        mView.launchSendAddress(intent);
    }

    @Override
    public void modifyRecPeople() {
        if (isLogout()) return;
        // The receiver editor is limited by the sender's province and city, so the sender must be
        // chosen first.
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请先选择寄件地址");
            return;
        }

        Intent intent = new Intent(mView.getHostActivity(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(AddCitySendAddressFragment.class.getName());
        bundle.putSerializable("landMark", mModel.getLandMark());
        bundle.putString("province", mModel.getSendInfoProvince());
        bundle.putString("city", mModel.getSendInfoCity());
        bundle.putString("tags", "receiver");
        bundle.putParcelable("address_book", mModel.getmRecBook());
        intent.putExtras(bundle);
        mView.launchReceiveAddress(intent);
    }

    /**
     * Starts the login flow and returns true when the account is logged out. Every caller returns
     * immediately on true.
     */
    private boolean isLogout() {
        if (Account.isLoggedOut()) {
            LoginEntry.login(mView.getHostActivity());
            return true;
        }
        return false;
    }

    @Override
    public void getSendPeopleFromBookList() {
        if (isLogout()) return;
        //进入通讯录选择寄件人
        Intent intent = new Intent(mView.getHostActivity(), FragmentContainerActivity.class);
        // Opens the address list rather than the editor, so no current book is passed, only the
        // landmark and the "send" tag.
        Bundle bundle = FragmentContainerActivity.newArguments(CitySendAddressListFragment.class.getName());
        bundle.putString("tags", "send");
        bundle.putSerializable("landMark", mModel.getLandMark());
        intent.putExtras(bundle);
        mView.launchSendAddress(intent);
    }

    @Override
    public void getRecPeopleFromBookList() {
        if (isLogout()) return;
        // Same rule as modifyRecPeople: the list is filtered by the sender's province and city, so
        // a sender is required first.
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请先选择寄件地址");
            return;
        }
        Intent intent = new Intent(mView.getHostActivity(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(CitySendAddressListFragment.class.getName());
        bundle.putString("tags", "receiver");
        bundle.putSerializable("landMark", mModel.getLandMark());
        bundle.putString("province", mModel.getSendInfoProvince());
        bundle.putString("city", mModel.getSendInfoCity());
        intent.putExtras(bundle);
        mView.launchReceiveAddress(intent);
    }


    @Override
    public void setGoodsInfo() {
        // The dialog is seeded with the current goods and the pickup province and city. Its
        // callback stores the new goods, updates the weight text and re-requests the brand list,
        // because that list depends on the goods.
        CitySendGoodsAndWeightDialog citySendGoodsAndWeightDialog = CitySendGoodsAndWeightDialog
                .newInstance(
                        mModel.getCitySendGoodBean(),
                        mModel.getGotProvince(),
                        mModel.getGotCity()
                );
        citySendGoodsAndWeightDialog.setCallback(new ResultCallback2<CitySendGoodBean>() {
            @Override
            public void callBack(CitySendGoodBean citySendGoodBean) {
                mModel.setCitySendGoodBean(citySendGoodBean);
                mView.setWeightText(mModel.getGoodsStr());
                expressBrand();
            }
        });
        citySendGoodsAndWeightDialog.show(mView.getHostActivity().getSupportFragmentManager(), "CitySendGoodsAndWeightDialog");
    }

    /**
     * Returns true when a required field is missing, after showing a toast, and false when both
     * sender and goods are present. The caller stops on true.
     */
    protected boolean checkGotTimeParamsOk() {
        if (!AddressBookUtil.hasValue(mModel.getmSendBook())) {
            ToastUtil.toast("请填写寄件人信息");
            return true;
        }
        if (mModel.getCitySendGoodBean() == null) {
            ToastUtil.toast("请填写物品信息");
            return true;
        }
        return false;
    }


    @Override
    public void setGotTime() {
        if (checkGotTimeParamsOk()) return;
        // The time dialog needs the brand's type, so a brand must be selected as well.
        if (mModel.getExpressBrandBean() == null) {
            ToastUtil.toast("请先选择快递公司");
            return;
        }

        CitySendGotTimeDialog citySendGotTimeDialog =
                CitySendGotTimeDialog.newInstance(
                        mModel.getChooseDay(),
                        mModel.getChooseTime(),
                        mModel.getExpressBrandBean().getType());
        // The callback array holds the day at index 0 and the time at index 1. The
        // immediate-pickup label is shown alone; any other time is prefixed with the day, so a day
        // of "今天" and a time of "14:30" display as "今天 14:30". The brand list is then requested
        // again.
        citySendGotTimeDialog.setCallback(new ResultCallback2<String[]>() {
            @Override
            public void callBack(String[] strings) {
                mModel.setChooseDay(strings[0]);
                mModel.setChooseTime(strings[1]);
                String time = mModel.getChooseTime();
                if (!"立即取件".equals(mModel.getChooseTime())) {
                    time = mModel.getChooseDay() + " " + time;
                }
                mView.setExpectTimeText(time);
                expressBrand();
            }
        });


        citySendGotTimeDialog.show(mView.getHostActivity().getSupportFragmentManager(), "DispatchGotTimeDialog");
    }

    @Override
    public void remark2Courier() {
        // Seeds the dialog with the current remark. The callback stores the edited text and hands
        // it to the view.
        DispatchRemark2CourierDialog dispatchRemark2CourierDialog = DispatchRemark2CourierDialog.newInstance(mModel.getRemark2Courier());
        dispatchRemark2CourierDialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void callBack(String remark) {
                mModel.setRemark2Courier(remark);
                mView.onNotify(remark);
            }
        });
        dispatchRemark2CourierDialog.show(mView.getHostActivity().getSupportFragmentManager(), "DispatchRemark2CourierDialog");
    }


    //弹出价格明细
    @Override
    public void showFeedDetail() {
        // The fee panel opens only when the selected brand has a non-empty charge-detail list. A
        // rule page link is passed only for the courier code "dada"; every other brand gets an
        // empty string.
        ExpressBrandBean expressBrandBean = mModel.getExpressBrandBean();
        boolean isDada = expressBrandBean != null ? "dada".equals(expressBrandBean.getCourierCode()) : false;
        if (expressBrandBean != null && expressBrandBean.getChargesDetail() != null && expressBrandBean.getChargesDetail().size() > 0) {
            mView.showFeeDetail(
                    expressBrandBean.getChargesDetail(),
                    isDada ? "https://m.express-app.example/app/frame/calRule.jsp" : "");
        }
    }

    @Override
    public void hideFeedDetail() {
        // Only hides the panel; the model is not touched.
        mView.hideFeeDetail();
    }

    @Override
    public void expressBrand() {
        // Needs a sender, a receiver, goods and a logged-in account. If any is missing it returns
        // silently, so callers can invoke it after any change.
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) return;
        if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) return;
        if (mModel.getCitySendGoodBean() == null) return;
        if (Account.isLoggedOut()) return;

        mModel.expressBrand()
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getCircleLoadingDialog(mView.getHostActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(mTag);
                            }
                        })
                ))
                .subscribe(new DataObserver<List<ExpressBrandBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        LogUtils.e(msg);
                    }

                    @Override
                    protected void onSuccess(List<ExpressBrandBean> data) {
                        // A null list is treated as empty, which leads to the no-company view
                        // below.
                        if (data == null) {
                            data = new ArrayList<>();
                        }

                        mView.showBrandList();
                        mView.hideSupportCompany();

                        //判断之前已经选中的快递品牌，在不在此次返回的数据中
                        //通过本地记录的快递code，去遍历返回的数据，如果通过比较可以找到一致的，就使用此数据即可
                        ExpressBrandBean currentBean = mModel.getExpressBrandBean();
                        boolean find = false;
                        // With a brand still selected from before, the loop looks for the same
                        // courier code, ignoring case, and tries that bean. With no prior
                        // selection it tries only the first bean and stops. Either way checkOne
                        // clears the model brand when the bean is unusable.
                        for (int i = 0, size = data.size(); i < size; i++) {
                            ExpressBrandBean bean = data.get(i);
                            if (currentBean != null && currentBean.isSelected()) {

                                if (StringUtils.isNotEmpty(bean.getCourierCode()) && bean.getCourierCode().equalsIgnoreCase(currentBean.getCourierCode())) {
                                    find = checkOne(bean);
                                    break;
                                }
                            } else {
                                find = checkOne(bean);
                                break;
                            }
                        }


                        // Fallback for when the earlier choice is gone or unusable: the first
                        // usable brand wins. Say the old choice was "sf" and the list is [jd
                        // usable, SF unusable, zto usable]. The first loop matches SF, checkOne
                        // returns false and clears the brand, then this loop selects jd. If
                        // nothing is usable, the brand stays null.
                        if (!find && data.size() > 0) {
                            //默认选中第一个可用的
                            for (ExpressBrandBean bean : data) {
                                if (checkOne(bean)) {
                                    break;
                                }
                            }
                        }

                        if (mModel.getExpressBrandBean() != null) {
                            mView.updateGoodsBackground(true);
                            // The pickup time is fetched once per flag reset, right after the
                            // first brand is selected, because getExceptTime needs the brand's
                            // type.
                            if (!mHasRequestExpectTime) getExceptTime();
                        } else {
                            mView.updateGoodsBackground(false);
                        }
                        if (data.size() > 0) {
                            mView.showBrands(data);
                        } else {
                            mView.showNoCompany();
                        }
                        updateFeedDetail();
                    }
                });
    }

    /**
     * Keeps the bean's selected flag and the model brand in step. A usable bean becomes the model
     * brand; an unusable one is unselected and clears the model brand. In both cases the price
     * views are refreshed.
     */
    private boolean checkOne(ExpressBrandBean bean) {
        if (bean.isUseableFlag()) {
            bean.setSelected(true);
            mModel.setExpressBrandBean(bean);
            updateDispatchView(bean);
            return true;
        } else {
            bean.setSelected(false);
            mModel.setExpressBrandBean(null);
            updateDispatchView(bean);
            return false;
        }
    }

    @Override
    public void clickBrand(ExpressBrandBean expressBrandBean, int position) {
        // Taps on a null, already-selected or unusable brand are ignored, so a selected brand can
        // only be changed, never cleared, by tapping.
        if (expressBrandBean == null) return;
        if (expressBrandBean.isSelected()) return;
        if (!expressBrandBean.isUseableFlag()) return;

        ExpressBrandBean checkedBeans = mModel.getExpressBrandBean();
        // The previous bean is unselected and redrawn on its own, and the new one is redrawn by
        // position, so only those two items refresh.
        if (checkedBeans != null) {
            checkedBeans.setSelected(false);
            mView.refreshBrand(checkedBeans);
        }
        expressBrandBean.setSelected(true);
        mModel.setExpressBrandBean(expressBrandBean);
        mView.refreshBrandItem(position);
        updateDispatchView(expressBrandBean);

    }

    @Override
    public void updateRecInfo(CitySendAddress citySendAddress) {
        mModel.setRecBook(citySendAddress);
        mView.setReceiveAddress(citySendAddress);
        showAddressCheckDialog();
        expressBrand();
    }

    @Override
    public void updateSendInfo(CitySendAddress citySendAddress) {

        // Compares the stored sender city to the new address's city. In the same city the receiver
        // stays valid, so only the duplicate check and the brand refresh run. With a different
        // city, any receiver is dropped along with the goods and brand, and the new city is
        // checked for service.
        if (mModel.getmSendBook() != null) {
            //已经有寄件人信息时，城市如果不一致，需要清除对应的收件人信息，并以当前的寄件人信息判断是否支持同城急送
            if (mModel.getSendInfoCity().equals(AddressBookUtil.getCityAddressCity(citySendAddress))) {
                mModel.setSendBook(citySendAddress);
                mView.showSendAddress(citySendAddress);
                showAddressCheckDialog();
                expressBrand();
            } else {
                mModel.setSendBook(citySendAddress);
                mView.showSendAddress(citySendAddress);

                //有收件人的话提示城市修改了
                if (mModel.getmRecBook() != null) {
                    sendCityChangedAndResetInfo();
                    ToastUtil.toast("寄件人城市修改了，请重新选择收件人");
                }
                // No brand request here: the receiver was cleared, or there was none, so
                // expressBrand would return early anyway.
                checkIpCityAvailable();
            }
        } else {
            // First sender: the city is checked for service before the brands are requested. If
            // the city turns out unsupported, the dialog clears the sender again.
            mModel.setSendBook(citySendAddress);
            mView.showSendAddress(citySendAddress);
            checkIpCityAvailable();
            showAddressCheckDialog();
            expressBrand();
        }
    }

    @Override
    public void getNotice() {
        // Loads the notice for the "CITY_ORDER" position under mTag and shows its content text.
        Kuaidi100Api.getNotice(mTag, "CITY_ORDER", new RequestCallBack<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean noticeDataBean) {
                mView.showNoticeContent(noticeDataBean.getContent());
            }
        });
    }

    /**
     * Shows the brand's marketing message, then refreshes the price from the model.
     * updateFeedDetail sets the price text once more and updates the coupon and detail controls.
     */
    private void updateDispatchView(ExpressBrandBean expressBrandBean) {
        if (expressBrandBean != null) {
            mView.showCompanyTips(expressBrandBean.getMktmsg());
        }
        mView.setPriceText(
                mModel.getFeedSpan(),
                mModel.getFeedDetailStr()
        );
        updateFeedDetail();
    }

    /**
     * Requests door-pickup times for the selected brand's type. It runs only from expressBrand
     * after a brand is set, which is why getExpressBrandBean is read without a null check.
     * Canceling its loading dialog cancels all of mTag.
     */
    private void getExceptTime() {
        if (mModel.getCitySendGoodBean() == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("orderType", mModel.getExpressBrandBean().getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .queryCityDoorTime(ReqParamsHelper.getRequestParams("queryCityDoorTime", object))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getCircleLoadingDialog(mView.getHostActivity(), "请求中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(mTag);
                            }
                        })
                ))
                .subscribe(new CommonObserver<BaseDataResult<CitySendGotTimeBean>>() {
                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<CitySendGotTimeBean> bean) {
                        // An empty response leaves the model's day and time untouched, and the
                        // flag stays false.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }

                        CitySendGotTimeBean data = bean.getData();
                        CitySendGotTimeBean.TimeBean todayTime = data.getToday();
                        CitySendGotTimeBean.TimeBean tomorrowTime = data.getTomorrow();

                        // Today's slot is used only when its start, cutoff and interval are all
                        // non-empty; otherwise tomorrow's slot is tried the same way. If neither
                        // qualifies, the model keeps its earlier day and time.
                        if (null != todayTime && StringUtils.isNotEmpty(todayTime.getStartTime())
                                && StringUtils.isNotEmpty(todayTime.getCutOffTime())
                                && StringUtils.isNotEmpty(todayTime.getIntervalTime())) {
                            mModel.setChooseDay("今天");
                            long startTime = MyDateUtil.formatDate_yMdHms2Long(todayTime.getStartTime());
                            long immediateGetTime = MyDateUtil.formatDate_yMdHms2Long(todayTime.getOriginStartTime());
                            // If the original start time is set and already reached, the time
                            // becomes the immediate-pickup label. Otherwise it is the start time
                            // as HH:mm, so a start at 15:00 not yet reached shows "15:00".
                            if (StringUtils.isNotEmpty(todayTime.getOriginStartTime()) &&
                                    System.currentTimeMillis() >= immediateGetTime) {
                                // 如果当前时间大于了 开始时间，就设置为立即取件
                                mModel.setChooseTime("立即取件");
                            } else {
                                mModel.setChooseTime(MyDateUtil.formatLong2Str(startTime, "HH:mm"));
                            }
                        } else if (null != tomorrowTime &&
                                StringUtils.isNotEmpty(tomorrowTime.getStartTime())
                                && StringUtils.isNotEmpty(tomorrowTime.getCutOffTime())
                                && StringUtils.isNotEmpty(tomorrowTime.getIntervalTime())) {
                            mModel.setChooseDay("明天");
                            long startTime = MyDateUtil.formatDate_yMdHms2Long(tomorrowTime.getStartTime());
                            mModel.setChooseTime(MyDateUtil.formatLong2Str(startTime, "HH:mm"));
                        }
                        // Same display rule as the time dialog: the immediate label alone,
                        // anything else prefixed with the day.
                        String time = mModel.getChooseTime();
                        if (!"立即取件".equals(mModel.getChooseTime())) {
                            time = mModel.getChooseDay() + " " + time;
                        }
                        mView.setExpectTimeText(time);
                        // Set only on a usable response, so an empty reply or an error lets the
                        // next brand selection try again.
                        mHasRequestExpectTime = true;
                        updateFeedDetail();
                    }

                    @Override
                    protected String setTag() {
                        return mTag;
                    }
                });
    }


    /**
     * 初始化的时候，使用默认的寄件时间
     */
    private void getDefaultExceptTime() {
        // Uses order type "0" because no brand is known at start-up. No loading dialog is shown,
        // and the result only fills the model's day and time; the time text and
        // mHasRequestExpectTime are not set here.
        JSONObject object = new JSONObject();
        try {
            object.put("orderType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .queryCityDoorTime(ReqParamsHelper.getRequestParams("queryCityDoorTime", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<CitySendGotTimeBean>>() {
                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<CitySendGotTimeBean> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }

                        CitySendGotTimeBean data = bean.getData();
                        CitySendGotTimeBean.TimeBean todayTime = data.getToday();
                        CitySendGotTimeBean.TimeBean tomorrowTime = data.getTomorrow();

                        // Picks today's or tomorrow's slot by the same rules as getExceptTime.
                        if (null != todayTime && StringUtils.isNotEmpty(todayTime.getStartTime())
                                && StringUtils.isNotEmpty(todayTime.getCutOffTime())
                                && StringUtils.isNotEmpty(todayTime.getIntervalTime())) {
                            mModel.setChooseDay("今天");
                            long startTime = MyDateUtil.formatDate_yMdHms2Long(todayTime.getStartTime());
                            long immediateGetTime = MyDateUtil.formatDate_yMdHms2Long(todayTime.getOriginStartTime());
                            if (StringUtils.isNotEmpty(todayTime.getOriginStartTime()) &&
                                    System.currentTimeMillis() >= immediateGetTime) {
                                // 如果当前时间大于了 开始时间，就设置为立即取件
                                mModel.setChooseTime("立即取件");
                            } else {
                                mModel.setChooseTime(MyDateUtil.formatLong2Str(startTime, "HH:mm"));
                            }
                        } else if (null != tomorrowTime &&
                                StringUtils.isNotEmpty(tomorrowTime.getStartTime())
                                && StringUtils.isNotEmpty(tomorrowTime.getCutOffTime())
                                && StringUtils.isNotEmpty(tomorrowTime.getIntervalTime())) {
                            mModel.setChooseDay("明天");
                            long startTime = MyDateUtil.formatDate_yMdHms2Long(tomorrowTime.getStartTime());
                            mModel.setChooseTime(MyDateUtil.formatLong2Str(startTime, "HH:mm"));
                        }
                        // When the form is already complete, for example when opened with a
                        // sender, receiver and goods, the brand list is requested. Since the flag
                        // is still false, selecting a brand then fetches the brand-specific pickup
                        // time.
                        if (!mModel.isAddressInfoEmpty(mModel.getmSendBook()) &&
                                !mModel.isAddressInfoEmpty(mModel.getmRecBook())
                                && mModel.getCitySendGoodBean() != null)
                            expressBrand();
                    }

                    @Override
                    protected String setTag() {
                        return mTag;
                    }
                });
    }
}
