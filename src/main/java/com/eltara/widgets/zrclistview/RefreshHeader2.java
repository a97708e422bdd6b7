package com.eltara.widgets.zrclistview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Header of a pull-to-refresh list that draws itself on the list canvas.
 */
public interface RefreshHeader2 {

    /**
     * Sets the refresh state and the message shown with it.
     */
    void setState(int state, String msg);

    int getState();

    /**
     * Draws the header in the given bounds; returns true while it still animates and needs
     * another frame.
     */
    boolean draw(Canvas canvas, int left, int top, int right, int bottom);

    /**
     * Called when the list moves the header to a new state.
     */
    void onStateChanged(Context context, int state);

    int getHeight();
}
