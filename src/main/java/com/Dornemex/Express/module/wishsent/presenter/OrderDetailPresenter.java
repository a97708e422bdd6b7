/*
 * Drives an order detail screen by answering view callbacks. Each method reads the shared
 * OrderDetailModel, which the constructor seeds with the order's sign and express id. A method
 * then either tells the view what to show, opens another activity, fragment or dialog, or sends a
 * request through the HTTP library. Order detail reaches the model only in onBack, whose response
 * is stored and then laid out by the model's tab id; many other actions return early until that
 * data exists. The single Disposable field holds the per-tick subscription started there, and it
 * is disposed on each new response and in onDestroy.
 */
package com.Dornemex.Express.module.wishsent.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.DispatchCommentDetailDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.comment.OpenMarketCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderData;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.view.PlaceOrderAgainFragment;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultLauncher;
import com.Dornemex.Express.module.query.result.SfExpressUtils;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.wishsent.WishSentBillingDetailFragmentForShow;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.google.zxing.WriterException;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.order.detail.OrderDetailModel;
import app.util.StringUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.popup.MenuItem;
import com.eltara.widgets.toast.ToastUtil;
import contract.OrderContract;
import com.eltara.util.phone.CallUtils;
import order.type.OrderTypes;
import com.eltara.util.screen.DensityUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements the base order presenter contract. State lives in the model, the view reference, the
 * request tag and the tick subscription; the view and the model never talk to each other directly.
 */
public class OrderDetailPresenter implements OrderContract.BaseOrderPresenter {

    /**
     * The screen this presenter drives. It also supplies the host activity and fragment that every
     * navigation call and dialog uses.
     */
    private OrderContract.GlobalOrderPresenter view;
    /**
     * Holds the order identifiers from the constructor and, after a successful onBack, the detail
     * data that most methods read.
     */
    private OrderDetailModel model;
    /**
     * When true, submit asks the view to refresh the global order list once and then clears the
     * flag.
     */
    private boolean needsRefresh; // 刷新列表
    /**
     * Request tag returned from every observer's setTag and passed to the pay helper.
     * RxHttpManager.cancel uses it to cancel this screen's requests when the loading dialog is
     * dismissed.
     */
    private String tag;
    /**
     * Subscription of the consumer started in onBack: the payment countdown for tab 0, or the
     * waiting counter for tabs 1 and 2. It is null until one starts and after disposeTimer clears
     * it.
     */
    private Disposable timer;

    /**
     * Registers itself with the view before anything else, so the view's callbacks reach this
     * presenter. It then seeds a fresh model with the sign and express id that later requests and
     * argument bundles read.
     */
    public OrderDetailPresenter(OrderContract.GlobalOrderPresenter view,String sign,long expid,String tag) {
        this.view = view;
        this.view.attachPresenter(this);
        this.model = new OrderDetailModel();
        model.setExpId(expid);
        model.setSign(sign);
        this.tag = tag;
    }

    /**
     * Stops the running subscription and drops the reference. A second call does nothing, because
     * the check skips a null or already disposed timer.
     */
    private void disposeTimer(){
        if (timer!=null && !timer.isDisposed()){
            timer.dispose();
            timer = null;
        }
    }
    @Override
    public void setLoading(boolean isRefresh) {
        // Replaces the content frame with the place-again fragment, without a back-stack entry.
        // The fragment is filled from the current order: the address built for isRefresh, the
        // company, the pay info, a fixed source label and a true flag.
        FragmentUtils.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                PlaceOrderAgainFragment.newInstanceWithWish(model.getSign(), model.buildMarketOrderAddress(isRefresh),
                        model.buildMarketCompany(),
                        model.buildPayInfo(), "android_again", true), false);
    }

    @Override
    public void loadData() {
        // With no order loaded there is no express id or order summary to build complaint
        // arguments from, so nothing opens.
        if (model.getOrderInfo() == null){
            return;
        }
        // Both branches open the complaint activity for this order. The only difference is the
        // first argument to createArgs: 1 when the order has already been complained about, 2
        // otherwise.
        if (model.getOrderInfo().isComplainted()){  // 是否申诉过
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            Bundle bundle = ComplaintMainActivity.createArgs(1,
                    model.getOrderInfo().getExpid(), model.buildMarkerOrder());
            intent.putExtras(bundle);
            // Started from the host fragment, while openBillingDetails starts its activity from
            // the host activity.
            view.getHostFragment().startActivity(intent);

        }else{
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            Bundle args = ComplaintMainActivity.createArgs(2,
                    model.getOrderInfo().getExpid(), model.buildMarkerOrder());
            intent.putExtras(args);
            view.getHostFragment().startActivity(intent);

        }
    }

    @Override
    public void queryExpressNumber() {
        // Collects tracking number and courier company from the model. The query screen opens only
        // when both are non-blank, so a missing value makes this a silent no-op.
        String kuaidiNum = model.getValidKuaidiNum();
        String kuaidiCom = model.getKuaidiCom();
        // The sender mobile is cut to its last four characters; a value ending in 1234 yields
        // 1234. A null value, a value shorter than four, or a missing order gives null.
        String shouhouMobile = model.getOrderInfo() != null ? model.getOrderInfo().getSendmobile():"";
        if (shouhouMobile != null && shouhouMobile.length() >= 4){
            shouhouMobile = shouhouMobile.substring(shouhouMobile.length() - 4);
        }else{
            shouhouMobile = null;
        }
        if (StringUtils.notBlank(kuaidiNum) && StringUtils.notBlank(kuaidiCom)){
            // The four-digit suffix is handed to the query screen only when
            // SfExpressUtils.isSfExpress accepts the company code. Every other company receives an
            // empty string, not null.
            boolean isSf = SfExpressUtils.isSfExpress(kuaidiCom);
            String mobile = isSf?shouhouMobile:"";
            QueryResultLauncher.launch(view.getHostActivity(),
                    kuaidiNum, kuaidiCom, mobile);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void retry() {
        // Opens the help page and needs the loaded order, because the second branch reads its
        // complaint flag, express id and summary.
        if (model.getOrderInfo() == null){
            return;
        }
        // Tab 0 always uses the prepay-capable help activity, and tabs 4 and 7 use it only while
        // unpaid. A paid tab 4 or 7, and any other tab, opens the order-aware help activity
        // instead.
        if ("0".equals(model.getTabId())
                || ("4".equals(model.getTabId()) && !model.isPaid())
                || ("7".equals(model.getTabId()) && !model.isPaid())) {
            UDeskWebActivity.startWithPrepay(view.getHostActivity(),
                    "https://m.express.example/help/?pagetype=1", true);
        } else {
            OrderInfoUDeskWebActivity.start(view.getHostActivity(),
                    "https://m.express.example/help/?pagetype=1",
                    model.getOrderInfo().isComplainted(),
                    model.getOrderInfo().getExpid(),
                    model.buildMarkerOrder());
        }
    }

    @Override
    public void stop() {
        // Redisplays the loaded order: clears the input, shows the detail, then hides the progress
        // bar. Before data arrives it does nothing.
        if (model.getOrderInfo() == null){
            return;
        }
        view.clearInput();
        view.showOrderDetail(model.getOrderInfo());
        view.hideProgressBar();
    }

    @Override
    public void handleBack() {
        if (model.getOrderInfo() == null){
            return;
        }
        // Copies identifiers and amounts from the order into a transfer bean, turning optor, price
        // and paycost into strings by concatenation. The display-only billing fragment then slides
        // in with a back-stack entry, so back returns to this screen.
        BillingTransformBean mod = new BillingTransformBean();
        mod.setExpid(model.getOrderInfo().getExpid());
        mod.setMarketSign(model.getOrderInfo().getSign());
        mod.setCom(model.getOrderInfo().getKuaidiCom());
        mod.setOptor("" + model.getOrderInfo().getOptor());
        mod.setTotalprice("" + model.getOrderInfo().getPrice());
        mod.setType(model.getOrderInfo().getOrderType());
        mod.setPayamount(model.getOrderInfo().getPayamount());
        mod.setTotalprice("" + model.getOrderInfo().getPrice());
        mod.setPaycost("" + model.getOrderInfo().getPaycost());
        FragmentUtils.addFragmentSlideRight(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                WishSentBillingDetailFragmentForShow.newInstance(BillingDetailsActivity.createArguments(mod)), true);
    }

    @Override
    public void onTextChanged(String text) {
        // The text works as a toggle value. "hide" shows the order info and sets the subtitle to
        // "show". Any other text, null included, shows the empty state and sets the subtitle to
        // "hide".
        if ("hide".equals(text)){
            view.showOrderInfo(model.getOrderInfo());
            view.showSubtitle("show");
        }else{
            view.showOrderEmpty();
            view.showSubtitle("hide");
        }
    }

    /**
     * Selection needs no handling on this screen.
     */
    @Override
    public void onSelect(String text) {

    }

    /**
     * Scrolling needs no handling on this screen.
     */
    @Override
    public void onScroll() {

    }
    @Override
    public void submit() {
        // Refreshes the global order list at most once per raised flag. Clearing the flag makes
        // repeat calls do nothing until it is set again.
        if (needsRefresh){
            view.refreshGlobalOrder();
            needsRefresh = false;
        }
    }

    @Override
    public void reset() {
        // Fee-complaint entry point, which needs a loaded order for its express id and summary.
        if (model.getOrderInfo() == null){
            return;
        }
        // When a fee complaint is already in progress, the complaint activity opens with arguments
        // 1 and 2, and no second complaint is filed.
        if (model.getOrderInfo().isFeedComplainting()){
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            Bundle args = ComplaintMainActivity.createArgsWithType(1, 2,
                    model.getOrderInfo().getExpid(),
                    model.buildMarkerOrder());
            intent.putExtras(args);
            view.getHostFragment().startActivity(intent);
        }else{
            // Otherwise the user is asked to confirm. Only the confirm callback sends the request;
            // cancelling the dialog sends nothing.
            CommonDialogs.showCancelableConfirmDialog(view.getHostActivity(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "确认申诉",
                    "放弃申诉",
                    new CommonDialogs.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The request body carries the express id, the model's sign and
                            // complaint kind 2. A JSON error is only printed, so the request still
                            // goes out with whatever fields were already set.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("expid", model.getOrderInfo().getExpid());
                                jsonObject.put("sign", model.getSign());
                                jsonObject.put("complaintKind", 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The body is signed under the "complaint" method name and posted
                            // through the API service. A default loading dialog shows while the
                            // request is in flight.
                            RxMartinHttp.createApi(ExpressApiService.class)
                                    .postOrderReceipt(MessageRequestParams.buildSignedBody("complaint",jsonObject))
                                    .r0(Transformer.<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.showDefaultLoading(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Dismissing the loading dialog cancels the requests
                                            // registered under this presenter's tag. This request
                                            // returns the same tag from setTag.
                                            RxHttpManager.getInstance().cancel(tag);
                                        }
                                    })))
                                    .b(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected void onSuccess(BaseDataResult baseDataResult) {
                                            // A successful result marks the local order with
                                            // costcomplain "Y" before the view is told
                                            // setRefreshing(true), so local state changes without
                                            // a reload. A failed result adds the server message to
                                            // the toast.
                                            if (baseDataResult.isSuccess()) {
                                                model.getOrderInfo().setCostcomplain("Y");
                                                view.setRefreshing(true);
                                                ToastUtil.showToast("费用申诉申请成功");
                                            } else {
                                                ToastUtil.showToast("费用申诉申请失败," + baseDataResult.getMessage());
                                            }
                                        }

                                        @Override
                                        protected void onError(String e) {
                                            // Errors carry no server message, so only a generic
                                            // failure toast is shown.
                                            ToastUtil.showToast("费用申诉申请失败");
                                        }

                                        @Override
                                        protected String setTag() {
                                            // Ties this request to the presenter's tag, so the
                                            // cancel listener above can reach it.
                                            return tag;
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void openBillingDetails() {
        // Builds the same bean as handleBack without payamount and paycost. It then starts the
        // full billing details activity from the host activity rather than adding a fragment.
        if (model.getOrderInfo() == null){
            return;
        }
        BillingTransformBean mod = new BillingTransformBean();
        mod.setExpid(model.getOrderInfo().getExpid());
        mod.setMarketSign(model.getOrderInfo().getSign());
        mod.setCom(model.getOrderInfo().getKuaidiCom());
        mod.setOptor("" + model.getOrderInfo().getOptor());
        mod.setTotalprice("" + model.getOrderInfo().getPrice());
        mod.setType(model.getOrderInfo().getOrderType());
        Intent intent = new Intent(view.getHostActivity(), BillingDetailsActivity.class);
        intent.putExtras(BillingDetailsActivity.createArguments(mod));
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void trackEvent(String event) {
        // Events are dropped until order info exists, because their properties come from the order
        // type through ShareStat.
        if (model.getOrderInfo() != null){
            StatManager.onEventWithProps(event, ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));
        }
    }

    @Override
    public void cancelOrder() {
        if (model.getOrderInfo() == null){
            return;
        }
        // Adds the cancel fragment over the host fragment with a back-stack entry. It receives the
        // order type mapped through OrderTypes, the sign and the order id, with null for the other
        // two arguments.
        FragmentUtils.addFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                view.getHostFragment(),
                CancelOrderFragment.newInstanceWithOptor(null, OrderTypes.getType(model.getOrderInfo().getOrderType()),
                        model.getSign(), null, model.getOrderId()), true);
    }

    @Override
    public void shareOrder() {
        // Slides in the share fragment with the order summary built by the model and adds a
        // back-stack entry.
        FragmentUtils.addFragmentSlideRight(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                ShareOrderFragment.newInstance(model.buildMarkerOrder()), true);
    }

    @Override
    public void goPay() {
        // Starts prepay for the model's order id and passes this presenter's tag along to the pay
        // helper.
        WeChatPayHelper.prePay(view.getHostActivity(), model.getOrderId(), tag);
    }

    @Override
    public void showPaymentState() {
        // Views are reset first, so the payment views shown next replace whatever layout was
        // visible; the progress bar is hidden last.
        view.resetViews();
        view.showPaymentViews();
        view.hideProgressBar();
    }

    @Override
    public void callCourier() {
        // A blank or missing courier phone shows a toast and dials nothing.
        if (StringUtils.isBlank(model.getCourierPhone())){
            ToastUtil.showToast("未获取到快递员的电话");
            return;
        }
        CallUtils.call(view.getHostActivity(), model.getCourierPhone());
    }

    @Override
    public void showCommentDialog() {
        if (model.getOrderInfo() == null){
            return;
        }
        // Shows the rating dialog for this order. onBack also calls it for a paid order in tab 5,
        // 6 or 10 that has no evaluation yet. Its fragment tag is DispatchCommentDialog's simple
        // name, the same tag showCommentDetail uses.
        OpenMarketCommentDialog.newInstance(model.getOrderInfo().getExpid(), model.getSign())
                .show(view.getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void showPayResult() {
        // Builds a success result from the order id, a success icon and a title. The result
        // fragment is added over the host fragment with a back-stack entry.
        PayResultBean bean = new PayResultBean();
        bean.setExpId(model.getOrderId());
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setTitle("支付成功");
        FragmentUtils.addFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                view.getHostFragment(), PayResultFragment.newInstance(bean), true);
    }

    @Override
    public void showMoreMenu() {
        // The menu depends on the tab id. Tabs 0 to 3 offer cancel, help and complaint; 4 and 7
        // offer help, and complaint only once paid; 5, 6 and 10 offer help and complaint. Any
        // other tab gives an empty list, which is still passed to the view.
        List<MenuItem> list = new ArrayList<>();
        String complaintProgress = "投诉进度";
        // A switch on a String throws NullPointerException when the value is null, so a null tab
        // id fails here instead of reaching the default case.
        switch (model.getTabId()){
            case "0":
            case "1":
            case "2":
            case "3":
                list.add(new MenuItem(view.getHostActivity(), "取消订单"));
                list.add(new MenuItem(view.getHostActivity(), "帮助中心"));
                // The complaint item reads the order, so it is added only when order info is
                // loaded. Its label becomes the progress entry once a complaint exists.
                if (model.getOrderInfo() != null){
                    list.add(new MenuItem(view.getHostActivity(),
                            !model.getOrderInfo().isComplainted() ? "投诉" : complaintProgress));
                }
                break;
            case "4":
            case "7":
                list.add(new MenuItem(view.getHostActivity(), "帮助中心"));
                if (model.getOrderInfo() != null && model.isPaid()){
                    list.add(new MenuItem(view.getHostActivity(),
                            !model.getOrderInfo().isComplainted() ? "投诉" : complaintProgress));
                }
                break;
            case "5":
            case "6":
            case "10":
                list.add(new MenuItem(view.getHostActivity(), "帮助中心"));
                if (model.getOrderInfo() != null){
                    list.add(new MenuItem(view.getHostActivity(),
                            !model.getOrderInfo().isComplainted() ? "投诉" : complaintProgress));
                }
                break;
            default:
                break;
        }
        view.showMenu(list);
    }

    @Override
    public void showCommentDetail() {
        if (model.getOrderInfo() == null){
            return;
        }
        // Shows the submitted evaluation held by the loaded order, under the same fragment tag as
        // showCommentDialog.
        DispatchCommentDetailDialog.newInstance(model.getOrderInfo().getEvaluateInfo())
                .show(view.getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void onRefreshData() {
        // Sends the reminder request built by the model. A success shows a confirmation toast, a
        // failed result shows the server message, and a transport error shows a generic
        // server-error toast.
        model.sendReminder().r0(Transformer.switchObservableSchedulers())
                .b(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        if (baseDataResult.isSuccess()){
                            ToastUtil.showToast("已发送催单请求");
                        }else{
                            ToastUtil.showToast(baseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String e) {
                        ToastUtil.showToast("请求失败，服务器错误");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the tick subscription so its consumer no longer updates the view after the screen
        // is destroyed.
        disposeTimer();
    }

    @Override
    public void onBack() {
        // Loads the order detail: the mapping function calls model.requestOrderInfo, and the
        // observer lays out the response. It is the only shown place where the model receives
        // detail data, and a second call rebuilds the whole layout.
        Observable.O6(250,TimeUnit.MILLISECONDS)
                .k2(new Function<Object, ObservableSource<DispatchOrderData>>() {
                    @Override
                    public ObservableSource<DispatchOrderData> apply(Object o) throws Exception {
                        return model.requestOrderInfo();
                    }
                })
                .r0(Transformer.switchObservableSchedulers())
                .b(new CommonObserver<DispatchOrderData>() {
                    @Override
                    protected void onSuccess(DispatchOrderData result) {
                        // Any response makes the view visible again; onError hides it.
                        view.setVisible(true);
                        // An invalid token is checked before a server error. Both stop here
                        // without touching the model, so earlier data and any running subscription
                        // remain.
                        if (result.isTokenInvalide()) {
                            view.showSuccessDialog();
                        }else if (result.isServerError()){
                            view.showToast(result.getMessage());
                        } else {
                            // The response is stored first, because everything below reads it
                            // through the model. The previous subscription is disposed before a
                            // new one can start, so a reload does not leave an old counter running
                            // beside a new one.
                            model.setDetailData(result);
                            disposeTimer();
                            // Clears the previous layout, then shows the base content that the
                            // tab-specific branch below fills in.
                            view.hideContent();
                            view.showNoData();
                            view.showLoadingDialog();
                            view.showContent();
                            // Tab 0 skips updateOrderInfo. Other tabs push the fresh order info to
                            // the view when the response carries it.
                            if (result.getOrderInfo() != null && !"0".equals(model.getTabId())){
                                view.updateOrderInfo(result.getOrderInfo());
                            }
                            // A non-blank notice is shown as a jump tip; otherwise showRetry is
                            // called.
                            if (StringUtils.notBlank(model.getOrderInfo().getNotice())){
                                view.showJumpTip(model.getOrderInfo().getNotice());
                            }else{
                                view.showRetry();
                            }
                            // The pop-up ad shows only when the model allows it and comes from the
                            // global cache.
                            if (model.shouldShowAdPop()) {
                                view.showSplashAd(GolbalCache.adsOrderDetailPop);
                            }
                            // The rest of the layout branches on the tab id. Unknown tabs fall to
                            // default and only get the progress bar hidden at the end.
                            switch (model.getTabId()){
                                case "0":
                                    // 待付款
                                    String price = model.getPayPrice()+"";
                                    String unit = MessageFormat.format("{0}元", price);
                                    SpannableStringBuilder builder = SpanUtils.createColoredText(unit, price,
                                            ContextUtils.getColor(R.color.orange_ff7f02));
                                    if(builder != null){
                                        builder.setSpan(new AbsoluteSizeSpan(35,true),
                                                0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(new AbsoluteSizeSpan(12,true),
                                                price.length(), unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                   // A pay cost of zero or less is passed as an empty string; a
                                   // positive cost is passed as its string form.
                                   view.showPriceRange(builder,
                                           (model.getPayCost()<=0?"":model.getPayCost()+""),
                                           model.getDispatchTips());
                                    // The remaining-time text is shown once before the
                                    // subscription starts, so it appears before the first
                                    // decrement.
                                    view.showError("剩余支付时间："+model.getPremanentTimeText());
                                    view.showPaymentViews();
                                    // Each value received lowers premanenttime by one and redraws
                                    // the text. When it drops below zero the subscription disposes
                                    // itself and the last text stays. Starting at 2, the text
                                    // shows 1, then 0, and at -1 it stops.
                                    timer = Observable.f3(1, TimeUnit.SECONDS)
                                            .I5(Schedulers.d())
                                            .a4(AndroidSchedulers.mainThread())
                                            .E5(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    model.getOrderInfo().setPremanenttime(
                                                            model.getOrderInfo().getPremanenttime()-1);
                                                    if (model.getOrderInfo().getPremanenttime() < 0) {
                                                        timer.dispose();
                                                    } else {
                                                        view.showError("剩余支付时间："
                                                                +model.getPremanentTimeText());
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                }
                                            });
                                    break;
                                case "1":
                                case "2":
                                    // With market info, a card with the market logo and name
                                    // (empty when null) is shown; otherwise plain prompt text with
                                    // the service time.
                                    if(model.getMarketInfo() != null){
                                        String mktName = StringUtils.nullToEmpty(model.getMarketInfo().getMktName());
                                        SpannableStringBuilder caption = new SpannableStringBuilder(mktName);
                                        view.showCard(model.getOrderInfo().getTabIdName(),
                                                model.getServiceTimeText(),
                                                null,
                                                model.getMarketInfo().getLogo(),
                                                caption);
                                    }else{
                                        view.showPromptText(model.getOrderInfo().getTabIdName(),
                                                model.getServiceTimeText(),
                                                null);
                                    }
                                    // The waiting counter starts from waittime in seconds, since
                                    // count times 1000 is formatted as milliseconds. It adds one
                                    // before formatting, so a waittime of 60 first shows 01:01.
                                    long waittime = model.getOrderInfo().getWaittime();
                                    if(waittime > 0){
                                        timer = Observable.f3(1,TimeUnit.SECONDS)
                                                .I5(Schedulers.d())
                                                .a4(AndroidSchedulers.mainThread())
                                                .E5(new Consumer<Long>() {
                                                    long count = waittime;
                                                    private SpannableStringBuilder spanText;
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {
                                                        count = count + 1;
                                                        String waited = DateUtils.formatTime(count *1000,"mm:ss");
                                                        String text = "已经等待：" + waited;
                                                        spanText = SpanUtils.createColoredText(text,
                                                                waited,
                                                                ContextUtils.getColor(R.color.orange_ff7f02));
                                                        // Past 900 seconds the service-time line is replaced
                                                        // by the busy message, while the waited time keeps
                                                        // counting in orange.
                                                        if(count > 900){
                                                            view.showPromptText(model.getOrderInfo().getTabIdName(),
                                                                    "快递员比较繁忙，请稍后",
                                                                    spanText);
                                                        }else{
                                                            view.showPromptText(model.getOrderInfo().getTabIdName(),
                                                                    model.getServiceTimeText(),
                                                                    spanText);
                                                        }
                                                    }
                                                },new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                    }
                                                });
                                    }else{
                                        // No recorded wait time means no counter starts, the timer
                                        // field stays null, and the hint is cleared with null.
                                        view.showHint(null);
                                    }
                                    // Courier company name and tracking number are shown for both
                                    // tab 1 and tab 2.
                                    view.showTwoText(
                                            model.getOrderInfo().getKuaidiComName(),
                                            model.getValidKuaidiNum());
                                    break;
                                case "3":
                                    // 待上门
                                    view.showEmptyState();
                                    view.showTwoText(
                                            model.getOrderInfo().getKuaidiComName(),
                                            model.getValidKuaidiNum());
                                    // Without a filled door time a fixed status line is shown.
                                    // Otherwise the agreed time is coloured orange, with a red
                                    // suffix added when isDoorTimeExpired reports it late.
                                    if(!model.getOrderInfo().isFilldoortime()){
                                        String s = "待回填约定取件时间";
                                        view.showStatusText(model.getOrderInfo().getTabIdName(),
                                                new SpannableStringBuilder(s));
                                    }else{
                                        if(model.isDoorTimeExpired()){
                                            String time = model.getOrderInfo().getDoorTime();
                                            String content = "预约上门时间：" + time + " 已超时";
                                            // createColoredTexts pairs each span text with the
                                            // colour at the same index: the time orange, the
                                            // suffix red.
                                            String[] spanTexts = {time,"已超时"};
                                            int orange = ContextUtils.getColor(R.color.orange_ff7f02);
                                            int red = ContextUtils.getColor(R.color.red_ff0000);
                                            int[] colors = {orange,red};
                                            SpannableStringBuilder spanText = SpanUtils.
                                                    createColoredTexts(content,spanTexts,colors);
                                            view.showStatusText(model.getOrderInfo().getTabIdName(),
                                                    spanText);

                                        }else{
                                            String color = model.getOrderInfo().getDoorTime();
                                            String content = "预约上门时间：" + color;
                                            SpannableStringBuilder spanText = SpanUtils.
                                                    createColoredText(content,
                                                            color,
                                                            ContextUtils.getColor(R.color.orange_ff7f02));
                                            view.showStatusText(model.getOrderInfo().getTabIdName(),
                                                    spanText);
                                        }
                                    }
                                    view.hideWarning();
                                    if(model.getMarketInfo() != null){
                                        view.showMarket(model.getMarketInfo());
                                    }
                                    // The pickup code is drawn as a 260 by 40 dp barcode only when
                                    // a door time is filled and the code is non-blank. An encoding
                                    // failure is printed and the code is not shown.
                                    String gotcode = model.getOrderInfo().getGotcode();
                                    if(model.getOrderInfo().isFilldoortime() && StringUtils.notBlank(gotcode)){
                                        try {
                                            view.showQrCode(gotcode,
                                                    QrCodeEncoder.createBarcode(gotcode,
                                                            DensityUtils.dp2px(260.0F),
                                                            DensityUtils.dp2px(40.0F)));
                                        } catch (WriterException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    model.isDoorTimeExpired();
                                    break;
                                case "4":
                                    // 已取消
                                    String cancelMsg = "取消时间：" + DateUtils.formatTime(model.getOrderInfo().getLastModifiedTime(),
                                            "yyyy/MM/dd HH:mm:ss");
                                    SpannableStringBuilder reason = new SpannableStringBuilder("取消原因："+model.getOrderInfo().getCancelmsg());
                                    view.showCaption(model.getOrderInfo().getTabIdName(), cancelMsg, reason);
                                    String notice = "寄件小窍门：调整取件时间或快递公司会帮您有效的匹配到合适的快递员";
                                    int color = ContextUtils.getColor(R.color.grey_878787);
                                    // Only the leading tip label is coloured grey; the rest of the
                                    // notice keeps the default colour.
                                    SpannableStringBuilder spanText = SpanUtils.createColoredText(notice,"寄件小窍门",color);
                                    view.showNote(spanText);
                                    view.showSwipeHint();
                                    break;
                                case "5":
                                case "6":
                                case "10":
                                    view.showEmptyState();
                                    // The pickup time falls back to an empty string when null, so
                                    // the line then shows only its label.
                                    SpannableStringBuilder tips = new SpannableStringBuilder("取件时间：");
                                    String timeText = StringUtils.nullToEmpty(model.getOrderInfo().getGottime());
                                    tips.append(timeText);
                                    view.showStatusText(model.getOrderInfo().getTabIdName(), tips);
                                    view.showTwoText(model.getOrderInfo().getKuaidiComName(), model.getValidKuaidiNum());
                                    if(model.getMarketInfo() != null){
                                        view.showMarket(model.getMarketInfo());
                                    }
                                    // An order waiting for payment shows its price in orange. A
                                    // paid order shows its evaluation state, and an unevaluated
                                    // one (iseval 0) also opens the rating dialog at once.
                                    if(model.getOrderInfo().isWaitPay()){
                                        String content = "需支付"+model.getOrderInfo().getPrice()+"元";
                                        String amount = model.getOrderInfo().getPrice()+"";
                                        SpannableStringBuilder spanText = SpanUtils.createColoredText(content,
                                                amount,
                                                ContextUtils.getColor(R.color.orange_ff7f02));
                                        view.showMessage(spanText);
                                    }else if(model.getOrderInfo().isPayed()){
                                        if(model.getOrderInfo().getIseval() == 0){
                                            SpannableString content = new SpannableString("请评价本次取件服务");
                                            SpannableString note = new SpannableString("未评价");
                                            view.showEvaluation(content, note, true);
                                            showCommentDialog();
                                        }else{
                                            SpannableString content = new SpannableString("已匿名评价本次取件服务");
                                            SpannableString note = new SpannableString(model.getOrderInfo().getEvalmsg());
                                            view.showEvaluation(content, note, false);
                                        }
                                        view.showCommentView();
                                    }
                                    break;
                                case "7":
                                    // When isDoorTimeExpired is true, a 4-character suffix is
                                    // appended and coloured red. lastIndexOf finds the appended
                                    // copy even if the reason text holds the same words. For a
                                    // reason "X" the span runs from 7 to 11.
                                    boolean isNecessaryShow = model.isDoorTimeExpired();
                                    SpannableStringBuilder content;
                                    if(isNecessaryShow){
                                        String cancelTips = "取消原因："+model.getOrderInfo().getCancelmsg()+" "+"取件超时";
                                        int begin = cancelTips.lastIndexOf("取件超时");
                                        content = new SpannableStringBuilder(cancelTips);
                                        content.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.red_ff0000)),begin,begin+4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }else{
                                        content = new SpannableStringBuilder("取消原因："+model.getOrderInfo().getCancelmsg());
                                    }
                                    // Without market info a caption layout is used. With it, a
                                    // three-part layout is shown together with the market block.
                                    if(model.getMarketInfo() == null){
                                        String s3 = "取消时间："+DateUtils.formatTime(model.getOrderInfo().getLastModifiedTime(),"yyyy/MM/dd HH:mm:ss");
                                       view.showCaption(model.getOrderInfo().getTabIdName(), s3, content);
                                    }else{
                                        view.showEmptyState();
                                        SpannableStringBuilder s1 = new SpannableStringBuilder("取消时间：");
                                        String time = DateUtils.formatTime(model.getOrderInfo().getLastModifiedTime(),"yyyy/MM/dd HH:mm:ss");
                                        s1.append(time);
                                        view.showThreePartText(model.getOrderInfo().getTabIdName(), s1, content);
                                        if(model.getMarketInfo() != null){
                                            view.showMarket(model.getMarketInfo());
                                        }
                                    }
                                    // 取消费用申诉
                                    if (model.getOrderInfo().canFeedComplaint()){
                                        view.setRefreshing(model.getOrderInfo().isFeedComplainting());
                                    }else if (model.getOrderInfo().isCourierCancel()) {
                                        view.setButtonEnabled(model.getOrderInfo().isComplainted());
                                    }else{
                                        view.showSwipeHint();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Runs for every tab in the success branch, unknown tab ids included,
                            // once the layout is built.
                            view.hideProgressBar();
                        }
                    }
                    @Override
                    protected void onError(String e) {
                        // A transport failure hides the content. The model keeps any data stored
                        // by an earlier response.
                        view.setVisible(false);
                    }
                    @Override
                    protected String setTag() {
                        // Groups this load with the screen's other requests under the presenter's
                        // tag.
                        return tag;
                    }
                });
    }
}
