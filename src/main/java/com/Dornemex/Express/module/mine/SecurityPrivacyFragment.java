/*
 * Shows one switch that controls whether the login password is saved, backed by the
 * "setting_save_password" key in the "setting" shared preferences, which reads as true when
 * absent. The state is read once in onCreateView. Each toggle sets the switch and writes the new
 * value with apply.
 */
package com.Dornemex.Express.module.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.eltara.widgets.custom.FragmentSettingItem;

/**
 * 描述: 安全与隐私设置
 * 包含一下设置
 * 1. 保存登录密码
 */

public class SecurityPrivacyFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_security_and_privacy, container, false);

        setupTitleBar(root, activity.getString(R.string.security_and_privacy));

        final SharedPreferences preferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        //1 设置登录密码的保存模式
        boolean isLoginPwdSave = preferences.getBoolean("setting_save_password", true);
        final FragmentSettingItem saveLoginItem = root.findViewById(R.id.fsetting_save_login_password);
        saveLoginItem.setSwitchViewState(isLoginPwdSave);
        saveLoginItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                // The switch view is updated explicitly before the value is stored, the same order
                // the sound switch uses on the operation preference screen.
                saveLoginItem.setSwitchViewState(true);
                preferences.edit().putBoolean("setting_save_password", true).apply();
            }

            @Override
            public void onSwitchOff(View view) {
                saveLoginItem.setSwitchViewState(false);
                preferences.edit().putBoolean("setting_save_password", false).apply();
            }
        });
        return wrapContentView(root);
    }
}
