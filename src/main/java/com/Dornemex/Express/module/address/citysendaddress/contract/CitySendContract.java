package com.Dornemex.Express.module.address.citysendaddress.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.pojo.LandMark;

/**
 * 同城寄件 - 添加、编辑地址 View、interface
 */
public interface CitySendContract {
    //输入的内容
    interface AddressInput {
        String getName();

        String getPhone();

        String getDetailAddress();

        String getHouse();

        boolean isNew();
    }

    /**
     * The presenter registers itself through setPresenter from its own constructor, before fillView
     * runs. Implementations must accept this call while the presenter is still being built.
     */
    interface CitySendView extends ResultCallback<CitySendPresenter> {

        //是否勾选保存到地址薄
        boolean isSaveOuterChecked();

        void setName(String name);

        void setPhone(String phone);

        void setDetailAddress(String detailAddress);

        void setHouse(String house);

        //获取不同内容框的用户输入
        String getNameText();

        String getPhoneText();

        String getHouseText();

        String getDetailAddressText();

        //宿主Activity
        FragmentActivity getHostActivity();

        //视图对应的Fragment
        Fragment asFragment();
    }

    /**
     * The implementation calls fillView from its constructor. Every view setter must therefore
     * work before the presenter is created.
     */
    interface CitySendPresenter extends DialogActions {

        void fillView();

        /**
         * Receives the landmark picked on the search page. The fragment forwards it here from an
         * EventBus event.
         */
        void onSearchAddressSelected(LandMark landMark);

        /**
         * 保存同城地址
         */
        void saveAddress();

        /**
         * 校验信息
         */
        boolean validateInput();

        /**
         * 选择详细地址
         */
        void chooseArea();

        /**
         * 选择联系人
         */
        void pickContacts();

        void onRelease();

        //处理onActivityResult事件
        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
