/*
 * Failure page used when none of the recipient checks passed: it takes a "data" string argument,
 * and its orange button pops the activity's fragment back stack to return to the previous page.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;

import com.Dornemex.Express.util.FragmentUtils;

/**
 * 收件人验证全部未通过页面
 */
public class VerifyAllNoFragment extends VerifyFailureFragment {

    public static VerifyAllNoFragment newInstance11(String data) {
        
        Bundle args = new Bundle();
        args.putString("data",data);
        VerifyAllNoFragment fragment = new VerifyAllNoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onOrangeButtonClick() {
        activity.getSupportFragmentManager().popBackStack();
    }
}
