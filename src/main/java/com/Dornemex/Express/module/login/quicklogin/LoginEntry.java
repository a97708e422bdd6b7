/*
 * Single starting point for login. When AppProfileData enables quick login, a JVerifyQuickLogin is
 * started on the activity; otherwise the verification-code login fragment is opened inside
 * FragmentContainerBottomEnterAndExitActivity.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.login.LoginByVerificationCodeFragment;
import com.Dornemex.Express.module.login.jlogin.JVerifyQuickLogin;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.module.main.model.AppProfileData;

/**
 * 登录入口，不管是验证码登录，还是极光一键登录，都从这个入口进
 */
public class LoginEntry {

    /**
     * With no login source, null is passed to JVerifyQuickLogin and no loginSource extra is set.
     */
    public static void login(FragmentActivity activity) {
        // The static flag is read on every call, so a change to it affects the next login without
        // a restart.
        if (AppProfileData.isJiGuangQuickLoginEnable) {
            new JVerifyQuickLogin().start(activity, null);
        } else {
            Intent intent = new Intent(activity, FragmentContainerBottomEnterAndExitActivity.class);
            intent.putExtras(FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByVerificationCodeFragment.class.getName()));
            activity.startActivity(intent);
        }
    }

    public static void login(FragmentActivity activity, String loginSource) {
        if (AppProfileData.isJiGuangQuickLoginEnable) {
            new JVerifyQuickLogin().start(activity, loginSource);
        } else {
            Intent intent = new Intent(activity, FragmentContainerBottomEnterAndExitActivity.class);
            Bundle bundle = FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByVerificationCodeFragment.class.getName());
            // The source travels in the fragment's argument bundle under "loginSource"; the
            // one-argument overload leaves this key out.
            bundle.putString("loginSource", loginSource);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

}
