/*
 * Hosts the template picker: a ViewPager with a single page, a PhoneTemplateFragment, which is
 * wrapped in a MessagePagerAdapter. The header supplies the title and the back button. The tab
 * strip and the add button are set up but kept hidden. A child page that needs fresh data after an
 * edit can ask this host through refreshCurrentPage. A child page can also close the picker
 * through goBack, which is inherited from MyFragment.
 */
package com.Dornemex.Express.module.notifice.template;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class FragmentAddTemplate extends MyFragment implements View.OnClickListener {
    ViewPager viewPager;

    /**
     * Keeps the child fragments, so refreshCurrentPage can reach page 0 through getCachedFragment.
     */
    private MessagePagerAdapter pagerAdapter;

    private TabLayout tabLayout;

    private ImageView addButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_message_center, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewpager);

        // There is one title per page, and both the titles array and sparseArray use index 0 for
        // the single page.
        String[] titles = {"手机消息"};
        SparseArray<Fragment> sparseArray = new SparseArray<>();
        sparseArray.append(0, PhoneTemplateFragment.newInstance());

        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), titles, sparseArray);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = view.findViewById(R.id.sliding_tabs);
        // With a single page the tabs would show no choice, so the strip is hidden. It is still
        // linked to the pager below.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(R.string.choose_template);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        addButton = view.findViewById(R.id.iv_right);
        addButton.setImageResource(R.drawable.ic_menu_add);
        // The button gets its icon and click listener here, but it starts hidden. It stays hidden
        // on every page change below.
        addButton.setVisibility(View.GONE);
        addButton.setOnClickListener(this);

        // The linking is posted to the UI thread's queue, so it runs after onViewCreated returns
        // and not inside it.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both branches set GONE, so selecting any page leaves the add button hidden.
                if (position == 0) {
                    addButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves the back arrow and the add button, and it tells them apart by
        // view id.
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_right:
                // The fragment is created with a null argument and pushed into the content area
                // under its class's simple name as the tag.
                AddPhoneTemplateFragment addTemplateFragment = AddPhoneTemplateFragment.newInstance(null);
                addFragmentToContent(addTemplateFragment, AddPhoneTemplateFragment.class.getSimpleName());
                break;

        }

    }

    /**
     * Only page 0 reloads, and the cast relies on page 0 being PhoneTemplateFragment. getCachedFragment
     * may return null before that page exists, so nothing is reloaded then.
     */
    public void refreshCurrentPage() {
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            PhoneTemplateFragment fragment = (PhoneTemplateFragment) pagerAdapter.getCachedFragment(position);
            if (null != fragment) {
                fragment.loadData();
            }
        }
    }
}
