/*
 * Pairs an order detail view with a presenter that loads one order by id and can cancel it. The
 * view shows the order number, carrier, status, time and price as strings, and asks for
 * confirmation through a dialog with a title and two button labels. It is told through
 * onOrderCanceled when an order is cancelled.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;

public interface MyOrderContract {
    interface View2 extends ResultCallback<Presenter> {
        void showOrderNo(String orderNo);

        void showExpressCompany(String string);

        void showConfirmDialog(String title, String left, String right);

        void showStatus(String string);

        void showTime(String string);

        void showPrice(String string);

        void onOrderCanceled();

        FragmentActivity getHostActivity();

        void showPlaceholder(int type, String title, String content);

        void showErrorTip(String message);
    }

    interface Presenter extends DialogActions {
        void loadOrderDetail(String orderId);

        void cancelOrder(String id);
    }
}
