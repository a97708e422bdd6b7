/*
 * Turns each visibility hint into the visible flag and a hook call: becoming visible calls
 * onVisible, which by default calls loadData every time, and becoming hidden calls onInvisible.
 */
package com.Dornemex.Express.base;

public abstract class UserVisibleHintFragment extends BaseFragment {

    protected boolean loaded;
    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass after it has been stored, rather than using the
        // parameter directly.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {

    }

    // 子类必须实现加载数据操作
    protected abstract void loadData();
}
