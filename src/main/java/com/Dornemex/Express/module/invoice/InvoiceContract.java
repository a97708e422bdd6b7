/*
 * Defines how the invoice order list and its presenter talk: the presenter fetches pages of orders
 * by skip and limit, and the view shows a first page, appends later pages, shows an empty state or
 * toggles payment.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;

import java.util.List;

public interface InvoiceContract {
    //----view
    interface InvoiceView extends ResultCallback<InvoicePresenter> {

        void showEmptyState();

        void showOrders(List<InvoiceMultiItem> orders);

        void appendOrders(List<InvoiceMultiItem> orders);

        void setPayVisible(boolean visible);

        void finishLoadMore(boolean enabled);
    }

    //----presenter
    interface InvoicePresenter extends DialogActions {

        void loadOrders(int skip, int limit);

        void loadMoreOrders(int skip, int limit);
    }
}
