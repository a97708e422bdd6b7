// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshKernel, named a.k in the partly
// obfuscated project code), a version no registry here serves.
package com.scwang.smartrefresh.layout.a;

/** What a header may ask of the layout it sits in. */
public interface k {
    l getRefreshLayout();
}
