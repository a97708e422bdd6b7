/*
 * Hosts an OrderParentWithTitle fragment opened at a chosen tab; start puts the tab index and a
 * showBack flag into the launching intent, and createContentFragment reads the tab back by the
 * same tabId key.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.BaseContainerActivity;

public class OrderListActivity extends BaseContainerActivity {

    public static void start(FragmentActivity context, int tabIndex) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("tabId", tabIndex);
        intent.putExtra("showBack", true);
        context.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment(Bundle savedInstanceState) {
        return OrderParentWithTitle.createWithTab(savedInstanceState.getInt("tabId"));
    }

    @Override
    public String getTitleText() {
        // No title text is supplied from this activity.
        return null;
    }

}
