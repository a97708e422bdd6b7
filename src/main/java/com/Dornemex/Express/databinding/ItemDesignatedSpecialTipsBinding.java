/*
 * Binds the special-tips banner layout: bind finds two ImageViews and two TextViews under a
 * ConstraintLayout root and keeps them with the root in final fields. Both inflate overloads feed
 * the inflated root into bind, so the same order of checks applies to either entry point. The
 * first child that cannot be found stops the sequence, and its resource name goes into a
 * NullPointerException.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDesignatedSpecialTipsBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivSpecialClose;

	@NonNull
	public final ImageView ivSpecialTipsLabel;

	/**
	 * Same object as rootView, exposed publicly alongside getRoot.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView tvCallCourierMobile;

	@NonNull
	public final TextView tvSpecialTips;

	private ItemDesignatedSpecialTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSpecialClose,
			@NonNull ImageView ivSpecialTipsLabel, @NonNull ConstraintLayout rootLayout,
			@NonNull TextView tvCallCourierMobile, @NonNull TextView tvSpecialTips) {
		this.rootView = rootView;
		this.ivSpecialClose = ivSpecialClose;
		this.ivSpecialTipsLabel = ivSpecialTipsLabel;
		this.rootLayout = rootLayout;
		this.tvCallCourierMobile = tvCallCourierMobile;
		this.tvSpecialTips = tvSpecialTips;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDesignatedSpecialTipsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDesignatedSpecialTipsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, the inflater returns the layout root and uses the parent only
		// for layout params. Attaching, when requested, is a separate addView that needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.item_designated_special_tips, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDesignatedSpecialTipsBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			id = R.id.iv_special_close;
			ImageView ivSpecialClose = ViewBindings.findChildViewById(rootView, id);
			if (ivSpecialClose == null) {
				break missingId;
			}

			id = R.id.iv_special_tips_label;
			ImageView ivSpecialTipsLabel = ViewBindings.findChildViewById(rootView, id);
			if (ivSpecialTipsLabel == null) {
				break missingId;
			}

			// Taken directly from the root, so it has no id check; the cast throws
			// ClassCastException if the root is not a ConstraintLayout.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = R.id.tv_call_courier_mobile;
			TextView tvCallCourierMobile = ViewBindings.findChildViewById(rootView, id);
			if (tvCallCourierMobile == null) {
				break missingId;
			}

			id = R.id.tv_special_tips;
			TextView tvSpecialTips = ViewBindings.findChildViewById(rootView, id);
			if (tvSpecialTips == null) {
				break missingId;
			}

			return new ItemDesignatedSpecialTipsBinding((ConstraintLayout) rootView, ivSpecialClose,
					ivSpecialTipsLabel, rootLayout, tvCallCourierMobile, tvSpecialTips);
		}
		// For example, a layout lacking tv_call_courier_mobile gets past both image lookups and
		// reports ":id/tv_call_courier_mobile", never reaching tv_special_tips.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
