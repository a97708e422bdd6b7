/*
 * Binds the remark-to-courier row, a RelativeLayout root with one ImageView and two TextViews
 * exposed as final fields. The inflate overloads create the view tree from the layout and hand it
 * to bind. bind looks each child up in order and constructs the binding only when all three are
 * found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDesignatedCourierRemark2CourierBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView ivChooseGoods;

	@NonNull
	public final TextView tvRemark2Courier;

	@NonNull
	public final TextView tvRemark2CourierLabel;

	private ItemDesignatedCourierRemark2CourierBinding(@NonNull RelativeLayout rootView,
			@NonNull ImageView ivChooseGoods, @NonNull TextView tvRemark2Courier,
			@NonNull TextView tvRemark2CourierLabel) {
		this.rootView = rootView;
		this.ivChooseGoods = ivChooseGoods;
		this.tvRemark2Courier = tvRemark2Courier;
		this.tvRemark2CourierLabel = tvRemark2CourierLabel;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDesignatedCourierRemark2CourierBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDesignatedCourierRemark2CourierBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing the parent with attachToRoot false lets the inflater give the root the parent's
		// layout params while still returning the root. Attachment then happens only through
		// addView, which needs a non-null parent.
		View root = inflater.inflate(R.layout.item_designated_courier_remark_2_courier, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDesignatedCourierRemark2CourierBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			// Each step stores its id before the lookup, so a break leaves id naming exactly the
			// view that was absent.
			id = R.id.iv_choose_goods;
			ImageView ivChooseGoods = ViewBindings.findChildViewById(rootView, id);
			if (ivChooseGoods == null) {
				break missingId;
			}

			id = R.id.tv_remark_2_courier;
			TextView tvRemark2Courier = ViewBindings.findChildViewById(rootView, id);
			if (tvRemark2Courier == null) {
				break missingId;
			}

			id = R.id.tv_remark_2_courier_label;
			TextView tvRemark2CourierLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvRemark2CourierLabel == null) {
				break missingId;
			}

			// The root cast throws ClassCastException if the layout's root is not a
			// RelativeLayout.
			return new ItemDesignatedCourierRemark2CourierBinding((RelativeLayout) rootView, ivChooseGoods,
					tvRemark2Courier, tvRemark2CourierLabel);
		}
		// For example, if only tv_remark_2_courier_label is missing, the first two lookups pass
		// and the message ends in ":id/tv_remark_2_courier_label".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
