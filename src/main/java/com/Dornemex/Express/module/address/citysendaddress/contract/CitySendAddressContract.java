/*
 * Declares the model, view and presenter roles of the city-send address edit screen. The model
 * holds the chosen address, and the view reads and fills the name, contact, address and house
 * fields. The presenter loads, searches, checks and saves those fields.
 */
package com.Dornemex.Express.module.address.citysendaddress.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.LandMark;

/**
 * Description:<br>
 * <p>
 * CitySend地址拾取
 * <p>
 * <p>
 */
public interface CitySendAddressContract {

    interface Model {

        boolean checkNull();

        String getName();

        String getContact();

        String getAddress();

        String getHouse();
    }

    interface View extends BaseView<CitySendAddressContract.Presenter> {

        FragmentActivity getAct();

        /**
         * The presenter starts the contact picker from this fragment and hides it when switching
         * to a search screen.
         */
        Fragment getCurrentFragment();

        String getName();

        void fillName(String name);

        String getContact();

        void fillContact(String contact);

        String getAddress();

        void fillAddress(String buildingName);

        String getHouse();

        void fillHouse(String doorCode);

        //获取保存地址状态
        boolean isSave2AddressBook();
    }

    interface Presenter extends BasePresenter {

        void initData();

        void pickFromContact();

        void searchAddress();

        boolean checkAddressInfo();

        void save2Server();

        void save2Local();

        /**
         * Receives the result of the contact pick that the presenter started; requestCade is the
         * request code.
         */
        void onActivityResult(int requestCade, int resultCode, Intent data);

        //更新定位详细地址
        void updateDetailAddress(LandMark being);
    }
}
