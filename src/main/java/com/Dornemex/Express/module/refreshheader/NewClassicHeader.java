/*
 * Gives the base refresh header white tip text, a blue background and the default loading GIF,
 * which is also the base class's fallback drawable. The getters read only resources, so they work
 * when the base constructor calls them.
 */
package com.Dornemex.Express.module.refreshheader;

import android.content.Context;
import android.util.AttributeSet;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

public class NewClassicHeader extends BaseNewClassHeader {


    public NewClassicHeader(Context context) {
        super(context);
    }

    public NewClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getRefreshTextColor() {
        return AppContext.getColor(R.color.white);
    }

    @Override
    public int getBackgroundColor() {
        return AppContext.getColor(R.color.blue_kuaidi100);
    }

    @Override
    public int getGifDrawableId() {
        return R.drawable.header_loading_new;
    }
}
