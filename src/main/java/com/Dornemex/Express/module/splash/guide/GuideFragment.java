/*
 * Runs the first-time guide as a ViewPager of three GuideChildFragment pages, each showing one
 * drawable. A page-change listener shows the "use now" button only while the last page is selected
 * and hides it on every other page. Tapping the button records in DataCacheManager that the guide
 * was shown, then calls goBack.
 */
package com.Dornemex.Express.module.splash.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.DataCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页
 */
public class GuideFragment extends TitleBaseBgWhiteFragment {
	/**
	 * Holds the pages in display order. It is filled in setupViews after the page listener is
	 * registered. That works because the listener reads it only inside onPageSelected.
	 */
	private List<Fragment> fragments;

	@Override
	public int getLayoutId(){
		return R.layout.fragment_guide;
	}

	@Override
	public boolean hasTitleBar(){
		return false;
	}

	@NonNull
    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected void setupViews(View rootView) {
        final TextView tvuseNow = rootView.findViewById(R.id.tv_to_use_now);

		tvuseNow.setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
                //标记为已经显示过
                DataCacheManager.getInstance().setGuideShown();
                // The guide is marked as shown before this screen leaves.
                goBack();
			}
		});

		ViewPager vpGuide = (ViewPager) rootView.findViewById(R.id.vp_guide);
		vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0){
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2){
			}

			@Override
			public void onPageSelected(int position){
				// With three pages, size - 1 is 2, so only position 2 shows the button; positions
				// 0 and 1 hide it.
				if (position == (fragments.size() - 1)){
					tvuseNow.setVisibility(View.VISIBLE);
				}else{
					tvuseNow.setVisibility(View.GONE);
				}
			}
		});

        fragments = new ArrayList<Fragment>();

        // Pages appear in list order. The last entry is the page that shows the button.
        fragments.add(GuideChildFragment.newInstance(R.drawable.icon_guide1));
        fragments.add(GuideChildFragment.newInstance(R.drawable.icon_guide2));
        fragments.add(GuideChildFragment.newInstance(R.drawable.icon_guide3));

        // Uses the child fragment manager so the pages are managed under this fragment. getItem
        // hands back the instances already built in the list rather than creating new ones.
        vpGuide.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
		// Opens on the first page.
		vpGuide.setCurrentItem(0);
	}
}
