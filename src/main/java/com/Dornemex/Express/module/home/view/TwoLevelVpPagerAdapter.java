/*
 * Supplies one TwoLevelImageFragment per PosterBean for the poster pager, taking the page count
 * from the list it was given.
 */
package com.Dornemex.Express.module.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.module.home.twolevel.TwoLevelImageFragment;
import com.Dornemex.Express.module.query.SmartFragmentStatePagerAdapter;
import com.Dornemex.Express.pojo.resp.home.PosterBean;

import java.util.List;

public class TwoLevelVpPagerAdapter extends SmartFragmentStatePagerAdapter {
    private List<PosterBean> mList;

    public TwoLevelVpPagerAdapter(FragmentManager fragmentManager, List<PosterBean> mList) {
        super(fragmentManager);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a fresh fragment from the bean at that index; the list is the same reference
        // TwoLevelContentView indexes by position.
        return TwoLevelImageFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public TwoLevelImageFragment getCurrentFragment(int position) {
        // Casts the fragment that the superclass tracks for that position to
        // TwoLevelImageFragment.
        return (TwoLevelImageFragment) this.getFragment(position);
    }

    /**
     * 返回POSITION_NONE，notifyDataSetChanged时所有页面都会重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
