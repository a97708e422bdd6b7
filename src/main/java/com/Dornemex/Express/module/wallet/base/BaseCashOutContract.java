/*
 * Contract between the cash-out screen and its presenter. The View shows the withdrawable amount,
 * the payout logo, the rules text, the WeChat binding entry, the real-name dialog and whether the
 * cash-out button is enabled. It also hands out its activity, its current fragment and the tag
 * used for its network requests. The Presenter holds the steps of the flow: load the rules, fetch
 * the amount, check whether cash-out is allowed, bind WeChat (alone or followed by cash-out), save
 * the openid and cash out under a real name.
 */
package com.Dornemex.Express.module.wallet.base;

import android.text.SpannableString;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface BaseCashOutContract {

    interface View extends BaseView<Presenter> {
        /**
         * Activity used for dialing the support number, starting WeChat login and replacing the
         * content fragment after a successful cash-out.
         */
        FragmentActivity getAct();

        /**
         * 显示提现的金额
         * @param money
         */
        void showCashMoney(String money);

        /**
         * 显示提现到的Logo
         */
        void showCashOutWay(String logo);

        /**
         * 显示绑定微信
         */
        void showBindWechat();

        /**
         * 隐藏绑定微信入口
         */
        void hideBindWechat();

        /**
         * 进行实名验证
         */
        void showRealNameDialog();

        void showCashOutRules(SpannableString rules);

        /**
         * Tag the presenter attaches to every request it sends on this view's behalf.
         */
        String getHttpTag();

        /**
         * 显示or隐藏提现按钮
         * @param show
         */
        void showCashOutBtnStatus(boolean show);

        /**
         * 显示绑定微信弹窗
         */
        void showBindWechatDialog();

        Fragment getCurFragment();
    }

    interface Presenter extends BasePresenter {

        /**
         * 显示提现规则
         */
        void init();

        /**
         * 获取提现金额
         */
        void getCashOutMoney();

        /**
         * 检测是否绑定微信
         */
        void checkBindWechat();

        /**
         * 检测是否可以提现
         */
        void checkCashOut();

        /**
         * 提现
         * @param realName
         */
        void cashOut(String realName);

        /**
         * 只绑定微信
         */
        void justBindWechat();

        /**
         * 绑定微信，并提现
         */
        void bindWechatAndCashout();

        /**
         * Sends a WeChat openid obtained in the app to the server so it is stored for later
         * withdrawals.
         */
        void saveAppOpenId(String openId);
    }
}
