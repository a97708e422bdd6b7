// Stand-in for FloatWindow (com.yhao.floatwindow.FloatWindow), a library no registry here serves.
// Written from the project's call sites.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows over the app (drawn with the system's overlay window, so they need the draw-over-apps
 * permission). A window is built with {@link #with(Context)}, registered under a tag and found again with
 * {@link #get(String)}. With a filter it shows only while one of the given activities is in front.
 */
public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        IFloatWindow window = WINDOWS.get(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    /** Screen dimension a ratio refers to. */
    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;

    /** Move types: fixed, free, free then to the nearest side edge, free then back to where it was. */
    public static final int MOVE_INACTIVE = 1;
    public static final int MOVE_ACTIVE = 2;
    public static final int MOVE_SLIDE = 3;
    public static final int MOVE_BACK = 4;

    /** Builder of a float window. */
    public static class B {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        int moveType = MOVE_SLIDE;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;
        boolean show = true;
        Class<?>[] activities;
        boolean desktopShow;
        String tag = DEFAULT_TAG;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;

        B(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            this.width = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            this.height = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setX(int screenType, float ratio) {
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /** y as a ratio of the screen width (0) or height (1). */
        public B setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setMoveType(int moveType) {
            return setMoveType(moveType, 0, 0);
        }

        /** How the window moves when dragged; the margins are kept to the side edges when it slides there. */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Shows the window only while one of the activities is in front (show = true) or only while none is. */
        public B setFilter(boolean show, Class<?>... activities) {
            this.show = show;
            this.activities = activities;
            return this;
        }

        /** Whether the window stays when the app goes to the background. */
        public B setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /** Builds the window and registers it under its tag (once per tag). */
        public void build() {
            if (WINDOWS.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            WINDOWS.put(tag, new Window(this));
        }

        private int screenSize(int screenType) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return screenType == SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels;
        }
    }

    private static final class Window implements IFloatWindow, Application.ActivityLifecycleCallbacks {
        private final B b;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private boolean added;
        private boolean showing;
        private boolean hiddenByUser;
        private int resumedFiltered;
        private int started;

        Window(B b) {
            this.b = b;
            this.windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = b.width;
            params.height = b.height;
            params.x = b.x;
            params.y = b.y;
            if (b.moveType != MOVE_INACTIVE) {
                b.view.setOnTouchListener(new DragListener());
            }
            if (b.context instanceof Application && b.activities != null) {
                ((Application) b.context).registerActivityLifecycleCallbacks(this);
            }
        }

        /** Shows the window now (it is usually built from the activity in front); with a filter it then follows
         *  the activities coming to the front. */
        @Override
        public void show() {
            hiddenByUser = false;
            attach();
        }

        private void attach() {
            if (showing) {
                return;
            }
            if (!l.a(b.context)) {
                if (b.permissionListener != null) {
                    b.permissionListener.onFail();
                }
                return;
            }
            if (b.permissionListener != null) {
                b.permissionListener.onSuccess();
            }
            try {
                if (!added) {
                    windowManager.addView(b.view, params);
                    added = true;
                }
                b.view.setVisibility(View.VISIBLE);
                showing = true;
                if (b.viewStateListener != null) {
                    b.viewStateListener.onShow();
                }
            } catch (RuntimeException e) {
                if (b.permissionListener != null) {
                    b.permissionListener.onFail();
                }
            }
        }

        private void detachTemporarily() {
            if (!showing) {
                return;
            }
            b.view.setVisibility(View.INVISIBLE);
            showing = false;
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        @Override
        public void hide() {
            hiddenByUser = true;
            detachTemporarily();
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public void dismiss() {
            if (added) {
                try {
                    windowManager.removeView(b.view);
                } catch (RuntimeException ignored) {
                    // already gone
                }
            }
            added = false;
            showing = false;
            WINDOWS.remove(b.tag);
            if (b.context instanceof Application && b.activities != null) {
                ((Application) b.context).unregisterActivityLifecycleCallbacks(this);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onDismiss();
            }
        }

        private boolean isFiltered(Activity activity) {
            for (Class<?> c : b.activities) {
                if (c.isInstance(activity)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            boolean filtered = isFiltered(activity);
            if (filtered) {
                resumedFiltered++;
            }
            if (hiddenByUser) {
                return;
            }
            if (filtered == b.show) {
                attach();
            } else {
                detachTemporarily();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isFiltered(activity) && resumedFiltered > 0) {
                resumedFiltered--;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            if (started <= 0 && !b.desktopShow) {
                detachTemporarily();
                if (b.viewStateListener != null) {
                    b.viewStateListener.onBackToDesktop();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /** Drags the window; a touch that does not move is left to the view's click listener. */
        private final class DragListener implements View.OnTouchListener {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > slop) {
                            dragging = true;
                            v.cancelLongPress();
                            v.setPressed(false);
                        }
                        if (dragging) {
                            moveTo(startX + (int) dx, startY + (int) dy);
                            return true;
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            settle();
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }

            private void settle() {
                int targetX;
                int targetY = params.y;
                if (b.moveType == MOVE_SLIDE) {
                    int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
                    int viewWidth = b.view.getWidth();
                    targetX = params.x + viewWidth / 2 < screenWidth / 2
                            ? b.slideLeftMargin
                            : screenWidth - viewWidth - b.slideRightMargin;
                } else if (b.moveType == MOVE_BACK) {
                    targetX = startX;
                    targetY = startY;
                } else {
                    return;
                }
                final int fromX = params.x;
                final int fromY = params.y;
                final int toX = targetX;
                final int toY = targetY;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(b.duration);
                if (b.interpolator != null) {
                    animator.setInterpolator(b.interpolator);
                }
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float f = (float) animation.getAnimatedValue();
                        moveTo(fromX + (int) ((toX - fromX) * f), fromY + (int) ((toY - fromY) * f));
                    }
                });
                if (b.viewStateListener != null) {
                    b.viewStateListener.onMoveAnimStart();
                }
                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (b.viewStateListener != null) {
                            b.viewStateListener.onMoveAnimEnd();
                        }
                    }
                });
                animator.start();
            }

            private void moveTo(int x, int y) {
                params.x = x;
                params.y = y;
                if (added) {
                    try {
                        windowManager.updateViewLayout(b.view, params);
                    } catch (RuntimeException ignored) {
                        // window gone
                    }
                }
                if (b.viewStateListener != null) {
                    b.viewStateListener.onPositionUpdate(x, y);
                }
            }
        }
    }
}
