/*
 * Shows two privacy switches and mirrors each one in the private "setting" shared preferences
 * file. Each switch is set from its stored value when the view is built, and every change is
 * written back with apply, so the value persists without a separate save step.
 */
package com.Dornemex.Express.module.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 安全与隐私Fragment
 */
public class SecurityAndPrivacyFragment extends MyFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_and_privacy, container, false);
        setupTitleBar(view, activity.getString(R.string.security_and_privacy));
        final SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A missing key reads as true, so both options show as enabled until the user first
        // changes them.
        boolean isSaveLoginPassword = sp.getBoolean("setting_save_password", true);
        FragmentSettingItem savePasswordItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_save_login_password);

        savePasswordItem.setSwitchViewState(isSaveLoginPassword);
        // The anonymous listener captures savePasswordItem, which therefore must stay effectively
        // final; each handler updates the switch itself and then stores the new state.
        savePasswordItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                savePasswordItem.setSwitchViewState(true);
                sp.edit().putBoolean("setting_save_password", true).apply();
            }

            @Override
            public void onSwitchOff(View switchView) {
                savePasswordItem.setSwitchViewState(false);
                sp.edit().putBoolean("setting_save_password", false).apply();
            }
        });

        SwitchButton sb = (SwitchButton) view.findViewById(R.id.sb_personal);
        // The stored value is applied before the listener is attached, so restoring it does not
        // write back to preferences.
        sb.setChecked(sp.getBoolean("setting_save_personal", true));
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sp.edit().putBoolean("setting_save_personal", isChecked).apply();
            }
        });

        return view;
    }
}
