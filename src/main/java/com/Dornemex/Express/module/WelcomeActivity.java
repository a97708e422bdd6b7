/*
 * Shows a four-page guide in a ViewPager, with four indicator images marking the current page. The
 * page views are inflated once and reused by the adapter, which adds and removes the same
 * instances. Back is disabled, so the skip button is the only way out.
 */
package com.Dornemex.Express.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity{

	private ViewPager contentPager;
	private List<View> helpPages;//页面资源
	private ImageView[] indicatorViews;
	private TextView skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		skipButton = (TextView)findViewById(R.id.btn_skip);
		contentPager = (ViewPager)findViewById(R.id.vp_content);
		
		LayoutInflater inflater = getLayoutInflater();
		helpPages = new ArrayList<View>();
		helpPages.add(inflater.inflate(R.layout.layout_help_1, null));
		helpPages.add(inflater.inflate(R.layout.layout_help_2, null));
		helpPages.add(inflater.inflate(R.layout.layout_help_3, null));
		helpPages.add(inflater.inflate(R.layout.layout_help_4, null));
		// The array holds four indicators, one per page. onPageSelected indexes it by page
		// position, so the two counts must stay equal.
		indicatorViews = new ImageView[4];
		indicatorViews[0] = (ImageView)this.findViewById(R.id.img_1);
		indicatorViews[1] = (ImageView)this.findViewById(R.id.img_2);
		indicatorViews[2] = (ImageView)this.findViewById(R.id.img_3);
		indicatorViews[3] = (ImageView)this.findViewById(R.id.img_4);
		contentPager.setAdapter(new HelpPagerAdapter());
		contentPager.addOnPageChangeListener(new PageChangeListener());
		
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With back disabled, this is the only way to leave the guide.
				finish();
			}
		});
	}
	
	/**
	 * 锁定返回按钮
	 */
	@Override
	public void onBackPressed() {}
	
	/**
	 * 引导页资源的适配器
	 */
	class HelpPagerAdapter extends PagerAdapter{
		/**
		 * Removes the pre-inflated view held for that position. The views stay in helpPages, so
		 * returning to a page reuses them instead of inflating again.
		 */
		@Override
		public void destroyItem(ViewGroup view, int position, Object object){
			((ViewPager)view).removeView(helpPages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position){
			((ViewPager)view).addView(helpPages.get(position));
			// Returning the view itself as the page key is what makes the identity check in
			// isViewFromObject work.
			return helpPages.get(position);
		}

		@Override
		public int getCount() {
			return (helpPages == null)? 0 : helpPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Page变换事件监听器
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Each pass marks the selected indicator focused and every other indicator unfocused.
			// For position 2, img_3 shows the focus image and the other three show the unfocus
			// image.
			for (int i = 0; i < indicatorViews.length; i++) {
				indicatorViews[position].setImageResource(R.drawable.img_help_focus);
				if (position != i) {
					indicatorViews[i].setImageResource(R.drawable.img_help_unfocus);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPx) {}

		@Override
		public void onPageScrollStateChanged(int state) {}
	}
	
}
