/*
 * Binds the sender row: bind fetches six children by id from a LinearLayout root and stores them,
 * together with the root, in final fields. Each inflate overload inflates the sender layout and
 * then calls bind, so instances made either way pass the same presence checks. A missing child
 * aborts construction with a NullPointerException naming its resource id, and no partly filled
 * binding is returned.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDesignatedCourierSendPeopleBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvGo2SendAddressbook;

	/**
	 * Held as a plain View, not a subclass, so only View methods are available without a cast.
	 */
	@NonNull
	public final View ivMktSepSend;

	@NonNull
	public final ImageView ivStart;

	@NonNull
	public final RelativeLayout rlBg;

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final TextView tvSendName;

	@NonNull
	public final TextView tvSentAddress;

	private ItemDesignatedCourierSendPeopleBinding(@NonNull LinearLayout rootView,
			@NonNull TextView tvGo2SendAddressbook, @NonNull View ivMktSepSend, @NonNull ImageView ivStart,
			@NonNull RelativeLayout rlBg, @NonNull LinearLayout rootLayout, @NonNull TextView tvSendName,
			@NonNull TextView tvSentAddress) {
		this.rootView = rootView;
		this.tvGo2SendAddressbook = tvGo2SendAddressbook;
		this.ivMktSepSend = ivMktSepSend;
		this.ivStart = ivStart;
		this.rlBg = rlBg;
		this.rootLayout = rootLayout;
		this.tvSendName = tvSendName;
		this.tvSentAddress = tvSentAddress;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDesignatedCourierSendPeopleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDesignatedCourierSendPeopleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false here, so the call returns the root and the parent, if given, only
		// shapes its layout params. A true attachToParent with a null parent fails at addView.
		View root = inflater.inflate(R.layout.item_designated_courier_send_people, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDesignatedCourierSendPeopleBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			id = R.id.iv_go2_send_addressbook;
			TextView tvGo2SendAddressbook = ViewBindings.findChildViewById(rootView, id);
			if (tvGo2SendAddressbook == null) {
				break missingId;
			}

			id = R.id.iv_mkt_sep_send;
			View ivMktSepSend = ViewBindings.findChildViewById(rootView, id);
			if (ivMktSepSend == null) {
				break missingId;
			}

			id = R.id.iv_start;
			ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
			if (ivStart == null) {
				break missingId;
			}

			// rlBg is looked up by id like any other child; unlike rootLayout, it is a separate
			// view inside the root.
			id = R.id.rl_bg;
			RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
			if (rlBg == null) {
				break missingId;
			}

			// rootLayout needs no lookup or null check because it is the root view itself, cast to
			// LinearLayout.
			LinearLayout rootLayout = (LinearLayout) rootView;

			id = R.id.tv_send_name;
			TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
			if (tvSendName == null) {
				break missingId;
			}

			id = R.id.tv_sent_address;
			TextView tvSentAddress = ViewBindings.findChildViewById(rootView, id);
			if (tvSentAddress == null) {
				break missingId;
			}

			return new ItemDesignatedCourierSendPeopleBinding((LinearLayout) rootView, tvGo2SendAddressbook,
					ivMktSepSend, ivStart, rlBg, rootLayout, tvSendName, tvSentAddress);
		}
		// The lookups run in declaration order. So if both tv_send_name and tv_sent_address are
		// missing, only tv_send_name is reported.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
