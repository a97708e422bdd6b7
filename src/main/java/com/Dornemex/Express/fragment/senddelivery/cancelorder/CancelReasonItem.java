/*
 * A checkable row for one cancellation reason. The attribute-set constructor inflates
 * item_cancel_reason into itself, reads the reason text, initial checked state, divider visibility
 * and the bottom divider's left margin from styled attributes, and applies them to the child
 * views. setCheck later toggles the check icon and recolours the text. getReason and isChecked
 * read the current state back from those same child views, so the views themselves hold the row's
 * state.
 */
package com.Dornemex.Express.fragment.senddelivery.cancelorder;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;

public class CancelReasonItem extends LinearLayout {

    private TextView reasonView;
    private ImageView checkView;

    public CancelReasonItem(Context context) {
        super(context);
    }

    public CancelReasonItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.item_cancel_reason, this);
        // Values are read by position in the CancelReasonItem styleable array, so the indices
        // below must follow the order that array declares. Missing booleans default to false and
        // the margin to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CancelReasonItem);
        String a_CancelReason = typedArray.getString(0);
        boolean a_CancelChecked = typedArray.getBoolean(1, false);
        boolean a_ShowUpLine = typedArray.getBoolean(2, false);
        boolean a_ShowBottomLine = typedArray.getBoolean(3, false);
        int a_MarginLeft = typedArray.getInt(5, 0);

        //原因TextView
        reasonView = (TextView) findViewById(R.id.item_cancel_reason_reason);
        //分割线View
        View upLineView = findViewById(R.id.item_cancel_reason_up_line);
        upLineView.setVisibility(a_ShowUpLine ? VISIBLE : GONE);
        View bottomLineView = findViewById(R.id.item_cancel_reason_bottom_line);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) bottomLineView.getLayoutParams();
        // The integer margin attribute goes through DensityUtils.dpToPx before it becomes the
        // bottom divider's left margin.
        lineParams.leftMargin = DensityUtils.dpToPx(a_MarginLeft);
        bottomLineView.setLayoutParams(lineParams);
        bottomLineView.setVisibility(a_ShowBottomLine ? VISIBLE : GONE);
        //选中标志View
        checkView = (ImageView) findViewById(R.id.item_cancel_reason_check);
        // Only the icon's selected state is set here. The text colour keeps the layout's value
        // until setCheck runs.
        checkView.setSelected(a_CancelChecked);

        reasonView.setText(a_CancelReason);

        // Recycled only after every value has been read; the TypedArray must not be touched past
        // this point.
        typedArray.recycle();
    }

    /**
     * 设置选择状态
     */
    public void setCheck(boolean check) {
        // Checked rows get black text and unchecked rows grey. The icon's selected flag is what
        // isChecked reads back, so the flag and the colour change together here.
        checkView.setSelected(check);
        reasonView.setTextColor(check ? ContextCompat.getColor(getContext(), R.color.black_000000)
                : ContextCompat.getColor(getContext(), R.color.grey_878787));
    }

    public String getReason() {
        // Returns whatever text the TextView currently shows, not a separately stored copy.
        return reasonView.getText().toString();
    }

    public boolean isChecked() {
        return checkView.isSelected();
    }
}
