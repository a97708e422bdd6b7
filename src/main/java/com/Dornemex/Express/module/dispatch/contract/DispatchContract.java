/*
 * Defines the contract between the dispatch order screen's presenter and its view. The view
 * forwards lifecycle callbacks, activity results and form taps to the presenter. The presenter
 * reads and writes form fields, toggles and progress through the view's getters and setters.
 */
package com.Dornemex.Express.module.dispatch.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;

import java.util.List;

public interface DispatchContract {

    /**
     * Extends DialogActions, so the presenter also handles dialog callbacks alongside the form
     * events.
     */
    interface DispatchPresenter extends DialogActions{

        /**
         * 界面生命周期
         */
        void onViewCreated();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        /**
         * The view forwards its activity results here with the request and result codes unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRefresh();
        /**
         * An address check kept separate from canSubmit, which covers whether the whole order may
         * be sent.
         */
        boolean isAddressValid();

        /*================================================
         * 订单填单条目点击事件
         ================================================*/
        void loadHistory();
        void submitOrder();
        boolean canSubmit();
        void onItemClick();
        void onSelectAddress();
        void onSelectCompany();
        /**
         * 选择位置
         */
        void  onChooseLocation();
        void onLocationChanged();

    }


    /**
     * The view is a ResultCallback parameterised with this presenter type.
     */
    interface DispatchView extends ResultCallback<DispatchPresenter> {
        void setSubmitEnabled(boolean enabled);

        void showCompanyNames(List<String> strings);

        void setTipVisible(boolean visible);

        void setAddressEditable(boolean editable);

        // ========================地址相关===========================//
        String getStartAddress();
        void setStartAddress(String text);
        String getEndAddress();
        void setEndAddress(String text);

        void showWarning(String warning);

        // ========================用户信息相关===========================//
        String getStartName();
        void setStartName(String text);
        void setStartMobile(String text);
        void setEndMobile(String text);
        String getEndName();
        void setEndName(String text);

        // ========================备注相关===========================//
        String getRemark();
        void setRemark(String text);

        // ========================调度相关===========================//
        void setSelectedCompany(String text);

        /**
         * Exposes both the hosting activity and fragment, so the presenter can work with either.
         */
        FragmentActivity getHostActivity();
        Fragment getHostFragment();

        void resetView();
        void setLandMark(LandMark landMark);
        void showHistoryAddresses(List<HistoryAddressBean> ads);

        void showProgress();
        void hideProgress();
        boolean isOrderSubmitted();
        /**
         * These return Object, so callers must cast to the concrete type they expect.
         */
        Object getDispatchInfo();
        Object getRouteInfo();
        Object getSelectedCompany();
        void showEmptyView();
        void hideEmptyView();
    }
}
