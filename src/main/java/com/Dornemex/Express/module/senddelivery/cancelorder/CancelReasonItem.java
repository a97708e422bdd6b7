/*
 * A reason row inflated from XML whose text, divider lines and initial check state come from
 * styled attributes. The checked state lives in the check icon's selected flag, so isChecked,
 * setCheck and the constructor all work through checkView.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;

/**
 *
 * <p>
 * Tips：取消订单页面单个item，以改变需求，查询快递员等理由为item
 *
 * </p>
 */
public class CancelReasonItem extends LinearLayout {

	private TextView reasonText;
	private ImageView checkView ;

	public CancelReasonItem(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and sets reasonText and checkView, which every
	 * method below reads.
	 */
	public CancelReasonItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.item_cancel_reason, this);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CancelReasonItem);
		String reasonTextStirng = typedArray.getString(4);
		boolean upLineVisible = typedArray.getBoolean(3, false);
		boolean bottomLineVisible = typedArray.getBoolean(2, false);
		boolean checked = typedArray.getBoolean(1, false);
		// The margin attribute is read as a plain int and converted from dp to pixels below.
		int bottomLineLeftMargin = typedArray.getInt(0, 0);

		reasonText = findViewById(R.id.item_cancel_reason_reason);
		findViewById(R.id.item_cancel_reason_up_line).setVisibility(upLineVisible ? View.VISIBLE : View.GONE);
		View bottomLineView = findViewById(R.id.item_cancel_reason_bottom_line);
		LinearLayout.LayoutParams layoutParams = (LayoutParams) bottomLineView.getLayoutParams();
		layoutParams.leftMargin = DensityUtils.dp2px(bottomLineLeftMargin);
		bottomLineView.setLayoutParams(layoutParams);
		bottomLineView.setVisibility(bottomLineVisible ? View.VISIBLE : View.GONE);
		checkView = findViewById(R.id.item_cancel_reason_check);
		// The checked attribute sets only the icon. The text color changes only through setCheck.
		checkView.setSelected(checked);
		reasonText.setText(reasonTextStirng);
		typedArray.recycle();
	}

	public void setCheck(boolean check) {
		checkView.setSelected(check);
		reasonText.setTextColor(check ? ContextCompat.getColor(getContext(), R.color.black_333) : ContextCompat.getColor(getContext(), R.color.grey_878787));
	}

	public void setReasonText(String reason) {
		reasonText.setText(reason);
	}

	/**
	 * Returns the displayed text, which the fragment compares with its placeholder and its reason
	 * list.
	 */
	public String getReason() {
		return reasonText.getText().toString();
	}

	public boolean isChecked() {
		return checkView.isSelected();
	}
}
