package com.eltara.widgets.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colors the area behind a translucent status bar (and navigation bar) by placing plain views of
 * the bars' size into the window's decor view. Used on API 19–20, where the bar color cannot be
 * set directly; from API 21 the window's own status bar color is set as well.
 */
public class SystemBarTintManager {

    /**
     * Default tint: a translucent black.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    private final Activity activity;
    private final boolean statusBarTranslucent;
    private final boolean navBarTranslucent;
    private View statusBarTintView;
    private View navBarTintView;
    private boolean statusBarTintEnabled;
    private boolean navBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        int flags = window.getAttributes().flags;
        statusBarTranslucent = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        navBarTranslucent = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (statusBarTranslucent) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getInternalDimension("status_bar_height"));
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            statusBarTintView.setVisibility(View.GONE);
            decorView.addView(statusBarTintView);
        }
        if (navBarTranslucent) {
            navBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getInternalDimension("navigation_bar_height"));
            params.gravity = Gravity.BOTTOM;
            navBarTintView.setLayoutParams(params);
            navBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            navBarTintView.setVisibility(View.GONE);
            decorView.addView(navBarTintView);
        }
    }

    /**
     * Shows or hides the status bar tint view; it exists only when the status bar is translucent.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the navigation bar tint view; it exists only when the navigation bar is
     * translucent.
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        navBarTintEnabled = enabled;
        if (navBarTintView != null) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enables or disables both tints.
     */
    public void setTintEnabled(boolean enabled) {
        setStatusBarTintEnabled(enabled);
        setNavigationBarTintEnabled(enabled);
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !statusBarTranslucent) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void setNavigationBarTintColor(int color) {
        if (navBarTintView != null) {
            navBarTintView.setBackgroundColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !navBarTranslucent) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Applies the color to both bars.
     */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavigationBarTintColor(color);
    }

    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    public boolean isNavBarTintEnabled() {
        return navBarTintEnabled;
    }

    private int getInternalDimension(String name) {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }
}
