/*
 * Serves one new TwoLevelImageFragment for each poster, indexed by the same list the controller
 * reads by pager position.
 */
package com.Dornemex.Express.module.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.module.home.twolevel.TwoLevelImageFragment;
import com.Dornemex.Express.module.query.QueryPagerAdapter;
import com.Dornemex.Express.pojo.resp.home.PosterBean;

import java.util.List;

/**
 * 海报viewpager adapter
 */
public class PosterPagerAdapter extends QueryPagerAdapter {

    private List<PosterBean> posters;

    public PosterPagerAdapter(FragmentManager fm, List<PosterBean> posters) {
        super(fm);
        this.posters = posters;
    }

    @Override
    public Fragment getItem(int position) {
        return TwoLevelImageFragment.newInstance(posters.get(position));
    }

    @Override
    public int getCount() {
        return posters.size();
    }

    public TwoLevelImageFragment getTwoLevelFragment(int index) {
        // The cast assumes every cached item is a TwoLevelImageFragment.
        return (TwoLevelImageFragment) getCachedFragment(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every item as changed whenever it rechecks positions, so pages are
        // rebuilt from the list.
        return POSITION_NONE;
    }
}
