/*
 * Shows the detail screen for official orders by overriding the hooks of
 * AbstractOrderDetailFragment, all of which read the shared orderModel. Creation tags the params
 * with Office_Order before storing them under the "OrderDetailParams" argument. The sub-state
 * picks the status text, and the order status picks the menu items and the payment warning. The
 * sent-order type decides whether setShareEnabled opens BigSentMainActivity or swaps
 * DispatchFragment into content_frame. The detail request is built from the sign and expid in the
 * params.
 */
package com.Dornemex.Express.module.orderdetail.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.dispatch.DispatchFragment;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.orderdetail.model.OrderDetailParams;
import com.Dornemex.Express.module.orderdetail.model.OrderDetailType;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.popup.PopupItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：官方订单详情Fragment
 */
public class OfficeOrderDetailFragment extends AbstractOrderDetailFragment {

    /**
     * Sets the sub-order type on the caller's params object itself, then stores it under the same
     * key that OrderDetailContainerActivity uses.
     */
    public static OfficeOrderDetailFragment newInstance(OrderDetailParams params) {
        final OfficeOrderDetailFragment fragment = new OfficeOrderDetailFragment();
        Bundle bundle = new Bundle();
        params.setSubOrderType(OrderDetailType.Office_Order);
        bundle.putSerializable("OrderDetailParams", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fresh fragment exactly as newInstance does instead of reconfiguring this one, so
     * callers must use the returned instance.
     */
    @Override
    public AbstractOrderDetailFragment withParams(OrderDetailParams params) {
        final OfficeOrderDetailFragment fragment = new OfficeOrderDetailFragment();
        Bundle bundle = new Bundle();
        params.setSubOrderType(OrderDetailType.Office_Order);
        bundle.putSerializable("OrderDetailParams", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    boolean shouldShowCashOut() {
        return true;
    }

    @Override
    void updateOrderInfo(DispatchOrderDetail orderInfo) {
        // Only two sub-states change the view. Reassigned shows the tab name with a blue link that
        // opens the reassigned order, and Order_Received shows the collecting status; every other
        // state leaves the view untouched.
        switch (getSubOrderState()) {
            case Reassigned:
                ensureCourierView();
                setStatusText(orderModel.getOrderInfo().getTabIdName(),
                        HighlightUtils.clickableHighlight("查看改派后的订单", "查看改派后的订单",
                                AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openReorder();
                                    }
                                }));
                break;
            case Order_Received:
                showCollectingStatus();
                break;
            default:
                break;
        }
    }


    /**
     * hasExtra decides whether the receiver and goods are carried over in addition to the sender.
     */
    @Override
    void setShareEnabled(boolean hasExtra) {
        // Big-sent orders leave this screen for BigSentMainActivity; every other order replaces
        // content_frame with DispatchFragment.
        if (SentOrderType.isBigSent(orderModel.getOrderInfo().getSentOrderType())) {
            Intent intent = new Intent(getActivity(), BigSentMainActivity.class);
            // This branch sends a sender converted from the sender address, whereas the other
            // branch passes the sender object directly.
            intent.putExtra("send", orderModel.convertSender(orderModel.getSenderAddress()));

            if (hasExtra) {
                intent.putExtra("rec", orderModel.getReceiver());
                // Without goods info no goodsInfo extra is added; otherwise only the up-floor flag
                // and the weight are copied into a new BigSentGoodBean.
                if (orderModel.getGoodsInfo() != null) {
                    BigSentGoodBean goodsInfo = new BigSentGoodBean();

                    boolean isUpFloor = orderModel.getGoodsInfo().isUpFloor();
                    goodsInfo.setUpFloor(isUpFloor);

                    double weight = orderModel.getGoodsInfo().getWeight();
                    goodsInfo.setWeight(weight);

                    intent.putExtra("goodsInfo", goodsInfo);
                }
            }
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("send", orderModel.getSender());
            if (hasExtra) {
                bundle.putSerializable("rec", orderModel.getReceiver());
                // Unlike the big-sent branch, goodsInfo is put without a null check, so the bundle
                // may carry null.
                bundle.putParcelable("goodsInfo", orderModel.getGoodsInfo());

            }
            FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), R.id.content_frame, DispatchFragment.newInstance(bundle), false);
        }
    }

    /**
     * Builds the overflow menu from the order status: statuses "0", "1" and "2" offer cancelling
     * plus the help center, while any other status offers only the help center.
     */
    @Override
    void refreshData() {

        List<PopupItem> items = new ArrayList<PopupItem>();

        switch (orderModel.getOrderStatus()) {
            case "0":
            case "1":
            case "2":
                items.add(new PopupItem(getActivity(), "取消订单"));
                items.add(new PopupItem(getActivity(), "帮助中心"));
                break;
            default:
                items.add(new PopupItem(getActivity(), "帮助中心"));
                break;
        }
        showMorePopup(items);
    }

    @Override
    void cancelOrder() {
        // Without order info there is nothing to build the cancel request from, so the call does
        // nothing.
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        CancelOrderFragment cancelOrderFragment =
                CancelOrderFragment.newInstanceWithOptor(null,
                        OrderType.convert(orderModel.getOrderInfo().getOrderType()),
                        orderModel.getOrderSign(),
                        orderModel.getOrderInfo().getOptor() + "",
                        orderModel.getOrderInfo().getExpid());
        FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(),
                R.id.content_frame, this, cancelOrderFragment, true);
    }

    @Override
    protected void refreshOrderView() {
        /**
         * 有通知时优先显示通知，否则按订单状态提示
         */
        if (orderModel.getOrderInfo() != null && StringUtils.isNotEmpty(orderModel.getOrderInfo().getNotice())) {
            showWarning(new SpannableString(orderModel.getOrderInfo().getNotice()));
        } else if (TextUtils.equals("0", orderModel.getOrderStatus()) || TextUtils.equals("1", orderModel.getOrderStatus()) || TextUtils.equals("10", orderModel.getOrderStatus())) {
            /**
             * 根据具体支付类型提示文案
             */
            if (orderModel.isSecretFreePay()) {
                showWarning(HighlightUtils.clickableHighlight("本单已使用免密支付，请勿再线下支付给快递员，如有争议可拨打客服热线（400-555-0100）解决",
                        "（400-555-0100）", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallUtils.dial(getActivity(), "400-555-0100");
                            }
                        }));
            } else if (orderModel.isPlatformPay()) {
                showWarning(HighlightUtils.clickableHighlight("本单请在易达平台支付，请勿再线下支付给快递员，如有争议可拨打客服热线（400-555-0100）解决",
                        "（400-555-0100）", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallUtils.dial(getActivity(), "400-555-0100");
                            }
                        }));
            } else {
                hideWarning();
            }
        } else {
            hideWarning();
        }
    }

    /**
     * The detail request identifies the order only by the sign and expid of the params the
     * fragment was created with.
     */
    @Override
    protected JSONObject buildRequestParams() throws JSONException {
        final JSONObject object = new JSONObject();
        object.put("sign", getOrderParams().getSign());
        object.put("expid", getOrderParams().getExpid());
        return object;
    }

}
