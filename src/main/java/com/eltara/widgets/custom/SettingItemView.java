/*
 * A settings row built from a title, left icon, right text, message red dot, points hint, tip and
 * right arrow, with a bottom divider. The attribute constructor applies title, colours, icon,
 * right text and divider visibility; the single-argument constructor only inflates the layout. The
 * same right TextView is shared by setRightText, setShowMessageTips and resetRightText, and each
 * of them changes its state. The order of these calls therefore decides how it looks.
 */
package com.eltara.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.widgets.R;

/**
 * 个人设置的图标文字 条目
 * 可以设置左边的文字和右边的文字及左边的图片
 *
 */
public class SettingItemView extends RelativeLayout {

    private ImageView leftIcon;// 左边的图片

    private TextView titleView;// 左边的文字

    private TextView rightTextView;// 右边的文字

    private TextView msgRedDot;// 个人中心消息的红点

    private TextView canGetPointsView;//可获得积分数提示

    private View bottomDivider;// 底部的分割线

    private TextView tipView;

    private ImageView rightArrow;// >

    /**
     * Both constructors call this before applying anything. Because inflate is given this as root,
     * the returned view is this layout, and each lookup searches it.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.setting_item_view, this);
        titleView = view.findViewById(R.id.setting_item_title);
        msgRedDot = view.findViewById(R.id.setting_item_msg_red_dot);
        rightTextView = view.findViewById(R.id.setting_item_right_text);
        leftIcon = view.findViewById(R.id.setting_item_left_drawable);
        bottomDivider = view.findViewById(R.id.setting_item_bottom_divider);
        rightArrow = view.findViewById(R.id.setting_item_right_arrow);
        canGetPointsView = view.findViewById(R.id.setting_item_can_get_points);
        tipView = view.findViewById(R.id.setting_item_tip);
    }

    public SettingItemView(Context context) {
        super(context);
        initView(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Only the attribute constructor fixes the title at 16 sp, since no attribute sets it;
        // setLeftTextSize can change it later.
        titleView.setTextSize(16);
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        String title = a.getString(R.styleable.SettingItemView_title);
        titleView.setText(title);

        // 0xff000000 is opaque black, also the default for the right text colour below.
        int color = a.getColor(R.styleable.SettingItemView_titleColor, 0xff000000);
        titleView.setTextColor(color);

        Drawable leftIconDrawable = a.getDrawable(R.styleable.SettingItemView_leftDrawable);
        leftIcon.setImageDrawable(leftIconDrawable);

        int rightTextColor = a.getColor(R.styleable.SettingItemView_rightTextColor, 0xff000000);
        rightTextView.setTextColor(rightTextColor);

        String rightText = a.getString(R.styleable.SettingItemView_rightText);
        // The right text is made visible even when the attribute is absent, in which case it gets
        // null text.
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(rightText);

        // The divider shows unless showBottomDivider is explicitly false.
        boolean showDivider = a.getBoolean(R.styleable.SettingItemView_showBottomDivider,true);
        bottomDivider.setVisibility(showDivider ? VISIBLE : GONE);
        a.recycle();
    }

    public void setTitle(String mTitle) {
        if (titleView != null)
            titleView.setText(mTitle);
    }


    public void setLeftDrawable(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the previous icon in place.
        if (leftIcon != null && bitmap != null)
            leftIcon.setImageBitmap(bitmap);
    }

    /**
     * Replaces only the icon's layout params.
     */
    public void setLeftIconLayoutParams(LayoutParams param){
        // The parameter type is RelativeLayout.LayoutParams, inherited by this class.
        if(leftIcon != null){
            leftIcon.setLayoutParams(param);
        }
    }

    public void setRightText(String text) {
        if (rightTextView != null) {
            // Setting text also makes the view visible again after resetRightText or
            // setRightTextVisibility(GONE).
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        if (rightTextView != null) {
            rightTextView.setTextColor(color);
        }
    }

    public void setLeftTextSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }

    public void setRightTextSize(float size) {
        if (rightTextView != null) {
            rightTextView.setTextSize(size);
        }
    }

    public void setBottomDividerVisibility(int visible) {
        if (bottomDivider != null) {
            bottomDivider.setVisibility(visible);
        }
    }

    public void showRightArrow() {
        if (rightArrow != null)
            rightArrow.setVisibility(VISIBLE);
    }

    public void hideRightArrow() {
        if (rightArrow != null) {
            rightArrow.setVisibility(GONE);
        }
    }

    /**
     * 设置消息中心未读消息的红点数
     */
    public void setMsgRedDot(int number) { // 设置消息红点
        // Zero or negative counts hide the dot; e.g. 3 shows "3".
        if (number > 0) {
            msgRedDot.setVisibility(VISIBLE);
            msgRedDot.setText(String.valueOf(number));
        } else {
            msgRedDot.setVisibility(GONE);
        }
        
    }

    /**
     * Restyles the shared right text view with white text, message_tips_bg background, 12 sp and
     * centred gravity. These persist for later setRightText calls, and 0 is shown as "0".
     */
    public void setShowMessageTips(int number){
        if(rightTextView != null){
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setTextColor(ContextCompat.getColor(getContext(),android.R.color.white));
            rightTextView.setBackgroundResource(R.drawable.message_tips_bg);
            rightTextView.setTextSize(12);
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setText(String.valueOf(number));
        }
    }

    /**
     * Hides the view and sets it to 15 sp, but colour, background and gravity from
     * setShowMessageTips remain.
     */
    public void resetRightText() {
        if (rightTextView != null) {
            rightTextView.setVisibility(GONE);
            rightTextView.setTextSize(15);
        }
    }

    /**
     * 设置右侧文字TextView的可见性
     */
    public void setRightTextVisibility(int visibility) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

    /**
     * 设置左侧文字
     */
    public void setLeftText(SpannableStringBuilder spannable){
        if(titleView != null) {
            titleView.setText(spannable);
            // LinkMovementMethod makes ClickableSpans in the builder respond to taps.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 获取左侧图标的imageview
     */
    public ImageView getSetting_item_left_drawable(){
        // The same view that setLeftDrawable and setLeftIconLayoutParams modify.
        return leftIcon;
    }

    public void setCanGetPointsVisible(boolean isShow){
        if(canGetPointsView != null){
            canGetPointsView.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setCanGetPointsText(String canGetPoints){
        canGetPointsView.setText(canGetPoints);
    }

    public void showTipView(){
        if(tipView != null){
            tipView.setVisibility(VISIBLE);
        }
    }

    public void hideTipView(){
        if(tipView != null){
            tipView.setVisibility(GONE);
        }
    }

}
