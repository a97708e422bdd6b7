/*
 * Drives a cancel-order screen: initData shows the cancellation notice and loads the list of
 * reasons into the view, onItemClick keeps one selected reason in CancelOrderModel, and
 * cancelOrder checks that choice, may ask for confirmation, then sends the cancel request. The
 * constructor's order details live in the model, and both the requests and the later refresh
 * routing read them. After a successful cancel, the order type decides which EventBus refresh
 * event is posted before the view is closed. Every request carries the same HTTP tag, so the
 * requests can be cancelled together.
 */
package com.Dornemex.Express.module.cancelorder.presenter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.EventMarketOrderRefresh;
import com.Dornemex.Express.module.cancelorder.contract.CancelOrderContract;
import com.Dornemex.Express.module.cancelorder.model.CancelOrderBean;
import com.Dornemex.Express.module.cancelorder.model.CancelOrderModel;
import com.Dornemex.Express.module.cancelorder.model.CancelTipsType;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.senddelivery.cancelorder.CancelTipsDialog;
import com.Dornemex.Express.module.web.CancelPrincipleWebPageActivity;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：取消订单后判断订单类型执行 通知刷新
 */
public class CancelOrderPresenter implements CancelOrderContract.Presenter {

    /**
     * Returned by both observers' setTag and passed to RxHttpManager.cancel when the loading
     * dialog is cancelled, so cancelling the dialog aborts the requests carrying this tag.
     */
    private String mHttpTag;

    private CancelOrderContract.View mView;
    private CancelOrderModel mModel;

    public CancelOrderPresenter(CancelOrderContract.View view,
                                String packetNo,
                                String expressName,
                                int orderTypeInt,
                                String httpTag,
                                String mSign,
                                String mOptor,
                                long dispatchId,
                                long mExpid,
                                boolean isOneHourMore,
                                String mBatchNo,
                                boolean isDisaptchModifyAble,
                                boolean dispatchShowModifyBtn) {
        mView = view;
        mHttpTag = httpTag;
        mView.setPresenter(this);
        mModel = new CancelOrderModel(packetNo, expressName);
        mModel.setOrderTypeInt(orderTypeInt);
        mModel.setmExpid(mExpid);
        mModel.setOptor(mOptor);
        mModel.setmDispatchId(dispatchId);
        mModel.setOneHourMore(isOneHourMore);
        mModel.setmSign(mSign);
        mModel.setBatchNo(mBatchNo);
        mModel.setDisaptchModifyAble(isDisaptchModifyAble);
        mModel.setDispatchShowModifyBtn(dispatchShowModifyBtn);
    }


    @Override
    public void initData() {
        //根据是否是同城的订单设置取消协议
        if (OrderType.isDaDaCitySendOrder(mModel.getOrderTypeInt())) {
            // City-send orders show their penalty notice inline in red; showPrinciple returns
            // early for the same order type instead of opening a rule page.
            mView.showCanCelPrinciple(SpanTextUtils.spanColorBuilder("注意：接单后1-15分钟内取消订单，运费退回。同时扣除2元作为给配送员的违约金",
                    "注意：接单后1-15分钟内取消订单，运费退回。同时扣除2元作为给配送员的违约金",
                    AppContext.getColor(R.color.red_ff0000)));
        } else {
            mView.hideCancelPrinciple();
        }
        mModel.getCancelList()
                .compose(Transformer.<List<CancelOrderBean>>switchObservableSchedulers())
                .subscribe(new DataObserver<List<CancelOrderBean>>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.toast("加载数据失败");

                    }

                    @Override
                    protected void onSuccess(List<CancelOrderBean> data) {
                        // A null or empty list gets the same toast as a request error, so the view
                        // only receives a non-empty list.
                        if (data != null && !data.isEmpty()) {
                            mView.showDataList(data);
                        } else {
                            ToastUtil.toast("加载数据失败");
                        }
                    }
                });
    }

    @Override
    public void cancelOrder() {
        // A reason must be selected before anything else is checked.
        if (!mModel.isChoosedReason()) {
            ToastUtil.toast("请选择取消原因");
            return;
        }
        // Stays null for preset reasons and is sent as null; only the "other" reason reads the
        // typed text, and that text must not be empty.
        String reason = null;
        if (mModel.isChoosedOther()) {
            reason = mView.getInputReason();
            if (StringUtils.isEmpty(reason)) {
                ToastUtil.toast("请填写其他原因");
                return;
            }
        }

        // A non-empty warning from the model puts a confirm dialog in front of the request: its
        // doCancel callback sends the cancel, while doConfirm only closes the screen without
        // cancelling.
        if (StringUtils.isNotEmpty(mModel.showWarning())) {
            // Copied into an effectively final local so the anonymous listener can capture it.
            String finalReason = reason;
            DialogManager.showConfirmDialog(mView.getAct(),
                    mModel.showWarning(),
                    "取消订单",
                    "再等等", new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            mView.popuBack();
                        }

                        @Override
                        public void doCancel() {
                            cancelOrderReq(finalReason);
                        }
                    });
        } else {
            cancelOrderReq(reason);
        }

    }

    /**
     * 请求Server取消订单
     *
     * @param reason
     */
    private void cancelOrderReq(String reason) {
        // The loading dialog is cancelable, and cancelling it calls RxHttpManager.cancel with
        // mHttpTag, which aborts this request.
        mModel.cancelOrder(reason).compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mHttpTag);
                    }
                }
        )))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.toast("取消订单失败");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        // A delivered response can still report failure, and its server message is
                        // then appended to the failure toast.
                        if (data.isSuccess()) {
                            ToastUtil.toast("取消订单成功");
                            notifyViewRefresh();
                        } else {
                            ToastUtil.toast("取消订单失败，" + data.getMessage());
                        }
                    }
                });
    }

    private void notifyViewRefresh() {
        // Checks run in order, so the first matching type wins. Market orders refresh the pickup
        // list and then show CancelTipsDialog. Cabinet orders and unmatched types only refresh the
        // pickup list. Dispatch orders post the dispatch event. In every branch, the notify helper
        // closes the view once.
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

    //通知调度列表刷新
    private void notifyDispatchRefesh() {
        // The dispatch list event carries the express id and the dispatch id from the model.
        EventDispatchOrderRefresh event = new EventDispatchOrderRefresh();
        event.expid = mModel.getmExpid();
        event.dispatchid = mModel.getmDispatchId();
        EventBus.getDefault().post(event);
        mView.popuBack();
    }

    //通知揽件列表刷新
    private void notifyMarketOrderRefresh() {
        // The pickup list event carries the express id and the sign from the model.
        EventMarketOrderRefresh marketEvent = new EventMarketOrderRefresh();
        marketEvent.expid = mModel.getmExpid();
        marketEvent.sign = mModel.getmSign();
        EventBus.getDefault().post(marketEvent);
        mView.popuBack();
    }

    //显示取消提示弹窗
    private void showTipsDialog() {
        // Runs after notifyMarketOrderRefresh has already called popuBack, and shows the dialog on
        // the view's activity fragment manager; the tip type comes from the selected cancel
        // reason.
        CancelTipsDialog.getInstance(
                CancelTipsType.convertReason2Type(mModel.getCancelReason()),
                mModel.getmSign(),
                mModel.getOptor())
                .show(mView.getAct().getSupportFragmentManager(), "CancelTipsDialog");
    }


    @Override
    public void onItemClick(CancelOrderBean bean) {
        // Keeps a single selection: the previous pick is unchecked first, then the tapped bean is
        // toggled. Tapping the already selected bean unchecks it and then flips it back to
        // checked, so a choice can be changed but never cleared.
        CancelOrderBean purBean = mModel.getmCancelOrderBean();
        if (purBean != null) {
            purBean.setChecked(false);
        }
        bean.setChecked(!bean.isChecked());
        mModel.setmCancelOrderBean(bean);
        //先清除所有的，再根据当前选择是否填写其他原因
        mView.removeInputFooter();
        if (bean.getOther() == 1) {
            mView.addInputFooter();
        }
        // The modify-instead-of-cancel prompt appears only when the bean ends up checked, the
        // model allows the modify button, and the reason text contains one of the two phrases;
        // otherwise the plain submit button is shown.
        if (bean.isChecked() && mModel.isDispatchShowModifyBtn()&& bean.getItem() != null &&(bean.getItem().contains("填写错了") || bean.getItem().contains("需要指定快递公司"))) {
            mView.showModifyBtn("继续取消",
                    "修改订单信息",
                    bean.getItem() + "？不用取消订单，试试修改订单信息吧");
        } else {
            mView.showOnCancelBtn("提交");
        }
        mView.notifyDataChange();
    }

    @Override
    public void showPrinciple(FragmentActivity act, String linkId) {
        //非通用快递取消协议 和 大大同城配协议不一致
        if (OrderType.isDaDaCitySendOrder(mModel.getOrderTypeInt())) {
            return;

        }
        // The rule page is chosen by the isWechatScore check on linkId.
        CancelPrincipleWebPageActivity.startWebPageActivity(act,
                OrderType.isWechatScore(linkId)
                        ? "https://m.express-app.example/app/frame/wechatCancelRule.jsp"
                        : "https://m.express-app.example/app/frame/cancelRule.jsp");
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
