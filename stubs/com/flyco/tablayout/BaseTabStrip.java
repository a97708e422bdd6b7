// Part of the stand-in for FlycoTabLayout (com.flyco.tablayout), a library no registry here serves:
// the tab strip shared by CommonTabLayout, SlidingTabLayout and SlidingScaleTabLayout. Written from the callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A horizontal row of tabs (title, optional icon, optional message badge) with an indicator under the current
 * tab. Tapping another tab selects it and tells the listener (onTabSelect); tapping the current tab tells
 * onTabReselect.
 */
abstract class BaseTabStrip extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected int currentTab;
    protected float currentPositionOffset;
    protected OnTabSelectListener listener;

    protected int textSelectColor = 0xFF333333;
    protected int textUnselectColor = 0xFF999999;
    protected float textSizeSp = 14;
    protected boolean textBoldWhenSelected = true;
    protected float tabWidthDp = -1;
    protected float tabPaddingDp = 12;
    protected boolean tabSpaceEqual = false;

    protected int indicatorColor = 0xFF333333;
    protected float indicatorWidthDp = 16;
    protected float indicatorHeightDp = 3;
    protected Bitmap indicatorBitmap;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    BaseTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---------------------------------------------------------------- building tabs

    /** Rebuilds the tab views from {@link #tabCount()} / {@link #tabTitle(int)}. */
    protected void rebuildTabs() {
        tabsContainer.removeAllViews();
        int count = tabCount();
        for (int i = 0; i < count; i++) {
            tabsContainer.addView(createTab(i), tabLayoutParams());
        }
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        updateTabStyles();
        invalidate();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (tabWidthDp > 0) {
            return new LinearLayout.LayoutParams(dp(tabWidthDp), LayoutParams.MATCH_PARENT);
        }
        if (tabSpaceEqual) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private View createTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        tab.setClipChildren(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setVisibility(GONE);
        content.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView title = new TextView(context);
        title.setText(tabTitle(position));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.setPadding(dp(tabPaddingDp), 0, dp(tabPaddingDp), 0);
        content.setClipToPadding(false); // a scaled title may reach into the padding
        tab.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(0xFFFF4D4F);
        badgeBackground.setCornerRadius(dp(9));
        badge.setBackground(badgeBackground);
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setTag(new TabViews(title, icon, badge));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        return tab;
    }

    /** Views of one tab. */
    static final class TabViews {
        final TextView title;
        final ImageView icon;
        final TextView badge;
        float badgeLeftDp = 0;
        float badgeBottomDp = 0;

        TabViews(TextView title, ImageView icon, TextView badge) {
            this.title = title;
            this.icon = icon;
            this.badge = badge;
        }
    }

    TabViews tabViews(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab == null ? null : (TabViews) tab.getTag();
    }

    protected abstract int tabCount();

    protected abstract CharSequence tabTitle(int position);

    /** A tap on a tab: selects it (and tells onTabSelect) or tells onTabReselect. */
    protected void onTabClicked(int position) {
        if (position != currentTab) {
            selectTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    /** Makes a tab the current one (subclasses with a ViewPager move the pager too). */
    protected void selectTab(int position) {
        currentTab = position;
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TabViews views = tabViews(i);
            boolean selected = i == currentTab;
            views.title.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (textBoldWhenSelected) {
                views.title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
            bindIcon(i, views.icon, selected);
        }
    }

    /** CommonTabLayout shows icons; the others have none. */
    protected void bindIcon(int position, ImageView icon, boolean selected) {
    }

    protected void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int target = tab.getLeft() + (int) (currentPositionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    // ---------------------------------------------------------------- indicator

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentPositionOffset > 0 && next != null) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2 + tabsContainer.getLeft();
        int height = getHeight();
        if (indicatorBitmap != null) {
            canvas.drawBitmap(indicatorBitmap, center - indicatorBitmap.getWidth() / 2f,
                    height - indicatorBitmap.getHeight(), null);
            return;
        }
        if (indicatorHeightDp <= 0) {
            return;
        }
        float halfWidth = indicatorWidthDp > 0 ? dp(indicatorWidthDp) / 2f : (right - left) / 2f;
        indicatorPaint.setColor(indicatorColor);
        indicatorRect.set(center - halfWidth, height - dp(indicatorHeightDp), center + halfWidth, height);
        float radius = dp(indicatorHeightDp) / 2f;
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
    }

    // ---------------------------------------------------------------- public API

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= Math.max(1, getTabCount())) {
            return;
        }
        selectTab(currentTab);
    }

    /** Tab width in dp; 0 or less lets each tab wrap its title. */
    public void setTabWidth(float tabWidthDp) {
        this.tabWidthDp = tabWidthDp;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** Draws the given picture under the current tab instead of the indicator bar. */
    public void setIndicatorBitmap(Bitmap bitmap) {
        this.indicatorBitmap = bitmap;
        invalidate();
    }

    /** The title view of a tab, or null. */
    public TextView getTitleView(int position) {
        TabViews views = tabViews(position);
        return views == null ? null : views.title;
    }

    /** Shows a red badge with a number on a tab (99+ above 99; a dot for 0 or less). */
    public void showMsg(int position, int num) {
        TabViews views = tabViews(position);
        if (views == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) views.badge.getLayoutParams();
        if (num <= 0) {
            views.badge.setText("");
            views.badge.setPadding(0, 0, 0, 0);
            params.width = dp(8);
            params.height = dp(8);
        } else {
            views.badge.setText(num > 99 ? "99+" : String.valueOf(num));
            views.badge.setPadding(dp(5), 0, dp(5), 0);
            views.badge.setMinWidth(dp(18));
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = dp(18);
        }
        views.badge.setLayoutParams(params);
        views.badge.setVisibility(VISIBLE);
        placeBadge(position);
    }

    /** Shows a red dot on a tab. */
    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        TabViews views = tabViews(position);
        if (views != null) {
            views.badge.setVisibility(GONE);
        }
    }

    /** Moves a tab's badge: left offset (dp) from the title's right edge, bottom offset (dp) from its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabViews views = tabViews(position);
        if (views == null) {
            return;
        }
        views.badgeLeftDp = leftPadding;
        views.badgeBottomDp = bottomPadding;
        placeBadge(position);
    }

    private void placeBadge(final int position) {
        final TabViews views = tabViews(position);
        if (views == null) {
            return;
        }
        views.title.post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(position);
                if (tab == null) {
                    return;
                }
                View content = (View) views.title.getParent();
                int titleRight = content.getLeft() + views.title.getRight();
                int titleTop = content.getTop() + views.title.getTop();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) views.badge.getLayoutParams();
                params.gravity = Gravity.TOP | Gravity.START;
                params.leftMargin = titleRight + dp(views.badgeLeftDp);
                params.topMargin = Math.max(0, titleTop - dp(views.badgeBottomDp) - params.height / 2);
                views.badge.setLayoutParams(params);
            }
        });
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
