/*
 * Runs the cancellation of a same-city delivery order. It loads cancel reasons into the view,
 * records which reason the user picked, and checks the choice plus any free text. It then makes a
 * pre-cancel call, whose fee message may need the user's confirmation, before the real cancel
 * call. On success, the order type decides which EventBus event is posted before the view closes.
 * Every call reads the CancelOrderRequest built in the constructor and carries one tag, so
 * dismissing a loading dialog cancels the in-flight call.
 */
package com.Dornemex.Express.module.citysend.presenter;

import com.Dornemex.Express.event.MarketUpdateEvent;
import com.Dornemex.Express.event.TimeRangeEvent;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.senddelivery.cancelorder.CancelTipsDialog;
import com.Dornemex.Express.pojo.resp.citysend.PreCancelCityOrderBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import cancel.CancelOrderHelper;
import cancel.CancelOrderRequest;
import cancel.CancelReason;
import contract.CitySendCancelContract;
import order.type.OrderTypes;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

//同城送取消订单P
public class CitySendCancelPresenter implements CitySendCancelContract.Presenter {

    CitySendCancelContract.View view;

    /**
     * Handles the pre-cancel reply and keeps the reason so the real cancel sends the same text;
     * the order is cancelled on every path except the left button of the fee dialog.
     */
    class PreCancelObserver extends CommonObserver<BaseDataResult<PreCancelCityOrderBean>> {

        String reason = null;

        public PreCancelObserver(String reason) {
            this.reason = reason;
        }

        @Override
        protected void onSuccess(BaseDataResult<PreCancelCityOrderBean> data) {
            // Only a successful reply with data and a non-empty fee message needs confirmation; a
            // failure flag or missing data goes straight to cancelling.
            if (data.isSuccess() && data.getData() != null && StringUtils.isNotEmpty(data.getData().getCancelFeeMsg())) {
                CommonDialogs.showConfirmDialog(view.getHostActivity(),
                        "确认取消", data.getData().getCancelFeeMsg(),
                        "取消", "确认",
                        new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                cancelOrder(reason);
                            }
                        });
            } else {
                cancelOrder(reason);
            }
        }

        @Override
        protected void onError(String msg) {
            // A failed pre-check does not block the cancel; the reason goes straight to the real
            // cancel call.
            cancelOrder(reason);
        }

        @Override
        protected String setTag() {
            return requestTag;
        }
    }

    private CancelOrderRequest request;
    /**
     * Holds the company code and tags every request, so RxHttpManager can cancel them as a group.
     */
    String requestTag;

    public CitySendCancelPresenter(CitySendCancelContract.View view, String userId,
                                   String orderNo, int orderType,
                                   String companyCode,
                                   String packageId,
                                   String expressNo,
                                   long timestamp,
                                   long end,
                                   boolean onlyTag,
                                   String useType,
                                   boolean lookUsableCoupon,
                                   boolean isDev) {
        this.view = view;
        this.requestTag = companyCode;
        this.view.setPresenter(this);
        // Every later call reads the order type, range end and other values from this one request
        // object.
        request = new CancelOrderRequest(userId, orderNo);
        request.setOrderType(orderType);
        request.setEnd(end);
        request.setExpressNo(expressNo);
        request.setTimestamp(timestamp);
        request.setOnlyTag(onlyTag);
        request.setPackageId(packageId);
        request.setUseType(useType);
        request.setLookUsableCoupon(lookUsableCoupon);
        request.setDev(isDev);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 加载取消原因列表数据
     */
    @Override
    public void loadData() {
        request.getCancelReasons()
                .r0(Transformer.switchObservableSchedulers())
                .b(new DataObserver<List<CancelReason>>() {
                    @Override
                    protected void onSuccess(List<CancelReason> data) {
                        // A null or empty list gives the same toast as a network error, and the
                        // view is not updated.
                        if (data == null || data.isEmpty()) {
                            ToastUtil.show("加载数据失败");
                        } else {
                            view.showReasons(data);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("加载数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * 提交取消订单
     */
    @Override
    public void submitCancel() {

        //判断原因
        if (!request.hasSelectedReason()) {
            // With no reason selected, nothing is sent to the server.
            ToastUtil.show("请选择取消原因");
            return;
        }

        // Stays null for a preset reason; only the "other" choice fills it from the view's text
        // input.
        String reason = null;

        //判断是否选择”其他“原因
        if (request.isOtherReason()) {
            reason = view.getOtherReason();
            if (StringUtils.isEmpty(reason)) {
                ToastUtil.show("请填写其他原因");
                return;
            }

        }

        // In the warning dialog the left button goes on cancelling and the right one closes the
        // view with nothing sent, the reverse of the fee dialog's buttons.
        if (StringUtils.isNotEmpty(request.getCancelWarning())) {
            // The anonymous listener needs an effectively final variable, and reason is reassigned
            // above, so a copy is captured.
            String selectedReason = reason;
            CommonDialogs.showSimpleDialog(view.getHostActivity(), request.getCancelWarning(),
                    "取消订单",
                    "再等等",
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onLeftClick() {
                            preCancelOrder(selectedReason);
                        }

                        @Override
                        public void onRightClick() {
                            view.close();
                        }
                    });
        } else {
            preCancelOrder(reason);
        }
    }

    /**
     * 取消订单
     *
     * @param reason 选择的取消原因
     */
    final void cancelOrder(String reason) {

        // The loading dialog shows while the call runs; dismissing it cancels every request
        // carrying requestTag.
        request.cancelOrder(reason)
                .r0(Transformer.switchObservableSchedulers(LoadingDialogHelper.showDefaultLoading(view.getHostActivity(), true, dialog -> RxHttpManager.getInstance().cancel(requestTag))))
                .b(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult data) {

                        // A failed result returns early, so no event is posted and the view stays
                        // open for another try.
                        if (data.isSuccess()) {
                            ToastUtil.show("取消订单成功");
                        } else {
                            ToastUtil.show("取消订单失败，" + data.getMessage());
                            return;
                        }

                        dispatchCancelResult();
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("取消订单失败");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    private void preCancelOrder(String reason) {
        // Runs the fee pre-check first; PreCancelObserver decides whether and when cancelOrder
        // runs.
        request.preCancelOrder(reason)
                .r0(Transformer.switchObservableSchedulers(LoadingDialogHelper.showDefaultLoading(view.getHostActivity(), true, dialog -> RxHttpManager.getInstance().cancel(requestTag))))
                .b(new PreCancelObserver(reason));
    }

    /**
     * For time-range orders, broadcasts the request's start and end so listeners can refresh that
     * range, then closes the view.
     */
    private void postCancelEvent() {

        TimeRangeEvent event = new TimeRangeEvent();
        event.start = request.getStart();
        event.end = request.getEnd();

        EventBus.getDefault().post(event);

        view.close();

    }

    /**
     * Broadcasts the request's start as the timestamp, together with its title, then closes the
     * view.
     */
    private void postCancelledEvent() {

        MarketUpdateEvent marketEvent = new MarketUpdateEvent();
        marketEvent.timestamp = request.getStart();
        marketEvent.title = request.getTitle();
        EventBus.getDefault().post(marketEvent);

        view.close();

    }

    /**
     * 分发取消结果
     */
    private void dispatchCancelResult() {

        // The cancel-tips check comes first, so an order type that also passes a later check takes
        // this branch and shows the tips dialog.
        if (OrderTypes.isCancelTipsType(request.getOrderType())) {
            postCancelledEvent();
            showCancelTipsDialog();
        } else if (OrderTypes.isMarketType(request.getOrderType())) {
            postCancelledEvent();
        } else if (OrderTypes.isTimeRangeType(request.getOrderType())) {
            postCancelEvent();
        } else {
            postCancelledEvent();
        }


    }

    /***
     * 显示订单操作提示弹窗
     */
    private void showCancelTipsDialog() {

        // The request's status is turned into display text for the tips dialog, which also gets
        // the title and tips parameter.
        String status = CancelOrderHelper.getStatusText(request.getStatus());

        CancelTipsDialog dialog = CancelTipsDialog.newInstance(status, request.getTitle(), request.getTipsParam());
        dialog.show(view.getHostActivity().getSupportFragmentManager(), CancelTipsDialog.class.getSimpleName());

    }

    /**
     * Clears the previous choice, then toggles the tapped one; for example, tapping reason A and
     * then B leaves only B selected, and tapping A twice clears it and toggles it back, so it
     * stays selected.
     */
    @Override
    public void onReasonSelected(CancelReason reason) {
        //手动选择了 那么就存为选择的原因
        CancelReason last = request.getSelectedReason();

        if (last != null) {
            last.setSelected(false);
        }

        reason.setSelected(!reason.isSelected());

        request.setSelectedReason(reason);

        view.refreshReasons();

        // Type 1 shows the free-text input; choosing another type here does not hide it.
        if (reason.getType() == 1) {
            view.showOtherInput();
        }

        // The modify tip appears only for a selected reason on an order that can still be modified
        // and whose text holds one of the two phrases; every other case resets the submit text to
        // "提交".
        if (reason.isSelected() && request.canModifyOrder()) {
            if (reason.getReason() != null && (reason.getReason().contains("填写错了") || reason.getReason().contains("需要指定快递公司"))) {
                view.showModifyTips("继续取消", "修改订单信息", reason.getReason() + "？不用取消订单，试试修改订单信息吧");
            } else {
                view.setSubmitText("提交");
            }

        } else {
            view.setSubmitText("提交");
        }

        // The view is told last, after the selection, the input and the button text are all
        // updated.
        view.onReasonChanged();


    }
}
