/*
 * Builds StateListDrawables from two drawables. StateListDrawable uses the first state set that a
 * view's state matches, so each empty set, added last, is the fallback.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 功能:创建常用的 StateListDrawable
 */
public class StateDrawables {


    public static StateListDrawable createCheckedSelector(Drawable normalDrawable, Drawable selectedDrawable) {
        StateListDrawable sd = new StateListDrawable();
        // Checked or selected only counts while enabled; a disabled checked view falls through to
        // normalDrawable.
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}
                , selectedDrawable);
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                selectedDrawable);
        sd.addState(new int[]{}, normalDrawable);
        return sd;
    }

    public static StateListDrawable createPressedSelector(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable sd = new StateListDrawable();
        // A disabled pressed view falls through to normalDrawable.
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressedDrawable);
        sd.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        sd.addState(new int[]{}, normalDrawable);
        return sd;
    }

    public static StateListDrawable createFocusedSelector(Drawable normalDrawable, Drawable focusedDrawable) {
        StateListDrawable sd = new StateListDrawable();
        // Focus wins whether or not the view is enabled.
        sd.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        sd.addState(new int[]{}, normalDrawable);
        return sd;
    }
}
