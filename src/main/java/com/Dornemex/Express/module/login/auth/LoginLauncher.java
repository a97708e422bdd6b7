/*
 * Opens the login screen in one of two ways, chosen by the global MainState.isVipVisible flag:
 * when it is set, a JiGuangQuickLogin presenter is started; otherwise
 * FragmentContainerBottomEnterAndExitActivity is launched hosting LoginByCodeFragment. Both
 * methods choose the same way and differ only in passing a login source.
 */
package com.Dornemex.Express.module.login.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.login.LoginByCodeFragment;
import com.Dornemex.Express.module.login.quicklogin.JiGuangQuickLogin;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.module.main.state.MainState;

/**
 * 登录启动器工具类，封装login 打开相关逻辑
 */
public class LoginLauncher {

    public static void launchLogin(FragmentActivity activity) {
        if (MainState.isVipVisible) {
            JiGuangQuickLogin loginPresenter = new JiGuangQuickLogin();
            loginPresenter.start(activity, null);
        } else {
            Intent accountLoginIntent = new Intent(activity, FragmentContainerBottomEnterAndExitActivity.class);
            accountLoginIntent.putExtras(
                    FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByCodeFragment.class.getName())
            );
            activity.startActivity(accountLoginIntent);
        }
    }

    /**
     * In the quick-login path referSource goes to the presenter's start call instead of an extra;
     * it may be null.
     */
    public static void launchLoginWithSource(FragmentActivity activity, String referSource) {
        if (MainState.isVipVisible) {
            JiGuangQuickLogin loginPresenter = new JiGuangQuickLogin();
            loginPresenter.start(activity, referSource);
        } else {
            Intent accountLoginIntent = new Intent(activity, FragmentContainerBottomEnterAndExitActivity.class);
            Bundle arguments = FragmentContainerBottomEnterAndExitActivity
                    .newArguments(LoginByCodeFragment.class.getName());
            // The source is added to the same Bundle that names the fragment class, under the key
            // loginSource.
            arguments.putString("loginSource", referSource);
            accountLoginIntent.putExtras(arguments);

            activity.startActivity(accountLoginIntent);
        }
    }
}
