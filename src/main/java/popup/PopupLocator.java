/*
 * Hooks through which code can measure and place a BasePopupWindow relative to an anchor view,
 * typed by the popup subclass. getAnchorPoint and onPositionUpdate are deprecated, and
 * BasePopupLocator supplies empty defaults for all five methods.
 */
package popup;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupLocator<P extends BasePopupWindow> {


    boolean onPreMeasure(final P popup, final PopupWindow currentPopupWindow, View anchor, int atGravity, int customXOffset, int customYOffset);

    int calculateOffset(int measure, boolean isHorizontally, int atGravity);

    @Deprecated
    Point getAnchorPoint(P popup, View anchor, int popupWidth, int popupHeight);


    boolean shouldLayout(P popup, View anchor, int popupWidth, int popupHeight);


    @Deprecated
    void onPositionUpdate(P popup, View anchor, Point offset, int measuredWidth, int measuredHeight);
}
