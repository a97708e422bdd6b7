/*
 * Defers loadData until the fragment's view exists and the fragment is visible to the user, and
 * runs it at most once unless forced. onActivityCreated and setUserVisibleHint each set one flag
 * and call tryLoad, so whichever of the two arrives last triggers the load.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;

/**
 * @description 懒加载基类：视图已创建且用户可见时加载数据
 */
public abstract class BaseLazyLoadFragment extends TitleBaseFragment {
    /**
     * View创建好了 true
     */
    protected boolean viewCreated;
    /**
     * 数据加载完毕 true
     */
    protected boolean dataLoaded;
    /**
     * 用户可见 true
     */
    protected boolean userVisible;

    /**
     * 加载数据的抽象方法
     * 即：可见而且数据尚未加载，就进行加载
     */
    public abstract void loadData();

    /**
     * 进行数据加载
     */
    public boolean tryLoad() {
        //只有用户可见 并且 视图已创建 才会调用loadData() 进行数据加载
        return tryLoadWithForce(false);
    }

    /**
     * 携带force强制刷新界面
     */
    public boolean tryLoadWithForce(boolean force) {
        //只有用户可见 并且 视图已创建 才会调用loadData() 进行数据加载
        if (userVisible && viewCreated && (!dataLoaded || force)) {
            loadData();
            // Marked loaded only after loadData returns; nothing in this class clears the flag, so
            // later loads need force=true.
            dataLoaded = true;
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //该活动已经创建
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断是否隐藏
        userVisible = isVisibleToUser;
        // Loads before onVisible is called, so the hook runs after any first load.
        tryLoad();
        if (isVisibleToUser) {
            //卡片可见时回调
            onVisible();
        } else {
            //卡片不可见时回调
            onInvisible();
        }
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }
}
