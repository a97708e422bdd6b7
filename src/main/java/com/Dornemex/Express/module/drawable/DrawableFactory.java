package com.Dornemex.Express.module.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableFactory {

    /**
     * 获取按钮点击效果选择器
     *
     * @param normal  正常状态背景 drawable
     * @param pressed 点击后背景 drawable
     */
    public static StateListDrawable getClickSelector(
            Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match, so more specific entries
        // must be added before general ones.
        selector.addState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{android.R.attr.state_enabled}, normal);
        // An empty state array matches every state, so it must stay last or it would hide the
        // entries above it.
        selector.addState(new int[]{}, normal);

        return selector;
    }

    /**
     * 获取 checked 选择器
     *
     * @param normal  正常状态背景 drawable
     * @param checked checked 背景 drawable
     */
    public static StateListDrawable getCheckedSelector(
            Drawable normal, Drawable checked) {
        StateListDrawable selector = new StateListDrawable();
        // Both checked and selected show the checked drawable, but only while enabled. A disabled
        // view always falls through to normal.
        selector.addState(new int[]{android.R.attr.state_enabled,
                android.R.attr.state_checked}, checked);
        selector.addState(new int[]{android.R.attr.state_enabled,
                android.R.attr.state_selected}, checked);
        selector.addState(new int[]{}, normal);

        return selector;
    }


    /**
     * EditText 焦点选择效果
     * 正常状态下显示正常背景 drawable
     * 获得焦点时显示焦点背景 drawable
     *
     * @param normal  正常状态背景 drawable
     * @param focused 焦点背景 drawable
     */
    public static StateListDrawable getEditTextSelector(
            Drawable normal, Drawable focused) {
        StateListDrawable selector = new StateListDrawable();
        // The focused drawable does not depend on the enabled state.
        selector.addState(new int[]{android.R.attr.state_focused}, focused);
        // This is the catch-all entry and must be added after the focused one.
        selector.addState(new int[]{}, normal);

        return selector;
    }
}
