/*
 * Asks whether the user has used ExampleApp to look up a parcel, as a step in verifying an old
 * phone number. The getters return the question and the two button labels. "Yes" moves on to the
 * parcel-number check. "No" moves to a screen saying the phone number can't be verified.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.util.FragmentUtils;

public class VerifyOldPhoneAskQueryExpressFragment extends BaseVerifyQuestionEntryFragment {

    /**
     * The string is stored under the "data" argument key, but nothing in this class reads it back.
     */
    public static VerifyOldPhoneAskQueryExpressFragment newInstance(String data) {

        //设置参数
        Bundle bundle = new Bundle();
        bundle.putString("data", data);

        //创建fragment
        VerifyOldPhoneAskQueryExpressFragment fragment = new VerifyOldPhoneAskQueryExpressFragment();

        //设置参数
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNoClicked() {
        // Hides this fragment and shows the refusal screen in the same content_frame container,
        // passing the message text with its explicit line break.
        FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame,
                this, VerifyAllNoFragment.newInstance11("对不起，由于缺少必要信息，\n您暂时无法通过验证手机号"), true);
    }

    @Override
    public void onYesClicked() {
        //去验证快递单号
        FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame,
                this, new VerifyQueryExpressFragment(), true);
    }

    @Override
    public String getNoButtonText() {
        return "没查过";
    }

    @Override
    public String getDetailText() {
        return "是否使用过ExampleApp查快递？";
    }

    @Override
    public String getYesButtonText() {
        return "查过";
    }

}
