/*
 * Template chooser screen: a ViewPager holding a single NoticeTemplateFragment page titled for
 * phone messages, under a hidden tab strip and a hidden add button. The back button pops this
 * fragment. After a save, AddMessageTemplateFragment finds this fragment by its class-name tag and
 * calls refreshCurrentPage, which reloads the list on page 0.
 */
package com.Dornemex.Express.module.notifice.template;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ChooseTemplateFragment extends BaseFragment implements View.OnClickListener {

    ViewPager viewPager;
    private TabLayout tabLayout;
    private MessagePagerAdapter messageAdapter;
    private ImageView addButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_message_center, container, false);
        return wrapContentView(contentView);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);

		// Maps page index to fragment; the titles array passed next has one entry for this one
		// page.
		SparseArray<Fragment> fragments = new SparseArray<Fragment>();
		// 手机消息
		fragments.append(0, NoticeTemplateFragment.newInstance());
        messageAdapter = new MessagePagerAdapter(getChildFragmentManager(), new String[]{"手机消息"}, fragments);
        
        viewPager.setAdapter(messageAdapter);

		tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
		/*
		 * 目前只支持手机消息模板编辑
		 */
		tabLayout.setVisibility(View.GONE);
		// 标签匹配屏幕宽度，不滚动
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		TextView eventTitle = (TextView) view.findViewById(R.id.tv_title);
		eventTitle.setText(R.string.choose_template);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        addButton = (ImageView) view.findViewById(R.id.iv_right);
        addButton.setImageResource(R.drawable.ic_menu_add);
		addButton.setVisibility(View.GONE);
        addButton.setOnClickListener(this);
        
        // Posted to the view's queue, so the tabs are linked to the pager after this method
        // returns and the adapter is already set.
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
			public void onPageSelected(final int position) {
				// The add button is hidden whichever page is selected.
				if (position==0){
					addButton.setVisibility(View.GONE);
				}else{
					addButton.setVisibility(View.GONE);
				}
		}

        @Override
        public void onPageScrollStateChanged(int state) {}
    });
	viewPager.setCurrentItem(0);

	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            popBackStack();
            break;
        case R.id.iv_right:
            // A null argument opens the editor in add mode; the fragment is tagged with its simple
            // class name.
            addFragment(AddMessageTemplateFragment.newInstance(null), AddMessageTemplateFragment.class.getSimpleName());
            break;
        }
    }

	public void refreshCurrentPage() {
		// Only page 0 is refreshed; the adapter's cached fragment can be null when that page was
		// never created, and then nothing reloads.
		int currentItem = viewPager.getCurrentItem();
		if (currentItem == 0) {
			NoticeTemplateFragment noticeFragment = (NoticeTemplateFragment) messageAdapter.getCachedFragment(currentItem);
			if (noticeFragment != null) {
				noticeFragment.loadData();
			}
		}
	}

}
