/*
 * Contract the loading layout drives: inflate2 first, then getView, show and hide.
 */
package com.eltara.widgets.loadinglayout;

import android.view.View;

public interface StateView {
    void inflate2();
    View getView();
    void show();
    void hide();
}
