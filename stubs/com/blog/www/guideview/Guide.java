// Stand-in for GuideView (com.blog.www.guideview.Guide), a library no registry here serves.
// Written from the project's call sites, which use a(boolean) (check the target's place in its window).
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A dimmed overlay over the activity with a hole around the target view and the components placed beside it. */
public class Guide {

    private final GuideBuilder builder;
    private boolean checkLocationInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Whether the target's place is taken relative to the window (true) or to the screen (false). */
    public void a(boolean shouldCheckLocInWindow) {
        this.checkLocationInWindow = shouldCheckLocInWindow;
    }

    /** Shows the guide over the activity. */
    public void show(Activity activity) {
        if (mask != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.visibilityListener != null) {
            builder.visibilityListener.a();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (builder.visibilityListener != null) {
            builder.visibilityListener.b();
        }
    }

    private Rect targetRect(View maskView) {
        View target = builder.targetView;
        int[] location = new int[2];
        int[] maskLocation = new int[2];
        if (checkLocationInWindow) {
            target.getLocationInWindow(location);
            maskView.getLocationInWindow(maskLocation);
        } else {
            target.getLocationOnScreen(location);
            maskView.getLocationOnScreen(maskLocation);
        }
        int left = location[0] - maskLocation[0];
        int top = location[1] - maskLocation[1];
        int padding = dp(maskView.getContext(), builder.paddingDp);
        return new Rect(left - padding, top - padding,
                left + target.getWidth() + padding, top + target.getHeight() + padding);
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class MaskView extends FrameLayout {
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final View[] componentViews;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dimPaint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            LayoutInflater inflater = LayoutInflater.from(context);
            componentViews = new View[builder.components.size()];
            for (int i = 0; i < componentViews.length; i++) {
                componentViews[i] = builder.components.get(i).getView(inflater);
                addView(componentViews[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            Rect target = targetRect(this);
            hole.set(target);
            for (int i = 0; i < componentViews.length; i++) {
                View view = componentViews[i];
                Component component = builder.components.get(i);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                int x;
                int y;
                int anchor = component.getAnchor();
                int fit = component.getFitPosition();
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    x = anchor == Component.ANCHOR_LEFT ? target.left - width : target.right;
                    y = fit == Component.FIT_START ? target.top
                            : fit == Component.FIT_END ? target.bottom - height
                            : target.centerY() - height / 2;
                } else {
                    if (anchor == Component.ANCHOR_TOP) {
                        y = target.top - height;
                    } else if (anchor == Component.ANCHOR_BOTTOM) {
                        y = target.bottom;
                    } else {
                        y = target.centerY() - height / 2;
                    }
                    x = fit == Component.FIT_START ? target.left
                            : fit == Component.FIT_END ? target.right - width
                            : target.centerX() - width / 2;
                }
                x += dp(getContext(), component.getXOffset());
                y += dp(getContext(), component.getYOffset());
                view.layout(x, y, x + width, y + height);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            if (!builder.overlayTarget) {
                float radius = dp(getContext(), builder.cornerDp);
                canvas.drawRoundRect(hole, radius, radius, clearPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inTarget = hole.contains(event.getX(), event.getY());
            if (builder.outsideTouchable && !inTarget) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && builder.autoDismiss) {
                dismiss();
            }
            return true;
        }
    }
}
