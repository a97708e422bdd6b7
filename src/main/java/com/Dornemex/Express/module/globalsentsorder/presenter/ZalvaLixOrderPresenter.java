/*
 * Loads the detail of one international order and turns it into the state of the order detail
 * screen, then handles the user actions on that screen. The constructor links the view and the
 * model, and gives the model the order's expid and sign. getOrderInfo waits briefly, fetches the
 * detail, stores it in the model and clears the view. It then rebuilds the view according to the
 * order's tab id: status header, payment prompt, tracking numbers, declaration entry and reorder
 * buttons. Most action methods read the order info bean that getOrderInfo stored, so they need a
 * successful load first. onDestroy must run to stop the one-second wait timer.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.OpenMarketCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;
import com.Dornemex.Express.module.globalsents.GlobalSentsFragment;
import com.Dornemex.Express.module.globalsentsorder.DeclarationFragment;
import com.Dornemex.Express.module.globalsentsorder.DeclarationInfoFragment;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderDetail;
import com.Dornemex.Express.module.globalsentsorder.model.ZalvaLixOrderModel;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.intpay.IntPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultStartManager;
import com.Dornemex.Express.module.query.result.SFNumberCheck;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.popup.ActionItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ZalvaLixOrderPresenter implements DispatchOrderContract.GlobalPresenter {

    /**
     * Tag returned by every CommonObserver here, so all of this presenter's requests share one
     * tag. It is also the tag cancelled when the fee-complaint loading dialog is dismissed, and
     * the log tag.
     */
    private String mHttpTag;
    /**
     * Holds expid and sign from the constructor, plus the order detail once saveGlobalOrderInfo
     * runs; the tab id, market info, phone and tracking getters all read from that saved detail.
     */
    private ZalvaLixOrderModel mModel;
    private DispatchOrderContract.ZalvaLixView mView;
    /**
     * The one-second interval started for tab "1" orders with a positive wait time; closeTimer
     * disposes it and sets it back to null.
     */
    private Disposable mDisposable;
    /**
     * One-shot flag: getOrderInfo clears it when it shows the excess-value dialog, and
     * onOperactionAdsDialogDismiss clears it after showing the share dialog.
     */
    private boolean isFromSubmitOrder;//是否是从下单页跳过来的
    private boolean isBigThen5000 ;//申报货物价值大于5000元

    /**
     * Calls setPresenter on the view first, then builds a fresh model keyed by expId and sign; no
     * request is made until getOrderInfo is called.
     */
    public ZalvaLixOrderPresenter(DispatchOrderContract.ZalvaLixView view,String sign, long expId
            ,boolean isFromSubmitOrder,boolean isBigThen5000,String tag) {
        mView = view;
        mView.setPresenter(this);
        mModel = new ZalvaLixOrderModel();
        mModel.setExpid(expId);
        mModel.setSign(sign);
        mHttpTag = tag;
        this.isFromSubmitOrder = isFromSubmitOrder;
        this.isBigThen5000 = isBigThen5000;
    }

    @Override
    public void prepay() {

    }

    @Override
    public void getPrepayOrderInfoDetail() {

    }

    @Override
    public void getOrderInfo() {
        // The request starts only when the single 250 ms timer tick fires, through flatMap into
        // the model's fetch. The library transformer then sets the schedulers before the observer
        // sees the result.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<GlobalOrderDetail>>() {
                    @Override
                    public ObservableSource<GlobalOrderDetail> apply(Long aLong) throws Exception {
                        return mModel.getOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GlobalOrderDetail>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On a failed request only the refresh indicator is stopped; the view is
                        // not reset and the model keeps whatever detail it held before.
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(GlobalOrderDetail bean) {
                        // The refresh is ended before the token and server-error checks, so the
                        // indicator stops even when the user is kicked out or an empty view is
                        // shown.
                        mView.endRefresh(true);

                        //判断Token
                        if (bean.isTokenInvalide()) {
                            mView.kickedOut();
                            return;
                        }

                        // A server error replaces the screen with an empty view that shows the
                        // server's message, and leaves the model's previous detail in place.
                        if (bean.isServerError()) {
                            mView.setEmptyView(bean.getMessage());
                            return;
                        }

                        // Saving must come before every mModel getter below, because they all read
                        // the saved detail. closeTimer follows so that a repeated refresh of a tab
                        // "1" order does not leave an old interval running beside the new one.
                        mModel.saveGlobalOrderInfo(bean);
                        closeTimer();

                        //每次刷新所有的View都先清除状态
                        mView.hideBottomBtn();
                        mView.removeAllHeader();
                        mView.removeAllFooter();
                        mView.resetAllView();

                        //公告
                        if (StringUtils.isNotEmpty(mModel.getOrderInfoBean().getNotice())) {
                            mView.showWarning(mModel.getOrderInfoBean().getNotice());
                        } else {
                            mView.hideWarning();
                        }

                        mView.showOrderProfile(bean.getDetail());
                        //运力广告dialog
                        if (mModel.showOperadsDialog()){
                            mView.showOrderDetailOperactionsDialog(GolbalCache.adsOrderDetailPop);
                        }

                        LogUtils.e(mHttpTag,"isFromSubmitOrder="+isFromSubmitOrder+
                                "|"+(mModel.getOrderInfoBean() != null)+
                                "|"+ (mModel.getOrderInfoBean() != null
                                        && mModel.getOrderInfoBean().getManifestValue() > mModel.getOrderInfoBean().getCustomstart()));

                        // The comparison is strict: a manifest value of 6000 against a customstart
                        // of 5000 shows the dialog, while 5000 against 5000 does not. The flag is
                        // cleared first, so a later refresh does not show the dialog again and a
                        // later ads-dialog dismiss does not open the share dialog.
                        if (isFromSubmitOrder
                                && mModel.getOrderInfoBean() != null
                                && mModel.getOrderInfoBean().getManifestValue() > mModel.getOrderInfoBean().getCustomstart()) {
                            LogUtils.e(mHttpTag,"showDialog");
                            isFromSubmitOrder = false;
                            DialogManager.showIknowDialog(mView.getAct(), "申报物品超额",
                                    "你申报的物品超过了国内出口关税起征点（约为5000人民币），可能会产生部分关税，" +
                                            "具体信息请在顾问电话联系你时咨询",
                                            "我知道了", null, null);
                            LogUtils.e(mHttpTag,"showDialog done");
                        }

                        // Each case picks the header tip text and the extra widgets for one order
                        // status. A tab id not listed here leaves the view as it was reset above,
                        // but notifyDataChange still runs.
                        switch (mModel.getTabId()) {

                            // When market info exists, each case passes the market logo and name
                            // to the header, and an empty name falls back to the fixed service
                            // title; without market info the header has no logo.
                            case "1":
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), mModel.getWait2GotTips(), null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), mModel.getWait2GotTips(), null);
                                }
                                // Seconds the order has already waited, as reported by the server.
                                long waitTimeSec = mModel.getOrderInfoBean().getWaittime();//已等待时长
                                // With no positive wait time, no timer starts: the third header
                                // line is cleared and the contact icon is hidden.
                                if (waitTimeSec > 0) {
                                    // Each tick adds one second to a local copy of the wait time,
                                    // and every tick past 1800 calls showContactCourierIcon again.
                                    // For example, a starting wait of 1790 reaches 1801 on the
                                    // eleventh tick, and from then on the icon call repeats every
                                    // second until closeTimer runs.
                                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {

                                                // Kept as a field of the anonymous consumer, because
                                                // the captured local cannot be incremented from
                                                // inside it.
                                                long waittime = waitTimeSec;


                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    waittime++;
                                                    if (waittime > 1800) {//超过30分钟显示联系快递员按钮
                                                        mView.showContactCourierIcon();
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            });
                                } else {
                                    mView.showDesignateCourierThirdLine(null);
                                    mView.hideContactCourierIcon();
                                }
                                break;
                            // Shows the pickup-arranging tip, which waitPay may replace with a
                            // payment reminder, then shows or hides the declaration entry
                            // depending on the model.
                            case "2":
                                String arrangeTips = waitPay("正在为您安排取件");
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), arrangeTips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), arrangeTips, null);
                                }
                                //需要申报
                                if (mModel.isNeedDeclaration()) {
                                    mView.showAddDeclarationView();
                                } else {
                                    mView.hideDeclarationView();
                                }
                                break;
                            // Same header as the other cases, with the keep-phone-reachable tip;
                            // this status has no extra widgets.
                            case "3":
                                String keepPhoneTips = waitPay("请保持电话畅通");
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), keepPhoneTips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), keepPhoneTips, null);
                                }

                                break;
                            // Tab "4" has no statements and falls through to "7", so both statuses
                            // build the same cancelled layout.
                            case "4":

                            case "7":

                                // The cancel time is formatted from lastModifiedTime with the
                                // pattern yyyy/MM/dd HH:mm:ss, and the reason line is the server's
                                // cancel message after a fixed prefix. Without market info the
                                // dedicated cancel view is used instead of the courier header, and
                                // no contact icon is shown.
                                String cancelMsg;

                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    //设置时间为
                                    String strTime = MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(),
                                            "yyyy/MM/dd HH:mm:ss");
                                    cancelMsg = "取消时间：" + strTime;
                                    SpannableStringBuilder cancelTips = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg());
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), cancelMsg, cancelTips
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    //设置时间为
                                    String strTime = MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(),
                                            "yyyy/MM/dd HH:mm:ss");
                                    cancelMsg = "取消时间：" + strTime;
                                    SpannableStringBuilder cancelTips = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg());
                                    mView.showCancelView(mModel.getOrderInfoBean().getTabIdName(), cancelMsg,cancelTips);
                                }

                                // The reorder entry is shown for both cancelled statuses,
                                // whichever header branch ran.
                                mView.showReOrder();

                                break;
                            // Tab "5" falls through to "6". The tip joins tabIdName and
                            // transStatusName with a full-width colon, so "A" and "B" become
                            // "A：B", unless waitPay swaps it for the payment reminder.
                            case "5":

                            case "6":
                                String waittTips = mModel.getOrderInfoBean().getTabIdName() +
                                        "：" + mModel.getOrderInfoBean().getTransStatusName();
                                waittTips = waitPay(waittTips);

                                 //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), waittTips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), waittTips, null);
                                }

                                // Tracking number and leg label appear only when the model has a
                                // company name; see showEpxress.
                                showEpxress();

                                //再次下单
                                mView.showAgainBtn();
                                break;
                            // Shows the route-preparing tip, the tracking number, the declaration
                            // entry when the model needs one, and the order-again button.
                            case "8":
                                String findTips = waitPay("正在为您准备国际线路");
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), findTips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), findTips, null);
                                }

                                showEpxress();

                                //需要申报
                                if (mModel.isNeedDeclaration()) {
                                    mView.showAddDeclarationView();
                                } else {
                                    mView.hideDeclarationView();
                                }

                                //再次下单
                                mView.showAgainBtn();

                                break;
                            // Shows the thank-you tip, the tracking number and the order-again
                            // button.
                            case "9":

                                String comTips = waitPay("感谢您使用速达通国际寄件服务");
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), comTips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), comTips, null);
                                }

                                showEpxress();

                                //再次下单
                                mView.showAgainBtn();
                                break;

                            // Shows the sending-to-warehouse tip, the tracking number and the
                            // declaration entry when needed; this status has no order-again
                            // button.
                            case "10":
                                String storageTips = waitPay("正在发往国际仓");
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), storageTips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), storageTips, null);
                                }

                                showEpxress();

                                //需要申报
                                if (mModel.isNeedDeclaration()) {
                                    mView.showAddDeclarationView();
                                } else {
                                    mView.hideDeclarationView();
                                }
                                break;

                            // Shows the keep-phone-reachable tip and the tracking number only.
                            case "11":
                                String tanother2Tips = waitPay("请保持电话畅通");
                                //将头部主动添加
                                if (mModel.getMarketInfo() != null) {
                                    String mktName = StringUtils.isEmpty(mModel.getMarketInfo().getMktName()) ?
                                            "速达通国际寄件" : mModel.getMarketInfo().getMktName();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mktName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), tanother2Tips, null
                                            , mModel.getMarketInfo().getLogo(), spannableStringBuilder);
                                    mView.showContactCourierIcon();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), tanother2Tips, null);
                                }

                                showEpxress();
                                break;
                        }

                        // Runs once after all the view calls above, so the view is refreshed with
                        // the complete new state.
                        mView.notifyDataChange();

                    }
                });
    }

    /**
     * Returns the tip unchanged unless the order is waiting for payment. In that case it also
     * shows a payment bar and returns a fixed arrange-pickup-and-pay tip instead. A current_type
     * that is non-empty and not "0" selects the top-up form using payprice; otherwise the full
     * form uses price. For example, current_type "1" with payprice 12.5 builds "需补12.5元" and
     * passes "12.5" as the part to colour with the orange resource.
     */
    private String waitPay(String waittTips) {
        if (mModel.getOrderInfoBean().isWaitPay()) {
            if (!StringUtils.isEmpty(mModel.getOrderInfoBean().getCurrent_type())
                    && !"0".equalsIgnoreCase(mModel.getOrderInfoBean().getCurrent_type())) {
                SpannableStringBuilder stringBuilder = SpanTextUtils.spanColorBuilder("需补" +
                                mModel.getOrderInfoBean().getPayprice() + "元",
                        mModel.getOrderInfoBean().getPayprice() + "",
                        AppContext.getColor(R.color.orange_ff7f02));
                mView.showPayFinalAgain(stringBuilder);
            } else {
                SpannableStringBuilder stringBuilder = SpanTextUtils.spanColorBuilder("需支付" +
                                mModel.getOrderInfoBean().getPrice() + "元",
                        mModel.getOrderInfoBean().getPrice() + "",
                        AppContext.getColor(R.color.orange_ff7f02));
                mView.showPayFinal(stringBuilder);
            }
            waittTips = "正在为您安排取件，请尽快支付";
        }
        return waittTips;
    }

    /**
     * Does nothing when the company name is empty. Otherwise it shows the company and number, and
     * adds the global label for isGlobalPart 2 or the domestic label for 1; any other value shows
     * the number without a label.
     */
    private void showEpxress() {
        if (StringUtils.isEmpty(mModel.getComName())) {
            return;
        }
        mView.showExpressNumber(mModel.getComName(), mModel.getKuaidiNumber());
        if (mModel.isGlobalPart() == 2) {
            mView.showGlopalExpLabel();
        } else if (mModel.isGlobalPart() == 1) {
            mView.showInnerExpLabel();
        }
    }

    /**
     * Safe to call repeatedly: it disposes the timer only if one is live, then sets the field to
     * null, so the next check sees no timer.
     */
    private void closeTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void paySuccess() {
        Kd100StatManager.statCustomEvent("info_global_order_payed");

        PayResultBean bean = new PayResultBean();
        bean.setExpId(mModel.getExpId());
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setTitle("支付成功");

        //跳转到支付结果页面
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                mView.getCurrentFragment(), PayResultFragment.newInstance(bean), true);

    }

    @Override
    public void callCourier() {
        // With no courier phone stored, only a toast is shown and no call is started.
        if (StringUtils.isEmpty(mModel.getPhone())) {
            ToastUtil.toast("未获取到快递员的电话");
            return;
        }
        CallUtils.actionCall(mView.getAct(), mModel.getPhone());
    }

    @Override
    public void showPayDetail() {
        // Tags the event with properties from the order type, then slides in the fee detail page,
        // keyed by the expid and sign from the loaded order.
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_pricedetail",
                ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(mModel.getOrderInfoBean().getExpid());
        bean.setSign(mModel.getOrderInfoBean().getSign());
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(), R.id.content_frame
                , FeedDetailFragment.newInstance(bean), true);
    }

    @Override
    public void payLeftMoney() {

        // The route bean carries current_type, the same value waitPay uses to choose between the
        // full and the top-up amount, so the pay page gets the order's payment mode.
        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(mModel.getOrderInfoBean().getExpid());
        bean.setSign(mModel.getOrderInfoBean().getSign());
        bean.setCurrentType(mModel.getOrderInfoBean().getCurrent_type());

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                mView.getCurrentFragment(), IntPayFragment.newInstance(bean), true);

    }

    @Override
    public void shareOrder() {

        // The share page receives the model's market order object.
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(), R.id.content_frame
                , ShareOrderFragment.newInstance(mModel.getMarketOrder()), true);

    }

    @Override
    public void orderAgain(boolean queryQZLog) {

        // Builds the send page again from the model's sender book entry and global send data. It
        // replaces the fragment in content_frame instead of hiding the detail page.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", mModel.getSendBook());
        bundle.putParcelable("global", mModel.getGlobalSents());
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame
                , GlobalSentsFragment.newInstance(bundle),false);

    }

    @Override
    public void shareBtnStat(String eventName) {

    }

    @Override
    public void expandOrHideOrderDetail(String tag) {
        // The tag passed in names the current state: "hide" means the detail is collapsed, so it
        // is expanded, the tag becomes "show", and a stat is recorded. Any other value collapses
        // the detail and sets the tag back to "hide"; collapsing records no stat.
        if ("hide".equals(tag)) {
            mView.showOrderInfoDetail(mModel.getOrderInfoBean());
            mView.setExpandOrderDetailTag("show");

            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_showmore",
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));

        } else {
            mView.hideOrderInfoDetail();
            mView.setExpandOrderDetailTag("hide");
        }
    }

    @Override
    public void reminder() {
        // Success and business failure are told apart by isSuccess. A business failure shows the
        // server's message, while a transport error shows a fixed server-error toast.
        mModel.reminder().compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("请求失败，服务器错误");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult bean) {
                        if (bean.isSuccess()) {
                            ToastUtil.toast("已发送催单请求");
                        } else {
                            ToastUtil.toast(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void complaint() {

        // Nothing happens before the order detail has loaded.
        if (mModel.getOrderInfoBean() == null)
            return;

        // Both branches open the same complaint activity. The first argument is 1 when the order
        // already has a complaint and 2 when it has none.
        if (mModel.getOrderInfoBean().isComplainted()) {//去申诉
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, mModel.getOrderInfoBean().getExpid(),
                    mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);

        } else {//去投诉
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, mModel.getOrderInfoBean().getExpid(),
                    mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }

    }

    @Override
    public void feedComplaint() {

        if (mModel.getOrderInfoBean() == null)
            return;

        // If a fee complaint is already open, the complaint activity opens on its details.
        // Otherwise a confirmation dialog appears, and only its confirm button sends the request.
        if (mModel.getOrderInfoBean().isFeedComplainting()) {//费用申诉中，直接到费用申诉详情

            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithType(1, 2,
                    mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);

        } else {//未申诉
            //确认申诉
            DialogManager.showConfirmLeftDialog(mView.getAct(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "确认申诉", "放弃申诉",
                    new DialogManager.Confirm() {
                        @Override
                        public void confirm() {
                            // A failure while building the JSON is only printed, and the request
                            // is still sent with whatever fields were added; complaintKind 2 marks
                            // it as a fee complaint.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("expid",mModel.getOrderInfoBean().getExpid());
                                jsonObject.put("sign",mModel.getSign());
                                jsonObject.put("complaintKind",2);
                            }catch (Exception e){e.printStackTrace();}

                            // The loading dialog can be cancelled. Cancelling it cancels every
                            // request tagged mHttpTag, including an order refresh that is in
                            // flight at the same time.
                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(ReqParamsHelper.getRequestParams("complaint", jsonObject))
                                    .compose(Transformer.switchObservableSchedulers(
                                            MyAlertDialog.getLoadingDialog(mView.getAct(), true
                                                    , new DialogInterface.OnCancelListener() {
                                                        @Override
                                                        public void onCancel(DialogInterface dialog) {
                                                            RxHttpManager.getInstance().cancel(mHttpTag);
                                                        }
                                                    })))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected String setTag() {
                                            return mHttpTag;
                                        }

                                        @Override
                                        protected void onError(String errorMsg) {
                                            ToastUtil.toast("费用申诉申请失败");
                                        }

                                        @Override
                                        protected void onSuccess(BaseDataResult bean) {
                                            if (bean.isSuccess()) {
                                                // On success the cached order is marked "Y" locally
                                                // and the reorder and fee-complaint widgets are
                                                // refreshed, without reloading the order from the
                                                // server.
                                                mModel.getOrderInfoBean().setCostcomplain("Y");
                                                mView.showReorderAndFeedComplaint(true);
                                                ToastUtil.toast("费用申诉申请成功");
                                            } else {
                                                ToastUtil.toast("费用申诉申请失败," + bean.getMessage());
                                            }
                                        }
                                    });


                        }
                    });

        }

    }

    @Override
    public void getPopuMoreData() {

        List<ActionItem> actions = new ArrayList<>();
        // Only tab "1" orders offer cancel in the more-menu; every tab gets the help-center entry.
        switch (mModel.getTabId()) {
            case "1":
                //Action 数据
                actions.add(new ActionItem(mView.getAct(), "取消订单"));
                actions.add(new ActionItem(mView.getAct(), "帮助中心"));

                break;

            default:
                actions.add(new ActionItem(mView.getAct(), "帮助中心"));
        }

        mView.showPopuMore(actions);
    }

    @Override
    public void cancelOrder() {

        // The cancel page gets the order type from the loaded detail plus the model's sign and
        // expid, and is shown by hiding the current fragment.
        if (mModel.getOrderInfoBean() == null) return;
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                mView.getCurrentFragment(), CancelOrderFragment.newInstanceWithOptor(null, OrderType.getOrderType(mModel.getOrderInfoBean().getOrderType())
                        , mModel.getSign(), null, mModel.getExpId()), true);

    }

    @Override
    public void helperCenter() {

        // The help page URL is fixed, yet it opens only once the order detail has loaded.
        if (mModel.getOrderInfoBean() == null) return;
        UDeskWebActivity.startWithPrepay(mView.getAct(), "https://m.expresshelp.example/help/?pagetype=1",
                true);

    }

    @Override
    public void evalCourier() {

        if (mModel.getOrderInfoBean() == null) return;

        // The comment dialog is keyed by the loaded order's expid and the model's sign.
        OpenMarketCommentDialog.newInstance(mModel.getOrderInfoBean().getExpid(),mModel.getSign()).show(mView.getAct().getSupportFragmentManager(),"DispatchCommentDialog");
    }

    @Override
    public void shareDialogEventStat(String eventName) {

        // Events sent before the order detail loads are dropped, because their properties need the
        // order type.
        if (mModel.getOrderInfoBean() != null) {
            Kd100StatManager.statCustomEvent(eventName,
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        }

    }

    @Override
    public void go2QueryExp() {

        // Queries the first tracking leg, taken from kuaidiNum and kuaidiCom. The sender's mobile
        // is cut to its last four characters, so "12345678" becomes "5678"; anything shorter than
        // four becomes null. That suffix is sent only when SFNumberCheck.isSFExp accepts the
        // company code, otherwise an empty string is sent. If the number or company is empty,
        // nothing is queried.
        GlobalOrderInfoBean info = mModel.getOrderInfoBean();
        if (info == null) return;

        String kuaidiNumber = info.getKuaidiNum();
        String kuaidiCom = info.getKuaidiCom();
        String phoneNumber = info.getSendmobile();
        if (phoneNumber != null && phoneNumber.length() >= 4) {
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 4);
        } else {
            phoneNumber = null;
        }

        if (StringUtils.isNotEmpty(kuaidiNumber) && StringUtils.isNotEmpty(kuaidiCom)) {
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), kuaidiNumber, kuaidiCom, SFNumberCheck.isSFExp(kuaidiCom) ? phoneNumber : "");
        }

    }

    @Override
    public void go2QueryGlobalExp() {

        // Same as go2QueryExp, but for the second tracking leg, taken from kuaidiNum2 and
        // kuaidiCom2.
        GlobalOrderInfoBean info = mModel.getOrderInfoBean();
        if (info == null) return;

        String kuaidiNumber = info.getKuaidiNum2();
        String kuaidiCom = info.getKuaidiCom2();
        String phoneNumber = info.getSendmobile();
        if (phoneNumber != null && phoneNumber.length() >= 4) {
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 4);
        } else {
            phoneNumber = null;
        }

        if (StringUtils.isNotEmpty(kuaidiNumber) && StringUtils.isNotEmpty(kuaidiCom)) {
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), kuaidiNumber, kuaidiCom, SFNumberCheck.isSFExp(kuaidiCom) ? phoneNumber : "");
        }

    }

    @Override
    public void go2Query() {
        // Uses the same isGlobalPart mapping as the labels in showEpxress: 2 queries the second
        // leg, 1 the first, and any other value records the stat but queries nothing.
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_expressnum",
                ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        if (mModel.isGlobalPart() == 2) {
            go2QueryGlobalExp();
        } else if (mModel.isGlobalPart() == 1) {
            go2QueryExp();
        }

    }

    @Override
    public void addDeclaration() {

        // Opens the editable declaration page for this expid, hiding the current fragment.
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                mView.getCurrentFragment(), DeclarationFragment.newInstance(mModel.getExpId()), true);
    }

    @Override
    public void onDestroy() {
        // Stops the wait interval; without this it would keep calling the view every second after
        // the screen is gone.
        closeTimer();
    }

    //广告弹窗dismiss后，判断需不需要分享弹窗
    @Override
    public void onOperactionAdsDialogDismiss(){
        // Shows the share dialog at most once, and only if the excess-value dialog in getOrderInfo
        // has not already cleared the flag.
        if (isFromSubmitOrder){
            mView.showShareOrderDialog();
            isFromSubmitOrder = false;
        }
    }

    @Override
    public void showDeclarationPage() {
        // Opens the read-only declaration info page, while addDeclaration opens the editing page;
        // both are keyed by the model's expid.
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                mView.getCurrentFragment(), DeclarationInfoFragment.newInstance(mModel.getExpId()), true);

    }

    @Override
    public void hidePrepayOrderInfo() {

    }

    @Override
    public void showCommentDetail() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


}
