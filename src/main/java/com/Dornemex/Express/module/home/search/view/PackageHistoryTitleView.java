/*
 * Reuses the history header as a parcel section: it hides the clear-all text and sets a fixed
 * title right after the parent has inflated its layout.
 */
package com.Dornemex.Express.module.home.search.view;

import android.content.Context;

/**
 * 我的包裹标题，不显示清空按钮
 */
public class PackageHistoryTitleView extends InputHistoryTitleView {

    public PackageHistoryTitleView(Context context){
        super(context);
        getTvClearAllHistoryTitle().setVisibility(GONE);
        getTvHistoryTitle().setText("我的包裹");
    }
}
