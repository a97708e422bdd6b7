package com.eltara.widgets.swipeback;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's full-screen fragments. The swipe-back gesture itself lives in the host
 * activity (a swipe-back activity), so a fragment adds nothing of its own here.
 */
public class SwipeBackFragment extends Fragment {

    public SwipeBackFragment() {
        super();
    }
}
