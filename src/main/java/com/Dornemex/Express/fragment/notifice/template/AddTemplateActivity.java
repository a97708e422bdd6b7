/*
 * Shows a tabbed screen for adding templates: a ViewPager fed by TemplatePagerAdapter, bound to a
 * fixed-mode TabLayout, under a header with back and help buttons. Both buttons route through
 * onClick. On tab index 1, back is handed to that page's fragment instead of closing the activity.
 * The help icon opens ActivityMessageTemplateDesc.
 */
package com.Dornemex.Express.fragment.notifice.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.fragment.message.BaseFragmentActivity;
import com.Dornemex.Express.fragment.notifice.ActivityMessageTemplateDesc;

/**
 * 添加模版
 */
public class AddTemplateActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private TabLayout tabLayout;
	/**
	 * Kept as a field so onClick can fetch the fragment behind the selected tab.
	 */
	private TemplatePagerAdapter adapter;
	private TextView titleView;
	private ImageView helpImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_message_center);

		ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new TemplatePagerAdapter(getSupportFragmentManager(), this);
		viewpager.setAdapter(adapter);

		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
		// Tabs are built from the adapter's pages, so a selected tab position matches the index
		// passed to adapter.getFragment.
		tabLayout.setupWithViewPager(viewpager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("添加模版");
		findViewById(R.id.iv_back).setOnClickListener(this);
		helpImage = (ImageView) findViewById(R.id.iv_head_img_right);
		helpImage.setImageResource(R.drawable.btn_help);
		helpImage.setVisibility(View.VISIBLE);
		helpImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Read at click time, so the result follows the tab the user is on now.
			int currentIndex = tabLayout.getSelectedTabPosition();
			// on the second tab the page handles the back action itself
			if (currentIndex == 1) {
				Fragment fragment = adapter.getFragment(currentIndex);
				if (fragment instanceof RefreshableFragment)
					((RefreshableFragment) fragment).handleBack();
				// Returns even when the fragment is not a RefreshableFragment, so back does
				// nothing on that tab in that case.
				return;
			}
			// Any other tab, such as index 0, closes the activity.
			finish();
			break;
		case R.id.iv_head_img_right:
			Intent introIntent = new Intent(this, ActivityMessageTemplateDesc.class);
			startActivity(introIntent);
			break;
		}
	}

}
