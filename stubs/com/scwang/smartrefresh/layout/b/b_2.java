// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.constant.RefreshState, named b.b_2 in the partly
// obfuscated project code), a version no registry here serves. The states match those of the served v2 kernel.
package com.scwang.smartrefresh.layout.b;

/** States of a refresh layout. */
public enum b_2 {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish
}
