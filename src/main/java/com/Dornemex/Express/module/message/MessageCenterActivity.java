/*
 * Message-center screen with two tabs, group-sent messages and system messages, each backed by a
 * fragment in a view pager. onCreate sets the layout, builds the position-keyed fragment map and
 * adapter, then links the tab bar to the pager so tab labels come from the adapter's titles. The
 * back icon finishes the activity through onClick.
 */
package com.Dornemex.Express.module.message;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.google.android.material.tabs.TabLayout;

public class MessageCenterActivity extends BaseFragmentActivity implements View.OnClickListener {
    private MessagePagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_message_center);

        SparseArray<Fragment> fragments = new SparseArray<>();
        fragments.append(0, new MessageHistoryFragment());
        // The system tab loads its content from a fixed web address, with the other two arguments
        // passed as empty text and false.
        fragments.append(1, SystemMessageFragment.newInstance("http://p.courier.example/notifies.jsp", "", false));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(),
                new String[]{"群发消息", "系统消息"},
                fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        // Linking after the adapter is set lets the tab bar create one tab per page title, two
        // here.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads both tabs evenly across the width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.tab_my_message_center);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
