package com.eltara.widgets.swipeback;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's full-screen fragments, which are pushed over the screen below them. The swipe-back gesture
 * itself lives in the host activity; a fragment wraps its content so that it covers what lies under it.
 */
public class SwipeBackFragment extends Fragment {

    public SwipeBackFragment() {
        super();
    }

    /** Puts the fragment's content on the window background and keeps touches from reaching the screen below. */
    protected View wrapContentView(View contentView) {
        FrameLayout container = new FrameLayout(contentView.getContext());
        TypedArray a = container.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        container.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        container.setClickable(true);
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
