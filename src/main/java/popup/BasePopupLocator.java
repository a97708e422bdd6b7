/*
 * Gives every PopupLocator callback a do-nothing default, so a subclass overrides only the hooks
 * it needs. By default onPreMeasure and shouldLayout return false, calculateOffset returns 0,
 * getAnchorPoint returns null, and onPositionUpdate does nothing.
 */
package popup;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

/**
 *
 * 默认为空实现
 */

public abstract class BasePopupLocator<P extends BasePopupWindow> implements PopupLocator<P> {


    @Override
    public boolean onPreMeasure(P popup, PopupWindow currentPopupWindow, View anchor, int atGravity, int customXOffset, int customYOffset) {
        return false;
    }

    @Override
    public int calculateOffset(int measure, boolean isHorizontally, int atGravity) {
        return 0;
    }

    @Override
    public Point getAnchorPoint(P popup, View anchor, int popupWidth, int popupHeight) {
        return null;
    }

    @Override
    public boolean shouldLayout(P popup, View anchor, int atGravity, int gravityMode) {
        return false;
    }

    @Override
    public void onPositionUpdate(P popup, View anchor, Point offset, int customX, int customY) {

    }
}
