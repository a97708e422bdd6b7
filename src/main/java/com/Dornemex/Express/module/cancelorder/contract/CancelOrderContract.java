/*
 * Splits the cancel-order screen into a view and a presenter. The view, implemented by the
 * fragment, draws the reasons, the buttons and the other-reason input and reads that input back.
 * The presenter receives reason taps, link taps and load and submit requests. View2 receives its
 * presenter through the ResultCallback type it extends.
 */
package com.Dornemex.Express.module.cancelorder.contract;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.cancelorder.model.CancelReason;

import java.util.List;

public interface CancelOrderContract {

    interface View2 extends ResultCallback<Presenter> {
        void showReasons(List<CancelReason> reasons);

        void refreshAdapter();

        void showPrincipleText(SpannableStringBuilder details);

        void hidePrincipleText();

        FragmentActivity getHostActivity();

        void hideOtherReasonInput();

        void showOtherReasonInput();

        String getOtherReason();

        void closePage();

        void showTwoButtons(String confirmText, String modiText, String modifyTips);

        void showSingleButton(String text);
    }

    interface Presenter extends DialogActions {
        void onReasonLinkClick(FragmentActivity activity, String payWay);

        void onReasonSelected(CancelReason item);

        void loadReasons();

        void submitCancel();
    }
}
