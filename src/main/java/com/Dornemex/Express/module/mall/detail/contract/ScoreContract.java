/*
 * Pairs a form view with a presenter whose single action, submitScore, takes one string. The view
 * displays the name, phone, address, remark, rule, amount, date and code strings. It also switches
 * submitting on or off, shows messages and placeholders, and is told through onSubmitSuccess when
 * a submission succeeds.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;

public interface ScoreContract {
    interface View2 extends ResultCallback<Presenter> {
        void showName(String string);
        void showPhone(String string);
        void showAddress(String string);
        void showRemark(String string);
        void showRule(String string);
        void showAmount(String string);
        void showPlaceholder(int type, String title, String content);
        void setSubmitEnabled(boolean b);
        void showMessage(String title,String message);

        FragmentActivity getHostActivity();
        void showDate(String date);
        void onSubmitSuccess();

        void showCode(String code);
    }

    interface Presenter extends DialogActions {
        void submitScore(String s);

    }
}
