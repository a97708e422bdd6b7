/*
 * Page base identical to BaseTitleFragment but with a white background under the title bar.
 */
package com.Dornemex.Express.base;

import com.Dornemex.Express.R;

/**
 * 顶部有标题栏时的底layout为白色的Fragment
 */
public abstract class ColorBackgroundFragment extends BaseTitleFragment {

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }
}
