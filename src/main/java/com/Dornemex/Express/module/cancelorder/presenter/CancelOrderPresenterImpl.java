package com.Dornemex.Express.module.cancelorder.presenter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.EventMarketOrderRefresh;
import com.Dornemex.Express.module.cancelorder.contract.CancelOrderContract;
import com.Dornemex.Express.module.cancelorder.model.CancelOrderModel;
import com.Dornemex.Express.module.cancelorder.model.CancelReason;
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

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Presenter of CancelOrderFragment (View2): loads the reasons for bussType/orderType, keeps the
 * chosen reason in CancelOrderModel, asks for the free text of an "other" reason, warns before
 * cancelling a pickup that is on its way, sends the cancel and tells the order lists to refresh.
 */
public class CancelOrderPresenterImpl implements CancelOrderContract.Presenter {

    private static final String SPECIAL_NOTICE = "注意：接单后1-15分钟内取消订单，运费退回。同时扣除2元作为给配送员的违约金";

    private final CancelOrderContract.View2 view;
    private final CancelOrderModel model;
    private final int orderTypeInt;
    private final String optor;
    private final String httpTag;

    public CancelOrderPresenterImpl(CancelOrderContract.View2 view, String bussType, String orderType, int orderTypeInt,
                                    String payway, String sign, String optor, long dispatchId, long expId,
                                    boolean oneHourMore, String batchNo, boolean modifyAble, boolean showModifyBtn) {
        this.view = view;
        this.orderTypeInt = orderTypeInt;
        this.optor = optor;
        this.httpTag = "CancelOrderPresenterImpl" + hashCode();
        model = new CancelOrderModel(bussType, orderType);
        model.setSign(sign);
        model.setDispatchId(dispatchId);
        model.setExpId(expId);
        model.setTimeoutFlag(oneHourMore);
        model.setBatchNo(batchNo);
        model.setModifyAble(modifyAble);
        model.setShowModifyBtn(showModifyBtn);
        view.setPresenter(this);
    }

    @Override
    public void onViewResumed() {
        loadReasons();
    }

    @Override
    public void onViewPaused() {
        RxHttpManager.getInstance().cancel(httpTag);
    }

    @Override
    public void loadReasons() {
        // DaDa city orders have their own rule, shown as text; the other orders link to the rule page.
        if (OrderType.isDaDaCitySendOrder(orderTypeInt)) {
            view.showPrincipleText(SpanTextUtils.spanColorBuilder(SPECIAL_NOTICE, SPECIAL_NOTICE,
                    AppContext.getColor(R.color.red_ff0000)));
        } else {
            view.hidePrincipleText();
        }
        model.requestCancelReasons()
                .compose(Transformer.<BaseDataResult<List<CancelReason>>>switchObservableSchedulers())
                .subscribe(new DataObserver<List<CancelReason>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("加载数据失败");
                    }

                    @Override
                    protected void onSuccess(List<CancelReason> data) {
                        if (data != null && !data.isEmpty()) {
                            view.showReasons(data);
                        } else {
                            ToastUtil.show("加载数据失败");
                        }
                    }
                });
    }

    @Override
    public void onReasonSelected(CancelReason item) {
        // Single choice: the reason chosen before is unchecked first.
        CancelReason previous = model.getReason();
        if (previous != null && previous != item) {
            previous.setChecked(false);
        }
        item.setChecked(true);
        model.setSelectedReason(item);
        view.hideOtherReasonInput();
        if (model.isCourierReasonSelected()) {
            view.showOtherReasonInput();
        }
        String text = item.getReasonText();
        if (model.isShowModifyBtn() && text != null
                && (text.contains("填写错了") || text.contains("需要指定快递公司"))) {
            view.showTwoButtons("继续取消", "修改订单信息", text + "？不用取消订单，试试修改订单信息吧");
        } else {
            view.showSingleButton("提交");
        }
        view.refreshAdapter();
    }

    @Override
    public void submitCancel() {
        if (!model.hasReason()) {
            ToastUtil.show("请选择取消原因");
            return;
        }
        String extra = null;
        if (model.isCourierReasonSelected()) {
            extra = view.getOtherReason();
            if (StringUtils.isEmpty(extra)) {
                ToastUtil.show("请填写其他原因");
                return;
            }
        }
        model.setRemark(extra);
        String tip = model.getTipMessage();
        if (StringUtils.isNotEmpty(tip)) {
            final String finalExtra = extra;
            DialogManager.showConfirmDialog(view.getHostActivity(), tip, "取消订单", "再等等",
                    new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            view.closePage();
                        }

                        @Override
                        public void doCancel() {
                            requestCancel(finalExtra);
                        }
                    });
        } else {
            requestCancel(extra);
        }
    }

    private void requestCancel(String extra) {
        model.requestCancelOrder(extra)
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers(MyAlertDialog.getLoadingDialog(view.getHostActivity(), true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(httpTag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("取消订单失败");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        if (data.isSuccess()) {
                            ToastUtil.show("取消订单成功");
                            notifyRefresh();
                        } else {
                            ToastUtil.show("取消订单失败，" + data.getMessage());
                        }
                    }
                });
    }

    private void notifyRefresh() {
        String orderType = model.getOrderType();
        if (OrderType.isDispatchOrder(orderType)) {
            EventDispatchOrderRefresh event = new EventDispatchOrderRefresh();
            event.expid = model.getExpId();
            event.dispatchid = model.getDispatchId();
            EventBus.getDefault().post(event);
            view.closePage();
            return;
        }
        EventMarketOrderRefresh marketEvent = new EventMarketOrderRefresh();
        marketEvent.expid = model.getExpId();
        marketEvent.sign = model.getSign();
        EventBus.getDefault().post(marketEvent);
        FragmentActivity activity = view.getHostActivity();
        view.closePage();
        if (OrderType.isMarketOrderType(orderType) && activity != null) {
            CancelTipsDialog.newInstance(CancelTipsType.convertReason2Type(model.getReason().getReasonText()),
                    model.getSign(), optor)
                    .show(activity.getSupportFragmentManager(), "CancelTipsDialog");
        }
    }

    @Override
    public void onReasonLinkClick(FragmentActivity activity, String payWay) {
        // DaDa city orders show their rule as text and have no rule page.
        if (OrderType.isDaDaCitySendOrder(orderTypeInt)) {
            return;
        }
        CancelPrincipleWebPageActivity.start(activity,
                OrderType.isWechatScore(payWay)
                        ? "https://m.express-app.example/app/frame/wechatCancelRule.jsp"
                        : "https://m.express-app.example/app/frame/cancelRule.jsp");
    }
}
