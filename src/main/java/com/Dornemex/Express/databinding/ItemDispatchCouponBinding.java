/*
 * Binds a dispatch coupon row, a LinearLayout root holding a CheckBox, two RelativeLayouts and
 * four TextViews, all exposed as final fields. The inflate overloads inflate the coupon layout and
 * hand the root to bind, which resolves the seven children one after another by id. The
 * constructor is called only when every lookup succeeds; the first failure ends bind with a
 * NullPointerException naming that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDispatchCouponBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final CheckBox cbCouponCheck;

	@NonNull
	public final RelativeLayout rlLeftBg;

	@NonNull
	public final RelativeLayout rlRightBg;

	@NonNull
	public final TextView tvCouponPrice;

	@NonNull
	public final TextView tvCouponPriceUnit;

	@NonNull
	public final TextView tvCouponSubTitle;

	@NonNull
	public final TextView tvUnableMsg;

	private ItemDispatchCouponBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCouponCheck,
			@NonNull RelativeLayout rlLeftBg, @NonNull RelativeLayout rlRightBg, @NonNull TextView tvCouponPrice,
			@NonNull TextView tvCouponPriceUnit, @NonNull TextView tvCouponSubTitle, @NonNull TextView tvUnableMsg) {
		this.rootView = rootView;
		this.cbCouponCheck = cbCouponCheck;
		this.rlLeftBg = rlLeftBg;
		this.rlRightBg = rlRightBg;
		this.tvCouponPrice = tvCouponPrice;
		this.tvCouponPriceUnit = tvCouponPriceUnit;
		this.tvCouponSubTitle = tvCouponSubTitle;
		this.tvUnableMsg = tvUnableMsg;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDispatchCouponBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDispatchCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only provides layout params during inflation. addView attaches the view
		// afterwards when asked, and fails on a null parent.
		View root = inflater.inflate(R.layout.item_dispatch_coupon, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDispatchCouponBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			// The id is stored before each lookup, so a break leaves it set to the view that was
			// not found.
			id = R.id.cb_coupon_check;
			// The found view is cast to the declared type without a check, so a view with this id
			// that is not a CheckBox causes ClassCastException on assignment.
			CheckBox cbCouponCheck = ViewBindings.findChildViewById(rootView, id);
			if (cbCouponCheck == null) {
				break missingId;
			}

			id = R.id.rl_left_bg;
			RelativeLayout rlLeftBg = ViewBindings.findChildViewById(rootView, id);
			if (rlLeftBg == null) {
				break missingId;
			}

			id = R.id.rl_right_bg;
			RelativeLayout rlRightBg = ViewBindings.findChildViewById(rootView, id);
			if (rlRightBg == null) {
				break missingId;
			}

			id = R.id.tv_coupon_price;
			TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponPrice == null) {
				break missingId;
			}

			id = R.id.tv_coupon_price_unit;
			TextView tvCouponPriceUnit = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponPriceUnit == null) {
				break missingId;
			}

			id = R.id.tv_coupon_sub_title;
			TextView tvCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponSubTitle == null) {
				break missingId;
			}

			id = R.id.tv_unable_msg;
			TextView tvUnableMsg = ViewBindings.findChildViewById(rootView, id);
			if (tvUnableMsg == null) {
				break missingId;
			}

			// Every child reaching this point is non-null, matching the @NonNull fields. The root
			// cast throws ClassCastException if the layout root is not a LinearLayout.
			return new ItemDispatchCouponBinding((LinearLayout) rootView, cbCouponCheck, rlLeftBg, rlRightBg,
					tvCouponPrice, tvCouponPriceUnit, tvCouponSubTitle, tvUnableMsg);
		}
		// With seven ordered lookups, if rl_right_bg and tv_unable_msg are both missing, only
		// rl_right_bg is reported, since the break happens at the third lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
