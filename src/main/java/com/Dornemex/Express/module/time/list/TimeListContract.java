/*
 * Declares the two sides of the time-and-price query screen. The view renders results, addresses,
 * send time, weight, loading state and navigation. The presenter receives address changes,
 * location requests, result clicks and the query itself. The view is handed its presenter through
 * setPresenter, and TimeListFragment, which implements the view, checks that presenter for null
 * before most calls.
 */
package com.Dornemex.Express.module.time.list;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface TimeListContract {
    interface TimeListView extends ResultCallback<TimeListPresenter> {
        /*展示时效*/
        void showTimeList(List<TimeListBean> data);

        /*显示寄件地址*/
        void showStartAddress(AddressBook addressBook);

        /*显示目的地址*/
        void showDestAddress(AddressBook addressBook);

        /*显示寄件日期*/
        void showSendTime(String sendTime);

        /*设置寄件物体重量*/
        void setWeight(int weight);

        /*跳转到登录界面*/
        void showLogin();

        /*
        startActivityForResult
         */
        void startForResult(Intent intent, int requestCode);

        /*
       跳转到指定fragment
       */
        void showFragment(Fragment fragment);

        void showLoadingPage();

        void hideLoading();

        FragmentActivity getHostActivity();

        Fragment getFragment();

        // 更新地址经纬度
        void updateLatLng(double latitude, double longitude);

        // 显示提示
        void showTips(String str);

        /**
         * 显示分隔条
         */
        void showSeparator();

        void showWarning(String str);

    }

    interface TimeListPresenter extends DialogActions {
        /*开始*/
        void start();

        /*销毁*/
        void destroy();

        /**
         * The fragment passes null here when no start address has been chosen yet, so
         * implementations must accept null.
         */
        void onStartAddressChanged(AddressBook addressBook);

        /**
         * Same contract as the start address: null means no destination has been chosen.
         */
        void onDestAddressChanged(AddressBook addressBook);

        void loadLocation();

        void onItemClick(TimeListBean item);

        boolean checkLogin();

        void stopLocation();

        /*查询时间*/
        void queryTime(AddressBook startAddress, AddressBook destAddress, String weightStr, String sendTime);
    }
}
