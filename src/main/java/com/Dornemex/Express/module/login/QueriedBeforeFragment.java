/*
 * One of the yes/no verification questions, supplying the question and button labels to
 * BaseVerifyQuestionFragment. Each answer replaces this page in the content frame and adds the
 * change to the back stack. "Yes" moves on to VerifyQueryExpressFragment. "No" ends the flow on a
 * page saying the phone number cannot be verified for lack of information.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;

public class QueriedBeforeFragment extends BaseVerifyQuestionFragment {

    /**
     * The argument is stored under the "data" key, the same key SentBeforeFragment uses when it
     * forwards its own data here.
     */
    public static QueriedBeforeFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("data", param1);
        QueriedBeforeFragment fragment = new QueriedBeforeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onYesClicked() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The next fragment is built with no arguments, so this page's data is not handed on.
        FragmentNavigator.showFragment(fm, R.id.content_frame, this, new VerifyQueryExpressFragment(), true);
    }

    @Override
    public void onNoClicked() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentNavigator.showFragment(fm, R.id.content_frame, this, VerifyAllNoFragment.newInstance11("对不起，由于缺少必要信息，\n您暂时无法通过验证手机号"), true);
    }

    @Override
    public String getQuestion() {
        return "是否使用过速运宝查快递？";
    }

    @Override
    public String getYesText() {
        return "查过";
    }

    @Override
    public String getNoText() {
        return "没查过";
    }
}
