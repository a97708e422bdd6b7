/*
 * Drives the large-item shipping order screen as the presenter between a BigSentContract.View and
 * a BigSendModel, which holds the sender, receiver, goods, chosen courier brand, coupon and
 * payment state. Address, goods, coupon and insurance changes lead into brand queries
 * (expressBrand → address2Geo → actionExpressBrand → showBigExpressBrandBean). These pick a brand
 * through checkOne, reconcile mSelectedPayWay with what that brand allows, and then let
 * updateDispatchView refresh tips, the volume coefficient and coupons. Child screens open with
 * startActivityForResult, and their results come back through onActivityResult, keyed by request
 * code. Submitting runs submitCitySendOrder's checks and then actionOrder, which needs two passes:
 * one to show the volume-weight dialog and one to send the order. Every request carries mTag, so a
 * cancel for that tag drops them together.
 */
package com.Dornemex.Express.module.bigsent.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper;
import com.Dornemex.Express.module.bigsent.SelectBigSentCompanyActivity;
import com.Dornemex.Express.module.bigsent.contract.BigSentContract;
import com.Dornemex.Express.module.bigsent.model.BigExpressBrandBean;
import com.Dornemex.Express.module.bigsent.model.BigSendModel;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.view.BigSendGoodsAndWeightDialog;
import com.Dornemex.Express.module.bigsent.view.BigSentValinsDialog;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.bigsent.BigSendCheckCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.bigsent.BigSendCouponDialog;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchPayWayWithAliPayDialog;
import com.Dornemex.Express.module.dispatch.model.DialogEntry;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.module.order.ordersource.impl.BigSentOrderSource;
import com.Dornemex.Express.module.returnsent.dialog.ImageHintDialog;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.ConfigManager;
import com.Dornemex.Express.util.PhoneCompare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.math.MathManager;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BigSendPresenter implements BigSentContract.SendPresenter {
    /**
     * 大件寄件默认展示的品牌数量
     */
    public static int MOST_COM_SHOW_SIZE = 5;
    /**
     * Sender and receiver as they stood when construction ended; sendAndRecAddressLogic shows
     * these, while later edits change only the model's copies.
     */
    protected  AddressBook defaultSendBook;
    protected  AddressBook defaultRecBook;
    /**
     * Tag attached to every request and to the hint timer of this screen.
     * RxHttpManager.cancel(mTag) drops all of them at once; several price queries call it before
     * starting, and each loading dialog calls it when cancelled.
     */
    private String mTag;
    private BigSentContract.View mView;
    private BigSendModel mModel;
    /**
     * Both payment fields take the chosen brand's payment value in checkOne and clickBrand and are
     * handed to the pay-way dialog. paymentAIYUE is also compared with "CONSIGNEE" to decide
     * whether pay way 5 may be kept.
     */
    private String mPayMent = "";
    private String paymentAIYUE = "";
    //选择的支付方式
    int mSelectedPayWay = -1;
    //检查是否继续下单
    private boolean isChooseContinue = false;
    //外部传入的寄收城市
    private String mReturnSendCity = "";
    /**
     * Both external cities must be non-empty for sendAndRecAddressLogic to show them instead of
     * the address books, but each one alone still takes priority in its own province-and-city
     * lookup.
     */
    private String mReturnEndCity = "";
    //是否已经初始化过了
    boolean mIsInit = false;
    /**
     * Volume-weight coefficient handed to the goods dialog through getCoefficient;
     * updateDispatchView replaces it whenever the selected brand carries a coefficient that parses
     * above 0.
     */
    int mCoefficient = 6000;
    /**
     * Created in the constructor and attached to the activity; checkDefaultAddressBook does
     * nothing while it is null.
     */
    protected AddressCheckHelper mAddressCheckHelper;
    /**
     * Seeds the model from the caller's arguments. A non-empty com becomes a selected brand stub,
     * and the view must already be able to return its activity, because the address helper is
     * attached here.
     */
    public BigSendPresenter(BigSentContract.View view, AddressBook sendBook, AddressBook recBook, BigSentGoodBean bigSentGoodBean, long pendingOrderId, String sign, LandMark landMark, String com, String sendCity, String endCity, String mTag) {
        // Later view calls go through this proxy, while setPresenter below is called on the raw
        // view.
        mView = WeakProxyFactory.createWeakProxy(view);
        this.mTag = mTag;
        view.setPresenter(this);
        mModel = new BigSendModel();

        //已登录且没有寄件人时，从地址簿取第一联系人
        if (!AddressBookUtil.hasValue(sendBook) && !Account.isLoggedOut()) {
            // A logged-in user with no usable sender gets the first address-book entry, but only
            // when isSendContactIsMobile accepts it; otherwise sendBook stays as passed.
            AddressBook firstAddressBook = AddressBookServiceImpl.getInstance().getFirstAddressBook(Account.getUserId());
            //自己是第一联系人作为默认值
            if (firstAddressBook != null && AddressBookUtil.isSendContactIsMobile(firstAddressBook)) {
                sendBook = firstAddressBook;
            }
        }
        this.mReturnSendCity = sendCity;
        this.mReturnEndCity = endCity;
        mModel.setSendBook(sendBook);
        mModel.setRecBook(recBook);
        // Captured after the fallback above, so the default sender can be the address-book entry
        // rather than the argument.
        defaultSendBook = sendBook;
        defaultRecBook = recBook;
        mModel.setBigSentGoodBean(bigSentGoodBean);
        mModel.setPendingOrderId(pendingOrderId);
        mModel.setSign(sign);
        mModel.setIOrderSource(new BigSentOrderSource());
        mModel.setLandMark(landMark);
        mModel.setReturnSendCity(mReturnSendCity);
        mModel.setReturnEndCity(mReturnEndCity);
        // Only the courier code is set on this stub. getDefaultComList matches it by courier code
        // alone. showBigExpressBrandBean also compares the sign, which is not set here, so that
        // path can fall back to the first usable brand instead.
        if (StringUtils.isNotEmpty(com)) {
            ExpressBrandBean expressBrandBean = new ExpressBrandBean();
            expressBrandBean.setCourierCode(com);
            expressBrandBean.setSelected(true);
            mModel.setExpressBrandBean(expressBrandBean);
        }
        // Attaching needs the activity, which the view must be able to return during construction.
        mAddressCheckHelper = new AddressCheckHelper().attach(mView.getAct());
    }

    @Override
    public BigSendModel getModel() {
        return mModel;
    }

    /**
     * Receives the address book once the multi-address check calls back.
     */
    interface CheckAddressResultListener {
        void nextAction(AddressBook addressBook);
    }
    /**
     * Builds the text to check by stripping commas and spaces from the region name and appending
     * the street address; for example, region "A省, B市" and address "1号" give "A省B市1号". The
     * listener runs only if the helper invokes the callback; otherwise the model and view keep
     * their previous values. The lambda returns null only because the callback type needs a return
     * value.
     */
    private void checkDefaultAddressBook(AddressBook addressBook, CheckAddressResultListener listener) {
        if (mAddressCheckHelper != null) {
            String addressToCheck = addressBook.getXzqName().replaceAll(",", "").replaceAll(" ", "") + addressBook.getAddress();
            mAddressCheckHelper.showMultiAddressDialog(addressToCheck, false, () -> {
                listener.nextAction(addressBook);
                return null;
            }, false,null,null);
        }
    }
    /**
     * Runs once per presenter. It builds the page frame, shows the goods, resolves the default
     * addresses, wires the agreement link, shows the fee line, loads the notice and schedules the
     * one-time hint dialog.
     */
    @Override
    public void initData() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        mView.addSendAndRecHeader();
        mView.addOtherFooter();
        mView.showGoodsInfo(mModel.getGoodsStr());
        sendAndRecAddressLogic();



        //拼写协议
        String protocol = "我已阅读并同意《快递100寄大件服务协议》";
        // Only the bracketed agreement title is coloured and clickable. A tap opens the agreement
        // with the button title 同意, and its result returns as request code 1111.
        SpannableString protocolSpannableStr = SpanTextUtils.spanColorBuilder(protocol, "《快递100寄大件服务协议》", ContextCompat
                .getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCitySendProtocol("同意");
            }
        });
        mView.showCheckProtocol(protocolSpannableStr);

        //线上支付和微信线下隐藏明细提示，其余显示
        if (mSelectedPayWay != 3 && mSelectedPayWay != 4 && mSelectedPayWay != 6) {
            // Pay ways 3, 4 and 6 take the else branch. At the first init mSelectedPayWay is
            // normally still -1, so the fee and coupon spans are both shown unless a callback has
            // already set a pay way.
            mView.showFeed(mModel.getFeedSpan(), mModel.getFeedCouponSpan());
        } else {
            mView.hideFeedDetailTips();
            //只显示运费指代 不显示优惠
            mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
        }
        getNotice();
        //显示提示弹窗
        if (!AppDataCache.getInstance().isHintDialogShowed("BigSent")){
            // A 300 ms timer delays the hint. Its disposable is stored under mTag, so a cancel for
            // this tag also stops it. The shown flag is set inside showHintDialog only after the
            // image loads.
            Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    showHintDialog();
                }
            });
            RxHttpManager.getInstance().add(mTag, disposable);
        }
    }

    /**
     * 处理寄方 收方的公共逻辑
     */
    private void sendAndRecAddressLogic() {
        //外部传入的城市最高优先级
        if (StringUtils.isNotEmpty(mReturnSendCity) && StringUtils.isNotEmpty(mReturnEndCity)) {
            // When both external cities are given, only they are shown, and neither default
            // address book is checked or displayed.
            mView.showReturnSendAndRecCity(mReturnSendCity, mReturnEndCity);
        } else {
            //寄方信息
            if (AddressBookUtil.hasValue(defaultSendBook)) {
                //检查地址后显示寄件人
                checkDefaultAddressBook(defaultSendBook, (AddressBook checkedAdress) -> {
                    // Sender and receiver checks run independently, and each updates the model
                    // only after its own check passes, so until then the model keeps the
                    // constructor's book.
                    mModel.setSendBook(checkedAdress);
                    mView.showSendInfo(checkedAdress);
                });
            }
            //收方信息 如果数据脱敏 就不显示了
            if (AddressBookUtil.hasValue(defaultRecBook) && !AddressBookUtil.isDataDesensitized(defaultRecBook)) {
                // The receiver is skipped entirely when its data are desensitized, and the model
                // then still holds the unchecked recBook set in the constructor.
                checkDefaultAddressBook(defaultRecBook, new CheckAddressResultListener() {
                    @Override
                    public void nextAction(AddressBook addressBook) {
                        mModel.setRecBook(addressBook);
                        mView.showRecInfo(addressBook);
                    }
                });
            }
        }

    }

    /**
     * 获取寄件人的城市信息
     * 优先地址簿
     * 其次首页定位
     * 最后写死默认
     */
    private String getSendProvinceAndCity() {
        // Resolution order: a non-empty external send city returns at once. Otherwise the
        // logged-in user's default address book beats the located province and city, which beat
        // this fixed default. The final isEmpty check matters only when the address book yields an
        // empty province plus city.
        String provinceAndCity = "广东省深圳市";
        //外部传递进来的 最优先
        if(StringUtils.isNotEmpty(mReturnSendCity)){
            return mReturnSendCity;
        }
        if (StringUtils.isNotEmpty(ExpressApplication.mProvince) && StringUtils.isNotEmpty(ExpressApplication.mCity)) {
            provinceAndCity = ExpressApplication.mProvince + ExpressApplication.mCity;
        }
        if (!Account.isLoggedOut() && AddressBookServiceImpl.getInstance().getDefaultAddressBook(Account.getUserId()) != null) {
            AddressBook sendAddressBook = AddressBookServiceImpl.getInstance().getDefaultAddressBook(Account.getUserId());
            provinceAndCity = AddressBookUtil.getProvince(sendAddressBook.getXzqName()) + AddressBookUtil.getCity(sendAddressBook.getXzqName());
        }

        if (!StringUtils.isEmpty(provinceAndCity)) {
            return provinceAndCity;
        }

        return "广东省深圳市";
    }

    /**
     * 获取收件人的城市信息
     * 优先地址簿
     * 其次首页定位
     * 最后写死默认
     */
    private String getRecProvinceAndCity() {
        // Same order as getSendProvinceAndCity but starting from mReturnEndCity. The receiver side
        // also falls back to the user's default address book and the located city, not to any
        // receiver data.
        String provinceAndCity = "广东省深圳市";
        //外部传递进来的 最优先
        if(StringUtils.isNotEmpty(mReturnEndCity)){
            return mReturnEndCity;
        }
        if (StringUtils.isNotEmpty(ExpressApplication.mProvince) && StringUtils.isNotEmpty(ExpressApplication.mCity)) {
            provinceAndCity = ExpressApplication.mProvince + ExpressApplication.mCity;
        }
        if (!Account.isLoggedOut() && AddressBookServiceImpl.getInstance().getDefaultAddressBook(Account.getUserId()) != null) {
            AddressBook sendAddressBook = AddressBookServiceImpl.getInstance().getDefaultAddressBook(Account.getUserId());
            provinceAndCity = AddressBookUtil.getProvince(sendAddressBook.getXzqName()) + AddressBookUtil.getCity(sendAddressBook.getXzqName());
        }

        if (!StringUtils.isEmpty(provinceAndCity)) {
            return provinceAndCity;
        }

        return "广东省深圳市";
    }

    //获取默认的公司列表
    public void getDefaultComList(String weight, boolean useWeightFilter) {
        // Shows loading first. It then runs the full brand query when sender, receiver and goods
        // are all set, or otherwise sends a rough list request built only from province-and-city
        // strings.
        mView.companyListShowLoading();
        //选择完收方寄方后 从bigExpressBrand查询
        if (mModel.getmSendBook() != null && mModel.getmRecBook() != null && mModel.getBigSentGoodBean() != null) {
            // The full path geocodes the sender first, and the weight and useWeightFilter
            // arguments are not used on this branch.
            expressBrand(true, false);
        } else {
            // Address and coordinate fields go as empty strings, so the rough list depends only on
            // the two regions and the given weight. useWeightFilter true adds "N", and false
            // leaves the key out. A JSONException is printed, and the request still goes with
            // whatever was put.
            JSONObject req = new JSONObject();
            try {
                req.put("useCoupon", "Y");
                req.put("sendxzq", getSendProvinceAndCity());
                req.put("recxzq", getRecProvinceAndCity());
                if (useWeightFilter) {
                    req.put("useWeightFilter", "N");
                }
                req.put("weight", weight);
                req.put("sendAddr", "");
                req.put("latitude", "");
                req.put("longitude", "");
                req.put("recAddr", "");
                req.put("recLatitude", "");
                req.put("recLongitude", "");
            } catch (JSONException j) {
                j.printStackTrace();
            }
            RxMartinHttp.createApi(MainApiService.class)
                    .largeExpressBrandList(ReqParamsHelper.getRequestParams("largeExpressBrand", req))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<BigExpressBrandBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            mView.noAvailableCompany();
                        }

                        @Override
                        protected void onSuccess(BigExpressBrandBean expressBrandBean) {
                            List<ExpressBrandBean> comList = expressBrandBean.getData();
                            if (comList == null) {
                                //有可能null
                                comList = new ArrayList<>();
                            }
                            //只在前几个品牌中选择
                            final int lessSize = Math.min(comList.size(), MOST_COM_SHOW_SIZE);
                            // Selection looks only at the first lessSize entries, capped by
                            // MOST_COM_SHOW_SIZE (5). It takes the usable entry whose courier code
                            // equals the preset brand's, or else the first usable one. For [A
                            // unusable, B usable, C usable] with no preset, B is selected through
                            // checkOne. If none of the first five is usable, nothing is selected
                            // but the list is still shown.
                            boolean haschecked = false;
                            ExpressBrandBean mExpressBrandBean = null;
                            if (mModel.getExpressBrandBean() != null) {
                                mExpressBrandBean = mModel.getExpressBrandBean();
                                String com = mExpressBrandBean.getCourierCode();
                                if (comList.size() > 0) {
                                    for (int i = 0; i < lessSize; i++) {
                                        if (comList.get(i).isUseableFlag()) {
                                            if (com.equals(comList.get(i).getCourierCode())) {
                                                comList.get(i).setSelected(true);
                                                BigSendPresenter.this.checkOne(comList.get(i));
                                                haschecked = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when there is no preset brand or the preset is not among the
                            // first usable entries.
                            if (comList.size() > 0 && !haschecked) {
                                for (int i = 0; i < lessSize; i++) {
                                    if (comList.get(i).isUseableFlag()) {
                                        comList.get(i).setSelected(true);
                                        BigSendPresenter.this.checkOne(comList.get(i));
                                        break;
                                    }
                                }
                            }
                            // An empty list, including a null data field, shows the no-company
                            // state instead of the list.
                            if (comList.size() > 0) {
                                mView.showExpressBrand(comList, false);
                                mView.companyListShowContent();
                            } else {
                                mView.noAvailableCompany();
                            }
                        }

                        @Override
                        protected String setTag() {
                            return mTag;
                        }
                    });
        }

    }

    /**
     * 显示服务时间提示
     */
    private void addTipsHeader() {
        // A null span from the model removes the service-time header instead of showing it.
        SpannableString spannableString = mModel.getServiceTips(mModel.getServiceTime());
        if (spannableString != null) {
            mView.addTipsHeader(spannableString);
        } else {
            mView.removeTipsHeader();
        }
    }

    @Override
    public void startCitySendProtocol(String title) {
        // The agreement opens from the current fragment with request code 1111, and
        // onActivityResult reads AgreeAndPost or AgreeOnly from its result.
        Intent intent = new Intent(mView.getAct(), CabinetProtocolDialog.class);
        Bundle bundle = CabinetProtocolDialog.buildArgsWithButton(
                "https://m.eltara.com/app/frame/bigGoodsProtocol.jsp",
                "快递100寄大件服务协议",
                title);
        intent.putExtras(bundle);
        mView.getCurrentFragment().startActivityForResult(intent, 1111);
    }


    /**
     * 签约后回调本界面，重新查询当前微信支付是否可用
     */
    @Override
    public void queryWechaPayEnableAfterUserCallback() {
        // Logged-out users get nothing. On success, the model's WeChat flag needs both a
        // successful status and the user having WeChat open; if isOpenWechaScore then holds, pay
        // way 3 is selected, and otherwise offline-only brands are offered. A failure clears the
        // flag and offers the same offline dialog. The silent status refresh at the end runs
        // without waiting for this query.
        if (Account.isLoggedOut()) {
            return;
        }
        LogUtils.d("big queryWechaPayEnableAfterUserCancel");
        mModel.queryNowWechaPayEnable().compose(
                Transformer.switchObservableSchedulers()
        ).subscribe(new CommonObserver<WechatPayStatus>() {
            @Override
            protected String setTag() {
                return mTag;
            }

            @Override
            protected void onError(String errorMsg) {
                //查询失败 隐藏微信支付选项
                mModel.setIsOpenWechaPayment(false);
                queryOfflineCompany();
            }

            @Override
            protected void onSuccess(WechatPayStatus wechatPayStatus) {
                //查询是否有可用的微信支付选项
                mModel.setIsOpenWechaPayment(wechatPayStatus != null && wechatPayStatus.isSuccess() && wechatPayStatus.isUserOpenWechat());
                if (mModel.isOpenWechaScore()) {
                    //默认使用这个微信支付
                    mSelectedPayWay = 3;
                    mView.showPayWay(mSelectedPayWay);
                    mModel.setSelectedPayWay(mSelectedPayWay);
                } else {
                    queryOfflineCompany();
                }
            }
        });

        //同时更新当前的线上支付开通状态
        ConfigManager.getInstance().silentWechatAndAliPayUserState();
    }

    /**
     * 有线下付款的公司时弹窗展示
     */
    private void queryOfflineCompany() {
        // The offline list is rebuilt in showBigExpressBrandBean from brands whose payway is 1; a
        // null or empty list shows nothing.
        if (mModel.getOfflineComList() != null && mModel.getOfflineComList().size() > 0) {
            mView.showOfflineCompanyDialog(mModel.getOfflineComList());
        }
    }

    /**
     * 根据价格显示或隐藏运费明细按钮
     */
    private void feedDetail() {
        // A price of 0 or less hides the fee-detail button.
        if (mModel.getPrice() > 0) {
            mView.showFeedDetailBtn();
        } else {
            mView.hideFeedDetailBtn();
        }
    }

    /**
     * 寄件人手机号与登录手机号不同时弹窗提醒用户修改
     */
    @Override
    public void submitCitySendOrder() {
        //检查基本信息是否填写
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            // Checks run in a fixed order and stop at the first failure: sender, phone mismatch,
            // receiver, goods, brand, agreement, then pay way (-1 means none chosen). Only when
            // all pass does the order flow start.
            ToastUtil.toast("请填写寄件人信息");
            return;
        }
        //先检查手机号是否正常
        if (!isChooseContinue && PhoneCompare.isPhoneNotMatchAccountPhoneLessThen2(mModel.getSendPhone())) {
            // The mismatch check compares the sender phone with the account phone through
            // PhoneCompare. doConfirm opens the sender editor, and doCancel only sets
            // isChooseContinue, which is never reset. The user has to submit again, and that
            // attempt and every later one skip this check.
            DialogManager.showConfirmDialog(mView.getAct(),
                    "当前绑定的手机号为" + Account.getPhone()+ ",\n" + "您的寄件人联系方式可能填写错误",
                    "继续下单",
                    "修改寄件人信息",
                    new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            //去修改寄件人信息
                            modifySendPeople();
                        }

                        @Override
                        public void doCancel() {
                            isChooseContinue = true;
                        }
                    });
            return;
        }
        if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) {
            ToastUtil.toast("请填写收件人信息");
            return;
        }
        if (mModel.getBigSentGoodBean() == null) {
            ToastUtil.toast("请填写物品信息");
            return;
        }
        //检查是否填写快递品牌
        if (mModel.getExpressBrandBean() == null) {
            ToastUtil.toast("请选择快递品牌");
            return;
        }
        // An unchecked agreement stops here; agreeing through the agreement page's post button
        // calls this method again via request code 1111.
        if (!mView.isChecked()) {
            ToastUtil.toast("请阅读并同意《快递100寄大件服务协议》");
            return;
        }
        if (mSelectedPayWay == -1) {
            ToastUtil.toast("请选择付款方式");
            return;
        }
        submitBigSentOrder();
    }

    /**
     * 弹出提示框
     */
    private void showIKnowDialog(String content) {
        // Used for order status 506. Both listeners are null, so the acknowledge button only
        // closes the dialog.
        DialogManager.showIknowDialog(mView.getAct(),
                "提示",
                content,
                "我知道了", null, null);
    }

    /**
     * 去选择快递公司
     */
    @Override
    public void go2CompanyListFragment() {
        //寄件人
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请填写寄件人信息");
            return;
        }
        if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) {
            ToastUtil.toast("请填写收件人信息");
            return;
        }
        if (mModel.getBigSentGoodBean() == null) {
            ToastUtil.toast("请填写物品信息");
            return;
        }
        // Passes the current brand's sign (or an empty string), both addresses, goods and coupon
        // state. The result comes back as request code 124, where goods, coupon and brand are
        // replaced and the list is re-queried.
        Intent intent = new Intent(mView.getAct(), SelectBigSentCompanyActivity.class);
        intent.putExtras(SelectBigSentCompanyActivity.buildArguments(mModel.getExpressBrandBean() != null ? mModel.getExpressBrandBean().getSign() : "", mModel.getmSendBook(), mModel.getmRecBook(), mModel.getBigSentGoodBean(), mModel.getmCouponId(), mModel.ismUserCoupon()));
        mView.getCurrentFragment().startActivityForResult(intent, 124);
    }

    @Override
    public void submitBigSentOrder() {
        // Every submit goes through actionOrder, whose behaviour depends on whether the
        // volume-weight dialog is already showing.
        actionOrder();
    }

    private void actionOrder() {
        // Two passes. When the volume-weight dialog is not showing, this only opens it with the
        // current goods and returns. A later call while it is showing checks that the rule was
        // agreed, applies the volume weight and submits.
        if (!mView.isVolumeWeightDialogShowing()) {
            mView.showVolumeWeightDialog(mModel.getBigSentGoodBean());
            return;
        }
        //体积重量检查
        if (mView.isVolumeWeightDialogShowing()) {
            if (!mView.isVolumeWeightDialogRuleChecked()) {
                mView.showVolumeWeightRuleDialog();
                return;
            }
            // Volume weight replaces the dimensions only when it exceeds the declared weight
            // parsed as an integer. Weight "20" with volume weight 35 stores the view's length,
            // width, height and 35, while volume weight 15 leaves the goods unchanged.
            if (mView.getVolumeWeight() > MathManager.parseInt(mModel.getBigSentGoodBean().getWeight())) {
                //体积重量大于重量 用户取体积重量计算
                mModel.getBigSentGoodBean().setHeight(MathManager.parseInt(mView.getVolumeHeight()));
                mModel.getBigSentGoodBean().setWidth(MathManager.parseInt(mView.getVolumeWidth()));
                mModel.getBigSentGoodBean().setLength(MathManager.parseInt(mView.getVolumeLength()));
                mModel.getBigSentGoodBean().setVolumeWeight(mView.getVolumeWeight());
            }
        }


        // Cancelling the loading dialog drops every request under mTag, not just this order
        // request.
        mModel.submitOrder().compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getAct(), "请求中", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RxHttpManager.getInstance().cancel(mTag);
            }
        }))).subscribe(new CommonObserver<BaseDataResult<List<PlaceOrderResult>>>() {
            @Override
            protected String setTag() {
                return mTag;
            }

            @Override
            protected void onError(String errorMsg) {
                mView.showToast("下单失败");
            }

            @Override
            protected void onSuccess(BaseDataResult<List<PlaceOrderResult>> basePlaceOrderResult) {
                // On success the order is counted and the sender is saved as the last large-item
                // sender. Order lists are told to refresh, and the order detail opens before this
                // activity finishes.
                if (basePlaceOrderResult.isSuccess()) {

                    //统计下单成功
                    Kd100StatManager.statCustomEvent("info_jidajian_order_done");

                    //刷新派单tab
                    MarketLocalCache.getInstance().saveLastBigSendPeopleAfterOrder(mModel.getmSendBook(), Account.getUserId());
                    EventBus.getDefault().post(new EventDispatchOrderRefresh());
                    // The first result's sign replaces the model's only when non-empty, and expId
                    // stays 0 when the data list is null or empty.
                    String sign = mModel.getSign();
                    long expId = 0;
                    if (basePlaceOrderResult.getData() != null && basePlaceOrderResult.getData().size() > 0) {
                        if (StringUtils.isNotEmpty(basePlaceOrderResult.getData().get(0).getSign())) {
                            mModel.setSign(basePlaceOrderResult.getData().get(0).getSign());
                            sign = basePlaceOrderResult.getData().get(0).getSign();
                        }
                        expId = basePlaceOrderResult.getData().get(0).expId;
                    }
                    OfficeOrderActivity.startOfficeOrderFromSubmit(mView.getAct(), expId, sign);
                    mView.getAct().finish();
                } else {
                    // Failures: an invalid token asks for login, status 506 shows the server
                    // message in a dialog, and anything else shows it as a toast.
                    if (basePlaceOrderResult.isTokenInvalide()) {
                        mView.showLogin();
                    } else {
                        if ("506".equals(basePlaceOrderResult.getStatus())) {
                            showIKnowDialog(basePlaceOrderResult.getMessage());
                        } else {
                            mView.showToast(basePlaceOrderResult.getMessage());
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-null intent is handled. Request codes 4 and 5 are shared by
        // the address editor and the address-book picker, for sender and receiver respectively.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    //寄件人修改
                    case 4:
                        Object addressBook = data.getSerializableExtra("address_book");
                        if (addressBook != null) {
                            AddressBook mSender = (AddressBook) addressBook;
                            // The picked sender is checked against the current region before use.
                            // The callback stores a clone of the checked book: the unclone one if
                            // clone throws, and null if the check returns null. The last-sender
                            // cache gets the book from the intent instead. Brands are re-queried
                            // as soon as dispatchSendCheck returns, whether or not this callback
                            // has run, and even when no address came back.
                            DialogEntry.dispatchSendCheck(mView.getAct(), mSender, mModel.gotXzq(), true, new RequestCallBack<AddressBook>() {
                                @Override
                                public void callBack(AddressBook object) {
                                    AddressBook mSenderTmp = object;
                                    if(mSenderTmp != null) {
                                        try {
                                            mSenderTmp = mSenderTmp.clone();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    mModel.setSendBook(mSenderTmp);
                                    MarketLocalCache.getInstance().saveLastBigSendPeople((AddressBook) addressBook, Account.getUserId());
                                    mView.showSendInfo(mSenderTmp);
                                }
                            });
                        }
                        //地址信息可能变了，重新查询快递品牌
                        expressBrand(true, false);
                        break;
                    //收件人修改
                    case 5:
                        Object recBook = data.getSerializableExtra("address_book");
                        // instanceof also filters out null, so a missing extra only re-queries
                        // brands with the old receiver.
                        if (recBook instanceof AddressBook) {
                            AddressBook recBookTmp = (AddressBook) recBook;
                            mModel.setRecBook(recBookTmp);
                            mView.showRecInfo(recBookTmp);
                        }
                        expressBrand(true, false);
                        break;
                    case 124:
                        // Returned goods replace the model's, clear the filter tag and reset the
                        // estimated weight to the declared weight.
                        if (data.getParcelableExtra("good") != null) {
                            mModel.setBigSentGoodBean(data.getParcelableExtra("good"));
                            //去掉筛选标记
                            mView.hideCompanyFilterTag();
                            mView.showGoodsInfo(mModel.getGoodsStr());
                            //默认计费重量为货物重量
                            mModel.getBigSentGoodBean().setEstimateWeight(mModel.getBigSentGoodBean().getWeight());

                        }
                        // Missing extras default to coupon id 0 and useCoupon true. A returned
                        // brand replaces the model's, and then actionExpressBrand re-queries
                        // without geocoding and sorts the selected brand to the top.
                        mModel.setmCouponId(data.getLongExtra("couponId",0));
                        mModel.setmUserCoupon(data.getBooleanExtra("useCoupon",true));
                        //返回当前的 大件快递品牌
                        if (data.getParcelableExtra("bigCom") != null) {
                            mModel.setExpressBrandBean(data.getParcelableExtra("bigCom"));
                        }

                        //返回物品信息的时候
                        actionExpressBrand(true);
                        break;
                    case 1111:
                        // AgreeAndPost checks the box and resubmits through submitCitySendOrder,
                        // and AgreeOnly just checks it; with neither flag the box is unchanged.
                        boolean checkBox = data.getBooleanExtra("AgreeAndPost", false);
                        boolean doNotPost = data.getBooleanExtra("AgreeOnly", false);
                        if (checkBox) {
                            mView.setChecked(true);
                            //继续提交
                            submitCitySendOrder();
                        } else if (doNotPost) {
                            mView.setChecked(true);
                        }
                        break;
                    case 1234:
                        // Either side may be absent. Only the sender is saved as the last sender,
                        // and brands are not re-queried in this case.
                        AddressBook sendBook = (AddressBook) data.getSerializableExtra("send");
                        AddressBook receiveBook = (AddressBook) data.getSerializableExtra("receive");
                        if (sendBook != null) {
                            MarketLocalCache.getInstance().saveLastBigSendPeople(sendBook, Account.getUserId());
                            mModel.setSendBook(sendBook);
                            mView.showSendInfo(sendBook);
                        }
                        if (receiveBook != null) {
                            mModel.setRecBook(receiveBook);
                            mView.showRecInfo(receiveBook);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 去修改寄件人信息
     */
    @Override
    public void modifySendPeople() {
        // Logged-out users are sent to login instead. The editor gets the current sender plus the
        // located region and address, and it returns through request code 4.
        if (isLogout()) {
            return;
        }
        //跳转到寄件人修改
        Intent mIntent = new Intent(mView.getAct(), MyAddressAdd.class);
        mIntent.putExtra("addressType", "send");
        mIntent.putExtra("needCheckOnMap", true);
        mIntent.putExtra("address_book", mModel.getmSendBook());
        mIntent.putExtra("xzq_name", mModel.gotXzq());
        mIntent.putExtra("locate_address", mModel.gotAddress());
        mView.getCurrentFragment().startActivityForResult(mIntent, 4);
    }

    /**
     * 收件人修改
     */
    @Override
    public void modifyRecPeople() {
        // Same as modifySendPeople but for the receiver, without location hints, and returning
        // through request code 5.
        if (isLogout()) {
            return;
        }
        Intent intent = new Intent(mView.getAct(), MyAddressAdd.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", mModel.getmRecBook());
        mView.getCurrentFragment().startActivityForResult(intent, 5);
    }

    /**
     * 如果已经登出 直接去登录
     */
    private boolean isLogout() {
        // Starts the login screen as a side effect when logged out, so callers just return on
        // true.
        if (Account.isLoggedOut()) {
            LoginEntry.login(mView.getAct());
            return true;
        }
        return false;
    }


    /**
     * 从地址簿选择寄件人
     */
    @Override
    public void getSendPeopleFromBookList() {
        if (isLogout()) {
            return;
        }
        Intent intent = new Intent(mView.getAct(), AddressSinglePickListActivity.class);
        // The sender picker gets the located region and address, while the receiver picker below
        // gets none.
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send",mModel.gotXzq(),mModel.gotAddress(), true));
        mView.getCurrentFragment().startActivityForResult(intent, 4);
    }

    /**
     * 从地址簿选择收件人
     */
    @Override
    public void getRecPeopleFromBookList() {
        if (isLogout()) {
            return;
        }
        Intent intent = new Intent(mView.getAct(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver", null,null, true));
        mView.getCurrentFragment().startActivityForResult(intent, 5);
    }

    /**
     * 设置物品重量
     */
    @Override
    public void setGoodsInfo() {
        // Requires both parties by hasValue, a different test from the isAddressInfoEmpty used
        // elsewhere. The dialog starts from the current goods and the coefficient from
        // getCoefficient, and its result goes to handleSelectedGoods.
        if (!AddressBookUtil.hasValue(mModel.getmSendBook()) ||
                !AddressBookUtil.hasValue(mModel.getmRecBook())) {
            ToastUtil.toast("请填写收寄件人信息");
            return;
        }

        BigSendGoodsAndWeightDialog dialog = BigSendGoodsAndWeightDialog.newInstance(mModel.getBigSentGoodBean(), getCoefficient());
        dialog.setCallback(new RequestCallBack<BigSentGoodBean>() {
            @Override
            public void callBack(BigSentGoodBean object) {
                handleSelectedGoods(object);
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "BigSendGoodsAndWeightDialog");
    }

    private void handleSelectedGoods(BigSentGoodBean object) {
        // Shared by the goods dialog and clearVolumeWeightInfoAndReComputeWeight. The re-query
        // goes through expressBrand, so it is skipped without a message while an address or the
        // goods are missing.
        mModel.setBigSentGoodBean(object);
        //去掉筛选标记
        mView.hideCompanyFilterTag();
        mView.showGoodsInfo(mModel.getGoodsStr());
        expressBrand(true, false);
    }

    /**
     * 设置付款方式
     */
    @Override
    public void setPayWay() {
        // A brand must be chosen first. The pay dialog needs the online pay status; when
        // ConfigManager has none cached, it is fetched under a loading dialog and the pay dialog
        // opens from the callback.
        if (mModel.getExpressBrandBean() == null) {
            ToastUtil.toast("请选择快递品牌");
            return;
        }

        if(ConfigManager.getInstance().getOnlinePayStatusBean() == null){
            //查询支付宝和微信支付的开通状态
            ConfigManager.getInstance().wechatAndAliPayUserState(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RxHttpManager.getInstance().cancel(mTag);
                }
            })), new RequestCallBack<OnlinePayStatusBean>() {
                @Override
                public void callBack(OnlinePayStatusBean object) {
                    showPayDialog();
                }
            });
        }else{
            showPayDialog();
        }
    }

    private void showPayDialog() {
        // The dialog is built from the brand's supported pay ways, both payment values, the
        // current selection and the online pay status.
        DispatchPayWayWithAliPayDialog dispatchPayWayDialog = DispatchPayWayWithAliPayDialog.newInstance(mModel.getSupportPayway(), false, mPayMent, mSelectedPayWay, paymentAIYUE,ConfigManager.getInstance().getOnlinePayStatusBean());
        dispatchPayWayDialog.setPayWayCallback(new RequestCallBack<Integer>() {
            @Override
            public void callBack(Integer object) {
                mView.showPayWay(object);
                // Each case stores the paying party (SHIPPER or CONSIGNEE) and the AIYUE payment,
                // and only 5 sets AIYUE to CONSIGNEE. Online pay ways 3 and 6 keep the coupon
                // label, cash ways 1, 2 and 5 clear it, and 4 only hides the detail tip. An
                // unknown value is still shown by the view but leaves mSelectedPayWay unchanged.
                switch (object) {
                    case 3:
                        //微信收款
                        mModel.setPaymentAIYUE("");
                        mModel.savePayWay("SHIPPER");
                        mSelectedPayWay = 3;
                        mView.hideFeedDetailTips();
                        //只显示运费指代 不显示优惠
                        mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                        mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                        break;
                    case 1:
                        //寄付
                        mModel.setPaymentAIYUE("");
                        mModel.savePayWay("SHIPPER");
                        mSelectedPayWay = 1;
                        mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                        //这里需要去掉为0元 没有使用的优惠券
                        mView.setCouponLabel(null, false);
                        break;
                    case 2:
                        //到付
                        mModel.setPaymentAIYUE("");
                        mModel.savePayWay("CONSIGNEE");
                        mSelectedPayWay = 2;
                        mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                        //这里需要去掉为0元 没有使用的优惠券
                        mView.setCouponLabel(null, false);
                        break;

                    case 4:
                        //微信线下现金
                        mModel.setPaymentAIYUE("");
                        mModel.savePayWay("SHIPPER");
                        mSelectedPayWay = 4;
                        //隐藏查看明细
                        mView.hideFeedDetailTips();
                        break;

                    case 5:
                        mModel.savePayWay("CONSIGNEE");
                        mModel.setPaymentAIYUE("CONSIGNEE");
                        mSelectedPayWay = 5;
                        mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                        //这里需要去掉为0元 没有使用的优惠券
                        mView.setCouponLabel(null, false);
                        break;
                    case 6:
                        //支付宝收款
                        mModel.setPaymentAIYUE("");
                        mModel.savePayWay("SHIPPER");
                        mSelectedPayWay = 6;
                        //隐藏查看明细
                        mView.hideFeedDetailTips();
                        //只显示运费指代 不显示优惠
                        mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                        mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                        break;
                    default:
                        break;
                }

                // Runs for every value, so the model mirrors mSelectedPayWay after each choice.
                mModel.setSelectedPayWay(mSelectedPayWay);

            }
        });
        dispatchPayWayDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchPayWayDialog");
    }

    /**
     * 点击查看运费明细
     */
    @Override
    public void showFeedDetail() {
        // Needs a brand with charge details. The last flag is true for pay way 5, or for an
        // offline payment whose payway is CONSIGNEE or SHIPPER. For example, pay way 1 saves
        // SHIPPER, so the flag is true whenever isOnlinePay is false.
        ExpressBrandBean expressBrandBean = mModel.getExpressBrandBean();
        if (expressBrandBean != null && expressBrandBean.getChargesDetail() != null) {
            mView.showFeedDetail(expressBrandBean.getChargesDetail(), mModel.getmCouponSize(), mSelectedPayWay == 5 || (!mModel.isOnlinePay() && "CONSIGNEE".equals(mModel.getPayway())) || (!mModel.isOnlinePay() && "SHIPPER".equals(mModel.getPayway())));
        }
    }

    /**
     * 隐藏查看运费明细
     */
    @Override
    public void hideFeedDetail() {
        mView.hideFeedDetail();
    }

    /**
     * 查询大件快递
     */
    @Override
    public void expressBrand(boolean needToast, boolean checkedToTop) {
        // With needToast true, a missing sender, receiver or goods makes this return with no
        // message; with false those checks are skipped. In either case the query continues through
        // geocoding.
        if (needToast) {
            if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
                return;
            }
            if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) {
                return;
            }
            if (mModel.getBigSentGoodBean() == null) {
                return;
            }
        }

        address2Geo(checkedToTop);
    }

    @Override
    public void actionExpressBrand(boolean checkedToTop) {


        // Clears the by-volume or by-weight label left by updateExpressBrand before the fresh
        // query, whose results go through showBigExpressBrandBean.
        mView.companyListShowLoading();
        mModel.setVolumeWeightUnit("");
        mModel.expressBrand().compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BigExpressBrandBean>() {
            @Override
            protected String setTag() {
                return mTag;
            }

            @Override
            protected void onError(String errorMsg) {
                mView.noAvailableCompany();
            }

            @Override
            protected void onSuccess(BigExpressBrandBean expressBrandBean) {
                showBigExpressBrandBean(expressBrandBean, checkedToTop);
            }
        });
    }

    /**
     * 根据返回数据更新展示
     */
    private void showBigExpressBrandBean(BigExpressBrandBean expressBrandBean, boolean checkedToTop) {
        List<ExpressBrandBean> comList = expressBrandBean.getData();
        if (comList == null) {
            //有可能null
            comList = new ArrayList<>();
        }

        // The extra data carry the discount text. It is saved even when empty, so the model does
        // not keep an old one.
        BigExpressBrandBean.BigExtraData rspExtraData = expressBrandBean.getData1();

        // 保存折扣文案
        mModel.setDisAccountDesc(rspExtraData != null ? rspExtraData.getDiscountDesc() : "");

        if (null != rspExtraData && StringUtils.isNotEmpty(rspExtraData.getDiscountDesc())) {
            mView.showActivity(rspExtraData.getDiscountDesc());
        } else {
            mView.hideActivity();
        }
        mView.showBrandDetailView();
        mView.hideSupportExpressBrandLogo();

        //只在前几个品牌中默认选择
        final int lessSize = Math.min(comList.size(), MOST_COM_SHOW_SIZE);
        boolean haschecked = false;
        ExpressBrandBean mExpressBrandBean = mModel.getExpressBrandBean();
        // When the model's brand is selected, the whole list is searched for the entry whose
        // courier code and sign both match case-insensitively, and checkOne is applied to it.
        // Without a selected brand, checkOne runs on the first entry only, and haschecked stays
        // false when that entry is unusable.
        for (int i = 0; i < comList.size(); i++) {
            ExpressBrandBean tmp = comList.get(i);

            if (mExpressBrandBean != null && mExpressBrandBean.isSelected()) {
                if (!StringUtils.isEmpty(tmp.getCourierCode())
                        && tmp.getCourierCode().equalsIgnoreCase(mExpressBrandBean.getCourierCode())
                        && !StringUtils.isEmpty(tmp.getSign())
                        && tmp.getSign().equalsIgnoreCase(mExpressBrandBean.getSign())) {
                    haschecked = checkOne(tmp);
                    break;
                }
            } else {
                haschecked = checkOne(tmp);
                break;
            }
        }

        //如果没有品牌被选择，默认选择第一个可选的
        if (!haschecked && comList.size() > 0) {
            // The fallback tries entries 0 to lessSize-1 and stops at the first one checkOne
            // accepts. checkOne on an unusable entry clears the model's brand, so a pass that
            // finds nothing leaves no brand selected.
            for (int i = 0; i < lessSize; i++) {
                if (checkOne(comList.get(i))) {
                    break;
                }
            }
        }

        if (comList.size() > 0) {
            // Brands whose payway is 1 are collected in server order, before sorting, for the
            // offline company dialog.
            ArrayList<ExpressBrandBean> offlineCompanyLists = new ArrayList<>();

            for (ExpressBrandBean s : comList) {
                if (s.getPayway() == 1) {
                    offlineCompanyLists.add(s);
                }
            }

            if (checkedToTop) {
                // The comparator only separates selected from unselected, and Collections.sort is
                // stable. So [A, B*, C] becomes [B*, A, C], with the others in server order.
                Collections.sort(comList, new Comparator<ExpressBrandBean>() {
                    @Override
                    public int compare(ExpressBrandBean o1, ExpressBrandBean o2) {
                        return o1.isSelected() ^ o2.isSelected() ? (o1.isSelected() ? -1 : 1) : 0;
                    }
                });
            }
            mModel.setOfflineComList(offlineCompanyLists);
            mView.showExpressBrand(comList, checkedToTop);
            mView.companyListShowContent();
        } else {
            // With no brands, the model's brand is cleared and the fee line is redrawn without it.
            mView.noAvailableCompany();
            mModel.setExpressBrandBean(null);
            mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
        }
        // Runs on both paths, so the fee-detail button follows the price after every result.
        feedDetail();
    }

    /**
     * Live insurance quote for the insurance dialog. Any request under mTag is cancelled first,
     * and the fee request is resent with the typed amount. The LiveData then gets the insurance
     * price of the entry matching the current brand's courier code and sign; without a match it
     * keeps its value.
     */
    private void actionQueryValinsFee(MutableLiveData<String> data, double valin) {
        RxHttpManager.getInstance().cancel(mTag);
        JSONObject object = mModel.getFeedJson();
        try {
            object.put("valinspay", valin);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .largeExpressBrandList(ReqParamsHelper.getRequestParams("largeExpressBrand", object))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getAct(),
                        "查询价格中",
                        false,
                        d -> RxHttpManager.getInstance().cancel(mTag))))
                .subscribe(new CommonObserver<BigExpressBrandBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BigExpressBrandBean expressBrandBean) {
                        List<ExpressBrandBean> comList = expressBrandBean.getData();
                        if (comList == null) {
                            //有可能null
                            comList = new ArrayList<>();
                        }
                        ExpressBrandBean current = mModel.getExpressBrandBean();
                        for (int i = 0; i < comList.size(); i++) {
                            ExpressBrandBean tmp = comList.get(i);
                            //展示正确的值
                            if (StringUtils.isNotEmpty(tmp.getCourierCode()) && tmp.getCourierCode().equalsIgnoreCase(current.getCourierCode())
                                    && StringUtils.isNotEmpty(tmp.getSign()) && tmp.getSign().equalsIgnoreCase(current.getSign())) {
                                data.setValue(tmp.getValinsPayPrice());
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Geocodes the sender's region plus address before the brand query. Both success and failure
     * continue with actionExpressBrand, so a geocoding failure never blocks it. Without a sender
     * nothing happens at all.
     */
    public void address2Geo(boolean checkedToTop) {
        if (mModel.getmSendBook() == null) {
            return;
        }
        Map<String, Object> utilParams = ReqParamsHelper.getRequestParams("address2geo", null);
        try {
            // The base parameters carry the request body as a JSON string under "json". It is
            // parsed, the address is added and the string is written back. Any failure is printed,
            // and the request goes with the original body.
            String json = (String) utilParams.get("json");
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("address", mModel.getmSendBook().getXzqName() + mModel.getmSendBook().getAddress());
            utilParams.put("json", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .address2Geo(utilParams)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getAct(), "请求中", false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mTag);
                    }
                }))).subscribe(new DataObserver<String>() {
            @Override
            protected String setTag() {
                return mTag;
            }

            @Override
            protected void onError(String errorMsg) {
                //继续去查询快递品牌
                actionExpressBrand(checkedToTop);
            }

            @Override
            protected void onSuccess(String response) {
                //返回格式为 经度,纬度
                if (StringUtils.isNotEmpty(response) && response.contains(",")) {
                    // The reply is "longitude,latitude": "12.5,34.5" sets longitude 12.5 and
                    // latitude 34.5 on the model's sender. A reply without a comma leaves the
                    // coordinates as they were.
                    String[] location = response.split(",");
                    double longitude = MathManager.parseDouble(location[0]);
                    double latitude = MathManager.parseDouble(location[1]);
                    mModel.getmSendBook().setLongitude(longitude);
                    mModel.getmSendBook().setLatitude(latitude);
                }
                actionExpressBrand(checkedToTop);
            }
        });
    }

    /**
     * @param expressBrandBean 公司列表点选一项
     */

    @Override
    public boolean checkOne(ExpressBrandBean expressBrandBean) {
        // A usable brand is selected and the pay way is reconciled, and the method returns true.
        // An unusable one clears insurance and the model's brand and returns false, and
        // updateDispatchView still receives the rejected bean.
        if (expressBrandBean.isUseableFlag()) {
            mView.showValins(expressBrandBean.isAiyue());
            // The insurance price appears only when an insurance amount is set in the model.
            mView.setValinsPrice(mModel.hasValinspay() ? expressBrandBean.getValinsPayPrice() : "");
            expressBrandBean.setSelected(true);
            mModel.setExpressBrandBean(expressBrandBean);
            //保存支持的付款方式
            mModel.setSupportPayway(expressBrandBean.getPayway());
            mPayMent = expressBrandBean.getPayment();
            paymentAIYUE = expressBrandBean.getPayment();
            // Pay-way rules depend on the brand's payway. For 3, pay ways 6 and 3 are kept, plus 5
            // when payment is CONSIGNEE; anything else takes ConfigManager's default. For 0, pay
            // ways 6, 3, 2 and 1 are kept. For 1, only 1 and 2 are kept and anything else becomes
            // 1. Other payway values keep the selection, so for example -1 with payway 1 becomes
            // 1.
            if (expressBrandBean.getPayway() == 3) {
                if ("CONSIGNEE".equals(paymentAIYUE)) {
                    if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 5) {
                        mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                    }
                } else {
                    if (mSelectedPayWay != 6 && mSelectedPayWay != 3) {
                        mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                    }
                }
            }
            if (expressBrandBean.getPayway() == 0) {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 2 && mSelectedPayWay != 1) {
                    //使用默认支付方式
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                }
            }
            //仅仅寄付现金
            if (expressBrandBean.getPayway() == 1) {
                if (mSelectedPayWay != 2 && mSelectedPayWay != 1) {
                    //默认寄付
                    mSelectedPayWay = 1;
                }
            }
            // Pay way 0, like 3 and 6, saves SHIPPER and keeps the coupon label, while 1 clears
            // the label. Any other value, including 2, 4, 5 or -1, is only pushed to the view and
            // model, without touching the saved payer.
            if (mSelectedPayWay == 0) {
                mModel.setPaymentAIYUE("");
                mView.hideFeedDetailTips();
                mModel.savePayWay("SHIPPER");
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                mView.showPayWay(mSelectedPayWay);
                mModel.setSelectedPayWay(mSelectedPayWay);
                updateDispatchView(expressBrandBean);
                return true;
            }
            if (mSelectedPayWay == 1) {
                mModel.setPaymentAIYUE("");
                mModel.savePayWay("SHIPPER");
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                //这里需要去掉为0元 没有使用的优惠券
                mView.setCouponLabel(null, false);
                mView.showPayWay(mSelectedPayWay);
                mModel.setSelectedPayWay(mSelectedPayWay);
                updateDispatchView(expressBrandBean);
                return true;
            }
            if (mSelectedPayWay == 3 || mSelectedPayWay == 6) {
                //寄件人付
                mModel.setPaymentAIYUE("");
                mView.hideFeedDetailTips();
                mModel.savePayWay("SHIPPER");
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                mView.showPayWay(mSelectedPayWay);
                mModel.setSelectedPayWay(mSelectedPayWay);
                updateDispatchView(expressBrandBean);
                return true;
            }
            mView.showPayWay(mSelectedPayWay);
            mModel.setSelectedPayWay(mSelectedPayWay);
            updateDispatchView(expressBrandBean);
            return true;

        } else {
            // The insurance amount is reset to 0 here, so a later brand choice starts without
            // insurance.
            mModel.setValinspay(0);
            mView.showValins(false);
            expressBrandBean.setSelected(false);
            mModel.setExpressBrandBean(null);
            updateDispatchView(expressBrandBean);
            mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
            return false;
        }
    }

    /**
     * 保价
     */
    @Override
    public void chooseValins() {
        // The dialog starts from the current amount and, when an amount and a brand exist, the
        // brand's insurance price. Confirm stores the amount and re-queries without address checks
        // or geocoding, while the fee listener gives live quotes through actionQueryValinsFee.
        BigSentValinsDialog dialog = BigSentValinsDialog.newInstance(mModel.getValinspay(), mModel.hasValinspay() && mModel.getExpressBrandBean() != null ? mModel.getExpressBrandBean().getValinsPayPrice() : "");
        dialog.setCallback(new RequestCallBack<BigSentValinsDialog.ValinsInfo>() {
            @Override
            public void callBack(BigSentValinsDialog.ValinsInfo object) {
                mModel.setValinspay(object.getValinsMoney());
                //不检查地址，直接重新查询快递品牌
                actionExpressBrand(false);
            }
        });
        dialog.setFeeListener(this::actionQueryValinsFee);
        dialog.show(mView.getAct().getSupportFragmentManager(), "BigSentValinsDialog");
    }

    @Override
    public void go2GetCompensateHelp() {
        // Opens the compensation help page in the in-app web view.
        WebPageActivity.startWebPageActivity(mView.getAct(), "https://m.eltara.com/app/frame/dbp.jsp?source=placeorder");
    }

    @Override
    public String getCurrentPkgWeight() {
        // Returns null when the model reports no weight, and otherwise the raw weight string.
        if (!mModel.isWeightEmpty()) {
            return mModel.getBigSentGoodBean().getWeight();
        }
        return null;
    }

    @Override
    public void updateExpressBrand(int maxVolumeWeight) {
        //输入完毕回车的时候，需要实时更新快递品牌的金额
        RxHttpManager.getInstance().cancel(mTag);
        // Called with the largest volume weight the view holds, and earlier requests under mTag
        // are cancelled first. The goods weight counts as 0 when no goods exist.
        int weightKg = mModel.getBigSentGoodBean() != null ? MathManager.parseInt(mModel.getBigSentGoodBean().getWeight()) : 0;
        JSONObject object = mModel.getFeedJson();
        try {
            // The brand's order type is sent only while the volume-weight dialog is open.
            if (mModel.getExpressBrandBean() != null && mView.isVolumeWeightDialogShowing()) {
                object.put("includeOrderType", mModel.getExpressBrandBean().getType());
            }
            // The larger value is billed. Weight "20" with volume weight 35 sends weight 35,
            // labelled by volume; with 18 the body keeps its own weight, labelled by weight. The
            // label is set before the request and stays even if the request fails.
            if (maxVolumeWeight > weightKg) {
                //取体积重量计算
                mModel.setVolumeWeightUnit("按体积");
                object.put("weight", maxVolumeWeight);
            } else {
                //取重量计算
                mModel.setVolumeWeightUnit("按重量");
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .largeExpressBrandList(ReqParamsHelper.getRequestParams("largeExpressBrand", object))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getAct(),
                        "查询价格中",
                        false,
                        d -> RxHttpManager.getInstance().cancel(mTag))))
                .subscribe(new CommonObserver<BigExpressBrandBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BigExpressBrandBean expressBrandBean) {
                        // Results are shown without moving the selected brand to the top.
                        showBigExpressBrandBean(expressBrandBean, false);
                    }
                });
    }

    /**
     * 获取体积重量系数
     */
    @Override
    public int getCoefficient() {
        // Falls back to 6000 when the field is 0 or negative; updateDispatchView only stores
        // values above 0.
        return mCoefficient <= 0 ? 6000 : mCoefficient;
    }

    /**
     * 清除体积重量信息后重新计算
     */
    @Override
    public void clearVolumeWeightInfoAndReComputeWeight() {
        // Clears the goods' volume data and re-queries through handleSelectedGoods. With no goods,
        // the model's goods stay null and the query stops at its checks.
        if (mModel.getBigSentGoodBean() != null) {
            mModel.getBigSentGoodBean().clearVolumeWeightInfo();
        }
        handleSelectedGoods(mModel.getBigSentGoodBean());
    }

    /**
     * 签约成功后回调
     */
    @Override
    public void wechatAndAliPayUserStateAfterOpen() {
        //查询支付宝和微信支付的开通状态
        ConfigManager.getInstance().wechatAndAliPayUserState(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), "支付开通状态查询中", false,new
                DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mTag);
                    }
                })), new RequestCallBack<OnlinePayStatusBean>() {
            @Override
            public void callBack(OnlinePayStatusBean object) {
                // Runs after the user opens a payment: the status is re-fetched under a loading
                // dialog. Open Alipay selects pay way 6, and otherwise offline-only brands are
                // offered. Only the pay way changes; the saved payer and the fee line stay as they
                // were.
                if(object.isAliPayOpen()){
                    mSelectedPayWay = 6;
                    mModel.setSelectedPayWay(mSelectedPayWay);
                    mView.showPayWay(mSelectedPayWay);
                }else{
                    queryOfflineCompany();
                }
            }
        });
    }

    /**
     * 点击快递公司item
     */
    @Override
    public void clickBrand(ExpressBrandBean expressBrandBean, int position) {
        // Ignores taps until sender, receiver and goods exist, and also ignores null or already
        // selected entries.
        if (mModel.getmSendBook() == null) {
            return;
        }
        if (mModel.getmRecBook() == null) {
            return;
        }
        if (mModel.getBigSentGoodBean() == null) {
            return;
        }

        if (expressBrandBean == null || expressBrandBean.isSelected()) {
            return;
        }

        if (!expressBrandBean.isUseableFlag()) {
            // An unusable brand shows its weight range and stays unselected; for example, bounds
            // 10 and 50 give 请填写10~50重量.
            ToastUtil.show("请填写" + expressBrandBean.getWeightStart() + "~" + expressBrandBean.getWeightEnd() + "重量");
            return;
        }

        ExpressBrandBean current = mModel.getExpressBrandBean();
        //清除选中
        if (current != null) {
            // The old entry is unselected and its row redrawn before the new one is marked, so
            // only one row shows as selected.
            current.setSelected(false);
            mView.updatePosition(current);
        }

        expressBrandBean.setSelected(true);//设置选中
        //先清除价格额度，取决于能否重新查询
        mView.clearValinsPrice();
        mView.showValins(expressBrandBean.isAiyue());
        mModel.setExpressBrandBean(expressBrandBean);
        mView.setValinsPrice(mModel.hasValinspay() ? mModel.getExpressBrandBean().getValinsPayPrice() : "");
        mView.updatePosition(position);
        //保存支持的付款方式
        mModel.setSupportPayway(expressBrandBean.getPayway());

        mPayMent = expressBrandBean.getPayment();
        paymentAIYUE = expressBrandBean.getPayment();
        mModel.setPaymentAIYUE("");
        // The coupon label is shown here, and pay ways 1, 2 and 5 below then clear it.
        mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);

        // Same pay-way rules as checkOne, so keep the two in step when changing either.
        if (expressBrandBean.getPayway() == 3) {
            if ("CONSIGNEE".equals(paymentAIYUE)) {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 5) {
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                }
            } else {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3) {
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                }
            }
        }
        if (expressBrandBean.getPayway() == 0) {
            if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 2 && mSelectedPayWay != 1) {
                //使用默认支付方式
                mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
            }
        }
        //仅仅寄付现金
        if (expressBrandBean.getPayway() == 1) {
            if (mSelectedPayWay != 2 && mSelectedPayWay != 1) {
                //默认寄付
                mSelectedPayWay = 1;
            }
        }
        mView.showPayWay(mSelectedPayWay);
        // Unlike checkOne, pay way 0 has no case here and falls to default, so it only reaches the
        // view and the model.
        switch (mSelectedPayWay) {
            case 1:
                //寄付
                mModel.setPaymentAIYUE("");
                mModel.savePayWay("SHIPPER");
                mSelectedPayWay = 1;
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                //这里需要去掉为0元 没有使用的优惠券
                mView.setCouponLabel(null, false);
                break;
            case 2:
                //到付
                mModel.setPaymentAIYUE("");
                mModel.savePayWay("CONSIGNEE");
                mSelectedPayWay = 2;
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                //这里需要去掉为0元 没有使用的优惠券
                mView.setCouponLabel(null, false);
                break;
            case 3:
                //微信支付
                mModel.setPaymentAIYUE("");
                mModel.savePayWay("SHIPPER");
                mSelectedPayWay = 3;
                mView.hideFeedDetailTips();
                //只显示运费指代 不显示优惠
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                break;
            case 4:
                //微信线下
                mModel.setPaymentAIYUE("");
                mModel.savePayWay("SHIPPER");
                mSelectedPayWay = 4;
                //隐藏查看明细
                mView.hideFeedDetailTips();
                break;
            case 5:
                mModel.savePayWay("CONSIGNEE");
                mModel.setPaymentAIYUE("CONSIGNEE");
                mSelectedPayWay = 5;
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                //这里需要去掉为0元 没有使用的优惠券
                mView.setCouponLabel(null, false);
                break;
            case 6:
                //支付宝线上
                mModel.setPaymentAIYUE("");
                mModel.savePayWay("SHIPPER");
                mSelectedPayWay = 6;
                //隐藏查看明细
                mView.hideFeedDetailTips();
                //只显示运费指代 不显示优惠
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                break;
            default:
                break;
        }

        mModel.setSelectedPayWay(mSelectedPayWay);
        updateDispatchView(expressBrandBean);
    }

    /**
     * 获取 运费明细上一个弹窗选择的优惠的文案
     */
    @Override
    public String getFeedDetailCouponString() {
        return mModel.getFeedDetailCouponString();
    }

    @Override
    public void showCouponChoosed() {
        // Opens the coupon picker with the model's best-coupon parameters and re-prices once a
        // choice comes back.
        BigSendCheckCouponDialog dispatchCouponDialog = BigSendCheckCouponDialog.newInstance(mModel.getKdBestCouponParams());
        dispatchCouponDialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long couponId, BillingDetailBean bestBillingBean, int couponSize) {
                //没有选择优惠券且和之前一样
                if (bestBillingBean == null && couponId == mModel.getmCouponId()) {
                    return;
                }
                mView.hideFeedDetail();
                // No bean with the same id means nothing changed and returns early. An unchecked
                // bean means no coupon: id 0, useCoupon false, and the size stored. A checked bean
                // supplies its id. No bean with a new id resets to id 0 with useCoupon true.
                long id = 0;
                boolean mUseCoupon = true;
                if (bestBillingBean != null) {
                    if (!bestBillingBean.isChecked()) {
                        mModel.setmCouponSize(couponSize);
                        mUseCoupon = false;
                    } else {
                        id = bestBillingBean.getId();
                    }
                }
                mModel.setmCouponId(id);
                mModel.setmUserCoupon(mUseCoupon);
                // While the volume-weight dialog is open, prices are re-queried with its volume
                // weight; otherwise they go through the normal path.
                if (mView.isVolumeWeightDialogShowing()) {
                    updateExpressBrand(mView.getVolumeWeight());
                }else{
                    expressBrand(true,false);
                }
            }
        });
        dispatchCouponDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchCouponDialog");
    }

    /**
     * 点击优惠券 去选择优惠券
     */
    @Override
    public void showCouponList() {
        // With a brand chosen the selectable coupon dialog opens, and without one a plain list
        // dialog opens with no selection listener.
        if (mModel.getExpressBrandBean() != null) {
            showCouponChoosed();
            return;
        }

        BigSendCouponDialog bigSendCouponDialog = BigSendCouponDialog.newInstance(mModel.getKdBestCouponParams());
        bigSendCouponDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchCouponDialog");
    }

    @Override
    public void getCouponData() {
        // Fetches the coupon list. Its size becomes the model's coupon count, and the label and
        // fee line are redrawn. An empty result also sets the count to 0, while an error only
        // clears the label and redraws the fee line.
        mModel.getCouponList().compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getAct(), "请求中", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RxHttpManager.getInstance().cancel(mTag);
            }
        }))).subscribe(new DataObserver<List<BillingDetailBean>>() {
            @Override
            protected String setTag() {
                return mTag;
            }

            @Override
            protected void onError(String errorMsg) {
                mView.setCouponLabel(null, false);
                mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
            }

            @Override
            protected void onSuccess(List<BillingDetailBean> data) {
                if (data != null && data.size() > 0) {
                    mModel.setmCouponSize(data.size());
                    mView.setCouponLabel(mModel.getCouponLabelString(), mModel.getmCouponPrice() > 0);
                    mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                } else {
                    mView.setCouponLabel(null, false);
                    mModel.setmCouponSize(0);
                    mView.showFeed(mModel.getFeedSpan(), new SpannableStringBuilder(""));
                }
            }
        });
    }

    @Override
    public void remark2Courier() {

    }

    @Override
    public void getNotice() {
        // Loads the notice for the LARGE_ORDER type under mTag and shows its content.
        Kuaidi100Api.getNotice(mTag, "LARGE_ORDER",new RequestCallBack<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean object) {
                mView.showNotice(object.getContent());
            }
        });

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * 根据选择的快递品牌 更新提示、体积系数和优惠券
     */
    private void updateDispatchView(ExpressBrandBean expressBrandBean) {
        // For a non-null brand, this refreshes the service-time header, the coefficient and the
        // brand tip.
        if (expressBrandBean != null) {
            //服务时间提示
            addTipsHeader();
            //更新体积重量系数
            if (MathManager.parseInt(expressBrandBean.getCoefficient()) > 0) {
                // Coefficient "8000" sets 8000, while a value parsing to 0 or less keeps the
                // previous one.
                mCoefficient = MathManager.parseInt(expressBrandBean.getCoefficient());
            }
            if (mModel.showExpressBrandTips()) {
                mView.showExpresBrandTips(expressBrandBean.getMktmsg());
            } else {
                mView.hideExpressBrandTips();
            }
        }

        //更新可用优惠券数量
        if (!mModel.ismUserCoupon() || !hasCouponInfo(expressBrandBean)) {
            // Coupons are re-fetched only for online pay ways 3 and 6, and only when coupons are
            // off or the brand has no coupon price. A null brand counts as having none.
            if (mSelectedPayWay == 3 || mSelectedPayWay == 6) {
                getCouponData();
            }
        }
    }

    private boolean hasCouponInfo(ExpressBrandBean expressBrandBean) {
        return expressBrandBean != null && expressBrandBean.getCouponPrice() > 0;
    }

    /**
     * Fetches the configured image URL and preloads it through Glide at 300 by 375 dp with 10 dp
     * corners. Only when the image is ready does it mark the BigSent hint as shown and open the
     * dialog with the URL. A failed request or load leaves the flag unset, so the next presenter's
     * initData tries again.
     */
    public void showHintDialog(){
        // 加载图片配置
            RxMartinHttp.createApi(MainApiService.class)
                    .dictItemNameByCodeAndVal("dictItemNameByCodeAndVal", "COMMON_CONFIG", "largeexpress_img_url")
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<String>>() {
                        @Override
                        protected String setTag() {
                            return mTag;
                        }


                        @Override
                        protected void onSuccess(BaseDataResult<String> stringBaseDataResult) {
                            if (stringBaseDataResult.isSuccess() && StringUtils.isNotEmpty(stringBaseDataResult.getData())) {
                                Glide.with(mView.getAct())
                                        .load(stringBaseDataResult.getData()).override(DensityUtils.dp2px(300),DensityUtils.dp2px(375))
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(10))))
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                AppDataCache.getInstance().setHintDialogShowed("BigSent");
                                                ImageHintDialog.newInstance(stringBaseDataResult.getData())
                                                        .show(mView.getAct().getSupportFragmentManager(),
                                                                "ImageHintDialog");
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {

                                            }
                                        });
                            }

                        }

                        @Override
                        protected void onError(String errorMsg) {
                        }
                    });

    }
}
