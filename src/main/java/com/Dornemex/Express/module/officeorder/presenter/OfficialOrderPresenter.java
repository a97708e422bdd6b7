/*
 * Drives an order-detail screen for one shipment, identified by the expid and sign given to the
 * constructor. loadOrderInfo fetches the order, stores it in the OfficialOrderModel and uses the
 * order status code to configure the view. It then starts follow-up requests: the assistant banner
 * messages, FAQs, bill info, change-company offers, share-red coupon, coupon banner, NPS dialog
 * and intercept info. Most helpers read the order back from orderModel and share billBean and the
 * wx pay flags, so they must run after a successful load. Assistant timers live in one
 * CompositeDisposable that disposePending clears before each new message, so a late timer cannot
 * overwrite or remove it. onDetached saves the weight and volume hint flags so later screens for
 * the same order skip those hints.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.ExpressChatApi;
import com.Dornemex.Express.api.service.ApiService;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.datacache.orderCache.OrderNoticeCache;
import com.Dornemex.Express.module.datacache.orderCache.OrderGotCache;
import com.Dornemex.Express.module.datacache.orderCache.OrderStaleCache;
import com.Dornemex.Express.module.datacache.orderCache.OrderWeightCache;
import com.Dornemex.Express.module.datacache.orderCache.OrderVolumeCache;
import com.Dornemex.Express.module.datacache.orderCache.TrackForecastCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.home.ShareInfoHelper;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.Dornemex.Express.module.officeorder.dialog.NPSDialog;
import com.Dornemex.Express.module.officeorder.dialog.OfficeOrderChangeCompanyDialog;
import com.Dornemex.Express.module.officeorder.dialog.OfficeOrderTipsDialog;
import com.Dornemex.Express.module.officeorder.dialog.OfficialOrderBillInfoDialog;
import com.Dornemex.Express.module.officeorder.dialog.OfficialOrderHasBillInfoDialog;
import com.Dornemex.Express.module.officeorder.dialog.TimeOutUrgeNoGotDialog;
import com.Dornemex.Express.module.officeorder.dialog.UrgeNoGotDialog;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.module.order.offical.ChangeCompanyActivity;
import com.Dornemex.Express.module.order.offical.model.OfficialOrderModel;
import com.Dornemex.Express.module.query.result.QueryResultLauncher;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.shareorder.ShareImageGenerator;
import com.Dornemex.Express.module.shareorder.CourierTypeHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.wallet.CashOutMainActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ChangeCompanyBean;
import com.Dornemex.Express.pojo.ChangeCompanyParamsBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;
import com.Dornemex.Express.pojo.OfficialOrderAppealResultBean;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.QueryResultWithStateData;
import com.Dornemex.Express.pojo.ShowBean;
import com.Dornemex.Express.pojo.ai.AITime;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.pojo.resp.pay.WechatCorePaySign;
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.Dornemex.Express.pojo.share.ShareRedBean;
import com.Dornemex.Express.widgets.ShareRedDialog;
import com.Dornemex.Express.util.AppConfig;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;

import contract.OfficialOrderContract;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import com.eltara.utils.log.LogUtils;
import com.eltara.util.number.NumberUtils;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import customerservice.CustomerServiceHelper;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import share.ShareCallback;

/**
 * @Description 详情
 */
public class OfficialOrderPresenter implements OfficialOrderContract.OfficialOrderPresenterContract {
    /**
     * Tag used only by the two getShareInfo requests, showPayDetailsDialog and
     * requestShareRedPacket. They are tracked apart from requestTag, so cancelling requestTag from
     * a loading dialog does not include them.
     */
    private static final String SHARE_INFO_TAG = "getShareInfo";
    /**
     * Tag passed in by the constructor. Most observers return it from setTag, RxHttpManager
     * registers the logistics queries and the 30-second re-poll under it, and the cancellable
     * loading dialogs cancel it.
     */
    String requestTag;
    /**
     * Cleared the first time a successful load shows OfficeOrderTipsDialog. The dialog therefore
     * appears at most once per presenter, even though loadOrderInfo runs again on polls, complaint
     * success and bill-dialog callbacks.
     */
    private boolean showTipsOnLoad;

    /**
     * Starts as the constructor argument. After that only setAutoRefresh changes it, and
     * isAutoRefreshNeeded returns the current value.
     */
    private boolean refreshOnInit;
    /**
     * The screen that this presenter writes to. Every UI change and every host activity or
     * fragment manager lookup goes through it.
     */
    OfficialOrderContract.OfficialOrderView view;
    /**
     * Holds expid and sign from the constructor, and after each load the dispatch order whose
     * getOrderInfo most helpers read. Helpers that touch getOrderInfo assume a load has already
     * stored it.
     */
    OfficialOrderModel orderModel;
    //Fragment生命周期相关副作用操作管理
    private CompositeDisposable disposables;

    //实测账单与预估费用的差额
    double priceDiff;
    /**
     * 是否已经弹出了重量差提示
     */
    boolean weightDiffShown;
    /**
     * 是否已经弹出了体积重大额支付提示
     */
    boolean volumeDiffShown;

    //缓存包裹详情
    String logisticsDetail;
    /**
     * Set together with logisticsDetail by showLogisticsDetail and loadStaleLogistics.
     * showLogisticsDetail clears both to null when the query returns nothing or fails.
     */
    String logisticsFtime;
    /**
     * Last successful billInfo result, null until showFeedbackCheck succeeds. loadOrderInfo passes
     * it to showPayDetailsDialog before the new billInfo reply arrives, so that call sees the bill
     * from the previous load, or null on the first.
     */
    private OfficeOrderBillBean billBean = null;
    //申诉结案结果
    private OfficialOrderAppealResultBean appealResult = null;
    //是否正在微信支付流程中
    private boolean wxPaying = false;
    //是否已展示超时未处理提示
    private boolean wxPayTimeoutShown = false;
    /**
     * Built lazily by getPayTimeoutDialog and then reused, so repeated timeout checks show the
     * same dialog instance instead of stacking new ones.
     */
    private ConfirmDialog payTimeoutDialog = null;
    //是否已查询过改派
    boolean changeQueried;
    /**
     * Set only when the server says the comment prompt should show. Failed or negative replies
     * leave it false, so a later load asks again.
     */
    boolean commentShown = false;//已经显示
    /**
     * Filled by loadInterceptInfo on success with the order's expid copied in. It stays null until
     * then and is returned by getInterceptParams.
     */
    private InterceptPkgParamsData interceptParams = null;

    /**
     * Assigned only by showPaymentTimeout when the order can be changed. changeCompany passes it
     * on, so before that reply it is null.
     */
    private String changeOrderType;
    /**
     * Carrier name paired with changeOrderType, set in the same success branch of
     * showPaymentTimeout and passed to the change-company screen by changeCompany.
     */
    private String changeCompanyName;

    //是否显示联系客服菜单
    private boolean customerServiceVisible = false;

    /**
     * No request is made here. Only the model's expid and sign are set, and every signed request
     * later reads those two values from orderModel.
     */
    public OfficialOrderPresenter(OfficialOrderContract.OfficialOrderView view, String tag, String sign, long expid, boolean showTipsOnLoad, boolean refreshOnInit) {
        disposables = new CompositeDisposable();
        this.view = view;
        this.requestTag = tag;

        orderModel = new OfficialOrderModel();

        orderModel.setExpid(expid);
        orderModel.setSign(sign);

        this.showTipsOnLoad = showTipsOnLoad;

        this.refreshOnInit = refreshOnInit;

        // Runs after every field is assigned, so any presenter call the view makes from
        // setPresenter finds the model and disposables ready.
        view.setPresenter(this);
    }

    @Override
    public void onResume() {

    }

    /**
     * Set from the constructor's refreshOnInit; the view polls the order once more while it is set.
     */
    @Override
    public boolean isAutoRefreshNeeded() {
        return refreshOnInit;
    }

    /**
     * Overrides the constructor's refreshOnInit. The view reads the result back through
     * isAutoRefreshNeeded.
     */
    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        refreshOnInit = autoRefresh;
    }

    /**
     * 揽件后提示账单推送及确认是否取件
     */
    private void showPickupHint() {
        // Reached from showAiBanner for status "10" when no bill exists. It reads the dispatch
        // order directly, so a successful load must have stored one.
        OrderInfoBean orderInfo = orderModel.getDispatchOrder().getOrderInfo();
        // A non-empty work-order status means a complaint ticket already exists. The
        // ticket-progress message wins, and the notice and got caches are neither read nor written
        // on that path.
        if (StringUtils.isNotEmpty(orderInfo.getWorkOrderStatus())) {
            SpannableString spannable = new SpannableString("很抱歉耽误您时间啦，小百已为您反馈至快递公司进行处理，已生成工单，请耐心等待哦，如有需要您也可以联系快递员尽快上门取件～");
            view.ensureAiAssistantView().setData(spannable).setAppealContent(String.format("目前工单进度：%s", orderInfo.getChineseWorkOrderStatus()), new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    trackEvent("detail_chakanjindu_click");
                    // Opens the feedback web page with the account token and the tracking number
                    // appended as query values, so the page can find this order's ticket.
                    WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
                }
            });
            return;
        }

        // Three cases, keyed by expid as a string. On the first visit the bill notice shows and
        // becomes a 5-second question. On later visits without a "got" answer the question shows
        // at once and closes after 5 seconds. Once the user has confirmed pickup, nothing shows.
        boolean checkNotice = OrderNoticeCache.getInstance().has(String.valueOf(orderModel.getExpid()));
        if (!checkNotice) {
            SpannableString spannable = new SpannableString("小主！账单通常会在快递公司确认重量之后推送，请勿着急哦～账单稍后就到！");
            view.ensureAiAssistantView().setData(spannable);
            // The marker is written before the timer starts, so reopening the screen within those
            // 5 seconds already takes the second branch.
            OrderNoticeCache.getInstance().put(String.valueOf(orderModel.getExpid()));

            // The timer result is observed on the main thread because it touches views. It is
            // added to disposables so that disposePending, called by other hints or by onDetached,
            // can cancel the pending swap.
            Disposable disposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            view.ensureAiAssistantView().setData(new SpannableString("Hello，小百注意到您的包裹状态变更啦～请问快递员是否取件？"))
                                    .showGotButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirming pickup shows the short reply and records
                                            // expid in OrderGotCache, so later visits stop asking.
                                            showNoDisturbReply();
                                            OrderGotCache.getInstance().put(String.valueOf(orderModel.getExpid()));
                                        }
                                    }).showNoGotButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            trackEvent("detail_weiqujian_click");
                                            // Goes to the not-picked-up options, which start by
                                            // clearing pending timers. The 5-second swap or
                                            // removal from this method therefore cannot replace
                                            // those options.
                                            showPickupOverdueOptions();
                                        }
                                    });
                        }
                    });
            disposables.add(disposable);
        } else {
            boolean check = OrderGotCache.getInstance().has(String.valueOf(orderModel.getExpid()));
            if (!check) {
                // Same question and buttons as the timed branch above, but shown at once because
                // the bill notice was already shown on an earlier visit.
                view.ensureAiAssistantView().setData(new SpannableString("Hello，小百注意到您的包裹状态变更啦～请问快递员是否取件？"))
                        .showGotButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showNoDisturbReply();
                                OrderGotCache.getInstance().put(String.valueOf(orderModel.getExpid()));
                            }
                        }).showNoGotButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                trackEvent("detail_weiqujian_click");
                                showPickupOverdueOptions();
                            }
                        });
                // Removes the assistant after 5 seconds when the question is left unanswered.
                // Because the timer goes into disposables, choosing "not picked up" cancels it
                // through disposePending.
                Disposable disposable = Observable.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                view.removeAiAssistantView();
                            }
                        });
                disposables.add(disposable);
            }
        }
    }

    /**
     * Called only from showLogisticsDetail once logistics text exists. It warns that the parcel
     * has been collected but has not moved, using hours since the last logistics time. It skips
     * the carrier code compared on the next line.
     */
    private void showStoppedLogisticsHint(QueryResultData bean) {
        if ("yuantong".equals(orderModel.getOrderInfo().getKuaidiCom()))
            return;
        // Runs before the status checks, so any pending assistant timer is cancelled even when the
        // method then returns without a hint.
        disposePending();
        // Needs a non-null result whose logistic status contains the collected wording. Any other
        // status leaves the assistant untouched, apart from the timers already cleared.
        if (bean == null || !StringUtils.isNotEmpty(bean.getLogisticStatus())
                || (!bean.getLogisticStatus().contains("揽收") && !bean.getLogisticStatus().contains("已揽收")))
            return;
        String content = bean.getFtime();
        // The time must be non-empty, valid for ShareInfoHelper and more than 0 hours old. For
        // example, if hoursSince returns 30 the message reads "停滞30h".
        if (StringUtils.isNotEmpty(content) && ShareInfoHelper.isValidTime(content) && ShareInfoHelper.hoursSince(content) > 0) {
            String num = "" + ShareInfoHelper.hoursSince(content);
            // The value comes from getCourierPhone. When present it is wrapped in 【】, coloured and
            // made a link whose click runs callCourier. Otherwise the plain message without a link
            // is shown.
            String courierName = orderModel.getCourierPhone();
            if (StringUtils.isNotEmpty(courierName)) {
                String tag = String.format("【%s】", courierName);
                SpannableString ss = SpanUtils.createLinkTexts(
                        String.format("小百提醒您：您的包裹已停滞%sh还未发出，请联系快递员%s进行确认！", num, tag),
                        new String[]{tag},
                        new int[]{AppContext.getColor(R.color.blue_kuaidi100)},
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callCourier();
                                    }
                                }
                        }
                );
                view.ensureAiAssistantView().setData(ss);
            } else {
                SpannableString spannable = new SpannableString(String.format("小百提醒您：您的包裹已停滞%sh还未发出，请联系快递员进行确认！", num));
                view.ensureAiAssistantView().setData(spannable);
            }
        }
    }

    /**
     * Short acknowledgement that removes itself. Its 5-second timer is added to disposables, so a
     * later disposePending keeps it from removing a message that replaced it.
     */
    private void showNoDisturbReply() {
        view.ensureAiAssistantView().setData(new SpannableString("好的！那就不打扰您啦，小百将持续为您的订单保驾护航哦！"));
        Disposable disposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        view.removeAiAssistantView();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Used for statuses "1" and "2". There are three paths: a first order older than 2 hours gets
     * an upgrade offer; an order past its pickup time gets urge or upgrade text, which depends on
     * whether a work order exists; otherwise an already-changed order gets a notice about its new
     * carrier.
     */
    private void showChangeCompanyOffer() {
        OrderInfoBean orderInfo = orderModel.getOrderInfo();

        if (orderInfo.isFirstOrder() && orderInfo.isCreateTimeOut2Hours()) {
            //首单下单超过2小时，请求修改单接口，返回success:Y且changeOrderType不为空时显示
            RxMartinHttp.createApi(ExpressApiService.class)
                    .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(orderInfo.getOrderType()), String.valueOf(orderInfo.getExpid()))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                        @Override
                        protected void onSuccess(ChangeCompanyParamsBean result) {
                            // Same eligibility rule as every couldChangeOrder caller in this
                            // class: non-null result, success, data exactly "Y" and a non-empty
                            // changeOrderType. Anything else leaves the assistant unchanged.
                            if (result == null || !result.isSuccess() || !TextUtils.equals(result.getData(), "Y") || TextUtils.isEmpty(result.getChangeOrderType())) {
                                return;
                            }

                            // The highlight string is built once and reused. It is coloured in the
                            // banner and quoted again in the confirm dialog text, so both show the
                            // same carrier name.
                            String highlightText = String.format("升级优质运力【%s】", result.getKuaidiComName());
                            // createLinkTexts gets null listeners here, so the highlighted words
                            // are only coloured and not clickable. The upgrade action is the
                            // separate setChangeCompany button.
                            SpannableString spannableString = SpanUtils.createLinkTexts(
                                    String.format("小主您好，平台检测到您是新用户，可为您不加价%s，预计2小时上门哦~", highlightText),
                                    new String[]{highlightText},
                                    new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);

                            view.ensureAiAssistantView().setData(spannableString)
                                    .setChangeCompany("一键升级", new SingleClickListener() {
                                        @Override
                                        protected void onSingleClick(View v) {
                                            trackEvent("detail_gaipai_click");
                                            String message = String.format("即将为您取消原订单并创建%s订单，计费按原订单标准计算", highlightText);
                                            // Tapping opens a confirm dialog first. The order is
                                            // changed only after the user confirms in
                                            // confirmChangeCompany.
                                            confirmChangeCompany(result.getChangeOrderType(), message);
                                        }
                                    });
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }

                        // Errors are ignored, so an unreachable server simply means no upgrade
                        // offer is shown.
                        @Override
                        protected void onError(String errorMsg) {

                        }
                    });

        } else {
            if (orderInfo.isPickupTimeout()) {
                if (StringUtils.isNotEmpty(orderInfo.getWorkOrderStatus())) {
                    // A work order already exists, so the urge entry is hidden before the
                    // eligibility request, whatever it returns.
                    view.showUrgeEntry(false);
                    RxMartinHttp.createApi(ExpressApiService.class)
                            .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(orderInfo.getOrderType()), String.valueOf(orderInfo.getExpid()))
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                                @Override
                                protected void onSuccess(ChangeCompanyParamsBean result) {
                                    if (result != null && result.isSuccess() && TextUtils.equals(result.getData(), "Y") && !TextUtils.isEmpty(result.getChangeOrderType())) {
                                        String highlightText = String.format("【%s】上门服务", result.getKuaidiComName());
                                        SpannableString spannableString = SpanUtils.createLinkTexts(
                                                String.format("小百发现快递员已经超时啦，非常抱歉～已经帮您催促快递员上门。不想继续等待？小百可以为您升级为%s，仍然按照原品牌计价哦～", highlightText),
                                                new String[]{highlightText},
                                                new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                                        // After 8 seconds the upgrade offer gives way to the
                                        // work-order progress message. The timer is created before
                                        // the offer is displayed and registered in disposables
                                        // only after it.
                                        Disposable disposable = Observable.timer(8, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                view.ensureAiAssistantView()
                                                        .setData(new SpannableString("很抱歉耽误您时间啦，小百已为您反馈至快递公司进行处理，已生成工单，请耐心等待哦，如有需要您也可以联系快递员尽快上门取件～"))
                                                        .setAppealContent(String.format("目前工单进度：%s", orderModel.getOrderInfo().getChineseWorkOrderStatus()), new SingleClickListener() {
                                                            @Override
                                                            protected void onSingleClick(View v) {
                                                                trackEvent("detail_chakanjindu_click");
                                                                WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
                                                            }
                                                        });
                                            }
                                        });
                                        // Shows the upgrade offer at once. The 8-second timer
                                        // above later replaces it with the progress text unless
                                        // the user acts.
                                        view.ensureAiAssistantView().setData(spannableString)
                                                .setChangeCompany(String.format("原价转%s", result.getKuaidiComName()), new SingleClickListener() {
                                                    @Override
                                                    protected void onSingleClick(View v) {
                                                        trackEvent("detail_gaipai_click");
                                                        // Clears the pending 8-second swap before the
                                                        // confirm dialog opens, so the banner under the
                                                        // dialog is not replaced while the user decides.
                                                        disposePending();
                                                        String message = String.format("即将为您取消原订单并创建%s订单，计费按原订单标准计算", highlightText);
                                                        confirmChangeCompany(result.getChangeOrderType(), message);
                                                    }
                                                });
                                        disposables.add(disposable);
                                    } else {
                                        // When the order cannot be changed, the work-order
                                        // progress message shows directly, with no offer and no
                                        // timer.
                                        view.ensureAiAssistantView().setData(new SpannableString("很抱歉耽误您时间啦，小百已为您反馈至快递公司进行处理，已生成工单，请耐心等待哦，如有需要您也可以联系快递员尽快上门取件～"))
                                                .setAppealContent(String.format("目前工单进度：%s", orderModel.getOrderInfo().getChineseWorkOrderStatus()), new SingleClickListener() {
                                                    @Override
                                                    protected void onSingleClick(View v) {
                                                        trackEvent("detail_chakanjindu_click");
                                                        WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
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
                                    // A failed eligibility request falls back to the same progress
                                    // message, so an order with a work order always shows its
                                    // ticket status.
                                    view.ensureAiAssistantView().setData(new SpannableString("很抱歉耽误您时间啦，小百已为您反馈至快递公司进行处理，已生成工单，请耐心等待哦，如有需要您也可以联系快递员尽快上门取件～"))
                                            .setAppealContent(String.format("目前工单进度：%s", orderModel.getOrderInfo().getChineseWorkOrderStatus()), new SingleClickListener() {
                                                @Override
                                                protected void onSingleClick(View v) {
                                                    trackEvent("detail_chakanjindu_click");
                                                    WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
                                                }
                                            });
                                }
                            });
                } else {
                    //超时，请求修改单接口，返回success:Y且changeOrderType不为空时显示
                    RxMartinHttp.createApi(ExpressApiService.class)
                            .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(orderInfo.getOrderType()), String.valueOf(orderInfo.getExpid()))
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                                @Override
                                protected void onSuccess(ChangeCompanyParamsBean result) {
                                    if (result == null || !result.isSuccess() || !TextUtils.equals(result.getData(), "Y") || TextUtils.isEmpty(result.getChangeOrderType())) {
                                        return;
                                    }

                                    String highlightText = String.format("【%s】上门服务", result.getKuaidiComName());
                                    String text = String.format("小百发现快递员已经超时啦，非常抱歉～已经帮您催促快递员上门。不想继续等待？小百可以为您升级为%s，仍然按照原品牌计价哦～", highlightText);
                                    SpannableString spannableString = SpanUtils.createLinkTexts(text, new String[]{highlightText}, new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                                    view.ensureAiAssistantView().setData(spannableString)
                                            .setChangeCompany(String.format("原价转%s", result.getKuaidiComName()), new SingleClickListener() {
                                                @Override
                                                protected void onSingleClick(View v) {
                                                    trackEvent("detail_gaipai_click");
                                                    String dialogMessage = String.format("即将为您取消原订单并创建%s订单，计费按原订单标准计算", highlightText);
                                                    confirmChangeCompany(result.getChangeOrderType(), dialogMessage);
                                                }
                                            });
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
            } else {
                // Both the original expid and the original carrier name must be present. Without
                // them the order has not been changed, and nothing is shown.
                if (!StringUtils.isNotEmpty(orderInfo.getFromExpId()) || !StringUtils.isNotEmpty(orderInfo.getFromKuaidiComName())) {
                    return;
                }

                // An automatic change shows a three-part highlighted notice: the word for
                // automatic, the new carrier and the original carrier whose pricing still applies.
                if (orderInfo.isAutoChange()) {
                    String highlight = String.format("升级【%s】服务", orderInfo.getKuaidiComName());
                    String highlight2 = String.format("%s计价", orderInfo.getFromKuaidiComName());
                    String text = String.format("小百发现快递员接单超时啦，很抱歉耽误您时间~小百已自动为您%s,以%s哦~", highlight, highlight2);
                    SpannableString spannableString = SpanUtils.createLinkTexts(text,
                            new String[]{"自动", highlight, highlight2},
                            new int[]{
                                    AppContext.getColor(R.color.blue_kuaidi100),
                                    AppContext.getColor(R.color.blue_kuaidi100),
                                    AppContext.getColor(R.color.blue_kuaidi100)
                            }, null);
                    // The SpanUtils result is treated as possibly null. When it is null, no banner
                    // is set.
                    if (spannableString != null) {
                        view.ensureAiAssistantView().setData(spannableString);
                    }
                } else {
                    String highlightText = String.format("【%s】上门服务", orderInfo.getKuaidiComName());
                    SpannableString spannableString;
                    // Carrier names containing the literal checked here get fixed text with a
                    // "2小时内" pickup window. Other names get the general accepted-order text.
                    if (orderInfo.getKuaidiComName().contains("京东")) {
                        //京东升级超时文案
                        String dayHour = "2小时内";
                        String text = String.format("您升级的%s已成功接单啦～快递员一般在%s取件，如果着急可以拨打快递员电话～", highlightText, dayHour);
                        spannableString = SpanUtils.createLinkTexts(text, new String[]{highlightText, dayHour}, new int[]{AppContext.getColor(R.color.blue_kuaidi100), AppContext.getColor(R.color.blue_kuaidi100)}, null);
                    } else {
                        String text = String.format("为您更换的%s已成功接单啦~快递员将上门取件，如果着急可以拨打快递员电话~", highlightText);
                        spannableString = SpanUtils.createLinkTexts(text, new String[]{highlightText}, new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                    }
                    if (spannableString != null) {
                        // The fee hint explains that billing depends on whether the original
                        // order's fee was refunded. It is only attached when a span was produced.
                        view.ensureAiAssistantView().setData(spannableString)
                                .showFeeHint("若原订单费用未退还，续重（如有）等待账单推送后支付；\n若原订单费用已退还，首续重等待账单推送后一起支付~");
                    }
                }
            }
        }
    }

    /**
     * Shows the NPS rating dialog only for a paid order with no work order and while the
     * DataCacheManager flag is unset. That flag is read and marked without any expid.
     */
    private void showDismissNotice() {
        boolean isShow = orderModel.getOrderInfo() != null && orderModel.getOrderInfo().isPayed() &&
                StringUtils.isEmpty(orderModel.getOrderInfo().getWorkOrderStatus()) &&
                !DataCacheManager.getInstance().isNpsShown();
        if (!isShow) {
            return;
        }
        NPSDialog.Companion.newInstance(String.valueOf(orderModel.getExpid())).show(view.getHostActivity().getSupportFragmentManager(), NPSDialog.class.getSimpleName());
        // Marked right after show() is called, so loads that follow find the flag set and skip the
        // dialog.
        DataCacheManager.getInstance().markNpsShown();
    }

    /**
     * 账单未推送时提示账单稍后就到
     */
    private void showPickupWaitNotice(boolean paid) {
        // Callers pass whether a bill exists. When one does, nothing is shown, so the "bill is
        // coming" notice only appears before billing.
        if (paid) return;//账单已推送
        SpannableString spannable = new SpannableString("小主！账单通常会在快递公司确认重量之后推送，请勿着急哦～账单稍后就到！");
        view.ensureAiAssistantView().setData(spannable);
        // The notice closes itself after 15 seconds. The timer goes into disposables so a newer
        // hint's disposePending can cancel it.
        Disposable disposable = Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        view.removeAiAssistantView();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 物流长时间未更新时提醒用户
     */
    private void loadStaleLogistics() {
        // Runs for status "5" only when no bill exists; its caller showAiBanner checks that. It
        // warns when logistics have not updated for 48 hours, and announces recovery after a
        // warning was shown.
        BaseOrderInfoBean orderInfo = orderModel.getDispatchOrder().getOrderInfo();
        boolean paid = orderInfo.getHasBill().equals("Y");
        // When a bill exists but is not paid, no hint is shown at all.
        if (paid && !orderInfo.isPayed()) {
            return;//未支付不显示
        }
        // ExpressApi.queryWithState runs inside the Observable's subscribe body. The result is
        // registered with RxHttpManager under requestTag, not with disposables, so disposePending
        // does not cancel this query.
        RxHttpManager.getInstance().add(requestTag, Observable.create(new ObservableOnSubscribe<QueryResultWithStateData>() {
            @Override
            public void subscribe(ObservableEmitter<QueryResultWithStateData> emitter) throws Exception {
                String sendmobile = orderModel.getOrderInfo().getSendmobile();
                // The query sends the last four characters of the sender's phone. For example, a
                // number ending in 5678 sends "5678", and a number shorter than 4 characters sends
                // "".
                String sendTail = StringUtils.isNotEmpty(sendmobile) && sendmobile.length() >= 4 ? sendmobile.substring(sendmobile.length() - 4) : "";
                QueryResultWithStateData result = ExpressApi.queryWithState(orderModel.getKuaidiCom(), orderModel.getKuaidiNum(), sendTail);
                emitter.onNext(result);
            }
        }).compose(Transformer.switchObservableSchedulers()).subscribe(new Consumer<QueryResultWithStateData>() {
            @Override
            public void accept(QueryResultWithStateData bean) throws Exception {
                if (bean != null && StringUtils.isNotEmpty(bean.getLogisticsDetail())) {
                    logisticsDetail = bean.getLogisticsDetail();
                    logisticsFtime = bean.getFtime();
                    if (StringUtils.isNotEmpty(logisticsFtime) && StringUtils.isNotEmpty(logisticsDetail)) {
                        // Age is now minus the parsed logistics time. More than 172,800,000 ms (48
                        // × 60 × 60 × 1000) counts as stale; for example, a last update 50 hours
                        // ago is stale and one 30 hours ago is not.
                        long longTime = DateUtils.parseTimeMillis(logisticsFtime);
                        long currentTime = System.currentTimeMillis();
                        boolean isStale = (currentTime - longTime) > 48 * 60 * 60 * 1000;
                        if (isStale) {
                            //物流超过48小时未更新

                            if ("5".equals(bean.getState())) {
                                //派件中
                                String[] phoneArray = extractPhoneNumbers(logisticsDetail);
                                // Uses the first phone-like number found in the logistics text and
                                // makes it a link that dials that number. When none is found,
                                // plain text without a number is shown.
                                if (phoneArray != null && phoneArray.length > 0) {
                                    String phone = phoneArray[0];
                                    String text = String.format("小百察觉到您的包裹在派件中很长时间啦，建议电话：【%s】询问情况哦~", phone);
                                    SpannableString spannableString = SpanUtils.createLinkTexts(text,
                                            new String[]{phone},
                                            new int[]{AppContext.getColor(R.color.blue_kuaidi100)},
                                            new View.OnClickListener[]{
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            CallUtils.call(view.getHostActivity(), phone);
                                                        }
                                                    }
                                            });
                                    if (spannableString != null) {
                                        view.ensureAiAssistantView().setData(spannableString);
                                        // Recording expid here lets a later non-stale result know
                                        // that a stall was reported before, and show the recovery
                                        // message.
                                        OrderStaleCache.getInstance().put(String.valueOf(orderModel.getExpid()));
                                    }
                                } else {
                                    view.ensureAiAssistantView().setData(new SpannableString("小百察觉到您的包裹在派件中很长时间啦，建议电话询问情况哦~"));
                                    OrderStaleCache.getInstance().put(String.valueOf(orderModel.getExpid()));
                                }
                            } else if ("0".equals(bean.getState()) || "1".equals(bean.getState())) {
                                //在途或揽收后长时间未更新
                                Company kdCompany = CompanyDao.getInstance().getCompany(orderModel.getKuaidiCom());
                                // States "0" and "1" use the carrier's contact number from the
                                // local company table. Without a contact number nothing is shown
                                // and the stale marker is not written.
                                if (kdCompany != null && StringUtils.isNotEmpty(kdCompany.getContact())) {
                                    String contactText = "【" + kdCompany.getContact() + "】";
                                    SpannableString spannableString = SpanUtils.createLinkTexts(String.format("小百监测您的包裹状态已经48h未更新啦，建议您拨打%s进行反馈~", contactText),
                                            new String[]{contactText},
                                            new int[]{AppContext.getColor(R.color.blue_kuaidi100)},
                                            new View.OnClickListener[]{
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            CallUtils.call(view.getHostActivity(), kdCompany.getContact());
                                                        }
                                                    }
                                            });
                                    // Falls back to plain text naming no number when the linked
                                    // span could not be built, so the warning still appears.
                                    if (spannableString == null) {
                                        spannableString = new SpannableString("小百监测您的包裹状态已经48h未更新啦，建议您拨打快递公司电话进行反馈~");
                                    }
                                    view.ensureAiAssistantView().setData(spannableString);
                                    OrderStaleCache.getInstance().put(String.valueOf(orderModel.getExpid()));
                                }
                            }
                        } else {
                            //之前提示过停滞，物流已恢复更新
                            boolean recover = OrderStaleCache.getInstance().has(String.valueOf(orderModel.getExpid()));
                            // A stall was reported earlier and logistics are fresh again, so the
                            // recovery message links to the express detail page. The cache entry
                            // is not removed here, so each later fresh load shows this message
                            // again.
                            if (recover) {
                                SpannableString spannableString = SpanUtils.createLinkTexts("您的订单已恢复正常～物流已更新，点击可查看详情哦～", new String[]{"查看详情"}, new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, new View.OnClickListener[]{
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                trackEvent("detail_wuliuxiangqing_click");
                                                openExpressDetail();
                                            }
                                        }
                                });
                                if (spannableString != null) {
                                    view.ensureAiAssistantView().setData(spannableString);
                                    // Returning keeps showPickupWaitNotice from replacing the
                                    // recovery message.
                                    return;
                                }
                            }
                            // Every non-warning outcome, including missing data and the error
                            // handler below, ends in showPickupWaitNotice(paid). That notice shows
                            // nothing once a bill exists.
                            showPickupWaitNotice(paid);
                        }
                    } else {
                        showPickupWaitNotice(paid);
                    }
                } else {
                    showPickupWaitNotice(paid);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showPickupWaitNotice(paid);
            }
        }));
    }

    /**
     * 微信支付签名
     */
    private void sendOrderInfoRequest() {
        // The request body holds only the order's payment id. It is signed by
        // MessageParams.buildSignedParams together with the method name, like the other signed
        // calls here.
        JSONObject data = new JSONObject();
        try {
            data.put("orderid", orderModel.getOrderInfo().getOrderpayid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .businessViewInfoSign(MessageParams.buildSignedParams("businessViewInfoSign", data))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<WechatCorePaySign>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<WechatCorePaySign> result) {
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            // The pay-score detail page opens only when the installed app's
                            // supported API level exceeds the fixed threshold here. Below it, only
                            // a toast explains that the version is too old.
                            if (WxApiRegister.getInstance().getApi().getWXAppSupportAPI() > 620889344) {
                                // wxPaying is set before the request is sent. checkWxScorePaying
                                // then holds back the timeout dialog, and loadOrderInfo clears the
                                // flag once the order is no longer in the pay-score paying state.
                                wxPaying = true;
                                WxApiRegister.getInstance().sendReq(WxUtils.skipToWechatPaymentPointsDetail(result.getData()));
                            } else {
                                ToastUtil.show("您的微信版本不支持微信支付分");
                            }
                        } else {
                            // On failure the server message is used when present. A null result or
                            // blank message falls back to the fixed failure text.
                            String strErrorResult = "获取微信支付签名失败";
                            if (result != null) {
                                ToastUtil.showCenter(TextUtils.isEmpty(result.getMessage()) ? strErrorResult : result.getMessage());
                            } else {
                                ToastUtil.showCenter("获取微信支付签名失败");
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showCenter(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * 根据账单与支付状态展示支付信息
     */
    private void showPaymentState() {
        // && binds tighter than ||, so this is (hasBill "Y" and payed "N") or paystatus
        // "ISPAYING". For example, hasBill "N" with paystatus "ISPAYING" still counts as waiting
        // for payment.
        boolean isToPay = ("Y".equals(orderModel.getOrderInfo().getHasBill())) && ("N".equals(orderModel.getOrderInfo().getPayed())) || ("ISPAYING".equals(orderModel.getOrderInfo().getPaystatus()));
        if (isToPay) {
            view.setTipsTitle("寄件须知：");
            // extPayway 3 gets the confirm-payment label. While the charge is in progress it shows
            // a deduction notice naming the payment channel, and otherwise a prompt to check the
            // weight.
            if (3 == orderModel.getOrderInfo().getExtPayway()) {
                view.setPayButtonText("确认支付");
                if ("ISPAYING".equals(orderModel.getOrderInfo().getPaystatus())) {
                    view.setStatusTip(String.format("费用扣款中，请确保%s有足够资金！", (orderModel.getOrderInfo().isALiPay() ? "支付宝" : "微信")));
                    view.setTipsContent("超过12天未扣款成功，请手动支付。");
                    view.showNoticeBar(true);
                    view.showActionBar(false);
                } else {
                    view.setStatusTip("快递员已取件，请核实重量及计费方式");
                    // A reassigned order says the weight price follows the order before
                    // reassignment. Other orders warn that a late confirmation will be charged
                    // automatically.
                    view.setTipsContent(orderModel.getOrderInfo().checkIsReassignment() ? "当前为改派订单，首续重按照改派前订单。" : "超时确认将自动扣款！！");
                    view.showWeightCheckTip(true);
                    view.showNoticeBar(true);
                    view.showActionBar(false);
                }
            } else {
                view.setPayButtonText("立即支付");
                view.setStatusTip("快递员已取件，请核实重量及计费方式");
                view.setTipsContent(orderModel.getOrderInfo().checkIsReassignment() ? "当前为改派订单，首续重按照改派前订单。" : "请使用微信支付快递费用！");
                view.showWeightCheckTip(true);
                view.showNoticeBar(true);
                // The customer-service menu item is enabled only in this pay-now branch.
                // loadOrderInfo resets the flag to false on every successful reply, before this
                // runs again.
                customerServiceVisible = true;
                // The pay guide state may be absent in the view, so it is updated only when
                // present.
                if (view.getPayGuideState() != null) {
                    view.getPayGuideState().update(false);
                }
                view.showActionBar(false);
            }
            view.showPayButton(true);
            view.showAfterSaleEntry(false);
            // Requests the bill while payment is pending, so the bill detail and the weight hints
            // can show under the pay button.
            showFeedbackCheck();
            view.showFeeLayout(true);
            view.hideFeeDetail();
            view.setMenuState(false, true);
        } else {
            // Once no payment is pending, a paid order still fetches its bill for the detail and
            // after-sale views.
            if (orderModel.getOrderInfo().isPayed()) {
                showFeedbackCheck();
            }
            view.showFeeLayout(false);
            // Pay type 1 hides the fee detail. Other types go through updateFeeDisplay, which
            // shows the paid or estimated amount.
            if (NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1) {
                view.hideFeeDetail();
            } else {
                updateFeeDisplay();
            }
        }
    }

    /**
     * Package-private and final, shared by the upgrade buttons in this class. Confirming tracks
     * the click and then runs the change; cancelling does nothing.
     */
    final void confirmChangeCompany(String orderType, String message) {
        DialogUtils.showConfirmDialog(view.getHostActivity(), "改派确认", message, "确认", "取消", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onConfirm() {
                trackEvent("detail_gaipaiqueren_click");
                requestChangeCompany(orderType);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 弹出改派提示弹窗
     */
    private void showChangeCompanyDialog() {
        // Shows the change-company dialog at most once per presenter. It skips orders flagged in
        // DataCacheManager and any order already queried.
        BaseOrderInfoBean orderInfo = orderModel.getOrderInfo();
        // A per-order skip flag in DataCacheManager, keyed by expid as a string, suppresses the
        // dialog.
        if (DataCacheManager.getInstance().isChangeDialogSkipped(String.valueOf(orderInfo.getExpid())) || changeQueried) {
            return;
        }
        // Set before the request, so the re-poll and other reloads never query again, even if this
        // request fails.
        changeQueried = true;
        RxMartinHttp.createApi(ExpressApiService.class)
                .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(orderInfo.getOrderType()), String.valueOf(orderInfo.getExpid()))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                    @Override
                    protected void onSuccess(ChangeCompanyParamsBean result) {
                        // Besides the usual eligibility rule, the server must also ask for the
                        // dialog through showDialog().
                        if (result == null || !result.isSuccess() || !TextUtils.equals(result.getData(), "Y") || TextUtils.isEmpty(result.getChangeOrderType()) || !result.showDialog()) {
                            return;
                        }
                        // The dialog receives expid, sign, target order type, carrier name and the
                        // loaded dispatch order, and does its own change flow from there.
                        OfficeOrderChangeCompanyDialog.newInstance(String.valueOf(orderModel.getExpid()), orderModel.getSign(), result.getChangeOrderType(), result.getKuaidiComName(), orderModel.getDispatchOrder()).
                                show(view.getHostActivity().getSupportFragmentManager(), OfficeOrderChangeCompanyDialog.class.getSimpleName());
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


    //快递员未取件时提供继续等待、催促上门与取消订单选项
    private void showPickupOverdueOptions() {
        // Clears pending timers first, so the 5-second removal started by showPickupHint cannot
        // remove these options while the user reads them.
        disposePending();
        String highlightText = "小百提醒您：快递员可能正在上门取件中，您可以联系快递员确认，如有需要，小百可以为您发起申诉，但系统处理申诉需要时间，建议您优先等待快递员上门哦~";
        // Three phrases are coloured, with no click handlers. The actions are the buttons attached
        // below.
        SpannableString spannableString = SpanUtils.createLinkTexts(highlightText, new String[]
                        {"可能正在上门取件", "联系快递员确认", "发起申诉"},
                new int[]{
                        AppContext.getColor(R.color.orange_ff7f02),
                        AppContext.getColor(R.color.color_0082FA),
                        AppContext.getColor(R.color.orange_ff7f02)
                }, null);
        // "继续等待" acts like confirming pickup: it shows the short reply and records expid in
        // OrderGotCache, so the question is not asked again.
        view.ensureAiAssistantView().setData(spannableString).setTipsInfo("继续等待", new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showNoDisturbReply();
                OrderGotCache.getInstance().put(String.valueOf(orderModel.getExpid()));
            }
        }).showNoGotAi(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Both actions file a type-4 complaint with a fixed description. On success
                // submitComplaint reloads the order, so the screen shows the new state.
                submitComplaint("催促快递员上门");
            }
        }, new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitComplaint("我想取消订单");
            }
        });
    }

    /**
     * Only pay type 1 shows an estimate, and only when the predicted or cost price parses above 0.
     * Otherwise the fee layout is left as it was.
     */
    private void showEstimatedFee() {
        if (NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1) {
            //预付
            if (NumberUtils.parseDouble(orderModel.getOrderInfo().getPredictPrice()) > 0 || NumberUtils.parseDouble(orderModel.getOrderInfo().getDetailCostPrice()) > 0) {
                view.showFeeLayout(true);
                view.setFeeInfo("预估费用", orderModel.getOrderInfo().getPredictPrice(), orderModel.getOrderInfo().getDetailCostPrice(), "");
            }
        }
    }

    /**
     * Every event carries openid. The carrier name is added only when a loaded order has one, so
     * events sent before loading finishes still go out.
     */
    final void trackEvent(String event) {
        Properties properties = new Properties();
        properties.setProperty("openid", Account.getUserId());
        if (orderModel.getDispatchOrder() != null && orderModel.getDispatchOrder().getOrderInfo() != null && StringUtils.isNotEmpty(orderModel.getDispatchOrder().getOrderInfo().getKuaidiComName())) {
            properties.setProperty("com", orderModel.getDispatchOrder().getOrderInfo().getKuaidiComName());
        }
        EventTracker.onEvent(event, properties);
    }

    /**
     * 检查是否可自动改派
     */
    private void checkAcceptChangeOrder() {
        // Only orders whose info asks for the accept-change warning query eligibility. The reply
        // is handled by AutoChangeCompanyObserver, which receives this presenter and the order.
        DispatchOrderInfo dispatch = orderModel.getDispatchOrder();
        OrderInfoBean order = dispatch.getOrderInfo();
        boolean checkChangeOrderType = dispatch.getOrderInfo().showAcceptChangeOrderWarn();
        if (checkChangeOrderType) {
            RxMartinHttp.createApi(ExpressApiService.class)
                    .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(order.getOrderType()), String.valueOf(order.getExpid()))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new AutoChangeCompanyObserver(this, order));
        }
    }

    /**
     * Status "10" branch for the carrier code checked in showAiBanner. The bill and paid flags are
     * read before the request, so the reply uses the state from the moment it was sent.
     */
    private void showTrackForecast() {
        boolean isShowBill = orderModel.getOrderInfo().hasBill();
        boolean isPayed = orderModel.getOrderInfo().isPayed();
        JSONObject data = new JSONObject();
        try {
            data.put("expid", orderModel.getOrderInfo().getExpid());
            data.put("token", Account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The signed params get a null method name. The tag "queryTrackForecast" is shared with
        // showRouteForecast and queryEstimatedArrival.
        RxMartinHttp.createApi(ExpressChatApi.class)
                .queryTrackForecast(MessageParams.buildSignedParams(null, data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AITime>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AITime> result) {
                        if (result.isSuccess()) {
                            // A forecast is shown only when total_time parses above 0. Zero or
                            // missing data leaves the assistant and the order info unchanged.
                            if (result.getData() != null && NumberUtils.parseDouble(result.getData().getTotal_time()) > 0) {
                                if (isShowBill && !isPayed) {
                                    //实际重量超出预估重量时不展示
                                    if (NumberUtils.parseInt(orderModel.getOrderInfo().getPredictWeight()) < (int) Math.ceil(orderModel.getOrderInfo().getWeight())) {
                                        return;
                                    }
                                    // total_time is taken as hours and divided by 24 before
                                    // rounding. For example, 48 gives 2.0 and the text "2天".
                                    String days = String.format("%s天", NumberUtils.roundToInt(NumberUtils.parseDouble(result.getData().getTotal_time()) / 24.0));
                                    String text = String.format("Hi~本次账单已出，请尽快支付~\n包裹将顺利发出，发出后预计%s到达目的地", days);
                                    SpannableString highlightText = SpanUtils.createLinkTexts(text, new String[]{days}, new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                                    String assistantText = "寄件宝根据历史物流记录为您生成预测，仅供参考";
                                    view.ensureAiAssistantView().setData(highlightText).showNoGotAiTime(assistantText);
                                    String time = result.getData().formatYMTime();
                                    // Rebinds the order info with the formatted forecast time,
                                    // which replaces the "" that loadOrderInfo bound first.
                                    view.bindOrderInfo(orderModel.getOrderInfo(), time);
                                } else {
                                    String days = String.format("%s天", NumberUtils.roundToInt(NumberUtils.parseDouble(result.getData().getTotal_time()) / 24.0));
                                    String text = String.format("包裹发出后预计%s到达目的地", days);
                                    SpannableString highlightText = SpanUtils.createLinkTexts(text, new String[]{days}, new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                                    // No bill, or a paid bill, shows only the arrival estimate
                                    // with the forecast config from AppConfig, instead of the pay
                                    // prompt.
                                    view.ensureAiAssistantView().setData(highlightText)
                                            .showNoGotNoBillOrPay("寄件宝根据历史物流记录为您生成预测，仅供参考", AppConfig.getInstance().getForecastConfig());
                                    String time = result.getData().formatYMTime();
                                    view.bindOrderInfo(orderModel.getOrderInfo(), time);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return "queryTrackForecast";
                    }
                });
    }

    /**
     * 获取运输路线实时预测
     */
    private void showRouteForecast() {
        // Status "5" branch for the same carrier code. It needs a non-empty route, and shows the
        // timeline only when there is no bill or the bill is paid.
        boolean isShowBill = orderModel.getOrderInfo().hasBill();
        boolean isPayed = orderModel.getOrderInfo().isPayed();
        JSONObject data = new JSONObject();
        try {
            data.put("expid", orderModel.getOrderInfo().getExpid());
            data.put("token", Account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressChatApi.class)
                .queryTrackForecast(MessageParams.buildSignedParams(null, data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AITime>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AITime> result) {
                        if (result.isSuccess() && result.getData() != null && result.getData().getRoute() != null && !result.getData().getRoute().isEmpty()) {
                            AITime aiTime = result.getData();
                            if (!isShowBill || isPayed) {
                                // Stays an empty span when formatTime() is empty, so the timeline
                                // still shows without an arrival sentence.
                                SpannableString formatTime = new SpannableString("");
                                if (StringUtils.isNotEmpty(aiTime.formatTime())) {
                                    formatTime = SpanUtils.createLinkTexts(String.format("预计%s到达目的地", aiTime.formatTime()), new String[]{aiTime.formatTime()},
                                            new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                                }
                                //记录时效是否变化，用于埋点
                                String key = orderModel.getExpid() + ":" + aiTime.getTotal_time();
                                // The key joins expid and total_time, for example "123:72".
                                // has(key) is true when this exact pair was stored on an earlier
                                // display, and in that case the "biangeng_show" event is sent.
                                boolean changeTime = TrackForecastCache.getInstance().has(key);
                                int count = TrackForecastCache.getInstance().getCount(key);
                                if (changeTime) {
                                    EventTracker.onEvent("biangeng_show", null);
                                }
                                EventTracker.onEvent("shixiao_show", null);
                                view.ensureAiAssistantView().setData(new SpannableString("Hi~小百为您提供物流时效："))
                                        .showOnwayAITime(formatTime, aiTime.getRouteInfo(), changeTime, count);
                                // The key is stored after the timeline is shown, so the first
                                // display of a pair sees has(key) as false and the count from
                                // before it.
                                TrackForecastCache.getInstance().put(key);
                                String time = result.getData().formatYMTime();
                                view.bindOrderInfo(orderModel.getOrderInfo(), time);
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected String setTag() {
                        return "queryTrackForecast";
                    }
                });
    }

    /**
     * Shows the share-red popup and then records expid in DataCacheManager's shown list, which
     * showPayDetailsDialog checks to avoid showing it again.
     */
    private void showShareRedPacket(ShareRedBean bean) {
        ShareRedDialog.Companion.newInstance(bean, false).setDismissCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }).show(view.getHostActivity().getSupportFragmentManager(), null);
        // Recorded when show() is called, not when the popup is dismissed.
        DataCacheManager.getInstance().addShareRedShown(String.valueOf(orderModel.getExpid()));
    }

    /**
     * 查询可用优惠券，展示最大优惠金额
     */
    private void showCouponBanner(String orderStatusName) {
        // Skipped when a native order banner ad is already cached or the coupon banner is switched
        // off.
        if (GolbalCache.mOrderBannerNativeAds != null || DataCacheManager.getInstance().isCouponBannerHidden())
            return;
        JSONObject data = new JSONObject();
        try {
            data.put("status", 0);
            data.put("limit", 1);
            data.put("orderPageFilter", 1);
            data.put("platFilter", "APP");
            data.put("lockFilter", 1);
            data.put("orderStatusName", orderStatusName);
            // expireFilter is the current device time in milliseconds, so the server can filter
            // out expired coupons, and limit 1 asks for a single coupon.
            data.put("expireFilter", new Date().getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ApiService.class)
                .queryCouponList(MessageParams.buildSignedParams("queryCouponList", data)).
                compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CouponBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<CouponBean>> result) {
                        if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                            long cur = new Date().getTime();
                            // Only the first coupon counts, and only while its end timestamp is
                            // still after the device clock.
                            if ((result.getData().get(0).getEndtimestamp() - cur) > 0) {
                                CouponBean bean = result.getData().get(0);
                                // A zero or negative top limit shows no banner.
                                if (bean.getTop_limit_fee() <= 0) {
                                    return;
                                }
                                try {
                                    // The limit is divided by 100.0 before formatting. For
                                    // example, 1500 becomes 15.0, which is shown with two decimals
                                    // as passed to formatDecimal.
                                    String fee = NumberUtils.formatDecimal(NumberUtils.parseDouble(String.valueOf(bean.getTop_limit_fee())) / 100.0, 2);
                                    view.showCouponAmount(fee);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return "queryCouponList";
                    }
                });
    }

    /**
     * 显示评论弹窗，只弹出一次
     */
    private void showCommentPrompt() {
        // Once shown, the prompt is not requested again by this presenter. A disabled switch in
        // DataCacheManager skips the request entirely.
        if (commentShown) return;
        // Also skipped when the DataCacheManager switch is off, before any request is built.
        if (!DataCacheManager.getInstance().isCommentEnabled()) return;

        JSONObject data = new JSONObject();
        try {
            data.put("id", orderModel.getExpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .showComment(MessageParams.buildSignedParams("showComment", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<ShowBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<ShowBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // Only a successful reply whose data says show opens the dialog and
                            // sets commentShown.
                            boolean isShow = result.getData().isShow();
                            if (isShow) {
                                commentShown = true;
                                view.showCommentDialog();
                            }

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
     * Chooses the assistant message for the current status. Pay type 1, orders without the banner
     * flag and orders that fail isAppOrWeChat get none.
     */
    private void showAiBanner() {
        //预付单不触发
        boolean isPrepay = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
        if (!orderModel.getOrderInfo().showAiBanner() || isPrepay || !orderModel.getOrderInfo().isAppOrWeChat()) {
            return;
        }
        boolean showBill = orderModel.getOrderInfo().hasBill();
        // The carrier code compared here gets forecast timelines in place of the stale-logistics
        // and pickup hints.
        boolean isYT = "yuantong".equals(orderModel.getOrderInfo().getKuaidiCom());

        // Clears the previous load's assistant timers before any new message, so an old 5- or
        // 8-second timer cannot change the fresh banner.
        disposePending();
        String status = orderModel.getOrderStatus();
        // switch on a String throws NullPointerException for null, so the order status must be
        // non-null when a successful load reaches here.
        switch (status) {
            // Status "5": the carrier code above gets the route forecast, and other carriers get
            // the stale-logistics check only while no bill exists.
            case "5":
                //运输中
                if (isYT) {
                    showRouteForecast();
                    return;
                }
                if (!showBill) {
                    loadStaleLogistics();
                }
                break;
            // Status "10": the carrier code gets the track forecast, and other carriers get the
            // pickup hint only while no bill exists.
            case "10":
                //已取件
                if (isYT) {
                    showTrackForecast();
                    return;
                }
                if (!showBill) {
                    showPickupHint();
                }
                break;
            // Statuses "7" and "4" ask whether the order can move to another carrier. Other cancel
            // codes handled in loadOrderInfo, "8" and "12", get no banner.
            case "7":
            case "4":
                //取消
                loadChangeCompanyOffer();
                break;
            case "2":
            case "1":
                // Statuses "1" and "2" go to showChangeCompanyOffer. Status "0" checks whether an
                // accept-change warning is needed, and any status not listed shows no banner.
                showChangeCompanyOffer();
                break;
            case "0":
                //等待接单
                checkAcceptChangeOrder();
                break;
        }
    }

    /**
     * Called from showFeedbackCheck once a bill arrives. It compares the predicted and measured
     * weights and explains the difference, and handles volume-weight orders separately.
     */
    private void showVolumeWeightHint(@NonNull OfficeOrderBillBean data) {
        OrderInfoBean orderInfo = orderModel.getOrderInfo();
        //预付单不触发
        boolean isPrepay = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
        // Same source rules as showAiBanner(): prepaid orders, orders failing isAppOrWeChat() and
        // orders without the banner flag get no weight hint.
        if (!orderInfo.showAiBanner() || isPrepay || !orderInfo.isAppOrWeChat()) {
            return;
        }
        // Only statuses "10", "5" and "6" qualify; earlier and cancelled orders have no measured
        // weight to compare.
        boolean available = orderModel.getOrderStatus().equals("10") || orderModel.getOrderStatus().equals("5") || orderModel.getOrderStatus().equals("6");
        if (!available) {
            return;
        }
        if ("yuantong".equals(orderInfo.getKuaidiCom())) {
            return;
        }
        int predictWeight = NumberUtils.parseInt(orderInfo.getPredictWeight());
        // The measured weight is rounded up. For example, predicted "2" and a weight of 2.3 give 2
        // and 3, and the message later reports a 1kg difference.
        int weightNow = (int) Math.ceil(orderInfo.getWeight());
        // A zero on either side means one weight is missing, so no comparison is made.
        if (predictWeight == 0 || weightNow == 0) {
            return;
        }
        boolean isVolumeOrder = orderInfo.isVolumeOrder();
        String kuaidiComName = orderInfo.getKuaidiComName();
        // Clears pending timers before the weight message, so an earlier banner's timer cannot
        // remove it.
        disposePending();

        if (!isVolumeOrder) {
            //非体积重
            if (weightNow != predictWeight) {
                // An existing work order shows the verification-in-progress message with a
                // progress link, and skips both the cache check and the flag.
                if (StringUtils.isNotEmpty(orderInfo.getWorkOrderStatus())) {
                    SpannableString spannable = new SpannableString("好的~小百已为您反馈至快递公司！请耐心等待客服人员核实重量，如果已经付费，请不要担心，核实成功会原路返还~");
                    view.ensureAiAssistantView().setData(spannable).setAppealContent(String.format("目前工单进度：%s", orderInfo.getChineseWorkOrderStatus()), new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            trackEvent("detail_chakanjindu_click");
                            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
                        }
                    });
                    return;
                }

                // OrderWeightCache is written only in onDetached, so within one presenter this
                // check does not stop the hint from showing on each bill load.
                boolean shown = OrderWeightCache.getInstance().has("" + orderModel.getExpid());
                if (shown) {
                    return;
                }
                // Setting the flag makes onDetached save expid, which suppresses this hint on
                // later visits.
                weightDiffShown = true;
                priceDiff = 0D;
                String predictPrice = orderInfo.getPredictPrice();
                String totalPrice = data.getDetail().getTotalprice();
                // Both prices must be non-empty and above 0. For example, total "23.5" and
                // predicted "18" give 5.5. BigDecimal keeps the subtraction from adding binary
                // rounding digits, and otherwise priceDiff stays 0.
                if (StringUtils.isNotEmpty(predictPrice) && StringUtils.isNotEmpty(totalPrice) && NumberUtils.parseDouble(predictPrice) > 0 && NumberUtils.parseDouble(totalPrice) > 0) {
                    priceDiff = BigDecimal.valueOf(NumberUtils.parseDouble(totalPrice)).subtract(BigDecimal.valueOf(NumberUtils.parseDouble(predictPrice))).doubleValue();
                }
                // The absolute difference is used, so a parcel lighter than predicted also reads
                // as a positive kg value.
                String diffStr = Math.abs((predictWeight - weightNow)) + "kg";
                String courierName = orderModel.getCourierPhone();
                if (!StringUtils.isNotEmpty(kuaidiComName)) {
                    kuaidiComName = "";
                }
                if (StringUtils.isNotEmpty(courierName)) {
                    String tag = String.format("【%s】", courierName);
                    SpannableString ss = SpanUtils.createLinkTexts(
                            String.format("小百检测到您的包裹实测重量与下单预估重量相差%s，可能存在体积重计费，请联系快递员%s进行核实。", diffStr, tag),
                            new String[]{tag},
                            new int[]{AppContext.getColor(R.color.blue_kuaidi100)},
                            new View.OnClickListener[]{
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callCourier();
                                        }
                                    }
                            }
                    );
                    // Adds a price-rules link and a weight-detail button. The button passes the
                    // priceDiff field as it is when clicked.
                    view.ensureAiAssistantView().setData(ss).setTipsInfo("费用有疑问？", new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/app/templates/priceRule.jsp");
                        }
                    }).showWeightDetailButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackEvent("chakanxinxida_click");
                            showWeightDetail(orderInfo.getPredictWeight(), String.valueOf(orderInfo.getWeight()), priceDiff, true);
                        }
                    });
                } else {
                    view.ensureAiAssistantView().setData(new SpannableString(String.format("小百检测到您的包裹实测重量与下单预估重量相差%s，可能存在体积重计费，请联系快递员进行核实。", diffStr))).setTipsInfo("费用有疑问？", new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/app/templates/priceRule.jsp");
                        }
                    }).showWeightDetailButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackEvent("chakanxinxida_click");
                            showWeightDetail(orderInfo.getPredictWeight(), String.valueOf(orderInfo.getWeight()), priceDiff, true);
                        }
                    });
                }
            }
        } else {
            // Tracked for every volume order that reaches here, before the work-order and cache
            // checks can return.
            trackEvent("ai_tijizhong");
            //体积重
            if (StringUtils.isNotEmpty(orderInfo.getWorkOrderStatus())) {
                SpannableString spannable = new SpannableString("好的~小百已为您反馈至快递公司！请耐心等待客服人员核实重量，如果已经付费，请不要担心，核实成功会原路返还~");
                view.ensureAiAssistantView().setData(spannable).setAppealContent(String.format("目前工单进度：%s", orderInfo.getChineseWorkOrderStatus()), new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        trackEvent("detail_chakanjindu_click");
                        WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
                    }
                });
                return;
            }

            // Volume hints use their own cache, written by onDetached when volumeDiffShown is set,
            // so weight and volume hints are suppressed independently.
            boolean shown = OrderVolumeCache.getInstance().has("" + orderModel.getExpid());
            if (shown) {
                return;
            }
            volumeDiffShown = true;
            priceDiff = 0D;
            String predictPrice = orderInfo.getPredictPrice();
            String totalPrice = data.getDetail().getTotalprice();
            if (StringUtils.isNotEmpty(predictPrice) && StringUtils.isNotEmpty(totalPrice) && NumberUtils.parseDouble(predictPrice) > 0 && NumberUtils.parseDouble(totalPrice) > 0) {
                // Same price difference as the non-volume path. For example, total "30" and
                // predicted "20" give 10.0.
                priceDiff = BigDecimal.valueOf(NumberUtils.parseDouble(totalPrice)).subtract(BigDecimal.valueOf(NumberUtils.parseDouble(predictPrice))).doubleValue();
            }
            String courierName = orderModel.getCourierPhone();
            if (!StringUtils.isNotEmpty(kuaidiComName)) {
                // An empty carrier name becomes "", so the sentence simply omits the name.
                kuaidiComName = "";
            }
            if (StringUtils.isNotEmpty(courierName)) {
                String tag = String.format("【%s】", courierName);

                SpannableString ss = SpanUtils.createLinkTexts(
                        String.format("小百提醒您：您的包裹因体积较大，%s本次将按体积计费，如有疑问请联系快递员%s进行核实哦！", kuaidiComName, tag),
                        new String[]{tag},
                        new int[]{AppContext.getColor(R.color.blue_kuaidi100)},
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callCourier();
                                    }
                                }
                        }
                );
                view.ensureAiAssistantView().setData(ss).showWeightDetailButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("chakanxinxitiji_click");
                        // The detail view receives volume weight, volume, predicted weight and the
                        // price difference, read when the button is clicked.
                        showVolumeWeightDetail(orderInfo.getVolumeWeight(), orderInfo.getVolume(), orderInfo.getPredictWeight(), priceDiff);
                    }
                });
            } else {
                view.ensureAiAssistantView().setData(new SpannableString(String.format("小百提醒您：您的包裹因体积较大，%s本次将按体积计费，如有疑问请联系快递员进行核实哦！", kuaidiComName))).showWeightDetailButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("chakanxinxitiji_click");
                        showVolumeWeightDetail(orderInfo.getVolumeWeight(), orderInfo.getVolume(), orderInfo.getPredictWeight(), priceDiff);
                    }
                });
            }
        }
    }

    /**
     * Called for statuses "5" and "10". The reply arrives after the status switch has set its
     * text, so this status tip replaces the one set there.
     */
    private void queryEstimatedArrival() {
        JSONObject data = new JSONObject();
        try {
            data.put("expid", orderModel.getOrderInfo().getExpid());
            data.put("token", Account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressChatApi.class)
                .queryTrackForecast(MessageParams.buildSignedParams(null, data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AITime>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AITime> result) {
                        // Needs a non-empty route. Otherwise the status tip from the switch stays.
                        if (result.isSuccess() && result.getData() != null && result.getData().getRoute() != null && !result.getData().getRoute().isEmpty()) {
                            AITime aiTime = result.getData();
                            // With a formatted time, both the order info and the status tip show
                            // the arrival date. Without one, only the shipped tip is set.
                            if (StringUtils.isNotEmpty(aiTime.formatYMTime())) {
                                view.bindOrderInfo(orderModel.getOrderInfo(), aiTime.formatYMTime());
                                view.setStatusTip("快递已经发出，预计" + aiTime.formatYMTime() + "到达！");
                            } else {
                                //正在运输中
                                view.setStatusTip("快递已经发出!");
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected String setTag() {
                        return "queryTrackForecast";
                    }
                });
    }

    /**
     * Shows the volume-weight breakdown with two actions. The first tracks "shensutiji_click" and
     * opens the expense appeal page for this expid. The second thanks the user and removes the
     * assistant after 8 seconds.
     */
    private void showVolumeWeightDetail(String volumeWeight, String volume, String predict,
                                        double moreFee) {
        view.ensureAiAssistantView().setData(new SpannableString("小百已为您获取到重量信息：")).setMoreFee(moreFee).setVolumeWeightDetail(volumeWeight, volume, predict).showAppealAction("不用了，谢谢", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("shensutiji_click");
                        WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/expense_appeal/index.html?platform=ZNT&source=androidApp&token=" + Account.getToken() + "&thirdOrderId=" + orderModel.getExpid());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("xiexie_click");
                        view.ensureAiAssistantView().setData(new SpannableString("好的，小百就不打扰您啦！预祝包裹顺利到达~"));

                        // The goodbye timer goes into disposables, so a later disposePending keeps
                        // it from removing whatever replaced the goodbye message.
                        Disposable disposable = Observable.timer(8, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        view.removeAiAssistantView();
                                    }
                                });
                        disposables.add(disposable);
                    }
                }, true);

    }

    /**
     * Shows predicted against measured weight with a price-rules link. appealNotice only picks
     * which event name the appeal action sends, and both callers here pass true.
     */
    private void showWeightDetail(String predict, String now, double
            moreFee, boolean appealNotice) {
        view.ensureAiAssistantView().setData(new SpannableString("小百已为您获取到重量信息："))
                .setPredictWeightAndWeight(predict, now).setMoreFee(moreFee).setTipsInfo("计费规则", new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/app/templates/priceRule.jsp");
                    }
                }).showAppealAction("联系快递员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent(appealNotice ? "shensuxiao_click" : "shensuda_click");
                        WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/expense_appeal/index.html?platform=ZNT&source=androidApp&token=" + Account.getToken() + "&thirdOrderId=" + orderModel.getExpid());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("lianxi_click");
                        callCourier();
                    }
                }, true);
    }

    /**
     * Requests share-red info for the order and shows the coupon amount. It may also open the
     * popup for a recently signed order. Nothing happens when AppConfig has the feature off.
     */
    private void showPayDetailsDialog(@Nullable OfficeOrderBillBean billInfo) {
        if (!AppConfig.getInstance().isShareRedEnabled()) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("source", "send");
            data.put("expid", orderModel.getExpid());
        } catch (JSONException ignored) {
        }

        RxMartinHttp.createApi(ExpressChatApi.class)
                .getShareInfo(MessageParams.buildSignedParams(null, data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<ShareRedBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<ShareRedBean> result) {
                        // The reply can arrive after the screen closes, so a missing or finishing
                        // host activity ends handling.
                        if (view.getHostActivity() == null || view.getHostActivity().isFinishing())
                            return;
                        if (result == null) {
                            return;
                        }
                        // Needs a coupon whose price parses above 0. The work below is wrapped in
                        // a catch that ignores any exception.
                        if (result.getData() != null && result.getData().getCoupon() != null && NumberUtils.parseDouble(result.getData().getCoupon().getPrice()) > 0) {
                            try {
                                //活动领取超过限制张数后，不再展示该活动。
                                if (result.isSuccess() && result.getData() != null && result.getData().getStatus().equals("503")) {
                                    LogUtils.log("活动领取超过限制张数后，不再展示该活动。");
                                    return;
                                }
                                // The coupon price is divided by 100.0 before formatting. For
                                // example, 800 becomes 8.0 for the amount label.
                                String price = NumberUtils.formatDecimal(NumberUtils.parseDouble(result.getData().getCoupon().getPrice()) / 100.0, 2);
                                view.showShareRedAmount(price);
                                if (result.isSuccess() && result.getData() != null && result.getData().getStatus().equals("200")) {
                                    // The popup needs data status "200", a bill with a sign time,
                                    // order status "6" and, from the checks below, a recent sign
                                    // time and no earlier popup.
                                    if (billInfo != null && billInfo.getExtData() != null && StringUtils.isNotEmpty(billInfo.getExtData().getSignTime()) && "6".equals(orderModel.getOrderStatus())) {
                                        long time = DateUtils.parseTimeMillis(billInfo.getExtData().getSignTime());
                                        // The window is 604,800,000 ms (7 × 24 × 60 × 60 × 1000).
                                        // For example, an order signed 8 days ago gets no popup.
                                        boolean signedInWeek = new Date().getTime() - time <= 7 * 24 * 60 * 60 * 1000;

                                        if (!signedInWeek) {
                                            return;
                                        }

                                        // An expid already recorded by showShareRedPacket gets no
                                        // popup again.
                                        if (DataCacheManager.getInstance().getShareRedShownIds().contains(String.valueOf(orderModel.getExpid()))) {
                                            //频控
                                            return;
                                        }
                                        showShareRedPacket(result.getData());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return SHARE_INFO_TAG;
                    }
                });
    }

    /**
     * Offer for cancelled orders to move to another carrier at the original price. Cancellations
     * older than 24 hours get nothing.
     */
    private void loadChangeCompanyOffer() {
        OrderInfoBean orderInfo = orderModel.getOrderInfo();
        if (orderInfo.isCancelExceed24Hours()) return;
        RxMartinHttp.createApi(ExpressApiService.class)
                .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(orderInfo.getOrderType()), String.valueOf(orderInfo.getExpid()))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                    @Override
                    protected void onSuccess(ChangeCompanyParamsBean result) {
                        if (result == null || !result.isSuccess() || !TextUtils.equals(result.getData(), "Y") || TextUtils.isEmpty(result.getChangeOrderType())) {
                            return;
                        }
                        String highlightText = String.format("【%s】上门服务", result.getKuaidiComName());
                        SpannableString spannableString = SpanUtils.createLinkTexts(
                                String.format("很抱歉，原快递公司无法为您提供服务，为了避免耽误您的日程，小百可以为您更换为%s，还是按照%s计费哦～", highlightText, orderInfo.getKuaidiComName()),
                                new String[]{highlightText},
                                new int[]{AppContext.getColor(R.color.blue_kuaidi100)}, null);
                        view.ensureAiAssistantView().setData(spannableString)
                                .setChangeCompany(String.format("一键转%s", result.getKuaidiComName()), new SingleClickListener() {
                                    @Override
                                    protected void onSingleClick(View v) {
                                        trackEvent("detail_gaipai_click");
                                        // The confirm text names the target carrier and says the
                                        // original brand's pricing still applies. The change runs
                                        // only after confirmation.
                                        confirmChangeCompany(result.getChangeOrderType(), String.format("小百即将为您更换为【%s】服务，仍然按照原品牌计价哦~", result.getKuaidiComName()));
                                    }
                                });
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
     * Turns the automatic-change option on or off for this order. The prior call under the same
     * tag is cancelled first, so quick toggles do not leave two requests running.
     */
    final void updateAutoChangeFlag(final SpannableString spannableString, boolean on) {
        RxHttpManager.getInstance().cancel("updateAutoChangeFlag");
        JSONObject data = new JSONObject();
        try {
            data.put("expId", orderModel.getExpid());
            // The flag is sent as "Y" or "N". Only turning it on sends the "ai_zidong_person"
            // event.
            data.put("autoChangeFlag", on ? "Y" : "N");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (on) {
            trackEvent("ai_zidong_person");
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .updateAutoChangeFlag(MessageParams.buildSignedParams("updateAutoChangeFlag", data))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "加载中", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel("updateAutoChangeFlag");
                            }
                        }))
                ).subscribe(new AutoChangeFlagObserver(this, on, spannableString));
    }

    /**
     * Asks the server to move the order to changeType. The loading dialog cannot be cancelled, so
     * the user waits for the reply.
     */
    private void requestChangeCompany(String changeType) {
        RxMartinHttp.createApi(ExpressApiService.class)
                .customerChangeOrder("customerChangeOrder", Account.getToken(), String.valueOf(orderModel.getExpid()), changeType)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), false, null)))
                .subscribe(new CommonObserver<ChangeCompanyBean>() {
                    @Override
                    protected void onSuccess(ChangeCompanyBean result) {
                        if (result == null)
                            return;
                        if (!result.isSuccess()) {
                            ToastUtil.show(result.getMessage());
                            return;
                        }
                        // On success the new order opens with the returned expid and sign, and the
                        // current host activity finishes, so back does not return to the replaced
                        // order.
                        OfficeOrderActivity.startOfficeOrder(view.getHostActivity(), NumberUtils.parseLong(result.getNewExpid()), result.getSign());
                        if (view.getHostActivity() != null) {
                            view.getHostActivity().finish();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * clear() disposes every pending timer but keeps the container usable, which the helpers need
     * because they add new timers after each clear.
     */
    private void disposePending() {
        //Fragment生命周期相关副作用操作管理
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * 根据申诉状态设置申诉按钮文案
     */
    private void showTipsForAppeal(String status){
        // An appeal result with status 2 or more takes priority and shows the finished label,
        // whatever status string is passed.
        if (appealResult != null && appealResult.getStatus() >= 2) {
            //服务商申诉完结
            view.setAppealText("申诉完结");
        } else if (TextUtils.equals(status, "inhand")) {
            view.setAppealText("申诉中");
        } else if (TextUtils.equals(status, "complete")) {
            view.setAppealText("申诉完结");
        } else {
            view.setAppealText("费用申诉");
        }
    }
    /**
     * 检查微信支付分扣款是否超时
     */
    private void checkWxScorePaying() {
        // Compares how long a pay-score charge has been running with two limits: over 5 minutes
        // shows the overdue marker, and over 24 hours may open the timeout dialog.
        final OrderInfoBean orderInfo = orderModel.getOrderInfo();
        // An order that is not in the pay-score paying state resets the shown flag and hides the
        // overdue marker, so a later paying state starts fresh.
        if (orderInfo == null || !orderInfo.isWxscorepaying()) {
            //不是微信支付分支付中
            wxPayTimeoutShown = false;
            view.showWxScoreOverdue(false);
            return;
        }
        long startTimeLong = DateUtils.parseTimeMillis(orderInfo.getPayingStartTime());
        long diff = System.currentTimeMillis() - startTimeLong;
        // 300,000 ms (5 × 60 × 1000). For example, a charge started 30 minutes ago shows the
        // overdue marker but no dialog.
        if (diff > 5 * 60 * 1000) {
            //开始支付超过5分钟
            view.showWxScoreOverdue(true);
        }

        // After 86,400,000 ms (24 hours) the dialog opens only when no pay flow is active, it has
        // not been marked shown, the host is alive and it is not already showing. For example, 25
        // hours with wxPaying set shows no dialog.
        if (!wxPaying && diff > 24 * 60 * 60 * 1000 && !wxPayTimeoutShown && getPayTimeoutDialog() != null
                && !view.getHostActivity().isFinishing() && !getPayTimeoutDialog().isShowing()) {
            getPayTimeoutDialog().show();
        }

        // Once no pay flow is active, the shown flag is reset here, so a later check can open the
        // dialog again.
        if (!wxPaying && wxPayTimeoutShown) {
            wxPayTimeoutShown = false;
        }
    }

    /**
     * Gets the carrier logo used as the share thumbnail. An empty tracking number returns null at
     * once, and a failed load returns the bundled failure drawable, so the callback is called in
     * each case.
     */
    private void loadShareBitmap(ResultCallback2<Bitmap> callback) {
        if (StringUtils.isEmpty(orderModel.getOrderInfo().getKuaidiNum())) {
            callback.callBack(null);
            return;
        }
        // The logo address is built from the carrier code with MessageFormat, which puts the code
        // into the {0} slot of the fixed image path.
        ImageLoader2.loadBitmap(view.getHostActivity(), MessageFormat.format("https://cdn.parcel-service.example/images/all/144/{0}.png", orderModel.getOrderInfo().getKuaidiCom()), new ImageLoadListener() {

            @Override
            public void onFail(Exception e) {
                callback.callBack(BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.kd100_loading_fail));
            }

            @Override
            public void onSuccess(Bitmap result, Object source) {
                callback.callBack(result);
            }
        });
    }

    /**
     * Returns without calling the callback when no host activity exists, so shareOrder then shares
     * nothing.
     */
    private void shareOrderImage(ShareImageGenerator builder, ResultCallback2<Bitmap> callback) {
        if (view.getHostActivity() == null) {
            return;
        }
        loadShareBitmap(new ShareBitmapCallback(this, builder, callback));
    }

    @Override
    public void setWxPaying(boolean value) {
        // Lets the view set or clear the pay flow flag. checkWxScorePaying and loadOrderInfo read
        // and reset it.
        wxPaying = value;
    }

    @Override
    public void showBillInfo() {
        // A paid order opens the paid-bill dialog with billBean, which is null if no bill was
        // loaded. An unpaid order opens the estimate dialog built from the order's price fields.
        if (orderModel.getOrderInfo().isPayed()) {
            OfficialOrderHasBillInfoDialog.newInstance(billBean, orderModel.getOrderInfo().getPaytypezn(), 0, true, orderModel.getExpid(), orderModel.getSign(),
                    orderModel.getOrderInfo().getCouponid(), orderModel.getOrderInfo().getPrice(), orderModel.getOrderInfo().isFirstWeightPricePayed(), orderModel.getOrderInfo().isChangeOrder(), orderModel.getOrderInfo().isAppSource()). show(view.getHostActivity().getSupportFragmentManager(), OfficialOrderHasBillInfoDialog.class.getSimpleName());
        } else {
            OfficialOrderBillInfoDialog.newInstance(orderModel.getOrderInfo().getPaytypezn(), "1",
                    orderModel.getOrderInfo().getFirstWeightPrice(), orderModel.getOrderInfo().getAdditionalWeight(), orderModel.getOrderInfo().getAdditionalWeightUnitPrice(),
                    orderModel.getOrderInfo().getAdditionalWeightPrice(), orderModel.getOrderInfo().getCouponPrice(), orderModel.getOrderInfo().getDisCountsAmount(),
                    orderModel.getOrderInfo().getDetailValinspayPrice(), orderModel.getOrderInfo().getDetailOtherPrice(),
                    orderModel.getOrderInfo().getPredictPrice()).
                    show(view.getHostActivity().getSupportFragmentManager(), OfficialOrderBillInfoDialog.class.getSimpleName());
        }
    }

    @Override
    public void showMoreMenu(boolean showCancel, boolean showShare, boolean showOldOrder) {
        // Items are added in a fixed order: original order, cancel, notify recipient, then
        // customer service. Each appears only when its condition holds, and the menu shows even
        // when the list is empty.
        BaseBottomMenuFragment bottomMenuFragment = new BottomTextMenuFragment();
        List<MenuItem> list = new ArrayList<>();
        if (showOldOrder && orderModel.getOrderInfo() != null && StringUtils.isNotEmpty(orderModel.getOrderInfo().getFromExpId())) {
            MenuItem item = new MenuItem();
            item.setText("改派前订单");
            item.setStyle(MenuItem.MenuItemStyle.BLACK);
            item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item) {
                @Override
                public void onClickMenuItem(View v, MenuItem bean) {
                    Bundle bundle = FragmentContainerActivity.newArguments(OfficialOrderFragment.class.getName());
                    // The original order opens in FragmentContainerActivity under the "data1" key,
                    // with its expid parsed to a long.
                    bundle.putLong("data1", NumberUtils.parseLong(orderModel.getOrderInfo().getFromExpId()));

                    Intent intent = new Intent(view.getHostActivity(), FragmentContainerActivity.class);
                    intent.putExtras(bundle);
                    view.getHostActivity().startActivity(intent);
                }
            });
            list.add(item);
        }

        if (showCancel) {
            MenuItem item = new MenuItem();
            item.setText("取消订单");
            item.setStyle(MenuItem.MenuItemStyle.BLACK);
            item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item) {
                @Override
                public void onClickMenuItem(View v, MenuItem bean) {
                    cancelOrder();
                }
            });
            list.add(item);
        }


        if (showShare) {
            MenuItem item = new MenuItem();
            item.setText("通知收件人");
            item.setStyle(MenuItem.MenuItemStyle.BLACK);
            item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item) {
                @Override
                public void onClickMenuItem(View v, MenuItem bean) {
                    shareOrder();
                }
            });
            list.add(item);
        }

        // customerServiceVisible is set only by showPaymentState's pay-now branch, so this item
        // appears only for orders waiting on that payment.
        if (customerServiceVisible) {
            MenuItem item = new MenuItem();
            item.setText("联系客服");
            item.setStyle(MenuItem.MenuItemStyle.BLACK);
            item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item) {
                @Override
                public void onClickMenuItem(View v, MenuItem bean) {
                    CustomerServiceHelper.openChatWithChannel(view.getHostActivity(), "app_detailPage");
                }
            });
            list.add(item);
        }

        bottomMenuFragment.setMenuItems(list);
        bottomMenuFragment.show(view.getHostActivity().getSupportFragmentManager(), BottomTextMenuFragment.class.getSimpleName());
    }

    /**
     * 查询物流信息
     */
    public void showLogisticsDetail() {

        // Fetches logistics for the order and shows the latest line. It stores the detail and time
        // for other helpers and then checks for a stall.
        RxHttpManager.getInstance().add(requestTag, Observable.create(new ObservableOnSubscribe<QueryResultData>() {
            @Override
            public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                String sendmobile = orderModel.getOrderInfo().getSendmobile();
                // Sends the last four characters of the sender phone, or "" for a shorter or
                // missing number, as in loadStaleLogistics.
                String sendTail = StringUtils.isNotEmpty(sendmobile) && sendmobile.length() >= 4 ? sendmobile.substring(sendmobile.length() - 4) : "";
                QueryResultData result = ExpressApi.queryExpress(orderModel.getKuaidiCom(), orderModel.getKuaidiNum(), sendTail);
                emitter.onNext(result);
            }
        }).compose(Transformer.switchObservableSchedulers()).subscribe(new Consumer<QueryResultData>() {
            @Override
            public void accept(QueryResultData bean) throws Exception {
                if (bean != null && StringUtils.isNotEmpty(bean.getLogisticsDetail())) {
                    logisticsDetail = bean.getLogisticsDetail();
                    logisticsFtime = bean.getFtime();
                    // The line is prefixed with the order's tab name and a full-width colon, for
                    // example "<tabIdName>：<detail>".
                    view.setLogisticsInfo(orderModel.getOrderInfo().getTabIdName() + "：" + bean.getLogisticsDetail(), true);

                    //检查是否处于停滞状态
                    showStoppedLogisticsHint(bean);
                } else {

                    // Empty results clear both cached fields, so later readers see no stale
                    // logistics from an earlier load.
                    logisticsDetail = null;
                    logisticsFtime = null;
                    view.setLogisticsInfo("物流信息：暂无物流信息", true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logisticsDetail = null;
                logisticsFtime = null;
                view.setLogisticsInfo("物流信息：暂无物流信息", true);
            }
        }));
    }

    /**
     * 是否正在微信支付流程中
     */
    @Override
    public boolean isWxPaying() {
        return wxPaying;
    }

    public void loadFaqs() {
        // A bill waiting on payment uses the suffix "-2". Otherwise the status is used, so status
        // "5" asks for "frequently_questions_5".
        String sourceType = "Y".equals(orderModel.getOrderInfo().getHasBill()) && "N".equals(orderModel.getOrderInfo().getPayed()) ? "frequently_questions_-2" : "frequently_questions_" + orderModel.getOrderStatus();
        RxMartinHttp.createApi(ExpressApiService.class)
                .dictItemNameByCodeAndVal("dictItemNameByCodeAndVal", "COMMON_CONFIG", sourceType)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<String>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<String>> list) {
                        // A null result or an error shows the view's empty FAQ state. A non-null
                        // result passes its data on as it is, which may itself be null.
                        if (list != null) {
                            view.showFaqs(list.getData());
                        } else {
                            view.showFaqs(null);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showFaqs(null);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * 是否显示快递号
     */
    public void updateKuaidiNumVisibility() {
        // Tracking numbers that are empty or contain "UNKNOWN" are hidden.
        boolean showKuaidiNum = StringUtils.isNotEmpty(orderModel.getOrderInfo().getKuaidiNum()) && !orderModel.getOrderInfo().getKuaidiNum().contains("UNKNOWN");
        if (showKuaidiNum) {
            view.showKuaidiNum(true);
        } else {
            view.showKuaidiNum(false);
        }
    }

    /**
     * 展示已支付或预估费用
     */
    public void updateFeeDisplay() {
        // Same condition as isToPay in showPaymentState: while payment is pending the fee detail
        // is hidden and the pay section shows the amount.
        if ("Y".equals(orderModel.getOrderInfo().getHasBill()) && "N".equals(orderModel.getOrderInfo().getPayed()) || "ISPAYING".equals(orderModel.getOrderInfo().getPaystatus())) {
            view.hideFeeDetail();
        } else {
            boolean isPrepay = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
            double costPrice = NumberUtils.parseDouble(orderModel.getOrderInfo().getDetailCostPrice());
            String predictPrice = orderModel.getOrderInfo().getPredictPrice();
            String title;
            // For a paid order the shown price is the paid price, and the cost becomes the bill's
            // cost plus discounts. For example, cost "20" and discounts "3" give 23.0.
            if (orderModel.getOrderInfo().isPayed()) {
                predictPrice = NumberUtils.formatPrice(orderModel.getOrderInfo().getPrice());
                if (billBean != null && billBean.getDetail() != null) {
                    costPrice = NumberUtils.parseDouble(billBean.getDetail().getCostprice()) + NumberUtils.parseDouble(billBean.getDetail().getDisCountsAmounts());
                }
                if (billBean != null && billBean.getExtData() != null && StringUtils.isNotEmpty(billBean.getExtData().getSignTime())) {
                    long time = DateUtils.parseTimeMillis(billBean.getExtData().getSignTime());
                    // The claim entry shows only within 432,000,000 ms (5 days) of signing when a
                    // sign time exists. Without one, only the model's claim switch decides.
                    boolean signedInFiveDays = new Date().getTime() - time <= 5 * 24 * 60 * 60 * 1000;
                    view.showClaimEntry(orderModel.isClaimEnabled() && signedInFiveDays);
                } else {
                    view.showClaimEntry(orderModel.isClaimEnabled());
                }
                title = "已支付费用";
            } else {
                view.showClaimEntry(false);
                title = "预估费用";
            }
            // The last argument is true for every pay type except 1.
            view.showFeeDetail(title, predictPrice, costPrice, !isPrepay);
        }
    }


    /**
     * 查询账单信息
     */
    public void showFeedbackCheck() {
        // The model can turn off bill lookups. In that case no bill-based hint, fee or appeal
        // label is shown.
        if (orderModel.isBillInfoDisabled()) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("id", orderModel.getExpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .billInfo(MessageParams.buildSignedParams("billInfo", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<OfficeOrderBillBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<OfficeOrderBillBean> result) {
                        if (result != null && result.isSuccess()) {
                            if (result.getData() != null) {
                                // billBean is stored before the helpers below run, so
                                // updateFeeDisplay and later dialogs read this bill.
                                billBean = result.getData();
                                // The weight and volume hint is checked first, then the share-red
                                // check, on every successful bill reply.
                                showVolumeWeightHint(billBean);

                                //弹出分享有红包
                                showPayDetailsDialog(billBean);
                                // Pay type 1 shows the bill totals. A bill without detail falls
                                // back to the estimate.
                                if (NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1) {
                                    if (billBean.getDetail() != null) {
                                        view.showFeeLayout(true);
                                        view.setFeeInfo("总费用", billBean.getDetail().getTotalprice(),
                                                billBean.getDetail().getCostprice(), billBean.getDetail().getDisCountsAmounts());
                                    } else {
                                        showEstimatedFee();
                                    }

                                } else {
                                    //非预付展示账单详情
                                    view.showBillDetail(billBean, orderModel.getOrderInfo().getVolume(), orderModel.getOrderInfo().getVolumeWeight(), orderModel.getOrderInfo().getLightParam(), orderModel.isClaimEnabled());

                                    if (orderModel.getOrderInfo().isPayed()) {
                                        //显示已支付费用
                                        updateFeeDisplay();
                                    }

                                    // A signed ("6") and paid order with a sign time refreshes the
                                    // operations and shows the invoice entry when allowed.
                                    if (billBean.getExtData() != null && StringUtils.isNotEmpty(billBean.getExtData().getSignTime()) && "6".equals(orderModel.getOrderStatus()) && orderModel.getOrderInfo().isPayed()) {
                                        long time = DateUtils.parseTimeMillis(billBean.getExtData().getSignTime());
                                        // The window here is 432,000,000 ms (5 days), the same as
                                        // the claim window in updateFeeDisplay. For example, an
                                        // order signed 6 days ago hides the after-sale entry.
                                        boolean signedInWeek = new Date().getTime() - time <= 5 * 24 * 60 * 60 * 1000;
                                        view.refreshOperations();
                                        if (orderModel.getOrderInfo() != null && "Y".equals(orderModel.getOrderInfo().getCanInvoice())) {
                                            view.showInvoiceEntry(true);
                                        }
                                        view.showPayButton(signedInWeek && !orderModel.getOrderInfo().isPayed());

                                        view.showActionBar(true);
                                        view.showAfterSaleEntry(signedInWeek && orderModel.getOrderInfo().isPayed());
                                    }


                                    // Sets the appeal button label from the bill's complaint
                                    // status each time a bill arrives.
                                    if (billBean.getExtData() != null) {
                                        showTipsForAppeal(billBean.getExtData().getComplaintStatus());
                                    }
                                }

                            } else {
                                // No bill data and an unsuccessful reply both fall back to the
                                // estimate, which only pay type 1 shows.
                                showEstimatedFee();
                            }
                        } else {
                            showEstimatedFee();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On a network error only pay type 1 shows the predicted and cost prices.
                        if (NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1) {
                            view.showFeeLayout(true);
                            view.setFeeInfo("预估费用", orderModel.getOrderInfo().getPredictPrice(), orderModel.getOrderInfo().getDetailCostPrice(), "");
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void loadInterceptInfo() {
        // Fetches the package-intercept details for the order and shows the intercept entry with
        // the sender's details. A successful intercept also hides the pay and after-sale entries.
        final OrderInfoBean orderInfo = orderModel.getOrderInfo();
        RxMartinHttp.createApi(ExpressApiService.class)
                .interceptInfo("interceptInfo", String.valueOf(orderInfo.getExpid()), Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<InterceptPkgParamsData>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<InterceptPkgParamsData> result) {
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            InterceptPkgParamsData data = result.getData();
                            data.setExpId(String.valueOf(orderInfo.getExpid()));
                            // Kept so getInterceptParams can give it to the intercept flow, with
                            // expid copied into the data.
                            interceptParams = data;

                            //格式化寄件地区
                            String sendxzq = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ",");
                            if (data.hasInterceptSuccess()) {
                                view.showPayButton(false);
                                view.showAfterSaleEntry(false);
                            }
                            view.showInterceptEntry(data.getShowIntercept(), data, orderInfo.getSendName(), orderInfo.getSendmobile(), sendxzq, orderInfo.getSendaddr());
                        } else {
                            // An unsuccessful reply hides the entry with empty sender fields. A
                            // network error leaves the entry as it was.
                            view.showInterceptEntry(false, null, "", "", "", "");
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
    public OfficialOrderModel getOrderModel() {
        return orderModel;
    }

    @Override
    public void changeCompany() {
        // Passes the type and carrier name that showPaymentTimeout stored. Before that reply, or
        // when the order was not eligible, both are null.
        ChangeCompanyActivity.startChangeCompanyWithDetails(view.getHostActivity(), String.valueOf(orderModel.getExpid()), orderModel.getSign(), true, changeOrderType, changeCompanyName);
    }

    @Override
    public void cancelOrder() {
        // Without a loaded order there is nothing to cancel.
        if (orderModel.getOrderInfo() == null) {
            return;
        }

        OrderInfoBean order = orderModel.getOrderInfo();
        // Pay-score and prepay orders first ask whether the order can move to another carrier. If
        // it can, the change screen opens instead of the cancel page.
        if (order.isWechatScores() || (order.isPrepayOrder())) {
            //微信支付分或预付订单先查询是否可以改派
            RxMartinHttp.createApi(ExpressApiService.class)
                    .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(order.getOrderType()), String.valueOf(order.getExpid()))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                        @Override
                        protected void onSuccess(ChangeCompanyParamsBean result) {
                            if (result != null && result.isSuccess() && TextUtils.equals(result.getData(), "Y") && !TextUtils.isEmpty(result.getChangeOrderType())) {
                                ChangeCompanyActivity.startChangeCompanyWithDetails(view.getHostActivity(), String.valueOf(orderModel.getExpid()), orderModel.getSign(), true, result.getChangeOrderType(), result.getKuaidiComName());
                            } else {
                                // Ineligible orders and failed requests fall back to the cancel
                                // page, placed into content_frame over the host fragment.
                                FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), CancelOrderFragment.newInstanceWithOptor(null, OrderType.convert(orderModel.getOrderInfo().getOrderType()), orderModel.getSign(), "" + orderModel.getOrderInfo().getOptor(), orderModel.getOrderInfo().getExpid()), true);
                            }
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), CancelOrderFragment.newInstanceWithOptor(null, OrderType.convert(orderModel.getOrderInfo().getOrderType()), orderModel.getSign(), "" + orderModel.getOrderInfo().getOptor(), orderModel.getOrderInfo().getExpid()), true);
                        }
                    });
        } else {
            FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), CancelOrderFragment.newInstanceWithOptor(null, OrderType.convert(orderModel.getOrderInfo().getOrderType()), orderModel.getSign(), "" + orderModel.getOrderInfo().getOptor(), orderModel.getOrderInfo().getExpid()), true);
        }
    }

    @Override
    public void showElectronicStub() {
        // Shows the electronic stub page with the sender address, stub carrier and stub number
        // from the model, in the same content frame as the cancel page.
        ElectronicStubFragment fragment = ElectronicStubFragment.newInstance(
                orderModel.getSendAddress(),
                orderModel.getStubCompany(),
                orderModel.getStubNumber());

        FragmentUtils.hideAndShow(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                fragment, true);
    }

    @Override
    public void shareOrder() {
        // The body holds expid and sign. It is created inside the try, so the signed call still
        // gets the object if a put fails.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("expid", orderModel.getExpid());
            data.put("sign", orderModel.getSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .orderInfo4share(MessageParams.buildSignedParams("orderInfo4share", data))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "加载中", false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new DataObserver<ShareOrderBean>() {
                    @Override
                    protected void onSuccess(ShareOrderBean result) {
                        if (result != null) {
                            // The share data, share expid and share id are kept on the model
                            // before the thumbnail loads, because the callback reads them back
                            // from there.
                            orderModel.setShareOrder(result);
                            orderModel.setShareExpid(result.getShareExpid());
                            orderModel.setShareId(result.getShareId());
                            //获取分享图片
                            ShareImageGenerator shareImageBuilder = new ShareImageGenerator();
                            shareOrderImage(shareImageBuilder, new ResultCallback2<Bitmap>() {
                                @Override
                                public void callBack(Bitmap bitmap) {
                                    String path = "pages/common/shareView?shareExpid={0}&shareId={1}&hidemobile={2}&source=android";
                                    // Fills the mini-program path. For example, share expid 77 and
                                    // share id 9 give
                                    // "pages/common/shareView?shareExpid=77&shareId=9&hidemobile=N&source=android".
                                    path = MessageFormat.format(path, orderModel.getShareExpid(), orderModel.getShareId(), "N");

                                    String title = "好友寄了一个快递给你，点击关注物流信息！";
                                    String shareUrl = "https://m.parcel-service.example";

                                    // The thumbnail is the carrier logo, or the fallback drawable,
                                    // and the title is used twice, as title and description.
                                    JShareUtils.shareMiniProgram(title, title, shareUrl, path, bitmap, new ShareCallback());
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void callCourier() {
        // An empty courier phone shows a toast instead of dialling.
        if (StringUtils.isEmpty(orderModel.getCourierPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.call(view.getHostActivity(), orderModel.getCourierPhone());
    }

    @Override
    public void requestShareRedPacket() {
        JSONObject data = new JSONObject();
        try {
            data.put("source", "send");
            data.put("expid", orderModel.getExpid());
        } catch (JSONException ignored) {
        }

        RxMartinHttp.createApi(ExpressChatApi.class)
                .getShareInfo(MessageParams.buildSignedParams(null, data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<ShareRedBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<ShareRedBean> result) {
                        if (view.getHostActivity() == null || view.getHostActivity().isFinishing())
                            return;
                        if (result == null) {
                            return;
                        }
                        // A failure reply shows the server's message as a centred toast. Network
                        // errors are ignored.
                        if (result.isSuccess()) {
                            showShareRedPacket(result.getData());
                        } else {
                            ToastUtil.showCenter(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return SHARE_INFO_TAG;
                    }
                });
    }

    /**
     * 催揽收
     */
    @Override
    public void urgeCourier() {
        trackEvent("detail_cuishangmen_click");
        // istimeout 1 opens the timeout dialog, whose right button files a complaint and urges
        // pickup. Otherwise the plain dialog's left button calls the courier.
        boolean isTimeOut = orderModel.getOrderInfo().getIstimeout() == 1;
        if (isTimeOut) {
            //超时未上门
            new TimeOutUrgeNoGotDialog().setLeftClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {

                }
            }).setRightClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // A type-3 complaint is filed only when the order has a real tracking number,
                    // without "UNKNOWN". The urge request below is sent in either case.
                    if (orderModel.getOrderInfo() != null
                            && (StringUtils.isNotEmpty(orderModel.getOrderInfo().getKuaidiNum())
                            && !orderModel.getOrderInfo().getKuaidiNum().contains("UNKNOWN"))) {
                        submitUrgeComplaint();
                    }

                    JSONObject data = new JSONObject();
                    try {
                        data.put("expid", orderModel.getExpid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RxMartinHttp.createApi(ExpressApiService.class)
                            .urgePickup(MessageParams.buildSignedParams("urgePickup", data))
                            .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "", false, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    RxHttpManager.getInstance().cancel(requestTag);
                                }
                            })))
                            .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                                @Override
                                protected void onSuccess(BaseDataResult<Object> result) {
                                    if (result == null)
                                        return;
                                    if (!result.isSuccess()) {
                                        ToastUtil.show(result.getMessage());
                                    }
                                }

                                @Override
                                protected void onError(String errorMsg) {
                                    // Only error messages shorter than 100 characters are shown,
                                    // so long raw error text is not shown in a toast.
                                    if (StringUtils.isNotEmpty(errorMsg) && errorMsg.length() < 100)
                                        ToastUtil.show(errorMsg);
                                }

                                @Override
                                protected String setTag() {
                                    return requestTag;
                                }
                            });
                }
            }).show(view.getHostActivity().getSupportFragmentManager(), "");
        } else {
            //未超时
            new UrgeNoGotDialog().setLeftClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    callCourier();
                }
            }).setRightClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {

                }
            }).show(view.getHostActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void cashOut() {
        // Status 0 means no logistics yet and shows a toast. Status 1 opens cash-out. Any other
        // status does nothing.
        if (orderModel.getCashBack() == null)
            return;
        if (orderModel.getCashBack().getStatus() == 0) {
            ToastUtil.show("当订单有物流信息后，才可以领取返现金额哦~");
            return;
        }

        if (orderModel.getCashBack().getStatus() == 1) {
            CashOutMainActivity.start(view.getHostActivity(), orderModel.getExpid());
        }
    }

    @Override
    public void payWithWechatScore() {
        // Only an order currently in the pay-score paying state fetches a signature. Otherwise the
        // call is ignored.
        OrderInfoBean order = orderModel.getOrderInfo();
        if (order == null || !order.isWxscorepaying())
            return;
        //发起请求获取支付签名
        sendOrderInfoRequest();
    }

    @Override
    public void loadOrderInfo() {
        JSONObject data = new JSONObject();
        try {
            // Central load. The reply drives the status switch and every follow-up request, and
            // showAiBanner, loadFaqs and the bill check only run after orderModel holds the new
            // order.
            data.put("sign", orderModel.getSign());
            data.put("expid", orderModel.getExpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getOrderInfo(MessageParams.buildSignedParams("getOrderInfo", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderInfo>() {
                    @Override
                    protected void onSuccess(DispatchOrderInfo dispatch) {
                        // Content is shown and the comment prompt is requested before the null and
                        // server-error checks, so both happen even for an empty reply.
                        view.showContent(true);
                        showCommentPrompt();
                        if (dispatch == null) {
                            view.showEmptyView(R.drawable.bg_no_data, "暂无数据", "请稍候重试");
                            return;
                        }
                        if (dispatch.isServerError()) {
                            view.showEmptyView(R.drawable.bg_no_server_error, "服务器错误", "请稍后尝试");
                            return;
                        }

                        // Reset on every reply that gets this far. Only showPaymentState's pay-now
                        // branch turns it back on.
                        customerServiceVisible = false;

                        // The dispatch order is stored even when the reply is unsuccessful.
                        // getOrderInfo readers after this see the new object.
                        orderModel.setDispatchOrder(dispatch);
                        if (dispatch.isSuccess() && dispatch.getOrderInfo() != null) {

                            if (showTipsOnLoad) {
                                showTipsOnLoad = false;
                                // The tips dialog argument is true for every pay type except 1.
                                OfficeOrderTipsDialog.newInstance(!(NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1)).show(view.getHostActivity().getSupportFragmentManager(), OfficeOrderTipsDialog.class.getSimpleName());
                            }

                            view.showChangedOrderTag(false);
                            // Binds with an empty time. The forecast requests later bind again
                            // with the estimated time.
                            view.bindOrderInfo(dispatch.getOrderInfo(), "");

                            updateKuaidiNumVisibility();

                            view.showOrderInfoLayout(true);
                            //显示取件码
                            view.showPickupCode(orderModel.getOrderInfo().getPickupCode());
                            //根据支付方式判断是否显示支付方式字样
                            boolean isPrepayment = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
                            // The last argument is true for paid orders and for all pay type 1
                            // orders.
                            view.showPayType(orderModel.getOrderStatus(), isPrepayment, orderModel.getOrderInfo().isPayed() || isPrepayment);
                            view.refreshOperations();

                            view.showModifyTimeButton(dispatch.getOrderInfo().isShowModifyTimeBtn());

                            //微信支付分不再处于支付中时结束支付流程标记
                            if (wxPaying && !dispatch.getOrderInfo().isWxscorepaying()) {
                                // The pay flag is cleared once the server no longer reports a
                                // pay-score charge running.
                                wxPaying = false;
                            }

                            // Each case sets every visible section for its status. Codes not
                            // listed fall to default, which hides the order info and logistics.
                            switch (orderModel.getOrderStatus()) {
                                case "0":
                                    //等待接单
                                    view.showDispatching(true);
                                    view.setMenuState(true, false);

                                    //改派后的订单
                                    if (StringUtils.isNotEmpty(orderModel.getOrderInfo().getFromExpId())) {
                                        view.showChangedOrderTag(true);
                                    }
                                    view.showDispatchAgain(true);
                                    view.showActionBar(true);
                                    view.showNoticeBar(true);
                                    view.showAfterSaleEntry(false);
                                    // Evening or night orders say a courier is assigned around
                                    // 9:00 in the morning; others say within 5 minutes.
                                    String noDateMsg = orderModel.getOrderInfo().isEveningOrNightOrder() ? "预计早上9:00左右为您分派快递员，有疑问联系客服～" : "预计5分钟内分派快递员，超时分派请联系客服~";
                                    view.setTipsContent(noDateMsg);
                                    view.setStatusTip("下单成功，正在为您分派快递员");
                                    view.showCourierCard(false);
                                    view.showFeeLayout(false);
                                    view.showLogisticsCard(false);
                                    updateFeeDisplay();
                                    view.showKuaidiNumLayout(false);
                                    view.showSecondaryAction(false);


                                    // Re-polls after 30,000 ms. The timer is registered under
                                    // requestTag, not in disposables, so disposePending and
                                    // onDetached do not stop it. Each poll that still finds status
                                    // "0" schedules another.
                                    Disposable disposable = Observable.timer(30000, TimeUnit.MILLISECONDS)
                                            .compose(Transformer.switchObservableSchedulers())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    loadOrderInfo();
                                                }
                                            });
                                    RxHttpManager.getInstance().add(requestTag, disposable);

                                    break;
                                case "1":
                                case "2":
                                    view.showDispatching(false);
                                    view.setMenuState(true, false);
                                    // Despite its name, the value is true when no work order
                                    // exists, and that shows the urge entry.
                                    boolean isPickTimeout = StringUtils.isEmpty(orderModel.getOrderInfo().getWorkOrderStatus());
                                    if (isPickTimeout) {
                                        view.showUrgeEntry(true);
                                    }
                                    // With no door time the courier is on the way. With one,
                                    // istimeout decides between the overdue and normal layouts.
                                    if (StringUtils.isEmpty(orderModel.getOrderInfo().getDoorTime())) {

                                        view.setStatusTip("快递员正在上门取件，请保持电话畅通！");

                                        view.setTipsContent("快递员未及时上门，请及时联系快递员~");
                                        view.setUrgeButtonStyle(view.getHostActivity(), R.drawable.official_order_operation_normal_bg, AppContext.getColor(R.color.official_order_operation_item_7F8C98));
                                        view.showActionBar(true);
                                        view.showNoticeBar(true);
                                        view.showAfterSaleEntry(false);
                                    } else {
                                        //上门取件超时
                                        if (orderModel.getOrderInfo().getIstimeout() == 1) {
                                            // Overdue orders get the active urge button style. Pay
                                            // type 1 keeps the normal on-the-way tips, and other
                                            // types ask the server about an upgrade.
                                            view.setUrgeButtonStyle(view.getHostActivity(), R.drawable.official_order_operation_active_bg, AppContext.getColor(R.color.white));
                                            if (NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1) {
                                                view.setStatusTip("快递员正在上门取件，请保持电话畅通！");
                                                view.setTipsContent("快递员未及时上门，请及时联系快递员~");
                                                view.showActionBar(true);
                                                view.showNoticeBar(true);
                                                view.showAfterSaleEntry(false);
                                            } else {
                                                view.setStatusTip("快递员上门超时，请及时与快递员联系 ！");
                                                // Runs for overdue orders that are not pay type 1.
                                                // Its reply sets the tips text and the change fields
                                                // used by changeCompany.
                                                showPaymentTimeout();
                                            }
                                        } else {
                                            view.setUrgeButtonStyle(view.getHostActivity(), R.drawable.official_order_operation_normal_bg, AppContext.getColor(R.color.official_order_operation_item_7F8C98));
                                            view.setStatusTip("快递员正在上门取件，请保持电话畅通！");

                                            view.setTipsContent("快递员未及时上门，请及时联系快递员~");
                                            view.showActionBar(true);
                                            view.showNoticeBar(true);
                                            view.showAfterSaleEntry(false);
                                        }
                                    }

                                    // A changed order shows the changed tag and the notice bar.
                                    if (StringUtils.isNotEmpty(orderModel.getOrderInfo().getFromExpId())) {
                                        view.showChangedOrderTag(true);
                                        view.showNoticeBar(true);
                                    }

                                    view.showCourierCard(true);
                                    view.showLogisticsCard(false);
                                    view.showCompanyInfo(orderModel.getKuaidiComLogo(), orderModel.getOrderInfo().getKuaidiComName());

                                    view.showFeeLayout(false);
                                    view.showKuaidiNumLayout(true);
                                    view.setKuaidiNum(orderModel.getOrderInfo().getKuaidiNum());
                                    view.showSecondaryAction(false);
                                    updateFeeDisplay();
                                    break;
                                case "4":
                                case "7":
                                case "8":
                                case "12":
                                    //订单已取消
                                    view.setMenuState(false, false);
                                    // Codes "4", "7", "8" and "12" share the cancelled layout. The
                                    // cancel message, when present, fills the tips area.
                                    view.showDispatching(false);
                                    view.showContactCourier(false);
                                    view.showDispatchAgain(true);
                                    view.showAfterSaleEntry(false);
                                    view.showCourierCard(true);
                                    view.showLogisticsCard(false);
                                    view.showCompanyInfo(orderModel.getKuaidiComLogo(), orderModel.getOrderInfo().getKuaidiComName());
                                    view.showFeeLayout(false);
                                    view.showLogisticsCard(false);
                                    if (StringUtils.isEmpty(orderModel.getOrderInfo().getCancelmsg())) {
                                        view.showTipsLayout(false);
                                    } else {
                                        view.setTipsTitle("取消原因：");
                                        view.setTipsContent(orderModel.getOrderInfo().getCancelmsg());
                                    }
                                    view.setStatusTip("您的订单取消，请重新下单！");
                                    view.showKuaidiNumLayout(false);
                                    view.showSecondaryAction(false);
                                    view.hideFeeDetail();
                                    break;
                                case "5":
                                    view.showDispatching(false);
                                    // Pay type 1 shows cash-out when cash back has status 1. Other
                                    // types show invoice and pay entries, plus after-sale for paid
                                    // orders.
                                    boolean isYuFu = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
                                    if (isYuFu) {
                                        if (orderModel.getCashBack() != null && orderModel.getCashBack().getStatus() == 1)
                                            view.showCashOutEntry(true);
                                        view.showActionBar(true);
                                        view.showAfterSaleEntry(false);
                                    } else {
                                        if (orderModel.getOrderInfo() != null && "Y".equals(orderModel.getOrderInfo().getCanInvoice())) {
                                            view.showInvoiceEntry(true);
                                        }
                                        view.showPayButton(!orderModel.getOrderInfo().isPayed());
                                        view.showActionBar(true);
                                        view.showAfterSaleEntry(orderModel.getOrderInfo().isPayed());
                                    }

                                    view.showLogisticsCard(true);
                                    view.showCompanyInfo(orderModel.getKuaidiComLogo(), orderModel.getOrderInfo().getKuaidiComName());
                                    view.showCourierCard(false);
                                    view.setTipsTitle("寄件提示：");
                                    view.setTipsContent("收件时破损，请拆封保留视频！");

                                    view.showKuaidiNumLayout(true);
                                    view.setKuaidiNum(orderModel.getOrderInfo().getKuaidiNum());
                                    //物流动态
                                    showLogisticsDetail();
                                    //支付信息
                                    showPaymentState();
                                    // Logistics, payment state, the pay-score check and the
                                    // arrival estimate each run their own requests, so the later
                                    // replies can change the text set above.
                                    checkWxScorePaying();
                                    queryEstimatedArrival();
                                    break;
                                case "6":
                                    // Signed orders of pay type 1 also offer reordering. The
                                    // estimated-arrival query is not run for this status.
                                    if (NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1) {
                                        if (orderModel.getCashBack() != null && orderModel.getCashBack().getStatus() == 1)
                                            view.showCashOutEntry(true);
                                        view.showDispatchAgain(true);

                                        view.showActionBar(true);
                                        view.showAfterSaleEntry(false);
                                    } else {
                                        if (orderModel.getOrderInfo() != null && "Y".equals(orderModel.getOrderInfo().getCanInvoice())) {
                                            view.showInvoiceEntry(true);
                                        }
                                        view.showActionBar(true);
                                        view.showAfterSaleEntry(false);
                                    }
                                    view.showDispatching(false);
                                    view.showLogisticsCard(true);

                                    view.showCompanyInfo(orderModel.getKuaidiComLogo(), orderModel.getOrderInfo().getKuaidiComName());
                                    view.showCourierCard(false);
                                    view.setTipsTitle("寄件提示：");
                                    view.setTipsContent("收件时破损，请拆封保留视频！");
                                    view.setStatusTip("快递已经签收，感谢您的使用！");
                                    view.showKuaidiNumLayout(true);
                                    view.setKuaidiNum(orderModel.getOrderInfo().getKuaidiNum());
                                    //物流动态
                                    showLogisticsDetail();
                                    //支付信息
                                    showPaymentState();
                                    checkWxScorePaying();
                                    break;
                                case "10":
                                    view.showDispatching(false);
                                    if (orderModel.getCashBack() != null && orderModel.getCashBack().getStatus() == 1)
                                        view.showCashOutEntry(true);
                                    view.showActionBar(true);
                                    view.showLogisticsCard(true);

                                    view.showCompanyInfo(orderModel.getKuaidiComLogo(), orderModel.getOrderInfo().getKuaidiComName());
                                    view.showCourierCard(false);
                                    // Pay type 1 hides the tips. Other types ask the user to watch
                                    // for the bill message on the payment channel.
                                    boolean isPrepay = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
                                    if (isPrepay) {
                                        view.setStatusTip("快递员已取件，请核实重量及计费方式");
                                        view.showTipsLayout(false);
                                    } else {
                                        view.setStatusTip("快递员已取件，稍后推送账单！");
                                        view.setTipsContent(String.format("请及时留意%s消息通知！", orderModel.getOrderInfo().isALiPay() ? "支付宝" : "微信"));
                                        view.showAfterSaleEntry(orderModel.getOrderInfo().isPayed());
                                    }

                                    // Server-supplied tips replace the tips and status text chosen
                                    // above and force the tips area visible.
                                    if (StringUtils.isNotEmpty(orderModel.getOrderInfo().getTips())) {
                                        view.setStatusTip("快递员已取件，请核实重量及计费方式");
                                        view.setTipsContent(orderModel.getOrderInfo().getTips());
                                        view.showTipsLayout(true);
                                    }
                                    view.showKuaidiNumLayout(true);
                                    view.setKuaidiNum(orderModel.getOrderInfo().getKuaidiNum());
                                    //物流动态
                                    showLogisticsDetail();
                                    //支付信息
                                    showPaymentState();
                                    checkWxScorePaying();
                                    queryEstimatedArrival();
                                    break;
                                default:
                                    view.showDispatching(false);
                                    view.showOrderInfoLayout(false);
                                    view.showLogisticsCard(false);
                                    break;
                            }
                            // These run for every successful load after the switch.
                            // showPayDetailsDialog gets the billBean from earlier, because the new
                            // billInfo reply has not arrived yet.
                            showAiBanner();
                            loadFaqs();
                            showFeedbackCheck();

                            showChangeCompanyDialog();
                            showPayDetailsDialog(billBean);
                            showCouponBanner(orderModel.getOrderStatus());
                            showDismissNotice();
                        }
                        // Runs for any non-null reply that is not a server error, including
                        // replies where the order info was not loaded.
                        loadInterceptInfo();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Messages shorter than 100 characters are shown as a toast. The empty
                        // view is shown whatever the message.
                        if (StringUtils.isNotEmpty(errorMsg) && errorMsg.length() < 100)
                            ToastUtil.show(errorMsg);

                        view.showContent(false);
                        view.showEmptyView(R.drawable.bg_no_data, "暂无数据", "请稍候重试");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * 重新下单
     */
    @Override
    public void dispatchAgain(boolean carryData) {
        // Dispatch-type orders open tab 3 with converted sender data and CLEAR_TOP. The receiver
        // and goods are added only when carryData is set.
        if (SentOrderType.isDispatch(orderModel.getOrderInfo().getSentOrderType())) {
            Intent intent = new Intent(view.getHostActivity(), DispatchActivity.class);
            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
            intent.putExtra("TabPosition", 3);
            intent.putExtra("send", orderModel.convertSendData(orderModel.getSendAddress()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (carryData) {
                intent.putExtra("rec", orderModel.getRecBean());
                intent.putExtra("goodsInfo", orderModel.getGoodsInfo());
            }
            view.getHostActivity().startActivity(intent);
            return;
        }

        //重新下单
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", orderModel.getSendBean());
        if (carryData) {
            bundle.putSerializable("rec", orderModel.getRecBean());
            bundle.putParcelable("goodsInfo", orderModel.getGoodsInfo());
            bundle.putBoolean("fromOrderList", true);
        }

        Intent intent = new Intent(view.getHostActivity(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        intent.putExtras(bundle);
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void openExpressDetail() {
        // The tracking number and carrier code are both required. The phone tail is passed only
        // for carriers SpecialCompanyChecker marks, and others get "".
        String exp = orderModel.getKuaidiNum();
        String sign = orderModel.getKuaidiCom();
        OrderInfoBean order = orderModel.getOrderInfo();
        String sendmobile = "";
        if (order != null) {
            sendmobile = orderModel.getOrderInfo().getSendmobile();
        }
        String tail = null;
        // A phone shorter than 4 characters leaves tail null, and that null is what special
        // carriers receive.
        if (sendmobile != null && sendmobile.length() >= 4) {
            tail = sendmobile.substring(sendmobile.length() - 4);
        }
        if (StringUtils.isNotEmpty(exp) && StringUtils.isNotEmpty(sign)) {
            //友盟 快递单号使用的次数
            EventTracker.onEvent("c_orderdetailpage_orderinformation_expressnum", CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));
            QueryResultLauncher.launch(view.getHostActivity(), exp, sign, SpecialCompanyChecker.isSpecialCompany(sign) ? tail : "");
        }
    }

    public void showPaymentTimeout() {
        // Overdue-pickup check. It stores the target type and carrier for changeCompany when the
        // order is eligible, and otherwise restyles the urge button with the plain tip.
        final BaseOrderInfoBean orderInfo = orderModel.getOrderInfo();
        //超时，请求修改单接口，返回success:Y且changeOrderType不为空时显示
        RxMartinHttp.createApi(ExpressApiService.class)
                .couldChangeOrder("couldChangeOrder", Account.getToken(), String.valueOf(orderInfo.getOrderType()), String.valueOf(orderInfo.getExpid()))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                    @Override
                    protected void onSuccess(ChangeCompanyParamsBean result) {
                        if (result != null && result.isSuccess() && TextUtils.equals(result.getData(), "Y") && !TextUtils.isEmpty(result.getChangeOrderType())) {
                            changeOrderType = result.getChangeOrderType();
                            changeCompanyName = result.getKuaidiComName();
                            view.setTipsContent("监测到快递员超时未上门，支持您原价升级服务！");
                            view.showNoticeBar(true);
                            view.showAfterSaleEntry(false);
                        } else {
                            view.setUrgeButtonStyle(view.getHostActivity(), R.drawable.official_order_operation_active_bg, AppContext.getColor(R.color.white));
                            view.setTipsContent("快递员未及时上门，请及时联系快递员~");
                            view.showNoticeBar(true);
                            view.showAfterSaleEntry(false);
                        }
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request uses the same fallback as an ineligible reply, so the
                        // urge button and tip always change.
                        view.setUrgeButtonStyle(view.getHostActivity(), R.drawable.official_order_operation_active_bg, AppContext.getColor(R.color.white));
                        view.setTipsContent("快递员未及时上门，请及时联系快递员~");
                        view.showNoticeBar(true);
                        view.showAfterSaleEntry(false);
                    }
                });
    }

    /**
     * Files a type-4 complaint with the given description. On success the whole order reloads, so
     * the screen shows the new ticket state.
     */
    public void submitComplaint(String status) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", orderModel.getExpid());
            data.put("type", 4);
            data.put("description", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .orderComplaint(MessageParams.buildSignedParams("orderComplaint", data))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            loadOrderInfo();
                        } else {
                            ToastUtil.showCenter(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void onDetached() {
        // Clears pending assistant timers and saves whether the weight or volume hint was shown,
        // so later screens for this expid skip it.
        disposePending();

        if (weightDiffShown) {
            OrderWeightCache.getInstance().put("" + orderModel.getExpid());
        }

        if (volumeDiffShown) {
            OrderVolumeCache.getInstance().put("" + orderModel.getExpid());
        }
    }

    /**
     * Type-3 complaint carrying the sender phone and an empty description. On success the urge
     * entry is hidden and the ticket-progress message shows.
     */
    public void submitUrgeComplaint() {
        JSONObject data = new JSONObject();
        try {
            data.put("id", orderModel.getExpid());
            data.put("type", 3);
            data.put("userPhone", orderModel.getOrderInfo().getSendmobile());
            data.put("description", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .orderComplaint(MessageParams.buildSignedParams("orderComplaint", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            view.showUrgeEntry(false);
                            SpannableString spannableString = new SpannableString("很抱歉耽误您时间啦，小百已为您反馈至快递公司进行处理，已生成工单，请耐心等待哦，如有需要您也可以联系快递员尽快上门取件～");
                            view.ensureAiAssistantView().setData(spannableString).setAppealContent(String.format("目前工单进度：%s", orderModel.getOrderInfo().getChineseWorkOrderStatus()), new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    trackEvent("detail_chakanjindu_click");
                                    WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }


    public ConfirmDialog getPayTimeoutDialog() {
        // Returns null while the host is missing or finishing. Callers such as checkWxScorePaying
        // check for null before showing it.
        if (view.getHostActivity() == null || view.getHostActivity().isFinishing()) {
            return null;
        }

        if (payTimeoutDialog == null) {
            // Built once with the cancel button hidden and outside taps ignored, so the user must
            // use the confirm action, which fetches a new pay signature.
            payTimeoutDialog = new ConfirmDialog(view.getHostActivity(), "温馨提示", "支付分自动扣款超时，请前往自主完结！", "前往微信支付分支付", null);
            payTimeoutDialog.setCancelHidden(true);
            payTimeoutDialog.setCanceledOnTouchOutside(false);
            payTimeoutDialog.setBodyGravity(Gravity.CENTER);
            payTimeoutDialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {

                @Override
                public void onConfirm() {
                    sendOrderInfoRequest();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        return payTimeoutDialog;
    }

    @Override
    public void setWxPayTimeoutShown(boolean value) {
        // Lets the view record that the timeout dialog was handled. checkWxScorePaying resets it
        // once no pay flow is active.
        wxPayTimeoutShown = value;
    }

    /**
     * 获取拦截参数
     */
    @Override
    public InterceptPkgParamsData getInterceptParams() {
        // Null until loadInterceptInfo succeeds.
        return interceptParams;
    }

    /**
     * 提取电话号码
     */
    String[] extractPhoneNumbers(String text) {
        // 正则表达式
        String regex = "(\\+?\\d{1,3}[- ]?)?\\(?\\d{3}\\)?[- ]?\\d{3}[- ]?\\d{4}";
        // Matches an optional one- to three-digit prefix, then 3+3+4 digits with optional
        // separators. For example, "400-555-0199" matches whole, and "13812345678" matches whole,
        // with "1" taken as the prefix.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        // 提取所有匹配到的电话号码
        StringBuilder phoneNumbers = new StringBuilder();
        // Each match is followed by a comma. For example, two numbers give "a,b,", and split drops
        // the trailing empty part, returning two elements.
        while (matcher.find()) {
            phoneNumbers.append(matcher.group());
            phoneNumbers.append(",");
        }

        // No matches returns an empty array, not null, which callers check through its length.
        if (StringUtils.isEmpty(phoneNumbers.toString())) {
            return new String[]{};
        }

        // 分割成数组并返回
        return phoneNumbers.toString().split(",");
    }

    public String formatSendDate(String ftime) {
        // A null time becomes "", leaving just the label.
        return "寄出日期：" + (ftime == null?"":ftime);
    }

    /**
     * 弹出账单详情
     */
    @Override
    public void showBillDialog() {
        // extPayway 3 maps to 2 for the dialog and every other value to 1.
        int payType = 3 == orderModel.getOrderInfo().getExtPayway() ? 2 : 1;
        OfficialOrderHasBillInfoDialog dialog = OfficialOrderHasBillInfoDialog.newInstance(billBean, orderModel.getOrderInfo().getPaytypezn(),payType,
                false, orderModel.getExpid(), orderModel.getSign(), orderModel.getOrderInfo().getCouponid(), orderModel.getOrderInfo().getPrice(), orderModel.getOrderInfo().isFirstWeightPricePayed(), orderModel.getOrderInfo().isChangeOrder(), orderModel.getOrderInfo().isAppSource());
        // Reloads the order whenever the dialog reports back, so payment changes made there appear
        // on this screen.
        dialog.setCallback(new ResultCallback2<Integer>() {
            @Override
            public void callBack(Integer result) {
                // 刷新订单信息
                loadOrderInfo();
            }
        });

        dialog.show(view.getHostActivity().getSupportFragmentManager(), OfficialOrderHasBillInfoDialog.class.getSimpleName());
    }

    /**
     * 费用申诉
     */
    @Override
    public void showComplaintAppeal(boolean showTitle) {
        // The status comes from the bill's complaint status and stays "" without a bill. The
        // button label is updated before any page opens.
        String status = "";
        if (billBean != null && billBean.getExtData() != null && StringUtils.isNotEmpty(billBean.getExtData().getComplaintStatus())) {
            status = billBean.getExtData().getComplaintStatus();
        }
        showTipsForAppeal(status);

        // With showTitle set, a finished appeal opens the feedback page and tracks the click, then
        // returns.
        if (showTitle && (TextUtils.equals(status, "complete") || (appealResult != null && appealResult.getStatus() >= 2))) {
            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
            trackEvent("feiyongshensu_click");
            return;
        }

        // An empty or "uncomplaint" status opens the expense appeal page, and "inhand" opens the
        // feedback page. A "complete" status without showTitle opens nothing, but the event below
        // is still sent.
        if ((StringUtils.isEmpty(status) || "uncomplaint".equals(status))) {
            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/expense_appeal/index.html?platform=ZNT&source=androidApp&token=" + Account.getToken() + "&thirdOrderId=" + orderModel.getExpid());
        } else if ("inhand".equals(status)) {
            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
        } else if (showTitle && TextUtils.equals(status, "complete")) {
            WebPageActivity.open(view.getHostActivity(), "https://m.parcel-service.example/h5activities/feedback/#/?channel=PERSONAL&source=orderdetails&token=" + Account.getToken() + "&kuaidiNum=" + orderModel.getKuaidiNum());
        }

        trackEvent("feiyongshensu_click");
    }

}
