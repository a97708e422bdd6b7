/*
 * An icon with an optional red dot, inflated from a small layout; XML attributes set the starting
 * icon and dot visibility, and the setters change them later. readStyledAttributes must run before
 * initView, because initView applies drawableResId and showDot to the views it finds.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Dornemex.Express.R;

public class EasyBadgeView extends RelativeLayout {


    private ImageView icon;
    private ImageView redDot;

    private int drawableResId;

    private boolean showDot = false;

    public EasyBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
        initView(context);
    }

    /**
     * With null attrs nothing is read, so showDot stays false and drawableResId stays 0. An
     * attribute set without a drawable falls back to R.drawable.ico_tab_my_message.
     */
    private void readStyledAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyBadgeView);
            showDot = ta.getBoolean(R.styleable.EasyBadgeView_ebv_showDot, false);
            drawableResId = ta.getResourceId(R.styleable.EasyBadgeView_ebv_drawableResId, R.drawable.ico_tab_my_message);
            ta.recycle();
        }
    }

    public void setDrawableId(int drawableId) {
        this.drawableResId = drawableId;
        icon.setImageResource(drawableId);
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        // GONE rather than INVISIBLE, so a hidden dot takes no room in the layout.
        redDot.setVisibility(showDot ? VISIBLE : GONE);
    }

    public EasyBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_image_with_red_point, this);
        icon = (ImageView) findViewById(R.id.iv_tab_message_center);
        redDot = (ImageView) findViewById(R.id.iv_message_center_is_new);
        icon.setImageResource(drawableResId);
        redDot.setVisibility(showDot ? VISIBLE : GONE);
    }
}
