/*
 * Opens the wish-sent order screen, which hosts an OrderDetailFragment and shows no title bar.
 * start puts the order id under "data" and the cid under "data1", and createContentFragment reads
 * the same keys back.
 */
package com.Dornemex.Express.module.wishsent;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.BaseContainerActivity;

/**
 * 心意单主页
 */

public class WishSentOrderMainActivity extends BaseContainerActivity {

    /**
     * 启动
     */
    public static void start(FragmentActivity activity, String oid, long cid) {
        Intent intent = new Intent(activity, WishSentOrderMainActivity.class);
        // These key names must match the reads in createContentFragment.
        intent.putExtra("data", oid);
        intent.putExtra("data1", cid);
        activity.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment(Bundle savedInstanceState) {
        // Reads the bundle passed in by the base class. The values are only present if that bundle
        // carries the extras written by start.
        return OrderDetailFragment.newInstance(savedInstanceState.getString("data"), savedInstanceState.getLong("data1"));
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        // No title bar is shown, so the null title text is never displayed.
        return false;
    }

}
