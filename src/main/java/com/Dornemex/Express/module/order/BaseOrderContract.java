/*
 * Declares the view and presenter pair for an order-placing screen. The presenter interface
 * receives user actions such as choosing a company, editing sender and recipient, picking them
 * from an address list and submitting. The view interface exposes methods to add or remove headers
 * and footers and to show sender, recipient, goods and remark details.
 */
package com.Dornemex.Express.module.order;

import android.content.Intent;
import android.text.SpannableString;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface BaseOrderContract {

    /**
     * T is the type handed to showRecInfo and showSendInfo for recipient and sender details.
     */
    interface BaseOrderView<T> extends BaseView<BaseOrderPresenter> {
        //获取Activity对象
        FragmentActivity getAct();

        //获取当前可见的Fragment
        Fragment getCurrentFragment();

        void removeTipsHeader();

        void addTipsHeader(SpannableString spannableString);

        void addSendAndRecHeader();

        void addOtherFooter();

        void showRemark2Courier(String remark);

        void showRecInfo(T t);

        void showSendInfo(T t);

        void showGoodsInfo(String goodsName);
    }

    interface BaseOrderPresenter extends BasePresenter {

        /**
         * 选择快递公司
         */
        void chooseCompany();


        /**
         * 保持物品名字
         *
         */
        void setGoodsInfo();

        /**
         * 获取此单留言
         */
        void remark2Courier();

        /**
         * 获取寄件人
         */
        void modifySendPeople();

        /**
         * 获取收件人
         */
        void modifyRecPeople();

        /**
         * 下单
         */
        void submitOrder();

        void getSendPeopleFromBookList();

        void getRecPeopleFromBookList();

        /**
         * Same parameters as Activity.onActivityResult, so a hosting screen can forward its
         * results here.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void initData();
    }


}
