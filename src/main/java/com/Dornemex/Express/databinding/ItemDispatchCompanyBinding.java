/*
 * Binds one dispatch-company row, a ConstraintLayout root with an ImageView, a KdCircleImageView
 * and two TextViews. bind resolves the four children by id in order and builds the binding only
 * when all of them exist; both inflate overloads end in bind. A miss is reported as a
 * NullPointerException carrying the resource name of the first absent id.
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
import com.eltara.widgets.KdCircleImageView;

public final class ItemDispatchCompanyBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivChooseLabel;

	@NonNull
	public final KdCircleImageView ivDispatchLogo;

	@NonNull
	public final TextView tvDispatchName;

	@NonNull
	public final TextView tvSuportCompanyNotice;

	private ItemDispatchCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChooseLabel,
			@NonNull KdCircleImageView ivDispatchLogo, @NonNull TextView tvDispatchName,
			@NonNull TextView tvSuportCompanyNotice) {
		this.rootView = rootView;
		this.ivChooseLabel = ivChooseLabel;
		this.ivDispatchLogo = ivDispatchLogo;
		this.tvDispatchName = tvDispatchName;
		this.tvSuportCompanyNotice = tvSuportCompanyNotice;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDispatchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDispatchCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent supplies layout params only. A true attachToParent then adds the view by
		// hand, which requires a non-null parent.
		View root = inflater.inflate(R.layout.item_dispatch_company, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDispatchCompanyBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			id = R.id.iv_choose_label;
			ImageView ivChooseLabel = ViewBindings.findChildViewById(rootView, id);
			if (ivChooseLabel == null) {
				break missingId;
			}

			id = R.id.iv_dispatch_logo;
			// findChildViewById returns the found view through an unchecked generic cast, so a
			// view with this id that is not a KdCircleImageView fails with ClassCastException at
			// this assignment.
			KdCircleImageView ivDispatchLogo = ViewBindings.findChildViewById(rootView, id);
			if (ivDispatchLogo == null) {
				break missingId;
			}

			id = R.id.tv_dispatch_name;
			TextView tvDispatchName = ViewBindings.findChildViewById(rootView, id);
			if (tvDispatchName == null) {
				break missingId;
			}

			id = R.id.tv_suport_company_notice;
			TextView tvSuportCompanyNotice = ViewBindings.findChildViewById(rootView, id);
			if (tvSuportCompanyNotice == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root is not a ConstraintLayout.
			return new ItemDispatchCompanyBinding((ConstraintLayout) rootView, ivChooseLabel, ivDispatchLogo,
					tvDispatchName, tvSuportCompanyNotice);
		}
		// For example, a row missing only tv_suport_company_notice passes three lookups, and the
		// message ends in ":id/tv_suport_company_notice".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
