/*
 * Drives the batch shipping order screen. It turns view events into requests, keeps sender,
 * selected company, pickup time, payment and fee state in a DispatchBatchModel, and pushes results
 * back to the DispatchBatchContract.View. initData runs once and must come first: it builds the
 * screen sections, loads the sender and starts the side queries, then picks one of three starts: a
 * preselected company, a delayed hint dialog, or the recipients saved from the last session.
 * Changes to sender, recipients, goods, company or pickup time are followed by getPriceAndCoupon,
 * which refetches per-recipient fees. Submission passes a chain of checks and dialogs, refetches
 * fees and then places the order.
 */
package com.Dornemex.Express.module.dispatchbatch.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EvenHomeStatData;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.add.DispatchAddressAddAssociateDialogFragment;
import com.Dornemex.Express.module.address.addresslist.BatchAddressRecoginzeDialogFragment;
import com.Dornemex.Express.module.address.addresslist.DispatchAddressMultiSelectListDialogFragment;
import com.Dornemex.Express.module.address.addresslist.DispatchBatchAddressListDialogFragment;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchPayWayWithAliPayDialog;
import com.Dornemex.Express.module.dispatch.model.AddressBookHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.dispatch.model.QueryDoorTimeHttp;
import com.Dornemex.Express.module.dispatch.model.RecPeopleData;
import com.Dornemex.Express.module.dispatchbatch.JsonListUtils;
import com.Dornemex.Express.module.dispatchbatch.BatchOrderResultFragment;
import com.Dornemex.Express.module.dispatchbatch.contract.DispatchBatchContract;
import com.Dornemex.Express.module.dispatchbatch.dialog.BatchAllCompanyDialog;
import com.Dornemex.Express.module.dispatchbatch.dialog.DispatchBatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatchbatch.model.DispatchBatchModel;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompListBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.ConfigManager;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.PhoneCompare;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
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
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's presenter. All view access goes through mView and all order data
 * through mModel, both set in the constructor.
 */
public class DispatchBatchOrderPresenter implements DispatchBatchContract.Presenter {


    protected DispatchBatchContract.View mView;
    protected DispatchBatchModel mModel;
    /**
     * Tag returned by most request observers' setTag, so a loading dialog's cancel can drop the
     * presenter's pending requests via RxHttpManager.cancel(mTag); the company query uses its own
     * fixed tag instead.
     */
    protected String mTag;
    protected boolean mShowGoodsDialog;

    /**
     * Set when the user skips the ID dialog, so the resubmitted call passes the auth gate; reset
     * after a successful order so the next order asks again.
     */
    protected boolean isSkipIDCardAuth = false; // 是否跳过身份认证
    /**
     * Set by the phone-mismatch dialog's doCancel path, so later submissions skip that warning for
     * the life of this presenter.
     */
    protected boolean isChooseContinue = false;
    /**
     * Passed to AddressBookHelper.checkAddress when initData checks the initial sender; the other
     * sender pickers pass true and getDefaultSendAddress passes false.
     */
    protected boolean needShowCheckDialog = false;
    //是否初始化完成
    public boolean mIsInit = false;
    /**
     * Batch order count reported by the availableBatchCompList reply; added to the recipient
     * count, it picks the discount tier in computeMoreDiscount.
     */
    private int mOrderedAmount = 0;  //已经下的第几单了

    /**
     * -1 means no payment way is chosen, and submitDispatchOrder refuses to continue. The pay
     * dialog callback stores only 3 or 6, and completeSelectedCompany may replace an unsupported
     * value with the configured default.
     */
    int mSelectedPayWay = -1;
    /**
     * Goods list returned by the goods dialog, kept so the next goods dialog opens with it.
     */
    ArrayList<GoodsBean> mList = new ArrayList<>();
    /**
     * Recipient cap enforced when restoring the saved list and when importing recognized
     * addresses.
     */
    public static final int MAX_SIZE = 50;

    /**
     * Request code for the ID card activity; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int RC_IDCARD_AUTH = 1118;

    /**
     * 提示弹窗中选中的公司信息不完整时为true，获取运费前需先重新查询并补全公司信息
     */
    boolean mCompanySelectedFromHintDialogAndCompanyInfoNotComplete = false;

    /**
     * Company passed to the constructor; when non-null, initData starts the hint-company flow
     * instead of the hint dialog or the history restore.
     */
    AvailableBatchCompBean mAvailableBatchCompBean;

    @Override
    public void setAddrFromDispatch(AddressBook sendBook, AddressBook recBook) {
        // Takes over a sender and an optional recipient. The sender is shown, cached as the user's
        // last sender and stored in the model even when recBook is null.
        mView.showSendInfo(sendBook);
        MarketLocalCache.getInstance().saveLastSendPeople(sendBook, Account.getUserId());
        mModel.setSendBook(sendBook);
        if (recBook == null) {
            return;
        }
        // A single recipient row replaces any existing rows. Its goods get the same default name
        // and weight of 1 that batchAddRec and batchImport use.
        List<RecPeopleData> list = new ArrayList<>();
        RecPeopleData recPeopleData = new RecPeopleData();
        recPeopleData.setAddressBook(recBook);
        DispatchGoodBean goodBean = new DispatchGoodBean();
        goodBean.setGoodsName("日用品");
        goodBean.setWeight("1");
        recPeopleData.setDispatchGoodBean(goodBean);
        list.add(0, recPeopleData);
        if (mView.getRecPeopleDataList() != null && mView.getRecPeopleDataList().size() > 0) {
            mView.getRecPeopleDataList().clear();
        }
        mView.addRecPeopleData(list);
    }

    @Override
    public void initData() {
        // The guard makes initData idempotent: a second call does nothing, so side effects such as
        // the hint dialog timer happen only once.
        if (mIsInit) return;
        mIsInit = true;
        //添加顶部区域
        mView.addSendAndRecHeader();
        //添加添加收件人区域
        mView.addAddRecViewFooter();
        mView.addOtherFooter();
        //显示寄件人信息
        AddressBookHelper.checkAddress(mView.getAct(), mModel.getmSendBook(),
                null, needShowCheckDialog, new RequestCallBack<AddressBook>() {
                    @Override
                    public void callBack(AddressBook addressBook) {
                        // The checked address may differ from the input, so it replaces the
                        // model's sender before it is shown.
                        mModel.setSendBook(addressBook);// 处理后的数据重新设置
                        mView.showSendInfo(addressBook);
                    }
                });
        //阅读《快递100寄件服务协议》
        SpannableString protocolContentSpan = SpanTextUtils.spanColorBuilder("我已阅读并同意《快递100寄件服务协议》",
                "《快递100寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                v -> mView.showProtocolDialog("同意"));
        // Only the bracketed agreement title inside the sentence is colored and clickable; a click
        // opens the protocol dialog with the plain agree button.
        mView.showCheckProtocol(protocolContentSpan);

        // No company is selected yet at this point, so this normally just clears the fee state; it
        // returns at once if no sender is set.
        getPriceAndCoupon();
        //显示运费
        mView.showFeed(mModel.getBatchFeedSpan());
        fetchCardPackageList();
        queryWechatPayMentOrder();
        getInsureSwitchState();
        queryAuthView();
        // Restores the stored agreement checkbox state.
        mView.agreeProtocol(MarketSpUtils.getInstance().isBestAgreedProtocolChecked());
        // Exactly one branch runs. A company passed in starts hint-company completion, which also
        // offers the saved recipients. Otherwise the hint dialog opens after 300 ms if it has not
        // yet been shown for the key BatchSent. Otherwise the saved recipients are offered
        // directly.
        if(mAvailableBatchCompBean != null) {
            hintDialogSelectedCompany(mAvailableBatchCompBean);
        }else if (!AppDataCache.getInstance().isHintDialogShowed("BatchSent")) {
            // The timer handle is kept in mDisposable so onDestroy can cancel a dialog that has
            // not opened yet.
            mDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .compose(Transformer.<Long>switchObservableSchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mView.showHintDialog();
                        }
                    });
        } else {//主页面批量下单展示缓存的收件人信息
            historyRecPeopleLogic();
        }
        getInsureData();
        getNotice();
        // When its address check yields an address, this replaces whatever sender the model holds
        // and refreshes fees.
        getDefaultSendAddress();
        // Ends by asking the server how many batch orders the user has placed, which sets up the
        // discount hint.
        queryOrderedAmount();
    }

    //获取已经下单几次了
    private void queryOrderedAmount() {
        // Sender and receiver regions both take the app's current province and city. The
        // parameters describe a weight 1, two-order, no-coupon batch quote whose reply is read
        // only for the order count and an entry price.
        String xzq = String.format("%s%S", ExpressApplication.mProvince, ExpressApplication.mCity);
        JSONObject params = new JSONObject();
        try {
            params.put("token", Account.getToken());
            params.put("sendxzq", xzq);
            params.put("recxzq", xzq);
            params.put("weight", "1");
            params.put("orderAmount", "2");
            params.put("useCoupon", "N");
            params.put("platform2", "BATCH_ORDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .availableBatchCompList(ReqParamsHelper.getRequestParams("availableBatchCompList", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AvailableBatchCompListBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    // Errors leave the discount hint area untouched.
                    @Override
                    protected void onError(String errorMessage) {
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<AvailableBatchCompListBean> availableBatchCompBeanBaseDataResult) {
                        if (availableBatchCompBeanBaseDataResult.isSuccess() && availableBatchCompBeanBaseDataResult.getData() != null) {
                            // Stores the count before deciding. With no prior orders, the
                            // two-order hint uses the first capacity entry's total price;
                            // otherwise computeMoreDiscount requests the quote for the next tier.
                            // An empty capacity list shows no hint.
                            mOrderedAmount = availableBatchCompBeanBaseDataResult.getData().getBatchOrderCount();
                            if (availableBatchCompBeanBaseDataResult.getData().getCapacityList() != null && availableBatchCompBeanBaseDataResult.getData().getCapacityList().size() > 0) {
                                if (mOrderedAmount == 0) {
                                    String price = availableBatchCompBeanBaseDataResult.getData().getCapacityList().get(0).getCostTotalPrice();
                                    twoOrderHint(price);
                                } else {
                                    computeMoreDiscount();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void wechatAndAliPayUserStateAfterOpen() {
        // Refreshes the online-pay state behind a loading dialog; cancelling that dialog drops the
        // requests under mTag.
        ConfigManager.getInstance().wechatAndAliPayUserState(Transformer.switchObservableSchedulers(
                MyAlertDialog.getLoadingDialog(mView.getAct(), "支付开通状态查询中", false,
                        (DialogInterface.OnCancelListener) dialog -> RxHttpManager.getInstance().cancel(mTag))),
                new RequestCallBack<OnlinePayStatusBean>() {
            @Override
            public void callBack(OnlinePayStatusBean onlinePayStatusBean) {
                // Pay way 6 is selected, stored and shown only when isAliPayOpen is true;
                // otherwise the current selection stays.
                if (onlinePayStatusBean.isAliPayOpen()) {
                    mSelectedPayWay = 6;
                    mModel.setSelectedPayWay(mSelectedPayWay);
                    mView.showPayWay(mSelectedPayWay);
                }
            }
        });
    }

    private void twoOrderHint(String price) {
        // Example: price "3.5" gives "3.5元/单起", and both the literal 2 and that price text are
        // colored orange.
        String priceText = String.format("%s元/单起", price);
        SpannableString hintSpan = SpanTextUtils.spanColorBuilder(
                "今日寄2单,可享受" + priceText,
                new String[]{String.valueOf(2), priceText},
                new int[]{AppContext.getColor(R.color.orange_ff7f02), AppContext.getColor(R.color.orange_ff7f02)},
                null);
        mView.setMoreDiscountTips(hintSpan);
    }

    //当前单数+收件人数量 吻合档位时 有更优惠的价格可享受，则提示
    @Override
    public void computeMoreDiscount() {
        // The region defaults to the app's province and city, but the sender's region name is used
        // when a sender exists; sendxzq and recxzq get the same value.
        String xzq = String.format("%s%S", ExpressApplication.mProvince, ExpressApplication.mCity);
        if (mModel.getmSendBook() != null) {
            xzq = mModel.getmSendBook().getXzqName();
        }
        int recCount = 0;
        String weight = "1";
        // The weight comes from the first recipient's goods only. With no recipients the count is
        // 0 and the weight stays 1.
        if (mView.getRecPeopleDataList() != null && mView.getRecPeopleDataList().size() > 0) {
            recCount = mView.getRecPeopleDataList().size();
            weight = mView.getRecPeopleDataList().get(0).getDispatchGoodBean().getWeight();
        }
        // Tier from orders already placed plus current recipients. A total of 0 or 1 asks for the
        // 2-order tier, 2 to 5 for 6, 6 to 10 for 11, and 11 to 20 for 21. Above 20 the hint is
        // cleared without a request. Example: 3 prior orders and 4 recipients give 7, so the
        // 11-order price is requested.
        int tempLength = mOrderedAmount + recCount;
        int orderAmount = 2;
        //超出最高档位则不提示
        if (tempLength > 1) {
            if (tempLength <= 5) {
                orderAmount = 6;
            } else if (tempLength <= 10) {
                orderAmount = 11;
            } else if (tempLength <= 20) {
                orderAmount = 21;
            } else {
                mView.setMoreDiscountTips(null);
                return;
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("token", Account.getToken());
            params.put("sendxzq", xzq);
            params.put("recxzq", xzq);
            params.put("weight", weight);
            params.put("orderAmount", String.valueOf(orderAmount));
            params.put("useCoupon", "N");
            params.put("platform2", "BATCH_ORDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied to an effectively final local so the callback can read it.
        int finalOrderAmount = orderAmount;
        RxMartinHttp.createApi(MainApiService.class)
                .availableBatchCompList(ReqParamsHelper.getRequestParams("availableBatchCompList", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AvailableBatchCompListBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        mView.setMoreDiscountTips(null);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<AvailableBatchCompListBean> availableBatchCompBeanBaseDataResult) {
                        if (availableBatchCompBeanBaseDataResult.isSuccess() && availableBatchCompBeanBaseDataResult.getData() != null) {
                            // The count is refreshed from the reply, but the hint below still uses
                            // the tempLength captured before the request.
                            mOrderedAmount = availableBatchCompBeanBaseDataResult.getData().getBatchOrderCount();
                            if (availableBatchCompBeanBaseDataResult.getData().getCapacityList() != null && availableBatchCompBeanBaseDataResult.getData().getCapacityList().size() > 0) {
                                // With nothing placed and no recipients, the two-order hint is
                                // shown. Otherwise remain is the gap to the tier: 11 - 7 = 4 gives
                                // a hint to send 4 more for the first capacity entry's price. A
                                // total of 1 gives remain 1 toward the 2-order tier.
                                if (tempLength == 0) {
                                    String price = availableBatchCompBeanBaseDataResult.getData().getCapacityList().get(0).getCostTotalPrice();
                                    twoOrderHint(price);
                                } else {
                                    int remain = finalOrderAmount - tempLength;
                                    String price = availableBatchCompBeanBaseDataResult.getData().getCapacityList().get(0).getCostTotalPrice();
                                    String priceText = String.format("%s元/单起", price);
                                    SpannableString hintSpan = SpanTextUtils.spanColorBuilder(
                                            String.format("今日再寄%s单,可享受%s", remain, priceText),
                                            new String[]{String.valueOf(remain), priceText},
                                            new int[]{AppContext.getColor(R.color.orange_ff7f02), AppContext.getColor(R.color.orange_ff7f02)},
                                            null);
                                    mView.setMoreDiscountTips(hintSpan);
                                }
                            }
                        } else {
                            // An unsuccessful reply clears the hint; a successful reply with an
                            // empty capacity list leaves it as it was.
                            mView.setMoreDiscountTips(null);
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    //加载上一次的收件人信息
    private void historyRecPeopleLogic() {
        // The saved list is stored as JSON per user id. Fee data from the previous session is
        // dropped from every row, so stale prices do not show before getPriceAndCoupon runs.
        List<RecPeopleData> list;
        list = JsonListUtils.fromJsonList(MarketSpUtils.getInstance().getBatchRecList(Account.getUserId()), RecPeopleData.class);
        if (list != null&&!list.isEmpty()) {
            for (RecPeopleData recPeopleData : list) {
                recPeopleData.setDispatchFeedBean4Batch(null);
            }
            // Nothing is shown when the saved list is missing or empty. Cancelling deletes the
            // saved list; confirming loads it and then deletes it, so each saved list is offered
            // at most once.
            DialogManager.showIknowDialog(mView.getAct(), "提醒",
                    MessageFormat.format("检测到上次有{0}个收件人没有寄出，是否加载这些收件人信息", list.size()),
                    "加载", "取消",
                    new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            MarketSpUtils.getInstance().clearBatchRecList(Account.getUserId());
                        }

                        @Override
                        public void doConfirm() {
                            // At or above MAX_SIZE only the first 50 rows are added. Example: with
                            // 63 saved rows, rows 0 to 49 load and the other 13 are gone once the
                            // cache is cleared.
                            if (list.size() >= MAX_SIZE) {
                                try {
                                    mView.addRecPeopleData(list.subList(0, MAX_SIZE));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mView.addRecPeopleData(list);
                            }
                            // The hint is cleared and then recomputed against the new recipient
                            // count, and fees are refetched for the loaded rows.
                            mView.setMoreDiscountTips(null);
                            computeMoreDiscount();
                            MarketSpUtils.getInstance().clearBatchRecList(Account.getUserId());
                            getPriceAndCoupon();
                        }
                    });
        }
    }

    private void checkHintCompanyAvailable() {
        // Clears the incomplete flag before the async chain starts. The getPriceAndCoupon at the
        // end of that chain then fetches fees instead of coming back here, and
        // resetCompanyAndGotTimeData works again if the company proves unavailable. A sender
        // without coordinates is geocoded first.
        mCompanySelectedFromHintDialogAndCompanyInfoNotComplete = false;
        if (!mModel.getmSendBook().isLocated()) {
            address2Geo();
        } else {
            actionQueryCompanyDate();
        }
    }

    // 发件人地址转坐标
    public void address2Geo() {
        // Starts from the common request params for address2geo and rewrites their json payload to
        // add the sender's region name followed by the street address. If parsing fails, the
        // params are sent unmodified.
        Map<String, Object> param = ReqParamsHelper.getRequestParams("address2geo", null);
        try {
            String json = (String) param.get("json");
            JSONObject jsonObj = new JSONObject(json);
            if (mModel.getmSendBook() != null)
                jsonObj.put("address", mModel.getmSendBook().getXzqName() + mModel.getmSendBook().getAddress());
            param.put("json", jsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .address2Geo(param)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        resetCompanyAndGotTimeData();
                    }

                    @Override
                    protected void onSuccess(String result) {
                        // 经纬度信息
                        if (StringUtils.isNotEmpty(result) && result.contains(",")) {
                            // The reply is read as "lon,lat". For example, "120.1,30.2" sets
                            // longitude 120.1 and latitude 30.2 on the model's sender before the
                            // company query. A reply without a comma, like an error, drops the
                            // selected company and pickup time.
                            String[] lonLat = result.split(",");
                            AddressBook addressBook = mModel.getmSendBook();
                            addressBook.setLon(MathManager.parseDouble(lonLat[0]));
                            addressBook.setLat(MathManager.parseDouble(lonLat[1]));

                            actionQueryCompanyDate();
                        } else {
                            resetCompanyAndGotTimeData();
                        }
                    }
                });
    }

    //获取公司列表/时效
    protected void actionQueryCompanyDate() {
        // Asks which companies can serve this sender and recipient list. Coordinates are added
        // only for a located sender, and recList is the view's serialized recipient list.
        JSONObject params = new JSONObject();
        AddressBook sendPeople = mModel.getmSendBook();
        try {
            if (null != sendPeople) {
                DispatchReqParams.getSendPeopleParams(params, sendPeople);
                if (sendPeople.isLocated()) {
                    params.put("latitude", sendPeople.getLat());
                    params.put("longitude", sendPeople.getLon());
                }
            }
            params.put("openOnline", "Y");
            params.put("recList", mView.getRecPeopleDataListData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> requestParams = ReqParamsHelper.getRequestParams("availableCom4BrandBatch", params);
        // Uses a fixed tag of its own, so both the loading dialog's cancel and onDestroy can
        // cancel this request alone.
        RxMartinHttp.createApi(MainApiService.class)
                .availableCom4BrandBatch(requestParams)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), false,
                        dialog -> RxMartinHttp.cancel("availableCom4BrandBatch"))))
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        resetCompanyAndGotTimeData();
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> result) {
                        // The selected company survives only if the reply lists its kuaidiCom; the
                        // matching entry's full data then completes the selection. No selection,
                        // no match, an empty list or an error all clear the company and pickup
                        // time.
                        if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                            QueryFirstKuaidiComBean comBean = mModel.getmSelectedKuaidiComBean();
                            if (comBean == null) {
                                resetCompanyAndGotTimeData();
                                return;
                            }
                            boolean findCompany = false;
                            for (AllCompanyBean allCompanyBean : result.getData()) {
                                if (allCompanyBean.getKuaidiCom().equals(comBean.getKuaidiCom())) {
                                    findCompany = true;
                                    completeSelectedCompany(allCompanyBean);
                                    break;
                                }
                            }
                            if (!findCompany) {
                                resetCompanyAndGotTimeData();
                            }
                            // Fees are refetched after a match or a miss. After a miss, the
                            // cleared company makes getPriceAndCoupon clear the fee display.
                            getPriceAndCoupon();
                        } else {
                            resetCompanyAndGotTimeData();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "availableCom4BrandBatch";
                    }
                });
    }

    //保存和显示被提示弹窗默认选中的公司信息
    private void completeSelectedCompany(AllCompanyBean allCompanyBean) {
        //保存组装公司信息用于调用时效接口
        JSONArray comListJsonArray = new JSONArray();
        // The one-element company array carries the fields that later fee and pickup-time requests
        // read, and it replaces the model's company list.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("com", allCompanyBean.getKuaidiCom());
            jsonObj.put("kdbest", allCompanyBean.getKdbest());
            jsonObj.put("sign", allCompanyBean.getSign());
            jsonObj.put("servicetype", allCompanyBean.getServicetype());
            jsonObj.put("serviceTypeName", allCompanyBean.getServiceTypeName());
            jsonObj.put("dispatchid", allCompanyBean.getDispatchid());
            jsonObj.put("mktid", allCompanyBean.getMktId());
            comListJsonArray.put(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //复用接口数据
        QueryFirstKuaidiComBean comBean = mModel.getmSelectedKuaidiComBean();
        // An existing selection object is updated in place, so fields not copied here keep their
        // earlier values; a new object is made only when nothing is selected.
        if (comBean == null) {
            comBean = new QueryFirstKuaidiComBean();
        }
        comBean.setPayway(allCompanyBean.getPayway());
        comBean.setPayment(allCompanyBean.getPayment());
        comBean.setKuaidiCom(allCompanyBean.getKuaidiCom());
        comBean.setSign(allCompanyBean.getSign());
        comBean.setDispatchId(allCompanyBean.getDispatchid());
        comBean.setMktid(allCompanyBean.getMktId());
        comBean.setValinsmax(allCompanyBean.getValinsmax());
        comBean.setValinsmin(allCompanyBean.getValinsmin());
        comBean.setValinsrate(allCompanyBean.getValinsrate());
        comBean.setServiceTime(allCompanyBean.getServiceTime());

        // Read before the save because the pay-way rules below treat a CONSIGNEE value in this
        // field specially.
        String paymentAIYUE = allCompanyBean.getPaymentAIYUE();

        //保存选择的公司信息
        mModel.saveQueryFirstKuaidiCom(comBean);

        // 保存公司列表
        mModel.saveComListStr(comListJsonArray);

        //显示公司时效和警告信息
        if(mModel.getServiceTips(comBean.getServiceTime())!=null){
            // Warning text appears only when the model returns tips for the company's service
            // time.
            mView.showWarningView(mModel.getServiceTips(comBean.getServiceTime()).toString());
        }
        //更新支持的支付方式和付款方式
        mModel.setSupportPayway(allCompanyBean.getPayway());
        mModel.setSupportPayment(allCompanyBean.getPayment());
        // Payment becomes CONSIGNEE only when the company supports exactly CONSIGNEE; SHIPPER,
        // ALL, empty or null all give SHIPPER.
        if ("CONSIGNEE".equals(mModel.getSupportPayment())) {
            mModel.setPayment("CONSIGNEE");
        } else { //可能是SHIPPER、ALL 或 空
            mModel.setPayment("SHIPPER");
        }

        //当前支付方式不被支持时，重置为默认支付方式
        int payway = comBean.getPayway();
        // Rules by the company's payway. For 3, current ways 6 and 3 are kept, plus 5 when
        // paymentAIYUE is CONSIGNEE. For 0, ways 6, 3, 2 and 1 are kept. Any other current way,
        // including -1, falls back to the configured default, and other payway values keep the
        // current way. Example: payway 3, paymentAIYUE SHIPPER, current 5 becomes the default.
        if (payway == 3) {
            if ("CONSIGNEE".equals(paymentAIYUE)) {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 5)
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
            } else {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3)
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
            }
        }
        if (payway == 0 && (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 2 && mSelectedPayWay != 1)) {
            mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
        }

        mModel.setSelectedPayWay(mSelectedPayWay);
        mView.showPayWay(mSelectedPayWay);
        //显示所选快递公司
        mView.showCompany(allCompanyBean.getName());

    }

    //获取运费和优惠券信息
    @Override
    public void getPriceAndCoupon() {
        // Without a sender nothing changes. Without a company or recipients, stored fees are
        // cleared and the fee text and detail button show no quote.
        if (mModel.getmSendBook() == null) {
            return;
        }
        String goodList = mView.getRecPeopleDataListData();
        if (mModel.getmSelectedKuaidiComBean() == null || StringUtils.isEmpty(goodList)) {
            mModel.setmDispatchFeedBatchList(null);
            mView.hideFeedDetailBtn();
            mView.showFeed(mModel.getBatchFeedSpan());
            return;
        }
        //公司未选择完整
        if (mCompanySelectedFromHintDialogAndCompanyInfoNotComplete) {
            // A hint-dialog company is completed first; that chain calls back into this method
            // once the flag is cleared.
            checkHintCompanyAvailable();
            return;
        }
        mModel.getBatchFeedDetail(goodList)
                .subscribe(new DataObserver<List<DispatchFeedBean4Batch>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(List<DispatchFeedBean4Batch> result) {
                        // A non-null list is saved. The detail button label and the model's
                        // payment follow the supported payment: CONSIGNEE gives "到付"; SHIPPER or
                        // ALL (case-insensitive only for ALL) gives "寄付" with SHIPPER payment;
                        // anything else hides the button. Per-row prices are updated in every
                        // non-null case.
                        if (result != null) {
                            //保存运费信息
                            mModel.setmDispatchFeedBatchList(result);
                            //显示运费详情按钮
                            if ("CONSIGNEE".equals(mModel.getSupportPayment())) {
                                mView.showFeedDetailBtn("到付");
                                mModel.setPayment("CONSIGNEE");
                            } else if ("SHIPPER".equals(mModel.getSupportPayment()) || "ALL".equalsIgnoreCase(mModel.getSupportPayment())) {
                                mView.showFeedDetailBtn("寄付");
                                mModel.setPayment("SHIPPER");
                            } else {
                                mView.hideFeedDetailBtn();
                            }
                            mView.updateRecPeopleItemPriceInfo(result); //更新每一项的 price
                        } else {
                            mView.hideFeedDetailBtn();
                        }
                        // The fee text is redrawn in every outcome, including a null list and an
                        // error.
                        mView.showFeed(mModel.getBatchFeedSpan());
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        mView.showFeed(mModel.getBatchFeedSpan());
                    }
                });
    }

    @Override
    public void submitDispatchOrder() {
        // Checks run in a fixed order, and each failure returns after a toast or dialog: sender
        // filled in, sender contact is a mobile number, phone plausibly matches the account,
        // recipients present, company chosen, pickup time chosen when the company is kdBest, and
        // pay way chosen.
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请填写寄件人信息");
            return;
        }
        //寄件人的联系方式不是手机号
        if (isSendContactNotMobile()) {
            return;
        }
        // The mismatch dialog always ends this call without ordering. doConfirm opens the sender
        // editor; doCancel sets isChooseContinue, so the next submit passes this check.
        if (!isChooseContinue && PhoneCompare.isPhoneNotMatchAccountPhoneLessThen2(mModel.getSendPhone())) {
            DialogManager.showConfirmDialog(mView.getAct(),
                    "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误",
                    "继续下单", "修改寄件人信息",
                    new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            modifySendPeople();
                        }

                        @Override
                        public void doCancel() {
                            isChooseContinue = true;
                        }
                    });
            return;
        }
        if (StringUtils.isEmpty(mView.getRecPeopleDataListData())) {
            ToastUtil.toast("请填写收件人信息");
            return;
        }
        if (mModel.getmSelectedKuaidiComBean() == null) {
            ToastUtil.toast("请选择快递公司");
            return;
        }
        if (mModel.getmSelectedKuaidiComBean().isKdBest() && !mModel.isGotTimeSelected()) {
            ToastUtil.toast("请选择期望上门时间");
            return;
        }
        // 检测是否有支付方式？没有就提示用户选择
        if (mSelectedPayWay == -1) {
            ToastUtil.toast("请选择付款方式");
            return;
        }
        // Final gates: the ID dialog when auth is needed and not skipped, then the agreement
        // dialog when the box is unchecked. showAuthDialog's skip path and agreeAndOrder both call
        // submitDispatchOrder again, so every earlier check reruns.
        if (mModel.isNeedIdCardAuth() && !isSkipIDCardAuth) {
            showAuthDialog();
        } else if (!mView.isProtocolAggree()) {
            mView.showProtocolDialog("同意并下单");
        } else {
            submitOrder();
        }
    }

    //直接下单，不需要再做弹窗检测，因为下单之前已经做过了
    @Override
    public void getPriceInfoSuccessThenSubmitOrder() {
        // Refetches fees right before ordering, so the model holds quotes for the current
        // recipient list when submitBachOrder runs. It does not run the hint-company check or the
        // dialogs of submitDispatchOrder.
        if (mModel.getmSendBook() == null) {
            return;
        }
        String goodList = mView.getRecPeopleDataListData();
        if (mModel.getmSelectedKuaidiComBean() == null || StringUtils.isEmpty(goodList)) {
            mModel.setmDispatchFeedBatchList(null);
            mView.hideFeedDetailBtn();
            mView.showFeed(mModel.getBatchFeedSpan());
            return;
        }
        mModel.getBatchFeedDetail(goodList)
                .subscribe(new DataObserver<List<DispatchFeedBean4Batch>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(List<DispatchFeedBean4Batch> result) {
                        // Only a non-empty fee list leads to submission. An empty or null list
                        // ends silently, and an error only redraws the fee text.
                        if (result != null && result.size() > 0) {
                            //保存运费信息
                            mModel.setmDispatchFeedBatchList(result);
                            actionSubmitOrder();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        mView.showFeed(mModel.getBatchFeedSpan());
                    }
                });
    }

    private void actionSubmitOrder() {
        // Sends the serialized recipient list with the view's loading dialog attached.
        mModel.submitBachOrder(mView.getRecPeopleDataListData())
                .compose(Transformer.switchObservableSchedulers(mView.getLoadingDialog()))
                .subscribe(new CommonObserver<BatchPlaceOrderResultBean>() {

                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        mView.showToast("下单失败");
                    }

                    @Override
                    protected void onSuccess(BatchPlaceOrderResultBean result) {
                        // On success it records a stat event, caches the sender as last used,
                        // clears the recipients, resets the ID skip flag, posts
                        // EventDispatchOrderRefresh and opens the result screen for the reply.
                        if (result.isSuccess()) {
                            Kd100StatManager.statCustomEvent("info_batch_order_done");
                            MarketLocalCache.getInstance().saveLastSendPeopleAfterOrder(mModel.getmSendBook(), Account.getUserId());
                            //清空收件人信息
                            mView.clearRecInfo();
                            isSkipIDCardAuth = false;
                            EventBus.getDefault().post(new EventDispatchOrderRefresh());
                            go2BatchOrderResult(result);
                        } else {
                            // An invalid token opens login. Status 506 shows the server message in
                            // an info dialog. Status 507 shows the unfinished-order dialog that
                            // queryWechatPayMentOrder also uses. Any other status shows a toast
                            // with the message.
                            if (result.isTokenInvalide()) {
                                mView.showLogin();
                            } else {
                                if ("506".equals(result.getStatus())) {
                                    DialogManager.showIknowDialog(mView.getAct(),
                                            "提示",
                                            result.getMessage(),
                                            "我知道了", null, null);
                                } else if ("507".equals(result.getStatus())) {
                                    mView.haveNoFinishDialog(result.getMessage());
                                } else {
                                    mView.showToast("下单失败，" + result.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    protected void submitOrder() {
        // Overridable entry point for placing the order; here it goes straight to the fee refresh
        // and submission.
        getPriceInfoSuccessThenSubmitOrder();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    private void go2BatchOrderResult(BatchPlaceOrderResultBean result) {
        // Replaces the content frame with the result fragment built from the order reply.
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                BatchOrderResultFragment.newInstance(result), true);
    }

    protected boolean isSendContactNotMobile() {
        // Returns true after showing a notice when the sender's contact is not a mobile number.
        // Both dialog buttons do nothing, so the caller's return is what stops the order.
        if (!AddressBookUtil.isSendContactIsMobile(mModel.getmSendBook())) {
            DialogManager.showIknowDialog(mView.getAct(),
                    "温馨提示",
                    "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码",
                    "我知道了", null, new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {

                        }

                        @Override
                        public void doConfirm() {

                        }
                    });
            return true;
        }
        return false;
    }

    //<editor-fold desc="身份认证模块">

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only an OK result that has data and carries RC_IDCARD_AUTH. The non-empty marker
        // stored in Account makes the StringUtils.isEmpty checks in idCardAuth and queryAuthView
        // treat the user as verified.
        if (resultCode == Activity.RESULT_OK && data != null
                && requestCode == RC_IDCARD_AUTH) {
            Account.setIdCard("authed");
            mModel.setNeedAuth(false);
            mView.hideIdCardAuthView();
        }
    }

    @Override
    public void modifySendPeople() {
        // A logged-out user is sent to login instead of the editor.
        if (isLogout()) return;
        DispatchAddressAddAssociateDialogFragment fragment = DispatchAddressAddAssociateDialogFragment.newInstance2(mModel.getmSendBook(), "send");
        fragment.setAddressCallback(new RequestCallBack<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                // The edited address goes through checkAddress with its dialog enabled. A non-null
                // result is replaced by its clone; if cloning throws, the original object is kept.
                AddressBookHelper.checkAddress(mView.getAct(), result, null, true, new RequestCallBack<AddressBook>() {
                    @Override
                    public void callBack(AddressBook checkedAddress) {
                        AddressBook prevAddressBook = mModel.getmSendBook();
                        if (checkedAddress != null) {
                            try {
                                checkedAddress = checkedAddress.clone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mModel.setSendBook(checkedAddress);//处理后的数据重新设置，用于后续操作
                        mView.showSendInfo(checkedAddress);
                        // Fees are refetched, while the company and pickup time are kept.
                        getPriceAndCoupon();
                    }
                });
            }
        });
        fragment.show(mView.getCurrentFragment().getChildFragmentManager(), "DispatchAddressAddAssociateDialogFragment");
    }

    private boolean isLogout() {
        // Returns true and opens login when logged out, so callers can return in one line.
        if (Account.isLoggedOut()) {
            LoginEntry.login(mView.getAct());
            return true;
        }
        return false;
    }

    @Override
    public void modifyRecPeople(final RecPeopleData data, final int position) {
        // Unlike modifySendPeople, a logged-out user gets no login prompt here.
        if (Account.isLoggedOut()) return;

        DispatchAddressAddAssociateDialogFragment fragment = DispatchAddressAddAssociateDialogFragment.newInstance2(data.getAddressBook(), "receiver");
        fragment.setAddressCallback(new RequestCallBack<AddressBook>() {
            @Override
            public void callBack(AddressBook recAddressBook) {
                // The previous address is captured before replacement so
                // needClearCompanyAndGotTime can compare old and new.
                AddressBook prevAddressBook = data.getAddressBook();
                try {
                    // If cloning fails, the dialog's own object is stored.
                    recAddressBook = recAddressBook.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                data.setAddressBook(recAddressBook);
                // Only the edited row is redrawn before fees are refetched.
                mView.notifyItemChanged(position);
                //收件人地址变更(更换收件人和修改收件人地址)，需要重置公司和时效
                needClearCompanyAndGotTime(recAddressBook, prevAddressBook);
                getPriceAndCoupon(); //更新运费
            }
        });
        fragment.show(mView.getCurrentFragment().getChildFragmentManager(), "DispatchAddressAddAssociateDialogFragment");

    }

    //寄件人或收件人资料变更，需要重置公司和时效信息
    private void needClearCompanyAndGotTime(AddressBook recAddressBook,
                                            AddressBook prevAddressBook) {
        // A null new address changes nothing, and a missing previous address always resets.
        // Otherwise a reset happens only when AddressBookUtil.isAddressDetailChange reports a
        // difference between the two region-plus-address strings.
        if (recAddressBook == null) {
            return;
        }
        if (prevAddressBook == null) {
            resetCompanyAndGotTimeData();
        } else {
            //比较详细地址是否变化
            String prevAddr = prevAddressBook.getXzqName() + prevAddressBook.getAddress();
            String currAddr = recAddressBook.getXzqName() + recAddressBook.getAddress();
            if(AddressBookUtil.isAddressDetailChange(prevAddr,currAddr)){
                resetCompanyAndGotTimeData();
            }
        }

    }

    /**
     * Clears the discount hint, the selected company in model and view, the chosen day and time,
     * and the pickup time text.
     */
    private void resetCompanyAndGotTimeData() {
        //提示弹窗选中的公司信息尚未补全时，不重置公司和时效信息
        if(mCompanySelectedFromHintDialogAndCompanyInfoNotComplete){
            return;
        }
        mView.setMoreDiscountTips(null);
        mModel.saveQueryFirstKuaidiCom(null);
        mView.showCompany("");
        mModel.setChooseDay(null);
        mModel.setChooseTime(null);
        mView.showExpectTimeView(new SpannableStringBuilder());
    }

    @Override
    public void batchAddRec() {
        // Logged-out users see login instead.
        if (Account.isLoggedOut()) {
            mView.showLogin();
            return;
        }
        // Only rows already saved to the database can be preselected in the picker; the number of
        // unsaved rows is passed separately.
        ArrayList<AddressBook> allReceiverList = mView.getRecAddressList();
        final ArrayList<AddressBook> savedList = new ArrayList<>();
        for (AddressBook book : allReceiverList) {
            if (book.isSaved2Db()) {
                savedList.add(book);
            }
        }
        List<RecPeopleData> finaly = mView.getRecPeopleDataList();
        DispatchAddressMultiSelectListDialogFragment fragment = DispatchAddressMultiSelectListDialogFragment.newInstanceWithAddresses(savedList, allReceiverList.size() - savedList.size(), "all");
        fragment.setSelectCallback(new RequestCallBack<List<AddressBook>>() {
            @Override
            public void callBack(List<AddressBook> selected) {
                // Set arithmetic on the picker result. Example: with saved {A, B} and selected {B,
                // C}, savedList becomes {B} and tempSavedList {A}. Row A is removed by a
                // case-insensitive guid match, and selected shrinks to the new {C}, which is
                // appended with default goods.
                ArrayList<AddressBook> tempSavedList = new ArrayList<AddressBook>(savedList);
                savedList.retainAll(selected);//取交集
                tempSavedList.removeAll(savedList); //剩下被取消选中的收件人
                List<RecPeopleData> finalList = new ArrayList<>();
                //找出被取消选中的收件人数据
                for (int i = 0; i < finaly.size(); i++) {
                    RecPeopleData data = finaly.get(i);
                    String guid = data.getAddressBook().getGuid();
                    for (AddressBook tempAddressBook : tempSavedList) {
                        if (guid.equalsIgnoreCase(tempAddressBook.getGuid())) {
                            finalList.add(finaly.get(i));
                        }
                    }
                }
                // finaly is the view's own list, so rows are removed and added in place and the
                // adapter is notified afterwards.
                finaly.removeAll(finalList);
                selected.removeAll(savedList);

                // The company and pickup time reset only when new recipients arrive; removing rows
                // alone keeps them.
                if (selected.size() > 0) {
                    resetCompanyAndGotTimeData();
                }
                for (AddressBook addressBook : selected) {
                    RecPeopleData recPeopleData = new RecPeopleData();
                    recPeopleData.setAddressBook(addressBook);
                    DispatchGoodBean goodBean = new DispatchGoodBean();
                    goodBean.setGoodsName("日用品");
                    goodBean.setWeight("1");
                    recPeopleData.setDispatchGoodBean(goodBean);
                    finaly.add(recPeopleData);
                }

                //刷新收件人列表
                mView.notifyRecDataAdapterDataSetChanged();
                //重新计算全部费用
                getPriceAndCoupon();
                computeMoreDiscount();
            }
        });
        fragment.show(mView.getAct().getSupportFragmentManager(), "DispatchAddressMultiSelectListDialogFragment");
    }

    @Override
    public void batchImport() {
        if (Account.isLoggedOut()) {
            mView.showLogin();
            return;
        }
        BatchAddressRecoginzeDialogFragment batchAddrFragment = new BatchAddressRecoginzeDialogFragment();
        batchAddrFragment.setCallback(new SuccessCallback<List<AddressBook>>() {
            @Override
            public void callBack(List<AddressBook> result) {
                // The cap check uses > MAX_SIZE, so at exactly 50 rows canInsertNum is 0, nothing
                // is added and fees are still refetched. Example: with 45 rows and 8 recognized
                // addresses, canInsertNum is 5 and only the first 5 are added.
                if (mView.getRecPeopleDataList().size() > MAX_SIZE) {
                    ToastUtil.toast(String.format("最多添加%s个收件人", MAX_SIZE));
                    return;
                }
                if (result == null || result.isEmpty()) {
                    return;
                }
                int canInsertNum = MAX_SIZE - mView.getRecPeopleDataList().size();
                int minIndex = Math.min(result.size(), canInsertNum);
                try {
                    result = result.subList(0, minIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<RecPeopleData> finalList = new ArrayList<>();
                for (AddressBook addressBook : result) {
                    RecPeopleData recPeopleData = new RecPeopleData();
                    recPeopleData.setAddressBook(addressBook);
                    DispatchGoodBean goodBean = new DispatchGoodBean();
                    goodBean.setGoodsName("日用品");
                    goodBean.setWeight("1");
                    recPeopleData.setDispatchGoodBean(goodBean);
                    finalList.add(recPeopleData);
                }
                if (finalList.size() > 0) {
                    resetCompanyAndGotTimeData();
                }
                mView.addRecPeopleData(finalList);
                getPriceAndCoupon();
            }
        });
        batchAddrFragment.show(mView.getAct().getSupportFragmentManager(), "BatchAddressRecoginzeDialogFragment");

    }

    @Override
    public void getSendPeopleFromBookList() {
        // Picks a sender from the address book. The checked and cloned result becomes the model's
        // sender and is cached as the user's last sender before fees are refetched. A null result
        // is stored and shown as it is.
        if (isLogout()) return;
        DispatchBatchAddressListDialogFragment fragment = DispatchBatchAddressListDialogFragment.newInstance("all");
        fragment.setAddressCallback(new RequestCallBack<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                AddressBookHelper.checkAddress(mView.getAct(), result, null, true, new RequestCallBack<AddressBook>() {
                    @Override
                    public void callBack(AddressBook result) {
                        AddressBook prevAddressBook = mModel.getmSendBook();
                        if (result != null) {
                            try {
                                result = result.clone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mModel.setSendBook(result);//处理后的数据重新设置，用于后续操作
                        MarketLocalCache.getInstance().saveLastSendPeople(result, Account.getUserId());
                        mView.showSendInfo(result);//更新布局
                        getPriceAndCoupon();
                    }
                });
            }
        });
        fragment.show(mView.getCurrentFragment().getChildFragmentManager(), "DispatchBatchAddressListDialogFragment");
    }

    @Override
    public void chooseCompany() {
        // A sender and recipients are required before the company dialog opens; the dialog gets
        // the saved company list, the sender and the recipient JSON.
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请选择寄件人");
            return;
        }
        if (StringUtils.isEmpty(mView.getRecPeopleDataListData())) {
            ToastUtil.toast("请选择收件人");
            return;
        }
        String goodList = mView.getRecPeopleDataListData();
        BatchAllCompanyDialog batchAllCompanyDialog = BatchAllCompanyDialog.newInstance(mModel.getComList(), mModel.getmSendBook(), goodList);
        // Confirming a set of companies goes through chooseCompanysLogic.
        batchAllCompanyDialog.setCompaniesCallback(new RequestCallBack<List<AllCompanyBean>>() {
            @Override
            public void callBack(List<AllCompanyBean> companyList) {
                chooseCompanysLogic(companyList);
            }
        });
        batchAllCompanyDialog.setSelectCallback(new RequestCallBack<AllCompanyBean>() {
            @Override
            public void callBack(AllCompanyBean companyBean) {
                //组装所点击公司的信息用于查询运费
                JSONArray comListJsonArray = new JSONArray();
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("com", companyBean.getKuaidiCom());
                    jsonObj.put("kdbest", companyBean.getKdbest());
                    jsonObj.put("sign", companyBean.getSign());
                    jsonObj.put("servicetype", companyBean.getServicetype());
                    jsonObj.put("serviceTypeName", companyBean.getServiceTypeName());
                    jsonObj.put("dispatchid", companyBean.getDispatchid());
                    jsonObj.put("mktid", companyBean.getMktId());
                    comListJsonArray.put(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Tapping a single company requests fees for that company alone and hands them to
                // the dialog for display. Errors are ignored, and the model's selection is not
                // touched.
                mModel.getBatchFeedDetail(mView.getRecPeopleDataListData(), comListJsonArray).subscribe(new DataObserver<List<DispatchFeedBean4Batch>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(List<DispatchFeedBean4Batch> result) {
                        if (result != null) {
                            batchAllCompanyDialog.setDispatchItems(result);
                        }
                    }
                });
            }
        });
        batchAllCompanyDialog.setDispatchCallBack(new RequestCallBack<String>() {
            @Override
            public void callBack(String s) {
                // The dialog's string result is passed straight to the model.
                mModel.setChangeOrderAble(s);
            }
        });
        batchAllCompanyDialog.show(mView.getAct().getSupportFragmentManager(), "AllCompanyDialog");
    }

    private void chooseCompanysLogic(List<AllCompanyBean> companyList) {
        // An empty or null list changes nothing.
        if (companyList == null || companyList.size() == 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray comListJsonArray = new JSONArray();
        long dispatchId = 0;
        try {
            // Builds the company array for the pickup-time query. dispatchId ends up as the
            // dispatchid of the last company with kdbest Y, or 0 if none; a positive value tags
            // the stat event source youxuan, otherwise official.
            for (AllCompanyBean allCompanyBean : companyList) {
                stringBuilder.append(allCompanyBean.getName());
                stringBuilder.append("/");
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("com", allCompanyBean.getKuaidiCom());
                jsonObj.put("kdbest", allCompanyBean.getKdbest());
                jsonObj.put("sign", allCompanyBean.getSign());
                jsonObj.put("servicetype", allCompanyBean.getServicetype());
                jsonObj.put("serviceTypeName", allCompanyBean.getServiceTypeName());
                jsonObj.put("dispatchid", allCompanyBean.getDispatchid());
                jsonObj.put("mktid", allCompanyBean.getMktId());
                comListJsonArray.put(jsonObj);
                if ("Y".equals(allCompanyBean.getKdbest())) {
                    dispatchId = allCompanyBean.getDispatchid();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        Properties properties = new Properties();
        properties.setProperty("ordersource", dispatchId > 0 ? "youxuan" : "official");
        Kd100StatManager.statCustomEvent("info_batch_jikuaidi_choose_brand", properties);
        //更新默认数据为选中的第一个公司
        AllCompanyBean allCompanyBean = companyList.get(0);
        // Only the first company becomes the selection and the model's company list, while the
        // pickup-time query below gets every chosen company.
        completeSelectedCompany(allCompanyBean);
        //获取快递上门时间段
        fillGotTimeData(comListJsonArray.toString(), mView.getRecPeopleDataListData());
    }

    protected void fillGotTimeData(String comlist, String recPeopleDataListData) {

        // Starts from the model's pickup-time params and adds the company list and recipients; if
        // anything throws, an empty params object is sent instead.
        JSONObject jsonParams;
        try {
            jsonParams = mModel.getGotTimeReqParams();
            jsonParams.put("comlist", comlist);
            jsonParams.put("recList", recPeopleDataListData);
        } catch (Exception e) {
            e.printStackTrace();
            jsonParams = new JSONObject();
        }

        //获取上门时间段，默认选中第一个
        QueryDoorTimeHttp.getQueryDoorTime(mTag, jsonParams, new RequestCallBack<DispatchGotTimeBean>() {
            @Override
            public void callBack(DispatchGotTimeBean bean) {
                // A null reply leaves the previous day and time. The first day with slots wins,
                // today before tomorrow before the day after, and its first slot becomes the
                // choice; with no slots at all, both are set to empty strings.
                if (bean == null) {
                    return;
                }
                List<DispatchGotTimeBean.ItemBean> today = bean.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = bean.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> aftertomorrow = bean.
                        getAftertomorrow();

                //默认选取第一个时间值
                if (today != null && today.size() > 0) {
                    mModel.setChooseDay("今天");
                    List<String> list = getHours(today);
                    mModel.setChooseTime(list.get(0));
                } else if (tomorrow != null && tomorrow.size() > 0) {
                    mModel.setChooseDay("明天");
                    List<String> list = getHours(tomorrow);
                    mModel.setChooseTime(list.get(0));
                } else if (aftertomorrow != null && aftertomorrow.size() > 0) {
                    mModel.setChooseDay("后天");
                    List<String> list = getHours(aftertomorrow);
                    mModel.setChooseTime(list.get(0));
                } else {
                    mModel.setChooseDay("");
                    mModel.setChooseTime("");
                }
                // Display text: the four-tab separator is shortened to two, and 夜间取件费 becomes a
                // plus sign. The regex keeps the last match of a plus, one digit and 元, so "+5元"
                // is colored orange; with no match, the highlight text passed is null.
                String gotTime = mModel.getChooseDay() + " " + mModel.getChooseTime().replace("\t\t\t\t", "\t\t").replace("夜间取件费", "+");
                String tempPriceStr = null;
                Pattern pattern = Pattern.compile("\\+\\d元");
                Matcher matcher = pattern.matcher(gotTime);
                while (matcher.find()) {
                    tempPriceStr = matcher.group();
                }
                LogUtils.e("price:" + tempPriceStr);
                mView.showExpectTimeView(SpanTextUtils.spanColorBuilder(gotTime,
                        tempPriceStr,
                        AppContext.getColor(R.color.orange_ff7f02)));

                // Fees are refetched once the default slot is set.
                getPriceAndCoupon(); //更新价格
            }

            // Turns slots into display strings. Items with itemName 2 and a description get it
            // appended after four tabs. If such a description contains 约满 while the list is still
            // empty, an empty entry goes first, so the default choice becomes empty: a full first
            // slot yields ["", "slot\t\t\t\tdesc", ...].
            private List<String> getHours(List<DispatchGotTimeBean.ItemBean> today) {
                List<String> list = new ArrayList<>();
                for (DispatchGotTimeBean.ItemBean itemBean : today) {
                    String gotTimeItem = itemBean.getItemValue();
                    if ("2".equals(itemBean.getItemName()) && StringUtils.isNotEmpty(itemBean.getDescr())) {
                        gotTimeItem = gotTimeItem + "\t\t\t\t" + itemBean.getDescr();
                        if (itemBean.getDescr().contains("约满") && list.size() <= 0) {
                            list.add("");
                        }
                    }
                    list.add(gotTimeItem);
                }
                return list;
            }
        });
    }

    @Override
    public void setGotTime() {
        // checkGotTimeParamsOk returns true when something is missing, so this returns early in
        // that case.
        if (checkGotTimeParamsOk()) return;
        JSONObject jsonParams;
        try {
            jsonParams = mModel.getGotTimeReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            jsonParams = new JSONObject();
        }
        // The dialog opens on the current day and time and gets the service time and request
        // params so it can load slots itself.
        DispatchGotTimeDialog dialog = DispatchGotTimeDialog.newInstance(mModel.getServiceTime(), mModel.getChooseDay(), mModel.getChooseTime(), jsonParams);
        dialog.setCallback(new RequestCallBack<String[]>() {
            @Override
            public void callBack(String[] info) {
                // info[0] is the day and info[1] the slot; the display text and price highlight
                // follow the same rules as in fillGotTimeData.
                mModel.setChooseDay(info[0]);
                mModel.setChooseTime(info[1]);
                String gotTime = info[0] + " " + info[1].replace("\t\t\t\t", "\t\t").replace("夜间取件费", "+");
                String tempPriceStr = null;
                Pattern pattern = Pattern.compile("\\+\\d元");
                Matcher matcher = pattern.matcher(gotTime);
                while (matcher.find()) {
                    tempPriceStr = matcher.group();
                }
                LogUtils.e("price:" + tempPriceStr);
                mView.showExpectTimeView(SpanTextUtils.spanColorBuilder(gotTime,
                        tempPriceStr,
                        AppContext.getColor(R.color.orange_ff7f02)));

                getPriceAndCoupon(); //更新价格
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "DispatchGotTimeDialog");
    }

    protected boolean checkGotTimeParamsOk() {
        // Checks the sender, then the company, then the recipients, toasting the first missing one
        // and returning true; false means everything is present.
        if (!AddressBookUtil.hasValue(mModel.getmSendBook())) {
            ToastUtil.toast("请填写寄件人信息");
            return true;
        }
        if (mModel.getmSelectedKuaidiComBean() == null) {
            ToastUtil.toast("请选择快递公司");
            return true;
        }

        if (StringUtils.isEmpty(mView.getRecPeopleDataListData())) {
            ToastUtil.toast("请填写收件人信息或物品信息");
            return true;
        }

        return false;
    }

    @Override
    public void idCardAuth() {
        // Starts the ID activity from the current fragment with RC_IDCARD_AUTH, and only while no
        // ID card is stored.
        if (StringUtils.isEmpty(Account.getIdCard()))
            mView.getCurrentFragment().startActivityForResult(new Intent(mView.getAct(), GetIdCardInfoActivity.class), RC_IDCARD_AUTH);
    }

    @Override
    public void showFeedDetail() {
        // The consignee button is shown for ALL and hidden for SHIPPER; other values leave it as
        // it was. Then SHIPPER payment highlights the shipper button, and any other payment
        // highlights consignee.
        mView.showBatchFeedDetail(mModel.getDispatchFeedBatchList());
        if ("ALL".equals(mModel.getSupportPayment())) {
            mView.showPayConsigneeBtn();
        } else if ("SHIPPER".equals(mModel.getSupportPayment())) {
            mView.hidePayConsigneeBtn();
        }

        if ("SHIPPER".equals(mModel.getPayMent())) {
            mView.resetSelectPayWayBtn();
            mView.selectPayShipperBtn();
        } else {
            mView.resetSelectPayWayBtn();
            mView.selectPayConsigneeBtn();
        }
    }

    @Override
    public void hideFeedDetail() {
        mView.hideFeedDetail();
    }


    @Override
    public void showAuthDialog() {
        // Confirm clears the skip flag and opens ID verification. Cancel sets the flag and reruns
        // submitDispatchOrder, which then passes the auth gate.
        DialogManager.showIknowDialog(mView.getAct(),
                "提示",
                "依据国家邮政管理局需求，寄件需实名登记",
                "去认证", "跳过"
                , new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        isSkipIDCardAuth = false;
                        idCardAuth();
                    }

                    @Override
                    public void doCancel() {
                        isSkipIDCardAuth = true;
                        submitDispatchOrder();
                    }
                });
    }

//</editor-fold>

    @Override
    public void go2OrderDetail() {
        // Opens the dispatch order fragment built from the model's getExpressBrandId and getExpId
        // values.
        DispatchOrderFragment fragment =
                DispatchOrderFragment.newInstanceWithSubmitInfo(mModel.getExpressBrandId(), mModel.getExpId(),
                        true, null);
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame, fragment, false);
    }

    @Override
    public void fetchCardPackageList() {
        // Logged-out users skip this. After a 500 ms delay the card list is fetched; only the
        // first card is considered, and its popup is shown unless it was closed before, keyed by
        // its id.
        if (Account.isLoggedOut()) return;
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap((Function<Long, ObservableSource<BaseDataResult<List<FetchCardPageBean>>>>) aLong -> mModel.fetchCardPackageList())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<FetchCardPageBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(List<FetchCardPageBean> result) {
                        if (result != null && !result.isEmpty()) {
                            FetchCardPageBean data = result.get(0);
                            if (!AppDataCache.getInstance().isCloseCardSendDialog(String.valueOf(data.getId())))
                                mView.showCardPurchaseDialog(data.getImagePop(), data.getId());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }


    @Override
    public void wechatPayment() {
        // The pay dialog needs the online-pay status, so the status is fetched first, behind a
        // cancellable loading dialog, only when it is not cached; the dialog opens from the
        // callback.
        if (ConfigManager.getInstance().getOnlinePayStatusBean() == null) {
            ConfigManager.getInstance().wechatAndAliPayUserState(Transformer.switchObservableSchedulers(
                    MyAlertDialog.getLoadingDialog(mView.getAct(), false, dialog -> RxHttpManager.getInstance().cancel(mTag))),
                    new RequestCallBack<OnlinePayStatusBean>() {
                @Override
                public void callBack(OnlinePayStatusBean result) {
                    showPayDialog();
                }
            });
        } else
            showPayDialog();
    }

    private void showPayDialog() {
        // The dialog gets the supported pay ways, the kdBest flag, the current payment and
        // selection, and the cached online-pay status.
        DispatchPayWayWithAliPayDialog payWayDialog =
                DispatchPayWayWithAliPayDialog.newInstance(mModel.getSupportPayway(),
                        mModel.isKdBest(),
                        mModel.getPayMent(),
                        mSelectedPayWay,
                        "",
                        ConfigManager.getInstance().getOnlinePayStatusBean());
        payWayDialog.setPayWayCallback(new RequestCallBack<Integer>() {
            @Override
            public void callBack(Integer way) {
                // Only 3 and 6 update mSelectedPayWay; any other value leaves the previous
                // selection in the field and the model.
                switch (way) {
                    case 3: // 微信
                        mSelectedPayWay = 3;
                        break;
                    case 6://支付宝
                        mSelectedPayWay = 6;
                        break;
                    default:
                        break;
                }
                mModel.setSelectedPayWay(mSelectedPayWay); // 保存选中付款方式
                mView.showPayWay(way);
            }
        });
        payWayDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchPayWayDialog");
    }

    @Override
    public void queryWechaPayEnableAfterUserCancel() {
        // Rechecks after the user comes back without finishing. If both platform and user have it
        // enabled, way 3 is selected, stored and shown; an error marks it closed in the model. The
        // silent status refresh below runs whatever the reply.
        LogUtils.d("batch queryWechaPayEnableAfterUserCancel");
        if (Account.isLoggedOut()) {
            return;
        }
        mModel.queryNowWechaPayEnable()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        mModel.setIsOpenWechaPayment(false);
                    }

                    @Override
                    protected void onSuccess(WechatPayStatus wechatPayStatus) {
                        if (wechatPayStatus != null && wechatPayStatus.isSuccess()) {
                            //平台和用户都已开通微信支付
                            if (wechatPayStatus.isPlatformOpenWechat() && wechatPayStatus.isUserOpenWechat()) {
                                mSelectedPayWay = 3;
                                mModel.setSelectedPayWay(mSelectedPayWay); // 保存选中付款方式
                                mView.showPayWay(mSelectedPayWay);
                            }
                        }
                    }
                });
        // 查询一下，更新支付宝可选状态
        ConfigManager.getInstance().silentWechatAndAliPayUserState();
    }

    @Override
    public void queryWechatPayMentOrder() {
        // Logged-out users skip this. Status 507, in any letter case, shows the unfinished-order
        // dialog with the server message; other replies and errors are ignored.
        if (Account.isLoggedOut()) return;
        RxMartinHttp.createApi(MainApiService.class)
                .checkHaveWepayNotFinish(ReqParamsHelper.getRequestParams("checkHaveWepayNotFinish", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if ("507".equalsIgnoreCase(result.getStatus())) {
                            mView.haveNoFinishDialog(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    @Override
    public void jump2OrderList() {
        AppLinkHelper.open(mView.getAct(), "kuaidi100://ilovegirl/myorder");
    }

    @Override
    public void jumpCourierAround() {
        AppLinkHelper.open(mView.getAct(), "kuaidi100://ilovegirl/near");
    }

    @Override
    public void choosePayWay(String way) {
        // The value is stored in every case; only SHIPPER and CONSIGNEE update the buttons and fee
        // label and hide the detail panel.
        mModel.setPayment(way);
        if ("SHIPPER".equals(way)) {
            mView.selectPayShipperBtn();
            mView.showFeedDetailBtn("寄付");
            mView.hideFeedDetail();
        } else if ("CONSIGNEE".equals(way)) {
            mView.selectPayConsigneeBtn();
            mView.showFeedDetailBtn("到付");
            mView.hideFeedDetail();
        }
    }

    @Override
    public void skipWechaScore() {
        //不使用微信支付
        mModel.setUseWechatPay(false);
        // submitOrder skips the submitDispatchOrder checks and goes straight to the fee refresh
        // and the order.
        submitOrder();
    }

    @Override
    public void agreeAndOrder() {
        // Checks the agreement box first, so the protocol gate in submitDispatchOrder passes on
        // this run.
        mView.setChecked(true);
        submitDispatchOrder();
    }

    @Override
    public void agreeOnly() {
        mView.setChecked(true);
    }

    /**
     * Holds only the delayed hint dialog subscription from initData; onDestroy disposes it if it
     * is still pending.
     */
    private Disposable mDisposable;

    @Override
    public void queryAuthView() {
        //查询是否需要实名
        Kuaidi100Api.getDictNameByVal("dispatch", mTag, new RequestCallBack<Boolean>() {
            @Override
            public void callBack(Boolean authSwitch) {
                // A null switch leaves everything as it is. Auth is needed only when the switch is
                // on and no ID card is stored; the view shows the unverified label or hides the
                // auth row to match.
                if (authSwitch != null) {
                    mModel.setNeedAuth(authSwitch && StringUtils.isEmpty(Account.getIdCard()));
                    if (mModel.isNeedIdCardAuth()) {
                        mView.showIdCardAuthView("未认证");
                    } else {
                        mView.hideIdCardAuthView();
                    }
                }
            }
        });
    }

    @Override
    public void changeGoodsInfo(RecPeopleData data, int position) {
        // Opens the goods editor on this row's goods and insurance fee, passing the insurance
        // switch and the cached goods list.
        DispatchBatchGoodsInfoDialog dialog = DispatchBatchGoodsInfoDialog.newInstance(data.getDispatchGoodBean(),
                data.getDispatchGoodBean().getValinsFee(), 0.005, 2,
                20000, true, mModel.isOpenInsureSwitch(), mList);
        dialog.setDispatchCallback(new RequestCallBack<DispatchGoodBean>() {
            @Override
            public void callBack(DispatchGoodBean result) {
                // When the batch-set preference is on, the result goes to every row through the
                // view; otherwise only this row is replaced and redrawn. Fees are refetched in
                // both cases.
                if (MarketSpUtils.getInstance().isGoodsInfoBatchSet()) {
                    mView.batchGoodsInfo(result);
                } else {
                    data.setDispatchGoodBean(result);
                    mView.notifyItemChanged(position);
                }
                getPriceAndCoupon(); //更新费用
            }
        });
        dialog.setGoodsListCallback(new RequestCallBack<List<GoodsBean>>() {
            @Override
            public void callBack(List<GoodsBean> result) {
                // A null goods list keeps the previous cache.
                if (result != null) {
                    mList = (ArrayList<GoodsBean>) result;
                }
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "DispatchBatchGoodsInfoDialog");
    }

    @Override
    public void go2GetCompensateHelp() {
        WebPageActivity.startWebPageActivity(mView.getAct(), "https://m.express-app.example/app/frame/dbp.jsp?source=placeorder");
    }

    @Override
    public void getInsureSwitchState() {
        // 查询保价项开关
        Kuaidi100Api.getDictNameByVal("insure_switch", mTag, new RequestCallBack<Boolean>() {
            @Override
            public void callBack(Boolean result) {
                // A null answer leaves the switch as it is; otherwise the model stores it and the
                // view shows or hides the insurance control.
                if (result != null) {
                    mModel.setInsureSwitch(result);
                    if (mModel.isOpenInsureSwitch()) {
                        mView.showInsureSwitch();
                    } else {
                        mView.hideInsureSwitch();
                    }
                }
            }
        });
    }

    @Override
    public void updateComList(JSONArray comArray) {
        //外部更新公司列表，mModel中记录
        mModel.saveComListStr(comArray);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending hint dialog timer and the company query by its fixed tag.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        RxMartinHttp.cancel("availableCom4BrandBatch");
    }

    @Override
    public void getInsureData() {
        // Uses the cached home stats when present; otherwise it only starts a stats request under
        // mTag and shows nothing from this call.
        if (AppProfileData.statData != null) {
            EvenHomeStatData data = new EvenHomeStatData();
            data.setInSureCount(AppProfileData.statData.getInsure_total());
            mView.showInsureData(data);
        } else {
            Kuaidi100Api.getStatData(mTag);
        }
    }

    @Override
    public void getNotice() {
        // Requests the notice for the BATCH_ORDER scene and shows its content.
        Kuaidi100Api.getNotice(mTag, "BATCH_ORDER", new RequestCallBack<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean result) {
                mView.showNotice(result.getContent());
            }
        });
    }


    public void getDefaultSendAddress() {
        // Loads the user's default address from the local database and checks it against the
        // model's region without a dialog. A non-null result, cloned when possible, replaces the
        // model's sender, is cached as last sender and shown, and fees are refreshed.
        if (Account.isLoggedOut()) return;
        AddressBook defaultAddr = AddressBookServiceImpl.getInstance().getDefaultAddressBook(Account.getUserId());
        AddressBookHelper.checkAddress(mView.getAct(), defaultAddr, mModel.gotXzq(), false, new RequestCallBack<AddressBook>() {
            @Override
            public void callBack(AddressBook result) {
                AddressBook prevAddressBook = mModel.getmSendBook();
                if (result != null) {
                    try {
                        result = result.clone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result != null) {
                    mModel.setSendBook(result);//处理后的数据重新设置，用于后续操作
                    MarketLocalCache.getInstance().saveLastSendPeople(result, Account.getUserId());
                    mView.showSendInfo(result);//更新布局
                    getPriceAndCoupon();
                }
            }
        });
    }

    @Override
    public void hintDialogSelectedCompany(AvailableBatchCompBean companyBean) {
        // Marks the company as incomplete, then selects a stub holding only kuaidiCom and name.
        // chooseCompanysLogic saves it and asks for pickup times. When a sender and recipients
        // exist, the fee refresh that follows goes to checkHintCompanyAvailable, which fetches the
        // full company data. Saved recipients are offered afterwards, since initData skips that in
        // this branch.
        mCompanySelectedFromHintDialogAndCompanyInfoNotComplete = true;
        List<AllCompanyBean> companyList = new ArrayList<>();
        AllCompanyBean companyDataBean = new AllCompanyBean();
        companyDataBean.setKuaidiCom(companyBean.getKuaidiCom());
        companyDataBean.setName(companyBean.getName());
        companyList.add(companyDataBean);

        chooseCompanysLogic(companyList);

        historyRecPeopleLogic();
    }

    //==========================构造函数======================
    public DispatchBatchOrderPresenter(DispatchBatchContract.View view, AddressBook addressBook,
                                       boolean showGoodsDialog,
                                       long pendingOrderId,
                                       long dispatchId,
                                       boolean needShowCheckDialog,
                                       String comlistString,
                                       AvailableBatchCompBean availableBatchCompBean,
                                       String tag) {
        // Registers with the view and creates a new model holding the sender, pending order id and
        // dispatch id; nothing loads until initData. An unparsable comlistString is logged and the
        // company list is not set here.
        mView = view;
        mTag = tag;
        mView.setPresenter(this);
        mModel = new DispatchBatchModel();
        mModel.setSendBook(addressBook);
        mModel.setPendingOrderId(pendingOrderId);
        mModel.setDispatchId(dispatchId);
        this.mAvailableBatchCompBean = availableBatchCompBean;
        if (comlistString != null) {
            try {
                mModel.saveComListStr(new JSONArray(comlistString));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        this.needShowCheckDialog = needShowCheckDialog;
        mShowGoodsDialog = showGoodsDialog;
    }
}
