/*
 * Base for fragments that call loadData whenever the user-visible hint becomes true, recording the
 * current visibility in visibleToUser.
 */
package com.Dornemex.Express.base;

public abstract class BaseLazyFragment extends MyFragment {

    protected boolean visibleToUser;
    protected boolean initialized;

    protected abstract void loadData();

    /**
     * Runs on every true hint, not just the first, so loadData repeats each time the fragment
     * becomes visible.
     */
    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }
}
