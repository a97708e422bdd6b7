/*
 * Title and content row for order details, whose starting texts can come from XML attributes. The
 * constructors chain to the three-argument one, which inflates before reading attributes so the
 * text views already exist. The setters replace either text later, and the SpannableString
 * overload also enables tap handling for clickable spans in the content.
 */
package com.Dornemex.Express.module.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;

public class DesignatedCourierOrderDetailItem extends LinearLayout {

    public DesignatedCourierOrderDetailItem(Context context) {
        this(context, null);
    }

    public DesignatedCourierOrderDetailItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignatedCourierOrderDetailItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.DesignatedCourierOrderDetailItem);
        // Index 1 of the styleable holds the title and index 0 the content; a missing attribute
        // yields null, which leaves that view empty.
        titleView.setText(typedArray.getString(1));
        contentView.setText(typedArray.getString(0));
        // The TypedArray must not be used after recycle.
        typedArray.recycle();
    }
    TextView contentView;
    TextView titleView;
    private void initViews(Context context) {
        View.inflate(context, R.layout.layout_designated_courier_order_item, this);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContent(SpannableString contentSpan) {
        contentView.setText(contentSpan);
        // Without a movement method, ClickableSpans in the content would not react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
