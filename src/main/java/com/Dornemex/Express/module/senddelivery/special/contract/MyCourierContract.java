/*
 * Declares the presenter/view pair for the user's own courier list. The presenter loads pages of
 * couriers and an optional banner ad. The view shows the list, empty, error and ad states and ends
 * the refresh.
 */
package com.Dornemex.Express.module.senddelivery.special.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.pojo.NativeAds;

import java.util.List;

/**
 * 我设置的上门取件
 */
public interface MyCourierContract {
    interface Presenter extends BasePresenter{

        void getMyCourier();

        void showBannerAds();

        void onRefresh();

        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{

        FragmentActivity getFragmentActivity();

        void showEmpty();

        void refreshData();

        void showContent();

        /**
         * Receives false when the request fails and true on any reply, including a logged-out
         * status.
         */
        void finishRefresh(boolean success);

        void showList(List<CourierItemEntity> lists);

        void showErrorView(int iconId, String reason, String subreason);

        void showAds(NativeAds ads);

        void setLoadMoreEnabled(boolean enabled);
    }
}
