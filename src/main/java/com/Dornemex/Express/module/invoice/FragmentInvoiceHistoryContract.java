/*
 * Pairs the invoice-history list screen with its presenter: the presenter fetches pages and
 * reports back through the view's refresh, load-more, empty and toast callbacks.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;

import java.util.List;

public interface FragmentInvoiceHistoryContract {
    interface View extends BaseView<Presenter>{

        void shoToast(String msg);

        //展示刷新的布局
        void showRefreshView(List<InvoiceHistoryBean> dataList);

        //展示加载更多的布局
        void showLoadMoreView(List<InvoiceHistoryBean> dataList);

        //展示空布局
        void showEmptyView();

        /**
         * isSuccess tells the view whether the refresh ended in a usable result; the presenter
         * passes false on errors and on null data.
         */
        void endRefresh(boolean isSuccess);

        void endLoadMore(boolean isSuccess);

    }
    interface Presenter extends BasePresenter{

        void refreshData(int offset,int limit);

        void loadMoreData(int offset,int limit);

    }
}
