// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshHeader, named a.i in the partly
// obfuscated project code, members under their one-letter names), a version no registry here serves.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

/** A pull-to-refresh header. */
public interface i {
    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Pulled down (finger on screen). */
    void a(float percent, int offset, int height, int extendHeight);

    /** Moving back after the finger left. */
    void b(float percent, int offset, int height, int extendHeight);

    /** Put in a layout. */
    void a(k kernel, int height, int extendHeight);

    /** Released far enough to refresh. */
    void b(l refreshLayout, int height, int extendHeight);

    /** The refresh animation starts. */
    void a(l refreshLayout, int height, int extendHeight);

    /** Dragged sideways. */
    void a(float percentX, int offsetX, int offsetMax);

    /** The layout's state changed. */
    void a(l refreshLayout, b_2 oldState, b_2 newState);

    /** Refresh finished; returns how long (ms) the finish is shown. */
    int a(l refreshLayout, boolean success);

    /** Whether sideways drag is reported. */
    boolean a();
}
