/*
 * Defines the two sides of the withdrawal screen. The presenter drives balance loading, WeChat
 * binding and the withdrawal request. The view supplies the host activity, fragment and request
 * tag the presenter needs, and takes UI updates such as the balance, the rules text, the bind
 * layout's visibility and whether submit is enabled. The view gets its presenter through the
 * onResult callback it extends, which the implementation calls from its constructor.
 */
package com.Dornemex.Express.module.wallet.base;

import android.text.SpannableString;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

public interface CashOutContract {

    interface CashOutPresenter extends BasePresenter {
        /**
         * 获取提现余额
         */
        void loadBalance();

        /**
         * 绑定提现微信
         */
        void bindWechatOnClick();

        /**
         * 保存微信：
         * @param openid
         */
        void saveWechatOpenid(String openid);

        /**
         * 初始化提现界面
         */
        void init();

        /**
         * 点击提现
         */
        void onWithdrawClick();

        /**
         * 提现触发
         */
        void withdraw(String realName);

        /**
         * Lifecycle hook separate from the start and destroy that come from BasePresenter.
         */
        void onStart();

        /**
         * Unlike bindWechatOnClick, a successful authorization here also opens the real-name
         * dialog, so binding leads straight into withdrawing.
         */
        void authorizeWechat();
    }

    /**
     * The presenter pulls the activity, fragment and request tag from here instead of holding them
     * itself.
     */
    interface CashOutView extends ValueCallback2<CashOutPresenter> {
        /**
         * 设置提现规则
         *
         * @param text text
         */
        void showRulesText(SpannableString text);

        /**
         * 设置提现金额
         *
         * @param money 余额
         */
        void setMoney(String money);

        /**
         * 当前的activity
         *
         * @return FragmentActivity
         */
        FragmentActivity getHostActivity();

        /**
         * 请求的tag
         *
         * @return RequestTag
         */
        String getRequestTag();

        /**
         * 当前的fragment
         *
         * @return Fragment
         */
        Fragment getFragment();

        /**
         * 显示绑定微信弹窗
         */
        void showBindDialog();

        /**
         * 设置提现按钮是否可用
         *
         * @param b 是否可用
         */
        void setSubmitEnabled(boolean b);

        /**
         * 设置提现方式
         */
        void setCashOutWay(String wayText);

        /**
         * 显示绑定微信
         */
        void showBindLayout();

        /**
         * 隐藏绑定微信的布局
         */
        void hideBindLayout();

        /**
         * 显示输入真实姓名弹窗
         */
        void showWithdrawDialog();
    }
}
