package com.eltara.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.widgets.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Settings row: a label on the left and, on the right, a text with an optional icon and arrow
 * (type 0), a switch only (type 1), or a switch with a text (type 2).
 */
public class FragmentSettingItem extends RelativeLayout {

    /**
     * Told when the user turns the switch on or off; the argument is the switch view.
     */
    public interface SwitchViewListener {
        void onSwitchOn(View switchView);

        void onSwitchOff(View switchView);
    }

    /**
     * Same callbacks as {@link SwitchViewListener}, kept under its older name.
     */
    public interface OnSwitchListener extends SwitchViewListener {
    }

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_SWITCH = 1;
    private static final int TYPE_SWITCH_TEXT = 2;

    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightIconView;
    private ImageView rightArrowView;
    private SwitchButton switchView;
    private SwitchViewListener switchViewListener;
    /**
     * Set while the state is changed from code, so the listener only hears the user's changes.
     */
    private boolean settingSwitchState;

    public FragmentSettingItem(Context context) {
        this(context, null);
    }

    public FragmentSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        setMinimumHeight(dp(50));
        setPadding(dp(15), 0, dp(15), 0);

        leftTextView = new TextView(context);
        leftTextView.setId(R.id.tv_setting_item_left_text);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTextView.setTextColor(Color.parseColor("#333333"));
        leftTextView.setSingleLine(true);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftTextView, leftParams);

        LinearLayout rightContainer = new LinearLayout(context);
        rightContainer.setId(View.generateViewId());
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightContainer, rightParams);

        rightTextView = new TextView(context);
        rightTextView.setId(R.id.tv_setting_item_right_text);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(Color.parseColor("#878787"));
        rightTextView.setHintTextColor(Color.parseColor("#BEBEBE"));
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightTextView.setMaxLines(1);
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        rightContainer.addView(rightTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        rightIconView = new ImageView(context);
        rightIconView.setVisibility(GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.leftMargin = dp(4);
        rightContainer.addView(rightIconView, iconParams);

        rightArrowView = new ImageView(context);
        rightArrowView.setVisibility(GONE);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(4);
        rightContainer.addView(rightArrowView, arrowParams);

        switchView = new SwitchButton(context);
        switchView.setId(R.id.switch_view_setting);
        switchView.setVisibility(GONE);
        LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchParams.leftMargin = dp(8);
        rightContainer.addView(switchView, switchParams);
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (settingSwitchState || switchViewListener == null) {
                return;
            }
            if (isChecked) {
                switchViewListener.onSwitchOn(buttonView);
            } else {
                switchViewListener.onSwitchOff(buttonView);
            }
        });

        LayoutParams leftTextParams = (LayoutParams) leftTextView.getLayoutParams();
        leftTextParams.addRule(LEFT_OF, rightContainer.getId());
        leftTextParams.rightMargin = dp(10);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FragmentSettingItem);
        int itemType = a.getInt(R.styleable.FragmentSettingItem_item_type, TYPE_TEXT);
        int leftTextResId = a.getResourceId(R.styleable.FragmentSettingItem_left_text, 0);
        int rightTextResId = a.getResourceId(R.styleable.FragmentSettingItem_right_text, 0);
        int rightIconResId = a.getResourceId(R.styleable.FragmentSettingItem_right_text_icon, 0);
        if (a.hasValue(R.styleable.FragmentSettingItem_left_text_size)) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.FragmentSettingItem_left_text_size, 0));
        }
        if (a.hasValue(R.styleable.FragmentSettingItem_right_text_size)) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.FragmentSettingItem_right_text_size, 0));
        }
        if (a.hasValue(R.styleable.FragmentSettingItem_left_text_color)) {
            leftTextView.setTextColor(a.getColor(R.styleable.FragmentSettingItem_left_text_color, Color.BLACK));
        }
        boolean switchOn = a.getBoolean(R.styleable.FragmentSettingItem_switch_view_state, false);
        a.recycle();

        if (leftTextResId != 0) {
            leftTextView.setText(leftTextResId);
        }
        if (itemType != TYPE_SWITCH && rightTextResId != 0) {
            rightTextView.setText(rightTextResId);
        }
        if (itemType == TYPE_TEXT && rightIconResId != 0) {
            showRightArrow(rightIconResId);
        }
        if (itemType == TYPE_SWITCH || itemType == TYPE_SWITCH_TEXT) {
            if (itemType == TYPE_SWITCH) {
                rightTextView.setVisibility(GONE);
            }
            switchView.setVisibility(VISIBLE);
            setSwitchViewState(switchOn);
        }
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setLeftText(int resId) {
        leftTextView.setText(resId);
    }

    public String getLeftText() {
        return leftTextView.getText().toString();
    }

    public void setRightText(CharSequence text) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setTypeface(Typeface.DEFAULT);
        rightTextView.setText(text);
    }

    public void setRightText(int resId) {
        setRightText(getResources().getText(resId));
    }

    /**
     * Shows the right text in bold, e.g. a value the user has chosen.
     */
    public void setRightTextBold(CharSequence text) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setTypeface(Typeface.DEFAULT_BOLD);
        rightTextView.setText(text);
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setRightHintText(CharSequence hint) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setHint(hint);
    }

    public void setRightTextEllipsize(TextUtils.TruncateAt where) {
        rightTextView.setEllipsize(where);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * Shows an icon right of the right text.
     */
    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
    }

    public void showRightIcon(int resId) {
        setRightIcon(resId);
    }

    /**
     * Shows an image in place of the right text, e.g. a payment brand logo.
     */
    public void setRightImage(int resId) {
        rightTextView.setText("");
        setRightIcon(resId);
    }

    /**
     * Puts the drawable at the end of the given text view, e.g. an arrow after the right text.
     */
    public void setRigthTextDrawableRight(TextView textView, int drawableResId) {
        if (textView != null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0);
            textView.setCompoundDrawablePadding(dp(4));
        }
    }

    public void hideRightIcon() {
        rightIconView.setVisibility(GONE);
    }

    public void clearRightIcon() {
        rightIconView.setImageDrawable(null);
        rightIconView.setVisibility(GONE);
    }

    /**
     * Shows the trailing arrow with the given image.
     */
    public void setRightArrow(int resId) {
        rightArrowView.setImageResource(resId);
        rightArrowView.setVisibility(VISIBLE);
    }

    public void showRightArrow(int resId) {
        setRightArrow(resId);
    }

    public void hideRightArrow() {
        rightArrowView.setVisibility(GONE);
    }

    /**
     * Shows or hides the trailing arrow; without an image set yet, a plain chevron is drawn.
     */
    public void setRightArrowVisible(boolean visible) {
        if (visible && rightArrowView.getDrawable() == null) {
            rightArrowView.setImageDrawable(new ChevronDrawable(Color.parseColor("#BEBEBE"), dp(1.5f)));
            rightArrowView.setMinimumWidth(dp(8));
            rightArrowView.setMinimumHeight(dp(14));
        }
        rightArrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the switch without telling the listener.
     */
    public void setSwitchViewState(boolean on) {
        switchView.setVisibility(VISIBLE);
        settingSwitchState = true;
        switchView.setChecked(on);
        settingSwitchState = false;
    }

    public boolean getSwitchViewState() {
        return switchView.isChecked();
    }

    public void setSwitchViewListener(SwitchViewListener listener) {
        this.switchViewListener = listener;
    }

    /**
     * A right-pointing chevron used as the default arrow.
     */
    private static class ChevronDrawable extends android.graphics.drawable.Drawable {
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

        ChevronDrawable(int color, float strokeWidth) {
            paint.setColor(color);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float inset = paint.getStrokeWidth();
            canvas.drawLine(b.left + inset, b.top + inset, b.right - inset, b.exactCenterY(), paint);
            canvas.drawLine(b.right - inset, b.exactCenterY(), b.left + inset, b.bottom - inset, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
