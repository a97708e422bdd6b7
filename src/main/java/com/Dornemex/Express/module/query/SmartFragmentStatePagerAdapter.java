/*
 * Extends FragmentStatePagerAdapter with a position-indexed record of the fragments it currently
 * holds, filled in instantiateItem and cleared in destroyItem.
 */
package com.Dornemex.Express.module.query;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns null for any position whose fragment was never instantiated or has since been
     * destroyed.
     */
    public Fragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // Records the fragment the base class returned, replacing any earlier entry at this
        // position.
        fragments.put(position,fragment);

        return fragment;
    }
}
