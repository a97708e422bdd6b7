/*
 * Hosts the search flow in FragmentContainerActivity. ClipboardMonitorFragment is added only on
 * first creation, since a recreated activity gets its fragments back from saved state, and the
 * root view is painted white. A new intent pops the whole back stack, then passes its
 * "searchContent" extra to contentFragment when that is a SearchFragment.
 */
package com.Dornemex.Express.module.home.search;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.clipboard.ClipboardMonitorFragment;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.eltara.util.AppContext;

public class SearchMainActivity extends FragmentContainerActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(getSupportFragmentManager(), R.id.content_frame, new ClipboardMonitorFragment(), false);
        }
        findViewById(R.id.content_frame).getRootView().setBackgroundColor(AppContext.getColor(R.color.white));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 清空搜索页的backstack
        while (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Immediate pops update the entry count right away, so the loop ends once the stack is
            // empty.
            this.getSupportFragmentManager().popBackStackImmediate();
        }
        String searchContent = intent.getStringExtra("searchContent");
        if (contentFragment instanceof SearchFragment) {
            ((SearchFragment) contentFragment).setSearchContent(searchContent);
        }

    }
}
