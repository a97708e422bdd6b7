/*
 * Defines the MVP pair for a special-courier list screen. The view shows courier info, the list
 * and its loading, error, empty and network-error states. The presenter offers loading, refresh
 * and destroy. Unlike SpecialContract, it has no native-ad display and no pause hook.
 */
package com.Dornemex.Express.module.senddelivery.special.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;

import java.util.List;

public interface SpecialCourierContract {


    interface SpecialCourierView extends ResultCallback<SpecialCourierPresenter>{

        /**
         * Reports the chosen courier to the view as a type together with a courier code and name.
         */
        void showCourierInfo(int type, String courierCode, String courierName);
        void showCourierList(List<CourierItemEntity> courierItemEntityList);
        void setLoading(boolean loading);
        void showErrorView();
        void showEmptyView();
        void showNetworkError();
        FragmentActivity getActivity();
        void hideProgress();
    }

    interface SpecialCourierPresenter extends DialogActions{
        void loadData();
        void refresh();
        /**
         * The only lifecycle hook in this contract.
         */
        void destroy();
    }

}
