/*
 * Pairs a paged invoice-list presenter, which fetches by offset and limit, with a view that shows
 * or appends items, shows the empty state, and toggles its refreshing and loading flags.
 */
package com.Dornemex.Express.module.invoice;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import java.util.List;

public interface InvoiceHistoryContract {
    interface Presenter extends BasePresenter {
        void loadNextPage(int offset, int limit);
        void refreshPage(int offset, int limit);
    }

    interface View2 extends ValueCallback2<Presenter> {
        void showEmpty();

        void setRefreshing(boolean isRefreshing);

        void appendItems(List<InvoiceListItem> items);
        void showItems(List<InvoiceListItem> items);
        void setLoading(boolean b);
    }

}
