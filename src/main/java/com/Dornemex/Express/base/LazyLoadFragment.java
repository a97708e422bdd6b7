/*
 * Calls loadData once, the first time the view exists and the page is marked visible, whichever of
 * the two happens second. onActivityCreated and setUserVisibleHint each record their flag and call
 * tryLoad. dataLoaded then blocks further loads unless tryLoadWithForce(true) is used.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;

/**
 * 懒加载 Fragment，仅当界面可见时，加载数据
 */
public abstract class LazyLoadFragment extends BaseTitleFragment {

    public abstract void loadData();

    protected boolean viewCreated;
    protected boolean userVisible;
    /**
     * Never reset in this class, so without force a page loads at most once.
     */
    protected boolean dataLoaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // tryLoad runs before onUserVisible, so a first load starts before the visibility hook is
        // called.
        tryLoad();
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    protected void onUserInvisible() {

    }

    protected void onUserVisible() {

    }

    public boolean tryLoad() {
        return tryLoadWithForce(false);
    }

    // 当界面第一次可见时，尝试加载数据，如果强制加载，则不用考虑第一次问题
    //  当没有满足条件时，返回 false，其他情况返回 true
    public boolean tryLoadWithForce(boolean force) {
        if (userVisible && viewCreated) {
            if (dataLoaded && !force) {
                return false;
            }
            loadData();
            dataLoaded = true;
            return true;
        }
        return false;
    }
}
