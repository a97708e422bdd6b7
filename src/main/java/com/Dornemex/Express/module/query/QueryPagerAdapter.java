/*
 * Keeps a SparseArray from page position to the fragment instantiateItem created or restored, and
 * drops the entry in destroyItem. getCachedFragment therefore returns only pages the pager
 * currently holds and returns null for any other index, including positions never shown.
 */
package com.Dornemex.Express.module.query;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class QueryPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public QueryPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * 获取缓存在PagerAdapter中的Fragment
     * @param index Fragment的下标
     * @return Fragment
     */
    public Fragment getCachedFragment(int index){
        return fragmentCache.get(index);
    }

}
