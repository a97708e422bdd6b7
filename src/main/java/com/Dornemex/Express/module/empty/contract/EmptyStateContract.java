/*
 * Declares the view, layout, image, text and retry hooks that an empty-state placeholder
 * implements.
 */
package com.Dornemex.Express.module.empty.contract;

import android.view.View;

public interface EmptyStateContract {

    View getView();

    int getLayoutId();

    void setErrorImage(int imageRes);

    void setErrorText(String text);

    void setRetryText(String text);

    void onRetry();
}
