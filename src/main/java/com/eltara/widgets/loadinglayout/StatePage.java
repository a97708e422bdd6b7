/*
 * Page whose view is created by inflate2, returned by getView, and toggled by hide and show.
 */
package com.eltara.widgets.loadinglayout;

import android.view.View;

public interface StatePage {

    void inflate2();

    View getView();

    void hide();

    void show();

}
