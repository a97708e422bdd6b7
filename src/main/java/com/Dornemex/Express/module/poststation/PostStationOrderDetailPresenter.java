/*
 * Drives the detail screen of a post-station direct-send order: it fetches the order, decides from
 * the order status and bill state which texts, layouts and buttons the view shows, and starts
 * follow-up requests for comments, logistics, the bill, frequent questions, sharing and WeChat pay
 * score. loadOrderInfo is the entry point; it stores the response in orderModel, and many other
 * methods read orderModel.getOrderInfo() without a null check. Request callbacks write shared
 * fields (officeOrderBill, logisticsDetail, logisticsTime, canReorder, wxPaying, wxPayPending)
 * that later steps read. For example, the paid price only includes bill amounts after
 * requestBillInfo has answered. Every request is tagged with requestTag, and the loading dialogs
 * cancel by that tag.
 */
package com.Dornemex.Express.module.poststation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.officeorder.dialog.OfficialOrderBillInfoDialog;
import com.Dornemex.Express.module.officeorder.dialog.OfficialOrderHasBillInfoDialog;
import com.Dornemex.Express.module.order.offical.model.OfficialOrderModel;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.query.result.QueryResultLauncher;
import com.Dornemex.Express.module.shareorder.ShareImageGenerator;
import com.Dornemex.Express.module.shareorder.CourierTypeHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.ShowBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.pojo.resp.pay.WechatCorePaySign;
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.utils.date.DateUtils;

import share.ShareCallback;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;
import com.eltara.util.phone.CallUtils;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * 驿站直寄订单详情页面Presenter
 */
public class PostStationOrderDetailPresenter implements PostStationContract.PostStationPresenter {

    /**
     * Screen this presenter drives. Every result ends up here, and its host activity is used to
     * show dialogs, fragments and activities.
     */
    PostStationContract.PostStationView view;

    /**
     * Passed to showReorderButton. Nothing in this class sets it to true: it starts false and
     * queryShowComment's error path sets it to false again.
     */
    private boolean canReorder = false;
    /**
     * Holds the order being shown. The constructor seeds it with id and sign, and loadOrderInfo,
     * shareOrder and the bill flow fill in the rest. Most methods read it directly, so they expect
     * a successful loadOrderInfo first.
     */
    OfficialOrderModel orderModel;
    /**
     * Last bill returned by requestBillInfo. It stays null until that request succeeds, and
     * refreshPriceInfo and the bill/invoice dialogs read it in whatever state it is in.
     */
    private OfficeOrderBillBean officeOrderBill = null;
    /**
     * True until the first successful order load shows the tips dialog. loadOrderInfo then clears
     * it, so reloads such as the one after the invoice dialog do not show the tips again.
     */
    private boolean showTipsOnce;
    /**
     * Latest logistics text and time from queryLogistics, or null when that query found nothing or
     * failed. generateShareImage uses them for the card text.
     */
    String logisticsDetail = null;
    String logisticsTime = null;
    /**
     * Tag attached to every request and disposable started here. A loading dialog's cancel
     * listener passes it to RxHttpManager.cancel.
     */
    String requestTag;

    /**
     * Created lazily by getWxPayDialog and then reused, so repeated timeout checks show the same
     * dialog instead of stacking new ones.
     */
    private ConfirmDialog wechatPayDialog = null;
    /**
     * Set to true right before the pay-score request is sent to WeChat, and changed from outside
     * through setWxPaying. While it is true, checkWxPayTimeout does not pop the timeout dialog.
     */
    private boolean wxPaying = false;
    /**
     * Set from outside through setWxPayPending. It blocks the timeout dialog for one check;
     * checkWxPayTimeout clears it once no payment is in progress.
     */
    private boolean wxPayPending = false;

    /**
     * Only stores state and seeds orderModel with the id and sign; no request starts until
     * loadOrderInfo is called.
     */
    public PostStationOrderDetailPresenter(PostStationContract.PostStationView view,
                                           String requestTag,
                                           String orderSign,
                                           long orderId,
                                           boolean showTipsOnce,
                                           boolean newOrderModel) {
        this.view = view;
        this.requestTag = requestTag;
        orderModel = new OfficialOrderModel();
        orderModel.setExpid(orderId);
        orderModel.setSign(orderSign);
        this.showTipsOnce = showTipsOnce;
        // Registers this presenter with the view during construction, so the view can call back as
        // soon as it is built.
        view.setPresenter(this);
    }


    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 查询展示评论的接口
     */
    private void queryShowComment() {
        // Skipped for guests, so the comment entry can only appear for logged-in users.
        if (!DataCacheManager.getInstance().isLoggedIn()) {
            return;
        }
        // Request body is just the order id. A JSONException from put is printed, and the request
        // still goes out.
        JSONObject showCommentData = new JSONObject();
        try {
            showCommentData.put("id", orderModel.getExpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Signs the params under the action name "showComment". The comment view is shown only
        // when the call succeeds, returns data, and that data says to show it.
        RxMartinHttp.createApi(ExpressApiService.class)
                .showComment(MessageParams.buildSignedParams("showComment", showCommentData))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<ShowBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<ShowBean> bean) {

                        if (bean.isSuccess()
                                && bean.getData() != null
                                && bean.getData().isShow()) {
                            view.showCommentView();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure this also hides the reorder button, by setting canReorder to
                        // false and pushing it to the view.
                        canReorder = false;
                        view.showReorderButton(canReorder);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });


    }

    /**
     * 检测微信支付是否超时
     */
    private void checkWxPayTimeout() {
        // Runs only while the order says a pay-score deduction is in progress; in any other state
        // the timeout button is hidden and the pending flag is reset.
        OrderInfoBean orderInfoBean = orderModel.getOrderInfo();
        if (orderInfoBean != null && orderInfoBean.isWxscorepaying()) {
            // Milliseconds since the deduction started, using the start time string from the order
            // info.
            long mWxScorePayingTime = DateUtils.parseTimeMillis(orderInfoBean.getPayingStartTime());
            long elapsed = System.currentTimeMillis() - mWxScorePayingTime;
            // 300000 ms is five minutes. For example, a start 6 minutes ago gives 360000, which is
            // above the limit and shows the timeout button.
            if (elapsed > 300000) {
                view.showWxPayTimeoutButton(true);
            }

            // After one day (1000*60*60*24 = 86400000 ms) the confirm dialog appears, but only
            // when no payment was just launched, no pending flag is set, a dialog can be built,
            // the activity is alive and the dialog is not already showing. The && order matters,
            // because getWxPayDialog returns null for a finishing activity.
            if (!wxPaying && elapsed > 1000
                    * 60 * 60 * 24 && !wxPayPending
                    && getWxPayDialog() != null
                    && !view.getHostActivity().isFinishing()
                    && !getWxPayDialog().isShowing()
            ) {
                getWxPayDialog().show();
            }

            // The pending flag lasts one check: once no payment is running, it is cleared after it
            // has blocked the dialog.
            if (!wxPaying && wxPayPending) {
                wxPayPending = false;
            }
        } else {
            wxPayPending = false;
            view.showWxPayTimeoutButton(false);
        }
    }

    /**
     * Calls back with null when the order has no tracking number. Otherwise it loads the company's
     * logo image by company code, and on a load failure it calls back with a bundled fallback
     * drawable, so the callback fires on both load outcomes.
     */
    private void loadLogoBitmap(ResultCallback2<Bitmap> callback) {
        if (StringUtils.isEmpty(orderModel.getOrderInfo().getKuaidiNum())) {
            callback.callBack(null);
        } else {
            ImageLoader2.loadBitmap(view.getHostActivity(),
                    MessageFormat.format("https://cdn.express-app.example/images/all/144/{0}.png", orderModel.getOrderInfo().getKuaidiCom()),
                    new ImageLoadListener() {
                        @Override
                        public void onLoadFailed(Exception e) {
                            callback.callBack(BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.kd100_loading_fail));
                        }

                        @Override
                        public void onLoadSuccess(Bitmap tBitmap, Object target) {
                            callback.callBack(tBitmap);
                        }
                    });
        }
    }

    /**
     * 生成分享图片
     */
    private void generateShareImage(ShareImageGenerator builder, ResultCallback2<Bitmap> callback) {
        // Stops silently when the view has no host activity; in that case the callback never fires
        // and nothing is shared.
        if (view.getHostActivity() == null) return;
        loadLogoBitmap(new ResultCallback2<Bitmap>() {
            @Override
            public void callBack(Bitmap logoBitmap) {
                // Checked again because the logo loads asynchronously, and the activity may be
                // gone by the time it arrives.
                if (view.getHostActivity() == null) return;
                final Lifecycle lifecycle = view.getHostActivity().getLifecycle();
                // One-element array so the doFinally lambda can refer to the observer, which is
                // only created after the stream is built.
                final LifecycleEventObserver[] observer = new LifecycleEventObserver[1];
                Disposable disposable = Observable.just(0)
                        .map(new Function<Integer, Bitmap>() {
                            @Override
                            public Bitmap apply(@NonNull Integer integer) {
                                // Card state text: the order's tab name, replaced by the last
                                // logistics detail when there is one. The time falls back to the
                                // order's last update date. For example, detail null and time ""
                                // give the tab name plus lastupDate.
                                String state = orderModel.getOrderInfo().getTabIdName();
                                String detail = logisticsDetail;
                                String time = logisticsTime;
                                if (StringUtils.isNotEmpty(detail)) {
                                    state = detail;
                                }
                                // This fallback stays local. The field is only set or cleared by
                                // queryLogistics.
                                if (StringUtils.isEmpty(time)) {
                                    time = orderModel.getOrderInfo().getLastupDate();
                                }
                                // Builds the card from the logo, the tracking number and the
                                // send/receive cities. getShareOrder() must already be set, which
                                // shareOrder does before calling this method.
                                return builder.createOfficialOrderCard(
                                        logoBitmap,
                                        orderModel.getOrderInfo().getKuaidiNum(),
                                        orderModel.getShareOrder().getSendcity(),
                                        orderModel.getShareOrder().getReccity(),
                                        time,
                                        state
                                );
                            }
                        })
                        .compose(Transformer.switchObservableSchedulers(
                                LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), "加载中", false,
                                        new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialogInterface) {
                                                RxHttpManager.getInstance().cancel(requestTag);
                                            }
                                        })
                        ))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> lifecycle.removeObserver(observer[0]))
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                callback.callBack(bitmap);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Errors are only printed. The callback is not invoked, so a
                                // failed card build shares nothing.
                                throwable.printStackTrace();
                            }
                        });

                // Adding the disposable under requestTag lets RxHttpManager cancel it together
                // with the tagged HTTP calls.
                RxHttpManager.getInstance().add(requestTag, disposable);
                observer[0] = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner,
                                               @NonNull Lifecycle.Event event) {
                        // If the activity is destroyed before the bitmap is ready, the work is
                        // disposed, so it does not call back into a dead screen.
                        if (event == Lifecycle.Event.ON_DESTROY && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                };
                lifecycle.addObserver(observer[0]);
            }
        });

    }

    /**
     * 微信支付
     */
    private void requestWxPay() {
        // Asks the server to sign the pay-score request for this order's payment id; the signed
        // data is then sent to WeChat.
        JSONObject data = new JSONObject();
        try {
            data.put("orderid", orderModel.getOrderInfo().getOrderpayid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .businessViewInfoSign(MessageParams.buildSignedParams("businessViewInfoSign", data))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(requestTag);
                            }
                        })
                ))
                .subscribe(new CommonObserver<BaseDataResult<WechatCorePaySign>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<WechatCorePaySign> bean) {
                        if (bean != null) {
                            if (bean.isSuccess()
                                    && bean.getData() != null) {
                                // Only when the WeChat SDK reports a supported API level above
                                // this constant is wxPaying set and the request sent. Otherwise
                                // the user gets a toast that their WeChat version does not support
                                // pay score.
                                if (WxApiRegister.getInstance().getApi().getWXAppSupportAPI() > 0x25020500) {
                                    wxPaying = true;
                                    WxApiRegister.getInstance().sendReq(WxUtils.skipToWechatPaymentPointsDetail(bean.getData()));
                                } else {
                                    ToastUtil.show("您的微信版本不支持微信支付分");
                                }
                            } else {
                                // When the server reports failure, its own message is shown if
                                // non-empty; otherwise a generic signing-failure text is shown.
                                String error = "获取微信支付签名失败";
                                if (!TextUtils.isEmpty(bean.getMessage())) {
                                    error = bean.getMessage();
                                }
                                ToastUtil.showMessage(error);
                            }


                        } else {
                            ToastUtil.showMessage("获取微信支付签名失败");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showMessage(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * 刷新支付信息
     */
    private void refreshPayState() {

        // Unpaid-bill state: a bill exists ("Y") but is not paid ("N"), or a deduction is in
        // progress ("ISPAYING"). refreshPriceInfo tests the same condition to hide the price
        // block.
        if ((("Y".equals(orderModel.getOrderInfo().getHasBill()) && "N".equals(orderModel.getOrderInfo().getPayed())
        ) || "ISPAYING".equals(orderModel.getOrderInfo().getPaystatus()))) {//已经生成账单未支付

            view.setTipsTitle("寄件须知：");
            // Per the existing comment, pay way 3 is the WeChat pay-score echo. It uses a
            // confirm-payment label, and the pay button is shown only when no deduction is
            // running.
            if (3 == orderModel.getOrderInfo().getExtPayway()) {//微信支付分回显
                view.setPayButtonText("确认支付");
                if ("ISPAYING".equals(orderModel.getOrderInfo().getPaystatus())) {//在扣款中
                    view.setStatusText("账户正在扣款中，请耐心等待");
                    view.setTipsContent("收件时破损，请拆封保留视频！");
                } else {
                    view.setStatusText("驿站已取件，请核实重量及计费方式");
                    view.setTipsContent("超过1小时未支付，将会自动扣款。");
                    view.showPayButton(true);
                }

            } else {
                view.setPayButtonText("立即支付");
                view.setStatusText("驿站已取件，请核实重量及计费方式");
                view.setTipsContent("请与站点当面核实重量。");
                view.showPayButton(true);
            }
            //账单未支付，展示账单预估信息
            requestBillInfo();
            view.showPayLayout(true);
            view.hidePriceLayout();
            view.showCancelButton(false);
        } else {
            if (orderModel.getOrderInfo().isPayed()) {//账单已支付，取账单信息
                requestBillInfo();
            }

            view.showPayLayout(false);
            // With no outstanding bill, price text is rebuilt now. It is rebuilt again after the
            // bill arrives if the order is paid.
            refreshPriceInfo();
        }
    }

    /**
     * Loads the bill unless the order model disables bill info. Failures are ignored, so
     * officeOrderBill keeps its previous value.
     */
    public void requestBillInfo() {
        if (orderModel.isBillInfoDisabled()) {
            return;
        }
        JSONObject billInfo = new JSONObject();
        try {
            billInfo.put("id", orderModel.getExpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .billInfo(MessageParams.buildSignedParams("billInfo", billInfo))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<OfficeOrderBillBean>>() {

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<OfficeOrderBillBean> bean) {
                        if (bean != null && bean.isSuccess() && bean.getData() != null) {
                            // Stored before refreshPriceInfo runs, because that method reads the
                            // bill's cost, discount and sign time.
                            officeOrderBill = bean.getData();
                            view.showBillDetail(officeOrderBill,
                                    orderModel.getOrderInfo().getVolume(),
                                    orderModel.getOrderInfo().getVolumeWeight(),
                                    orderModel.getOrderInfo().getLightParam(),
                                    orderModel.isClaimEnabled());

                            if (orderModel.getOrderInfo().isPayed()) {
                                refreshPriceInfo();
                            }

                            // Extra actions apply only to a paid order in status "6" (signed, per
                            // the comment further down) whose bill has a sign time: action buttons
                            // are refreshed, the invoice button shows when the order allows
                            // invoicing, and the more button shows.
                            if (officeOrderBill.getExtData() != null
                                    && StringUtils.isNotEmpty(officeOrderBill.getExtData().getSignTime())
                                    && "6".equals(orderModel.getOrderStatus())) {

                                if (orderModel.getOrderInfo().isPayed()) {

                                    long mSignTime = com.eltara.utils.date.DateUtils.parseTimeMillis(officeOrderBill.getExtData().getSignTime());
                                    boolean canFinishFiveDays = new Date().getTime() - mSignTime <= 5 * 24 * 60 * 60 * 1000;
                                    view.refreshActionButtons();

                                    if (orderModel.getOrderInfo() != null && "Y".equals(orderModel.getOrderInfo().getCanInvoice())) {
                                        view.showInvoiceButton(true);
                                    }

                                    view.showMoreButton(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches tracking results off the request pipeline. The last four digits of the sender's
     * mobile go along as a verifier; for example "12345678" gives "5678", and numbers shorter than
     * 4 give "".
     */
    public void queryLogistics() {
        RxHttpManager.getInstance().add(requestTag, Observable.create(new ObservableOnSubscribe<QueryResultData>() {
            @Override
            public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                String tail = "";
                String mobile = orderModel.getOrderInfo().getSendmobile();
                if (StringUtils.isNotEmpty(mobile) && mobile.length() >= 4) {
                    tail = mobile.substring(mobile.length() - 4);
                }
                // ExpressApi.queryExpress is called inside the Observable, so it runs when the
                // stream is subscribed rather than when this method builds it.
                emitter.onNext(ExpressApi.queryExpress(orderModel.getKuaidiCom(), orderModel.getKuaidiNum(), tail));
            }
        }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<QueryResultData>() {
                    @Override
                    public void accept(QueryResultData resultData) throws Exception {
                        // A result with detail text sets both shared fields and shows "tab
                        // name：detail". An empty result or an error clears both fields, so
                        // generateShareImage falls back to order data.
                        if (resultData != null && StringUtils.isNotEmpty(resultData.getLogisticsDetail())) {
                            logisticsDetail = resultData.getLogisticsDetail();
                            logisticsTime = resultData.getFtime();
                            String state = orderModel.getOrderInfo().getTabIdName() +
                                    "：" +
                                    resultData.getLogisticsDetail();
                            view.showLogisticsInfo(state, true);
                        } else {
                            logisticsDetail = null;
                            logisticsTime = null;
                            view.showLogisticsInfo("物流信息：暂无物流信息", true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logisticsDetail = null;
                        logisticsTime = null;
                        view.showLogisticsInfo("物流信息：暂无物流信息", true);
                    }
                }));

    }


    /**
     * Picks a config key by state. An unpaid bill uses "-2": string concatenation of + -2 gives
     * "frequently_questions_-2_12". Otherwise the order status is used, for example "5" gives
     * "frequently_questions_5_12".
     */
    public void loadFrequentQuestions() {
        RxMartinHttp.createApi(ExpressApiService.class).dictItemNameByCodeAndVal(
                "dictItemNameByCodeAndVal",
                "COMMON_CONFIG",
                "Y".equals(orderModel.getOrderInfo().getHasBill()) && "N".equals(orderModel.getOrderInfo().getPayed()) ?
                        "frequently_questions_" + -2 + "_12" :
                        "frequently_questions_" + orderModel.getOrderStatus() + "_12")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<String>>>() {

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Both a request error and a null response pass null, which leaves the
                        // view to handle "no questions".
                        view.showFrequentQuestions(null);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<String>> data) {
                        if (data != null) {
                            view.showFrequentQuestions(data.getData());
                        } else {
                            view.showFrequentQuestions(null);
                        }

                    }
                });
    }

    public void updateCallButton() {
        // The tracking number is clickable only when it is non-empty and does not contain
        // "UNKNOWN".
        boolean canCall = StringUtils.isNotEmpty(orderModel.getOrderInfo().getKuaidiNum()) &&
                !orderModel.getOrderInfo().getKuaidiNum().contains("UNKNOWN");
        if (canCall) {
            view.setExpressNumberClickable(true);
        } else {
            view.setExpressNumberClickable(false);
        }
    }

    public void refreshPriceInfo() {
        // Hidden in the unpaid-bill or deducting state, where refreshPayState shows the pay block
        // instead.
        if ((("Y".equals(orderModel.getOrderInfo().getHasBill()) && "N".equals(orderModel.getOrderInfo().getPayed()))
        ) || "ISPAYING".equals(orderModel.getOrderInfo().getPaystatus())) {
            view.hidePriceLayout();
        } else {
            // Pay type 1 is treated as metered, and the view receives the inverse flag. The
            // estimate uses the predicted price and the order's detail cost price.
            boolean meterWay = NumberUtils.parseInt(orderModel.getOrderInfo().getPaytype()) == 1;
            String tipText1;
            String tipText2 = orderModel.getOrderInfo().getPredictPrice();
            double couponPrice = NumberUtils.parseDouble(orderModel.getOrderInfo().getDetailCostPrice());

            if (orderModel.getOrderInfo().isPayed()) {
                tipText1 = "已支付费用";
                // When paid, the shown amount is the order price. If a bill with detail is loaded,
                // the crossed-out value becomes bill cost plus discounts, for example "12" + "3"
                // gives 15.0.
                tipText2 = NumberUtils.formatPrice(orderModel.getOrderInfo().getPrice());

                if (officeOrderBill != null
                        && officeOrderBill.getDetail() != null) {
                    couponPrice = NumberUtils.parseDouble(officeOrderBill.getDetail().getCostprice()) +
                            NumberUtils.parseDouble(officeOrderBill.getDetail().getDisCountsAmounts());
                }


                if (officeOrderBill != null
                        && officeOrderBill.getExtData() != null
                        && StringUtils.isNotEmpty(officeOrderBill.getExtData().getSignTime())) {
                    // With a sign time, the finish-order button also needs the order signed within
                    // five days: 5*24*60*60*1000 = 432000000 ms, which still fits in an int.
                    long mSignTime = com.eltara.utils.date.DateUtils.parseTimeMillis(officeOrderBill.getExtData().getSignTime());
                    boolean canFinishFiveDays = new Date().getTime() - mSignTime <= 5 * 24 * 60 * 60 * 1000;
                    view.showFinishOrderButton(orderModel.isClaimEnabled() && canFinishFiveDays);
                } else {
                    // Without a loaded bill or sign time, only the claim flag decides. Unpaid
                    // orders never show the finish button.
                    view.showFinishOrderButton(orderModel.isClaimEnabled());
                }

            } else {
                tipText1 = "预估费用";
                view.showFinishOrderButton(false);
            }


            view.showPriceInfo(tipText1, tipText2, couponPrice, !meterWay);

        }
    }

    /**
     * A null date yields just the label with nothing after it.
     */
    public String formatSendDate(String sendDate) {
        return "寄出日期：" + (sendDate == null ? "" : sendDate);
    }

    @Override
    public void cancelOrder() {
        // Needs loaded order info, because the cancel fragment takes the order type, operator and
        // expid from it.
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Shows the cancel fragment in content_frame on top of the current fragment, passing true
        // as the last hideAndShow argument. The operator id is turned into a string by + "".
        FragmentUtils.hideAndShow(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getCurrentFragment(),
                CancelOrderFragment.newInstanceWithOptor(
                        null,
                        OrderType.getOrderType(orderModel.getOrderInfo().getOrderType()),
                        orderModel.getSign(),
                        orderModel.getOrderInfo().getOptor() + "",
                        orderModel.getOrderInfo().getExpid()
                ),
                true
        );
    }

    @Override
    public void openElectronicStub() {
        // Builds the stub fragment from the send address and stub company/number on the model,
        // then shows it in content_frame over the current fragment.
        ElectronicStubFragment fragment = ElectronicStubFragment.newInstance(
                orderModel.getSendAddress(),
                orderModel.getStubCompany(),
                orderModel.getStubNumber()
        );
        FragmentUtils.hideAndShow(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getCurrentFragment(),
                fragment,
                true
        );
    }

    @Override
    public void shareOrder() {
        // shareData is created inside the try. If put throws, the partly filled object is still
        // sent.
        JSONObject shareData = null;
        try {
            shareData = new JSONObject();
            shareData.put("expid", orderModel.getExpid());
            shareData.put("sign", orderModel.getSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .orderInfo4share(MessageParams.buildSignedParams("orderInfo4share", shareData))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getHostActivity(),
                                "加载中",
                                false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(requestTag);
                                    }
                                })))
                .subscribe(new DataObserver<ShareOrderBean>() {
                    @Override
                    protected void onSuccess(ShareOrderBean bean) {
                        if (bean != null) {
                            // The share order must be stored before generateShareImage, because
                            // the card reads the send and receive cities from it.
                            orderModel.setShareOrder(bean);
                            orderModel.setShareExpid(bean.getShareExpid());
                            orderModel.setShareId(bean.getShareId());

                            ShareImageGenerator builder = new ShareImageGenerator();
                            generateShareImage(builder, new ResultCallback2<Bitmap>() {
                                @Override
                                public void callBack(Bitmap shareBitmap) {
                                    // The mini-program path carries the share ids and
                                    // hidemobile=N. The image callback only runs when the card was
                                    // built, so a failed card sends no share.
                                    String miniPath = MessageFormat.format("pages/common/shareView?shareExpid={0}&shareId={1}&hidemobile={2}&source=android",
                                            orderModel.getShareExpid(),
                                            orderModel.getShareId(),
                                            "N"
                                    );
                                    String title = "好友寄了一个快递给你，点击关注物流信息！";
                                    JShareUtils.shareMiniProgramWeChat(
                                            title,
                                            title,
                                            "https://m.express-app.example",
                                            miniPath,
                                            shareBitmap,
                                            new ShareCallback()
                                    );
                                }
                            });

                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showMessage(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void callCourier() {
        // An empty courier phone shows a toast instead of dialing.
        if (StringUtils.isEmpty(orderModel.getCourierPhone())) {
            ToastUtil.show("未获取到快递员的电话");
        } else {
            CallUtils.call(view.getHostActivity(), orderModel.getCourierPhone());
        }

    }

    @Override
    public void payWithWechat() {
        OrderInfoBean orderInfoBean = orderModel.getOrderInfo();
        // Only requests a signature while the order reports a pay-score deduction in progress. In
        // any other state the tap does nothing.
        if (orderInfoBean != null && orderInfoBean.isWxscorepaying()) {
            requestWxPay();
        }
    }

    @Override
    public void loadOrderInfo() {
        JSONObject data = new JSONObject();
        try {
            // The order is identified by sign and expid, both seeded in the constructor.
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
                    protected void onSuccess(DispatchOrderInfo response) {
                        // The content view and the comment query start before any check on the
                        // response, so a null or server-error result still makes those calls.
                        view.showContentView(true);
                        queryShowComment();
                        if (response == null) {
                            view.showErrorView(
                                    R.drawable.bg_no_data,
                                    "暂无数据",
                                    "请稍候重试"
                            );
                            return;
                        }
                        if (response.isServerError()) {
                            view.showErrorView(
                                    R.drawable.bg_no_server_error,
                                    "服务器错误",
                                    "请稍后尝试"
                            );
                            return;
                        }
                        // The response is stored before the success check. The model is updated
                        // even when the following check fails and nothing else is shown.
                        orderModel.setDispatchOrder(response);
                        if (response.isSuccess() && response.getOrderInfo() != null) {
                            if (showTipsOnce) {
                                showTipsOnce = false;
                                // Shown once per presenter, because showTipsOnce is cleared first.
                                PostStationOrderDetailTipsDialog.newInstance()
                                        .show(
                                                view.getHostActivity().getSupportFragmentManager(),
                                                PostStationOrderDetailTipsDialog.class.getSimpleName()
                                        );
                            }

                            view.showOrderInfo(response.getOrderInfo(), orderModel.getOrderInfo().getArriveDate());
                            updateCallButton();
                            view.showStatusLayout(true);

                            view.showOrderProgress(orderModel.getOrderStatus(), false, orderModel.getOrderInfo().isPayed());
                            view.refreshActionButtons();
                            view.showStationInfo(orderModel.getOrderInfo().getNetInfo());

                            // Cancel and more start hidden; each status case below turns on what
                            // it needs.
                            view.showCancelButton(false);
                            view.showMoreButton(false);

                            switch (orderModel.getOrderStatus()) {
                                // Status "0" shows cancel, bottom and more, an online-payment tip
                                // and the estimated price. Logistics and share stay hidden.
                                case "0":
                                    view.showCancelButton(true);
                                    view.showBottomLayout(true);
                                    view.showMoreButton(true);
                                    view.setTipsContent("请在线支付，请勿线下付款~");
                                    view.setStatusText("下单成功，请前往驿站寄件");
                                    view.showPayLayout(false);

                                    refreshPriceInfo();
                                    view.showLogisticsLayout(false);
                                    view.showShareButton(false);

                                    break;
                                // Status "5" shows the arrival date when known, starts logistics,
                                // refreshes pay state and checks the pay-score timeout, in that
                                // order. Status "6" does the same with fixed signed text.
                                case "5":
                                    if (orderModel.getOrderInfo() != null && "Y".equals(orderModel.getOrderInfo().getCanInvoice())) {
                                        view.showInvoiceButton(true);
                                    }
                                    view.showMoreButton(true);
                                    view.setTipsTitle("寄件提示：");
                                    view.setTipsContent("收件时破损，请拆封保留视频！");
                                    if (StringUtils.isNotEmpty(orderModel.getOrderInfo().getArriveDate())) {
                                        view.setStatusText("快递已经发出，预计" + orderModel.getOrderInfo().getArriveDate() + "到达！");
                                    } else {
                                        view.setStatusText("快递已经发出!");
                                    }
                                    view.showLogisticsLayout(true);
                                    view.showExpressNumber(orderModel.getOrderInfo().getKuaidiNum());
                                    queryLogistics();

                                    refreshPayState();

                                    checkWxPayTimeout();
                                    break;
                                case "6"://已签收
                                    if (orderModel.getOrderInfo() != null && "Y".equals(orderModel.getOrderInfo().getCanInvoice())) {
                                        view.showInvoiceButton(true);
                                    }
                                    view.showMoreButton(true);
                                    view.setTipsTitle("寄件提示：");
                                    view.setTipsContent("收件时破损，请拆封保留视频！");
                                    view.setStatusText("快递已经签收，感谢您的使用！");
                                    view.showLogisticsLayout(true);
                                    view.showExpressNumber(orderModel.getOrderInfo().getKuaidiNum());
                                    queryLogistics();

                                    refreshPayState();

                                    checkWxPayTimeout();
                                    break;
                                // Statuses "4", "7" and "13" share the canceled layout. The tips
                                // block shows the cancel message when there is one and is hidden
                                // otherwise.
                                case "4":
                                case "7":
                                case "13":
                                    view.showCanceledView();
                                    view.showCancelButton(false);
                                    view.showCourierLayout(false);
                                    view.showBottomLayout(true);
                                    view.showReorderButton(canReorder);
                                    view.showPayLayout(false);
                                    if (StringUtils.isEmpty(orderModel.getOrderInfo().getCancelmsg())) {
                                        view.showTipsLayout(false);
                                    } else {
                                        view.setTipsTitle("取消原因：");
                                        view.setTipsContent(orderModel.getOrderInfo().getCancelmsg());
                                    }
                                    view.setStatusText("您的订单取消，请重新下单！");
                                    view.showLogisticsLayout(false);
                                    view.showShareButton(false);
                                    view.hidePriceLayout();
                                    break;
                                // Status "10" names Alipay or WeChat in the tip according to
                                // isALiPay, then runs the same logistics, pay and timeout steps as
                                // "5".
                                case "10":
                                    view.showMoreButton(true);
                                    view.setStatusText("驿站已取件，稍后推送账单！");
                                    view.setTipsContent(String.format("请及时留意%s消息通知！", orderModel.getOrderInfo().isALiPay() ? "支付宝" : "微信"));
                                    view.showLogisticsLayout(true);
                                    view.showExpressNumber(orderModel.getOrderInfo().getKuaidiNum());
                                    queryLogistics();

                                    refreshPayState();

                                    checkWxPayTimeout();
                                    break;
                                // Any other status hides the status layout but still runs the two
                                // loads below.
                                default:
                                    view.showStatusLayout(false);
                                    break;

                            }


                            // These run for every loaded order. For statuses that call
                            // refreshPayState, requestBillInfo can be reached twice in one load.
                            loadFrequentQuestions();
                            requestBillInfo();
                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Server messages are toasted only when non-empty and shorter than 100
                        // characters; a 150-character message is not shown. The error view is
                        // shown in every case.
                        if (StringUtils.isNotEmpty(errorMsg)
                                && errorMsg.length() < 100) {
                            //服务器错误信息，也会提示出来
                            ToastUtil.show(errorMsg);
                        }
                        view.showContentView(false);
                        view.showErrorView(
                                R.drawable.bg_no_data,
                                "暂无数据",
                                "请稍候重试"
                        );
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void openDispatch(boolean withGoods) {
        // Always passes the sender. Only withGoods adds receiver, goods info and the fromOrderList
        // flag, so without it the new order starts from the sender alone.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", orderModel.getSendBean());
        if (withGoods) {
            bundle.putSerializable("rec", orderModel.getRecBean());
            bundle.putParcelable("goodsInfo", orderModel.getGoodsInfo());
            bundle.putBoolean("fromOrderList", true);
        }
        // Opens the dispatch activity on its main fragment at tab 0, carrying the bundle as
        // extras.
        Intent intent = new Intent(view.getHostActivity(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        intent.putExtras(bundle);
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void showCancelMenu(boolean allowCancel) {
        BaseBottomMenuFragment confirmFragment = new BottomTextMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();

        // With allowCancel false the bottom menu still opens, but with an empty item list.
        if (allowCancel) {
            MenuItem menuItem1 = new MenuItem();
            menuItem1.setText("取消订单");
            menuItem1.setStyle(MenuItem.MenuItemStyle.BLACK);
            menuItem1.setMenuItemOnClickListener(new MenuItemOnClickListener(confirmFragment, menuItem1) {
                @Override
                public void onClickMenuItem(View v, MenuItem item) {
                    // The menu item reuses cancelOrder, so it carries the same guard against
                    // missing order info.
                    cancelOrder();
                }
            });
            menuItems.add(menuItem1);
        }

        confirmFragment.setMenuItems(menuItems);
        confirmFragment.show(view.getHostActivity().getSupportFragmentManager(), BottomTextMenuFragment.class.getSimpleName());
    }

    @Override
    public void openExpressDetail() {
        String expressNum = orderModel.getKuaidiNum();
        String expressCom = orderModel.getKuaidiCom();
        String phone = "";
        if (orderModel.getOrderInfo() != null) {
            phone = orderModel.getOrderInfo().getSendmobile();
        }
        // Stays null when the sender's mobile is shorter than 4 characters or absent.
        String tail = null;

        if (phone != null && phone.length() >= 4) {
            tail = phone.substring(phone.length() - 4);
        }
        // Does nothing unless both tracking number and company exist. The phone tail is sent only
        // for companies flagged as special; other companies get "".
        if (StringUtils.isNotEmpty(expressNum) && StringUtils.isNotEmpty(expressCom)) {
            EventTracker.onEvent("c_orderdetailpage_orderinformation_expressnum",
                    CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));

            QueryResultLauncher.launch(view.getHostActivity(), expressNum, expressCom, SpecialCompanyChecker.isSpecialCompany(expressCom) ? tail : "");
        }
    }

    @Override
    public void showBillInfoDialog() {
        // A paid order opens the final-bill dialog from officeOrderBill, which may still be null
        // if the bill request has not answered. An unpaid order opens the estimate dialog built
        // from order-info fields.
        if (orderModel.getOrderInfo().isPayed()) {
            OfficialOrderHasBillInfoDialog billInfoDialog = OfficialOrderHasBillInfoDialog.newInstance(
                    officeOrderBill,
                    orderModel.getOrderInfo().getPaytypezn(),
                    0,
                    true,
                    orderModel.getExpid(),
                    orderModel.getSign(),
                    orderModel.getOrderInfo().getCouponid(),
                    orderModel.getOrderInfo().getPrice(),
                    orderModel.getOrderInfo().isFirstWeightPricePayed(),
                    false,
                    orderModel.getOrderInfo().isAppSource()
            );

            billInfoDialog.show(view.getHostActivity().getSupportFragmentManager(), OfficialOrderHasBillInfoDialog.class.getSimpleName());
        } else {
            OfficialOrderBillInfoDialog billInfoDialog = OfficialOrderBillInfoDialog.newInstance(
                    orderModel.getOrderInfo().getPaytypezn(),
                    "1",
                    orderModel.getOrderInfo().getFirstWeightPrice(),
                    orderModel.getOrderInfo().getAdditionalWeight(),
                    orderModel.getOrderInfo().getAdditionalWeightUnitPrice(),
                    orderModel.getOrderInfo().getAdditionalWeightPrice(),
                    orderModel.getOrderInfo().getCouponPrice(),
                    orderModel.getOrderInfo().getDisCountsAmount(),
                    orderModel.getOrderInfo().getDetailValinspayPrice(),
                    orderModel.getOrderInfo().getDetailOtherPrice(),
                    orderModel.getOrderInfo().getPredictPrice()
            );
            billInfoDialog.show(view.getHostActivity().getSupportFragmentManager(), OfficialOrderBillInfoDialog.class.getSimpleName());
        }
    }

    public ConfirmDialog getWxPayDialog() {
        // Returns null while the host activity is missing or finishing. Callers must allow for
        // null, as checkWxPayTimeout does.
        if (view.getHostActivity() == null || view.getHostActivity().isFinishing()) {
            return null;
        }
        if (wechatPayDialog == null) {
            wechatPayDialog = new ConfirmDialog(
                    view.getHostActivity(),
                    "温馨提示",
                    "支付分自动扣款超时，请前往自主完结！",
                    "前往微信支付分支付",
                    null
            );
            // The dialog has no cancel button and cannot be closed by touching outside; its only
            // action is the confirm button, which retries the pay-score request.
            wechatPayDialog.setCancelHidden(true);
            wechatPayDialog.setCanceledOnTouchOutside(false);
            wechatPayDialog.setBodyGravity(Gravity.CENTER);
            wechatPayDialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick() {
                    requestWxPay();
                }
            });
        }
        return wechatPayDialog;
    }

    @Override
    public boolean isWxPaying() {
        return wxPaying;
    }

    @Override
    public void setWxPaying(boolean wxPaying) {
        this.wxPaying = wxPaying;
    }

    @Override
    public void setWxPayPending(boolean wxPayPending) {
        this.wxPayPending = wxPayPending;
    }

    @Override
    public void showInvoiceDialog() {
        // Dialog type 2 for the pay-score way (pay way 3), type 1 otherwise. It reuses the cached
        // officeOrderBill.
        int type = (3 == orderModel.getOrderInfo().getExtPayway()) ? 2 : 1;
        OfficialOrderHasBillInfoDialog billInfoDialog = OfficialOrderHasBillInfoDialog.newInstance(
                officeOrderBill,
                orderModel.getOrderInfo().getPaytypezn(),
                type,
                false,
                orderModel.getExpid(),
                orderModel.getSign(),
                orderModel.getOrderInfo().getCouponid(),
                orderModel.getOrderInfo().getPrice(),
                orderModel.getOrderInfo().isFirstWeightPricePayed(),
                false,
                orderModel.getOrderInfo().isAppSource()
                );
        // When the dialog reports a result, the whole order is reloaded, so buttons and bill state
        // reflect the invoice change.
        billInfoDialog.setCallback(new ResultCallback2<Integer>() {
            @Override
            public void callBack(Integer type) {
                loadOrderInfo();
            }
        });
        billInfoDialog.show(view.getHostActivity().getSupportFragmentManager(), OfficialOrderHasBillInfoDialog.class.getSimpleName());
    }


}
