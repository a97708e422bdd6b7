/*
 * Declares the presenter/view pair for the history courier list, which works like the own-courier
 * list but has no banner ad. The presenter loads, refreshes or loads more, and the view shows the
 * list, empty or error state.
 */
package com.Dornemex.Express.module.senddelivery.special.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;

import java.util.List;

/**
 * 历史设置过的上门取件
 */
public interface MyHistoryCourierContract {

    interface Presenter extends BasePresenter{

        /**
         * Sends one request for the current page; onRefresh and onLoadMore set the page first and
         * then call it.
         */
        void getMyHistoryCourier();

        void onRefresh();

        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{

        FragmentActivity getFragmentActivity();

        void showEmpty();

        void refreshData();

        void showContent();

        void finishRefresh(boolean success);

        void showList(List<CourierItemEntity> lists);

        /**
         * 无数据 提示view
         * @param reason
         * @param subreason
         */
        void showErrorView(int iconId, String reason, String subreason);

        /**
         * 是否可以执行加载更多
         */
        void setLoadMoreEnabled(boolean enabled);
    }
}
