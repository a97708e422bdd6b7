/*
 * Chooses how to start login. When AppState.isAdShown is set, it hands off to JVerifyQuickLogin;
 * otherwise it opens the bottom-enter container activity hosting LoginByVerificationCodeFragment.
 * Both entry points take the same branch, and the second also forwards a register source.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.state.AppState;

import com.Dornemex.Express.module.login.LoginByVerificationCodeFragment;
import com.Dornemex.Express.module.login.RegisterSource;
import com.Dornemex.Express.module.login.jlogin.JVerifyQuickLogin;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;

public class QuickLoginLauncher {

    /**
     * 登录入口
     */
    public static void startQuickLogin(FragmentActivity context) {
        // Passes a null source on this path, because this entry point has no source to forward.
        if (AppState.isAdShown) {
            new JVerifyQuickLogin().start(context, null);
            return;
        }
        Intent intent = new Intent(context, FragmentContainerBottomEnterAndExitActivity.class);
        Bundle bundle = FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByVerificationCodeFragment.class.getName());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 带source的快速登录
     *
     * @param activity
     * @param source
     */
    public static void startQuickLoginWithSource(FragmentActivity activity, @RegisterSource String source) {
        if (AppState.isAdShown) {
            new JVerifyQuickLogin().start(activity, source);
            return;
        }
        Intent intent = new Intent(activity, FragmentContainerBottomEnterAndExitActivity.class);
        //使用登录界面作为默认显示。
        Bundle bundle = FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByVerificationCodeFragment.class.getName());
        // Stored under "loginSource" in the same bundle as the fragment arguments, so it travels
        // with the activity extras.
        bundle.putString("loginSource", source);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
