// Stand-in for GuideView (com.blog.www.guideview.Component), a library no registry here serves.
// Written from the project's call sites.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A view shown by a {@link Guide} next to the highlighted target. */
public interface Component {
    /** Sides of the target the view is put on. */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;
    /** Alignment along that side: start, centre or end of the target. */
    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Extra offset in dp. */
    int getXOffset();

    /** Extra offset in dp. */
    int getYOffset();
}
