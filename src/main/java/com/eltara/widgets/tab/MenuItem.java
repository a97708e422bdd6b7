package com.eltara.widgets.tab;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.R;

/**
 * A bottom tab item with an icon, a label, an unread count and a red dot. Setters only store
 * values, and the look changes when setSelected calls refresh.
 */
public class MenuItem extends FrameLayout {

    /* 菜单图标 */
    private ImageView iconView;
    /* 菜单文字 */
    private TextView textView;
    /* 未读消息数 */
    private TextView unreadView;
    /* 红点 */
    private TextView pointView;


    private View rootView;

    private int iconRes = 0;
    private int iconSelectedRes = 0;

    private int iconWidth;
    private int iconHeight;

    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.parseColor("#317ee7");
    private int textSize = 12;
    private String text = "";
    private boolean selected = false;
    private int marginTop = 0;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The default gap above the label is 5dp, converted to pixels.
        marginTop = DensityUtils.dp2px(5.0F);
        // The view is inflated without attaching and then added, so its root layout params come
        // from this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.tab_bottom_menu, this, false);

        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        textView = (TextView) rootView.findViewById(R.id.tv_text);
        unreadView = (TextView) rootView.findViewById(R.id.tv_unred_num);
        pointView = (TextView) rootView.findViewById(R.id.tv_point);

        this.addView(rootView);
    }

    private void refresh() {
        if (selected) {
            // The selected look applies only when a selected icon is set. Otherwise the previous
            // icon and colour stay.
            if (iconSelectedRes != 0 && selectedTextColor != 0) {
                iconView.setImageResource(iconSelectedRes);
                textView.setTextColor(selectedTextColor);
            }
        } else {
            // The unselected look needs both icons set. With only iconRes set, nothing changes.
            if (iconRes != 0 && iconSelectedRes != 0) {
                iconView.setImageResource(iconRes);
                textView.setTextColor(textColor);
            }
        }

        // The size is in sp. A value of 0 or less keeps the current size.
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        textView.setText(text);

        // 更新上边距
        RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        viewParams.topMargin = marginTop;
        textView.setLayoutParams(viewParams);

    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        refresh();
    }

    /**
     * 返回是否选中，外界和setSelected是一对的
     */
    public boolean getIsSelected() {
        return selected;
    }

    public void setIcon(@DrawableRes int icon) {
        this.iconRes = icon;
    }

    public void setIconSelected(@DrawableRes int icon) {
        this.iconSelectedRes = icon;
    }

    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
        // This cast requires iv_icon's parent to be a FrameLayout. Unlike the other setters, the
        // size applies immediately.
        FrameLayout.LayoutParams viewParams = (LayoutParams) iconView.getLayoutParams();
        viewParams.width = iconWidth;
        viewParams.height = iconHeight;
        iconView.setLayoutParams(viewParams);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * 设置未读消息个数
     *
     * @param msg
     */
    public void setMsg(String msg) {
        // The unread count and the red dot are exclusive, so showing one hides the other.
        unreadView.setVisibility(VISIBLE);
        unreadView.setText(msg);
        pointView.setVisibility(View.GONE);
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * 隐藏未读消息
     */
    public void hideUnread() {
        unreadView.setVisibility(View.GONE);
    }

    public void showPoint(boolean show) {

        pointView.setVisibility(VISIBLE);
        unreadView.setVisibility(View.GONE);
    }

    /**
     * 隐藏红点
     */
    public void hidePoint() {
        pointView.setVisibility(GONE);
    }

    /**
     * 隐藏所有标记
     */
    public void hideBadges() {
        pointView.setVisibility(GONE);
        unreadView.setVisibility(View.GONE);
    }
}
