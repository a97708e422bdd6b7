/*
 * Error state page that also takes an image, a text and a retry callback.
 */
package com.eltara.widgets.loadinglayout;

import androidx.annotation.DrawableRes;

public interface ErrorPage extends StatePage {

    void setErrorImage(@DrawableRes int imageResId);

    void setErrorText(String text);

    void onRetry();
}
