/*
 * Click listener bound to a bottom-menu fragment and item: on each click it closes the fragment
 * when it is showing, then hands control to the subclass through onItemClick.
 */
package bottommenu;

import android.view.View;

import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;

/**
 * 底部菜单：点击事件监听
 */
public abstract class BottomMenuItemClickListener implements View.OnClickListener {

    private final String TAG = "MenuItemOnClickListener";

    private BaseBottomMenuFragment fragment;
    private BottomMenuItem item;

    /**
     * Either may be null; a null fragment skips the dismiss and a null item reaches onItemClick
     * unchanged.
     */
    public BottomMenuItemClickListener(BaseBottomMenuFragment fragment, BottomMenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    public BaseBottomMenuFragment getFragment() {
        return fragment;
    }

    public BottomMenuItem getItem() {
        return item;
    }

    public void setFragment(BaseBottomMenuFragment fragment) {
        this.fragment = fragment;
    }

    public void setItem(BottomMenuItem item) {
        this.item = item;
    }

    /**
     * 点击后隐藏
     */
    @Override
    public void onClick(View view) {
        // The isVisible check keeps dismiss from being called on a fragment that is not showing;
        // the item callback runs afterwards either way.
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
        }
        onItemClick(view, item);
    }

    public abstract void onItemClick(View v, BottomMenuItem item);
}
