package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;

import java.util.List;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

/**
 * Contract between the invoice history (record) list and InvoiceHistoryPresenter. Offset and
 * limit go unchanged into the invoicehis request.
 */
public interface InvoiceRecordContract {

    interface Presenter extends BasePresenter {
        void loadNextPage(int offset, int limit);

        void refreshPage(int offset, int limit);
    }

    /**
     * The view is handed its presenter through ValueCallback2.
     */
    interface View extends ValueCallback2<Presenter> {
        void showEmpty();

        void showMessage(String message);

        void setRefreshing(boolean isRefreshing);

        void setLoading(boolean b);

        void showItems(List<InvoiceHistoryBean> items);

        void appendItems(List<InvoiceHistoryBean> items);
    }
}
