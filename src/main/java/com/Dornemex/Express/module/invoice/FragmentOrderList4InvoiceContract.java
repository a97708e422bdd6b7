/*
 * Pairs the order list used for invoicing with its presenter; the view receives month-grouped
 * items, made of title rows and order rows, for refresh and load-more.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

import java.util.List;

public interface FragmentOrderList4InvoiceContract {
    interface View extends BaseView<Presenter>{

        //展示刷新的布局
        void showRefreshView(List<OrderList4InvoiceMultiItem> dataList);

        //展示加载更多的布局
        void showLoadMoreView(List<OrderList4InvoiceMultiItem> dataList);

        //展示空布局
        void showEmptyView();

        //结束刷新动作
        void endRefresh(boolean isSuccess);

        //结束加载更多动作
        void endLoadMore(boolean isSuccess);

    }
    interface Presenter extends BasePresenter{

        /**
         * offset and limit go to the server unchanged as the page window.
         */
        void refreshData(int offset,int limit);

        void loadMoreData(int offset,int limit);

    }
}
