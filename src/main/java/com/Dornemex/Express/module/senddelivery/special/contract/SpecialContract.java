/*
 * Defines the MVP pair for the special-courier screen. The view shows a courier list, a native ad,
 * courier info and its loading, error, empty and network-error states. The presenter exposes
 * loading and refresh plus the destroy and pause lifecycle hooks, and inherits DialogActions.
 */
package com.Dornemex.Express.module.senddelivery.special.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.pojo.NativeAds;

import java.util.List;

public interface SpecialContract {


    interface SpecialContractView extends ResultCallback<SpecialContractPresenter>{

        /**
         * Reports the chosen courier to the view as a type together with a courier code and name.
         */
        void showCourierInfo(int type, String courierCode, String courierName);
        void showNativeAds(NativeAds nativeAds);
        void showCourierList(List<CourierItemEntity> courierItemEntityList);
        void setLoading(boolean loading);
        void showErrorView();
        void showEmptyView();
        void showNetworkError();
        FragmentActivity getActivity();
        void hideProgress();
    }

    interface SpecialContractPresenter extends DialogActions{
        void loadData();
        /**
         * Separate from loadData so the view can ask for a reload, for example after an error or
         * empty state.
         */
        void refresh();
        void destroy();
        void pause();
    }

}
