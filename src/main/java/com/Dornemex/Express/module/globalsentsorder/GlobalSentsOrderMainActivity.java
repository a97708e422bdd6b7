/*
 * Hosts ZalvaLixOrderFragment in a container activity. start packs a JSON string and an order id
 * into the intent. createContentFragment unpacks them, and canGoBack and getTitleText answer false
 * and null to the base container.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.BaseContainerActivity;

/**
 * @description：国际件下单
 */
public class GlobalSentsOrderMainActivity extends BaseContainerActivity {

    public static void start(FragmentActivity activity,String json,long expid){
        Intent intent = new Intent(activity,GlobalSentsOrderMainActivity.class);
        intent.putExtra("data",json);
        intent.putExtra("data1",expid);
        activity.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment(Bundle bundle) {
        // Reads the same "data" and "data1" keys that start writes. If the bundle lacks them,
        // getString gives null and getLong gives 0.
        return ZalvaLixOrderFragment.newInstance(bundle.getString("data"),bundle.getLong("data1"));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Nullable
    @Override
    public String getTitleText() {
        return null;
    }
}
