package com.Dornemex.Express.module.senddelivery.special.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.senddelivery.around.CourierMultiItem;
import com.Dornemex.Express.pojo.NativeAds;

import java.util.List;

/**
 * 我设置的上门取件
 */
public interface MyCourierContract {
    /**
     * Loads the user's couriers page by page and decides whether the banner ad appears.
     */
    interface Presenter extends BasePresenter{

        void getMyCourier();

        void showBannerAds();

        void onRefresh();

        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{

        FragmentActivity getAct();

        void showEmptyView();

        void showErrorView();

        void showContent();

        void endRefresh();

        /**
         * Receives the items from one request; the presenter may pass an empty list here instead
         * of calling showEmptyView.
         */
        void showDataList(List<CourierMultiItem> lists);

        void setErrView(int iconId, String reason, String subreason);

        void showBannerAds(NativeAds ads);

        void setLoadMoreEnabled(boolean enabled);
    }
}
