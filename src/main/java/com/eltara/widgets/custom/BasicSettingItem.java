package com.eltara.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.widgets.R;

/**
 * Plain settings row: a label on the left (bsi_leftText) and a value on the right
 * (bsi_rightText, with bsi_hintText shown while the value is empty).
 */
public class BasicSettingItem extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvRight;

    public BasicSettingItem(Context context) {
        this(context, null);
    }

    public BasicSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(15);
        setMinimumHeight(dp(50));
        setPadding(padding, 0, padding, 0);

        tvLeft = new TextView(context);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(Color.parseColor("#333333"));
        tvLeft.setSingleLine(true);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(tvLeft, leftParams);

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setTextColor(Color.parseColor("#666666"));
        tvRight.setHintTextColor(Color.parseColor("#bbbbbb"));
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setSingleLine(true);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.leftMargin = padding;
        addView(tvRight, rightParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BasicSettingItem);
            tvLeft.setText(a.getString(R.styleable.BasicSettingItem_bsi_leftText));
            tvRight.setText(a.getString(R.styleable.BasicSettingItem_bsi_rightText));
            tvRight.setHint(a.getString(R.styleable.BasicSettingItem_bsi_hintText));
            a.recycle();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public String getRightText() {
        return tvRight.getText() == null ? "" : tvRight.getText().toString();
    }

    public TextView getTv_right() {
        return tvRight;
    }
}
