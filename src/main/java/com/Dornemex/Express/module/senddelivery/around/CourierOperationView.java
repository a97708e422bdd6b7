/*
 * A custom RelativeLayout holding an image, and a text label that can show an extra icon above it,
 * all configured from XML attributes. The three-argument constructor, which the other two delegate
 * to, reads the styled attributes into fields and then calls initView. initView inflates the child
 * layout and applies those values, so the fields must be set before it runs.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;

public class CourierOperationView extends RelativeLayout {

    private static final int DEFAULT_TEXT_SIZE = 12;
    private static final int DEFAULT_TEXT_COLOR = R.color.item_courier_operation_color;
    private TextView textView;
    private ImageView iconView;
    private int iconResId;
    private int topIconResId;
    private int textColor;
    private int textSize;
    private int textResId;

    public CourierOperationView(Context context) {
        this(context, null);
    }

    public CourierOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourierOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CourierOperationView, defStyleAttr, 0);
        // Attributes are read by position in the styleable array: 0 is the main icon, 1 the icon
        // above the text, 2 the text colour, 3 the text resource and 4 the text size. A missing
        // icon defaults to 0, meaning none.
        iconResId = ta.getResourceId(0, 0);
        topIconResId = ta.getResourceId(1, 0);
        // -1 marks an absent text, in which case initView leaves the label's text unchanged.
        textResId = ta.getResourceId(3, -1);
        // An integer size, default 12, later passed to setTextSize, which treats it as scaled
        // pixels.
        textSize = ta.getInteger(4, DEFAULT_TEXT_SIZE);
        textColor = ta.getColor(2, ContextCompat.getColor(context, DEFAULT_TEXT_COLOR));
        // Recycled once all values are copied out. The array must not be read after this.
        ta.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_courier_operaction_view, this);
        textView = (TextView) findViewById(R.id.tv_item_text);
        iconView = (ImageView) findViewById(R.id.iv_item_bg);
        iconView.setImageResource(iconResId);
        // Only the top compound drawable is set. A value of 0 leaves that position empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, topIconResId, 0, 0);
        textView.setTextColor(textColor);
        if (textResId != -1) {
            textView.setText(textResId);
        }
        textView.setTextSize(textSize);
    }
}
