/*
 * Reuses the input-history title view as a "我的包裹" heading by hiding its clear-all control and
 * replacing the heading text.
 */
package com.Dornemex.Express.module.home.search.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * @description 我的包裹 标题
 */
public class MyPackageTitleView extends InputHistoryTitleView {

    public MyPackageTitleView(@NonNull Context context) {
        super(context);
        /** 历史记录 -> 我的包裹 */
        getTvClearAllHistoryTitle().setVisibility(GONE);
        // These calls come after super(context), so they change what the base constructor set up.
        getTvHistoryTitle().setText("我的包裹");
    }
}
