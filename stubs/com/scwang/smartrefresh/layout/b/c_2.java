// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.constant.SpinnerStyle, named b.c_2 in the partly
// obfuscated project code), a version no registry here serves.
package com.scwang.smartrefresh.layout.b;

/** How a header moves while the content is pulled. */
public enum c_2 {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
