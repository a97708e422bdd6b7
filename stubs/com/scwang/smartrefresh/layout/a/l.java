// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshLayout, named a.l in the partly
// obfuscated project code), a version no registry here serves.
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

/** The refresh layout as its header sees it. */
public interface l {
    ViewGroup getLayout();
}
