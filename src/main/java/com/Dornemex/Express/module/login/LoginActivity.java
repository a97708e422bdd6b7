/*
 * Opens password login. The static starters put the user type, user name and password into Intent
 * extras, and initViews reads them back and passes them to a LoginByPasswordFragment placed in the
 * content frame. The activity draws no title bar of its own, so that fragment fills the whole
 * screen. The extra keys written in startLogin must stay in step with the ones read in initViews.
 */
package com.Dornemex.Express.module.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.eltara.text.StringUtils;

/**
 * 登录页面
 *
 */
public class LoginActivity extends TitleBaseFragmentActivity{

    /**
     * Default user type. It is kept when the Intent is null and is restored when the type extra is
     * null or empty.
     */
    String userType = "kuaidi100";
    String userName = null;
    String password = null;

    public static void startKuaidi100Login(FragmentActivity activity, String userName, String password) {
        startLogin(activity, userName, password, "kuaidi100");
    }

    public static void startYunzhijiaLogin(FragmentActivity activity, String userName, String password) {
        startLogin(activity, userName, password, "yunzhijia");
    }

    /**
     * The user name and password may be null, and LoginActivity then receives no credentials to
     * prefill.
     */
    public static void startLogin(FragmentActivity activity, String userName, String password, String userType) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("user_type", userType);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            userType = intent.getStringExtra("user_type");
            userName = intent.getStringExtra("userName");
            password = intent.getStringExtra("password");
            // A missing or empty type falls back to the default, so the fragment always receives a
            // non-empty type.
            if (StringUtils.isNullOrEmpty(userType)) {
                userType = "kuaidi100";
            }
        }
        // The user name and password may still be null here when the caller passed none or the
        // Intent was null.
        LoginByPasswordFragment loginFragment = LoginByPasswordFragment.newInstanceWithCredentials(userType, userName, password);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), R.id.content_frame, loginFragment, false);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }
}
