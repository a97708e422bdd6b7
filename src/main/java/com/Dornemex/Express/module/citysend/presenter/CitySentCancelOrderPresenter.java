/*
 * Drives the cancel-order screen for a city-send order. initData loads the cancel reasons into the
 * view. onItemClick records one chosen reason and updates the footer and buttons. cancelOrder
 * checks that choice, then runs a two-step request chain: a pre-cancel call that may show a fee
 * notice, then the real cancellation. On success, a refresh event picked by order type is posted
 * on the default EventBus and the view is popped. All requests share mHttpTag, so dismissing a
 * loading dialog can cancel them.
 */
package com.Dornemex.Express.module.citysend.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.EventMarketOrderRefresh;
import com.Dornemex.Express.module.cancelorder.model.CancelOrderBean;
import com.Dornemex.Express.module.cancelorder.model.CancelOrderModel;
import com.Dornemex.Express.module.cancelorder.model.CancelTipsType;
import com.Dornemex.Express.module.citysend.contract.CitySentCancelOrderContract;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.senddelivery.cancelorder.CancelTipsDialog;
import com.Dornemex.Express.pojo.resp.citysend.PreCancelCityOrderBean;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySentCancelOrderPresenter implements CitySentCancelOrderContract.Presenter {

    private CitySentCancelOrderContract.View mView;
    /**
     * Holds the order identifiers passed to the constructor and the currently selected reason;
     * every request and event reads from it.
     */
    private CancelOrderModel mModel;
    /**
     * Tag returned by each observer's setTag and passed to RxHttpManager.cancel when a loading
     * dialog is dismissed.
     */
    private String mHttpTag;

    /**
     * Copies all order parameters into a new CancelOrderModel. The view gets this presenter before
     * mModel is assigned, so the view must not call back into the presenter from inside
     * setPresenter.
     */
    public CitySentCancelOrderPresenter(CitySentCancelOrderContract.View mView,
                                        String userid,
                                        String token,
                                        int orderTypeInt,
                                        String httpTag,
                                        String sign,
                                        String optor,
                                        long dispatchId,
                                        long expId,
                                        boolean oneHourMore,
                                        String batchNo,
                                        boolean dispatchModifyAble,
                                        boolean dispatchShowModifyBtn) {
        this.mView = mView;
        this.mHttpTag = httpTag;
        this.mView.setPresenter(this);
        mModel = new CancelOrderModel(userid, token);
        mModel.setOrderTypeInt(orderTypeInt);
        mModel.setmExpid(expId);
        mModel.setOptor(optor);
        mModel.setmDispatchId(dispatchId);
        mModel.setOneHourMore(oneHourMore);
        mModel.setmSign(sign);
        mModel.setBatchNo(batchNo);
        mModel.setDisaptchModifyAble(dispatchModifyAble);
        mModel.setDispatchShowModifyBtn(dispatchShowModifyBtn);
    }

    @Override
    public void initData() {
        // A null or empty list is handled like a failed load: only a toast is shown and the view
        // receives no rows.
        mModel.getCancelList()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CancelOrderBean>>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("加载数据失败");
                    }

                    @Override
                    protected void onSuccess(List<CancelOrderBean> mData) {
                        if (mData != null && !mData.isEmpty()) {
                            mView.showDataList(mData);
                        } else {
                            ToastUtil.toast("加载数据失败");
                        }
                    }
                });
    }

    @Override
    public void cancelOrder() {
        // The guards run in order: a reason must be picked first, and only the "other" reason also
        // needs non-empty text from the input footer that onItemClick adds.
        if (!mModel.isChoosedReason()) {
            ToastUtil.toast("请选择取消原因");
            return;
        }
        String inputOtherReason = null;
        if (mModel.isChoosedOther()) {
            inputOtherReason = mView.getInputReason();
            if (StringUtils.isEmpty(inputOtherReason)) {
                ToastUtil.toast("请填写其他原因");
                return;
            }
        }

        // When the model returns a warning, the request waits on the dialog: doConfirm only pops
        // the screen without cancelling, while doCancel goes on to cancelOrderReq.
        if (StringUtils.isNotEmpty(mModel.showWarning())) {
            // A final copy is needed because inputOtherReason is reassigned above, so the
            // anonymous listener cannot read it directly.
            final String finalInputOtherReason = inputOtherReason;
            DialogManager.showConfirmDialog(mView.getAct(),
                    mModel.showWarning(),
                    "取消订单",
                    "再等等",
                    new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            mView.popuBack();
                        }

                        @Override
                        public void doCancel() {
                            cancelOrderReq(finalInputOtherReason);
                        }
                    });
        } else {
            cancelOrderReq(inputOtherReason);
        }
    }

    private void cancelOrderReq(String inputOtherReason) {
        // The loading dialog is cancelable; dismissing it cancels the requests under mHttpTag,
        // which this presenter shares across all its calls.
        mModel.preCancelOrder(inputOtherReason)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mHttpTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<PreCancelCityOrderBean>>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed pre-cancel check does not stop the flow: the cancellation is
                        // still sent, just without a fee notice.
                        actionCancelCitySentOrder(inputOtherReason);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<PreCancelCityOrderBean> preInfo) {
                        // The fee dialog appears only when the response succeeded, has data and
                        // has a non-empty fee message; in every other successful case the
                        // cancellation goes straight through.
                        if (preInfo.isSuccess() && preInfo.getData() != null && StringUtils.isNotEmpty(preInfo.getData().getCancelFeeMsg())) {
                            DialogManager.showConfirmDialog(mView.getAct(),
                                    "确认取消",
                                    preInfo.getData().getCancelFeeMsg(),
                                    "取消",
                                    "确认",
                                    new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            actionCancelCitySentOrder(inputOtherReason);
                                        }

                                        // Declining the fee leaves the order untouched and the
                                        // screen open.
                                        @Override
                                        public void doCancel() {
                                        }
                                    });
                        } else {
                            actionCancelCitySentOrder(inputOtherReason);
                        }
                    }
                });


    }

    /**
     * 执行同城派单取消订单的操作
     */
    private void actionCancelCitySentOrder(String inputOtherReason) {
        // Second stage of the chain. A server reply with isSuccess false is reported with its
        // message, a transport error gets a generic toast, and only success triggers the refresh.
        mModel.cancelOrder(inputOtherReason)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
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
                        ToastUtil.toast("取消订单失败");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.toast("取消订单成功");
                            notifyViewRefresh();
                        } else {
                            ToastUtil.toast("取消订单失败，" + result.getMessage());
                        }
                    }
                });
    }

    private void notifyViewRefresh() {
        // Every branch ends in popuBack through a notify helper. Market orders also get the tips
        // dialog, cabinet and unrecognised types use the market refresh, and only dispatch orders
        // post EventDispatchOrderRefresh.
        if (OrderType.isMarketOrderType(mModel.getOrderType())) {
            notifyMarketOrderRefresh();
            showTipsDialog();
        } else if (OrderType.isCabinetOrderType(mModel.getOrderType())) {
            notifyMarketOrderRefresh();
        } else if (OrderType.isDispatchOrder(mModel.getOrderType())) {
            notifyDispatchRefesh();
        } else {
            notifyMarketOrderRefresh();
        }
    }

    private void notifyDispatchRefesh() {
        EventDispatchOrderRefresh event = new EventDispatchOrderRefresh();
        // Dispatch listeners receive both expid and dispatchid to identify the order.
        event.expid = mModel.getmExpid();
        event.dispatchid = mModel.getmDispatchId();
        EventBus.getDefault().post(event);
        mView.popuBack();
    }

    private void notifyMarketOrderRefresh() {
        EventMarketOrderRefresh event = new EventMarketOrderRefresh();
        // The market refresh carries expid and sign instead of the dispatch id.
        event.expid = mModel.getmExpid();
        event.sign = mModel.getmSign();
        EventBus.getDefault().post(event);
        mView.popuBack();
    }

    private void showTipsDialog() {
        // The tip type comes from the cancel reason stored in the model, so this depends on a
        // reason having been chosen in onItemClick.
        CancelTipsDialog cancelTipsDialog = CancelTipsDialog.getInstance(CancelTipsType.convertReason2Type(mModel.getCancelReason()),
                mModel.getmSign(), mModel.getOptor());
        cancelTipsDialog.show(mView.getAct().getSupportFragmentManager(), "CancelTipsDialog");
    }

    /**
     * No subscription state is kept here; requests are tied to mHttpTag instead.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onItemClick(CancelOrderBean bean) {
        // Keeps the selection single: the previous bean is unchecked before the new one is
        // toggled. Clicking the same checked item again leaves it checked, since it is first set
        // false and then toggled back to true.
        CancelOrderBean oldBean = mModel.getmCancelOrderBean();
        if (oldBean != null) {
            oldBean.setChecked(false);
        }

        bean.setChecked(!bean.isChecked());

        mModel.setmCancelOrderBean(bean);

        // The footer is always removed first, so switching away from the "other" reason drops the
        // input field. It is re-added only for beans whose getOther is 1.
        mView.removeInputFooter();

        if (bean.getOther() == 1) {
            mView.addInputFooter();
        }

        // The modify-order prompt appears only when the item ends up checked, the dispatch flag
        // allows it and the reason text contains one of the two phrases; otherwise the plain
        // submit button is shown.
        if (bean.isChecked() && mModel.isDispatchShowModifyBtn() && bean.getItem() != null && (bean.getItem().contains("填写错了") || bean.getItem().contains("需要指定快递公司"))) {
            mView.showModifyBtn("继续取消", "修改订单信息", bean.getItem() + "？不用取消订单，试试修改订单信息吧");
        } else {
            mView.showOnCancelBtn("提交");
        }
        // Redraws the list so the checked-state changes on both the old and new beans become
        // visible.
        mView.notifyDataChange();
    }
}
