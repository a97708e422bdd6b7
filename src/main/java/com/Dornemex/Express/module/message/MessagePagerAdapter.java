/*
 * Pager adapter that serves prebuilt fragments from a position-keyed SparseArray. The page count
 * comes from the titles array, so each position below that count needs a fragment in the map. It
 * also tracks the fragment instantiated at each position, filled in instantiateItem and cleared in
 * destroyItem, so callers can reach live pages through getCachedFragment.
 */
package com.Dornemex.Express.module.message;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MessagePagerAdapter extends FragmentPagerAdapter {

    SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private SparseArray<Fragment> fragments ;
    private String[] titles;

    public MessagePagerAdapter(FragmentManager fm, String[] tabTitles,SparseArray<Fragment> fragments) {
        super(fm);
        this.titles = tabTitles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Null titles give zero pages, so getItem and getPageTitle are never asked for a position.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment the FragmentManager already holds for this position instead
        // of calling getItem, so the cache records the fragment actually attached.
        Object fragment =  super.instantiateItem(container, position);
        fragmentCache.put(position,(Fragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for any position that is not currently instantiated.
     */
    public Fragment getCachedFragment(int position){
        return fragmentCache.get(position);
    }
}
