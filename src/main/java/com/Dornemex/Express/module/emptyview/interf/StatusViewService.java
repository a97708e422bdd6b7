/*
 * Contract for a status view: layout, view, image, text, retry label and retry action.
 */
package com.Dornemex.Express.module.emptyview.interf;

import android.view.View;

public interface StatusViewService {

    int getLayoutId();

    View getView();

    void setImage(int imageRes);

    void setText(String txt);

    void setRetryBtn(String text);

    void retry();

}
