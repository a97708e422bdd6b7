/*
 * Contract between the cash-out screen and its presenter. The view shows way, amount and rules,
 * toggles the WeChat bind area and the submit look, and opens the authorize and real-name dialogs.
 * The presenter loads data, receives the user's clicks and input, and answers from those dialogs,
 * driving the view back through these methods.
 */
package com.Dornemex.Express.module.wallet.cashout;

import android.text.SpannableString;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;

public interface CashOutContract {

    /**
     * The view receives its presenter through ResultCallback's setPresenter.
     */
    interface View2 extends ResultCallback<Presenter>{

        void showBindWeChat();
        void hideBindWeChat();
        String getPageName();
        FragmentActivity getHostActivity();
        Fragment getFragment();

        /**
         * The presenter calls these when a step is needed; the user's answers come back through
         * onAuthorizeConfirmed and onRealNameSubmit.
         */
        void showAuthorizeDialog();
        void showRealNameDialog();
        void setSubmitEnabled(boolean enable);

        /**
         * Money is passed as a string so the presenter controls its formatting.
         */
        void setMoney( String money);
        void setWayName( String wayName);
        void showRules(SpannableString rules);


    }

    interface Presenter extends DialogActions{

        void loadCashOutWays();
        void loadBalance();
        void loadRules();

        void onBindWeChatClick();
        void onAuthorizeConfirmed();
        /**
         * Reached only with a non-empty name; the view checks it before calling.
         */
        void onRealNameSubmit( String realName );
        void onSubmitClick();
        void onMoneyInput(String input );

    }

}
