/*
 * Gives the base refresh header grey tip text, a transparent background and a grey loading GIF.
 * All three getters read only resources, so they work when the base constructor calls them.
 */
package com.Dornemex.Express.module.refreshheader;

import android.content.Context;
import android.util.AttributeSet;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

public class MyCustomHeader extends BaseNewClassHeader {
    public MyCustomHeader(Context context) {
        super(context);
    }

    public MyCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getRefreshTextColor() {
        return AppContext.getColor(R.color.grey_888888);
    }

    @Override
    public int getBackgroundColor() {
        return AppContext.getColor(R.color.transparent);
    }

    @Override
    public int getGifDrawableId() {
        return R.drawable.refresh_loading_header_grey;
    }

}
