/*
 * Declares the MVP contract for the international address form. The View both reads the current
 * field values through its getters and writes values back through its fill methods. The Presenter
 * drives the user actions: choosing a country, looking up a city by postcode, picking a contact,
 * and saving locally or to the server. The Model supplies stored address values, which can prefill
 * the form.
 */
package com.Dornemex.Express.module.address.globaladdress.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface GlobalAddressContract {

    /**
     * Besides the getters and fill methods, the View toggles the postcode, city and detail
     * sections, and it marks when a postcode fails to match the entered city.
     */
    interface View extends BaseView<Presenter> {

        void showPostView();

        void hidePostView();

        void hideCityView();

        void showCityView();

        void showAddressDetail();

        void hideAddressDetail();

        void clearEtCity();

        void getPostCodeFocus();

        void clearPostCodeFocus();

        void hidePostCodeMatchFailForInputCity();

        void showPostCodeMatchFailForInputCity();

        /**
         * Passing false stops the user from typing into the postcode field; passing true allows it
         * again.
         */
        void setPostCodeStateInputAble(boolean enable);


        String getCountry();

        String getAreaCode();

        String getContact();

        String getPostCode();

        String getCity();

        String getAddress();

        String getCompany();

        String getTaxNumber();

        String getName();

        String getEmail();

        String getRadioGroupTag();

        boolean getNeedtoSave();

        boolean isSave2AddressBook();

        /**
         * Gives the presenter the hosting FragmentActivity, for work that needs an Activity
         * context.
         */
        FragmentActivity getAct();

        //填充联系人姓名
        void fillName(String name);

        //填充邮箱
        void fillEmail(String email);

        void setCheckPersonal();

        void setCheckCompany();

        //填充公司名称
        void fillCompany(String content);

        //填充统一社会信用代码
        void fillTaxNumber(String content);

        //填充手机号
        void fillContact(String content);

        //填充区号
        void fillAreaCode(String content);

        //填充收件国家
        void fillCountry(String content);

        //填充邮编
        void fillPostCode(String content);

        //填充市城
        void fillCity(String content);

        //填充详细地址
        void fillAddress(String content);

        void showCityViewNextImgage();

        void hideCityViewNextImgage();

        void setPhoneNumberFocus();

        void fillWarningTips(String result);

        Fragment getCurrentFragment();

    }


    /**
     * Read-only source of a stored address. checkNull is true when no record is held, and in
     * GlobalAddressModel every getter then returns null.
     */
    interface Model {

        boolean checkNull();

        //获取姓名
        String getName();

        //获取联系电话
        String getContact();

        //获取国家
        String getCountry();

        //获取国家代码
        String getAreaCode();

        //获取省
        String getProvince();

        //获取市
        String getCity();

        //获取区/县
        String getCounty();

        //获取邮编
        String getPostCode();

        //获取街道
        String getCommunity();

        //获取详细地址
        String getAddress();

        // 获取公司名称
        String getCompany();

        // 获取公司税号
        String getTaxNumber();

        // 获取邮箱
        String getEmail();
    }

    /**
     * Values of an international address form; every getter gives null while the form is empty.
     */
    interface FormData {

        /**
         * True when no values are present, which is the case where every getter below returns
         * null.
         */
        boolean isEmpty();

        String getName();

        String getPhone();

        String getCountry();

        String getPhoneAreaCode();

        String getPostcode();

        String getCity();

        String getAddress();

        String getProvince();

        String getCounty();

        String getCommunity();

        String getCompany();

        String getEmail();
    }

    interface Presenter extends BasePresenter {


        void chooseCountry();


        void queryCityByPostCode();

        //选择省市区
        void chooseCityDialog();

        //改变联系人为海外
        void changeContactAreaCode();

        void pickFromContact();

        void save2Local();

        void save2Server();

        void initData();

        /**
         * Has the same signature as Activity.onActivityResult, so the host can pass its results
         * through unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        // 检验提交的地址信息
        boolean checkAddressInfo();
    }

}
