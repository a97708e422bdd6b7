/*
 * Binds the recipient header row layout: bind finds four children by id and pairs them with the
 * RelativeLayout root, and each inflate overload produces a view and passes it to bind. The
 * lookups run in a fixed order and stop at the first miss, whose id is reported in a
 * NullPointerException. rootLayout and getRoot both refer to the same root view object.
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

public final class ItemDesignatedCourierRecPeopleHeaderBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView tvGo2RecHeaderAddressbook;

	/**
	 * Typed as plain View, so callers get only View methods here unless they cast.
	 */
	@NonNull
	public final View ivMktRecSend;

	@NonNull
	public final ImageView ivStart;

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final TextView tvRecPeopleCount;

	private ItemDesignatedCourierRecPeopleHeaderBinding(@NonNull RelativeLayout rootView,
			@NonNull TextView tvGo2RecHeaderAddressbook, @NonNull View ivMktRecSend, @NonNull ImageView ivStart,
			@NonNull RelativeLayout rootLayout, @NonNull TextView tvRecPeopleCount) {
		this.rootView = rootView;
		this.tvGo2RecHeaderAddressbook = tvGo2RecHeaderAddressbook;
		this.ivMktRecSend = ivMktRecSend;
		this.ivStart = ivStart;
		this.rootLayout = rootLayout;
		this.tvRecPeopleCount = tvRecPeopleCount;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDesignatedCourierRecPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDesignatedCourierRecPeopleHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false, so the returned view is the layout root itself and the
		// parent only supplies layout params. addView then attaches it when asked, which needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.item_designated_courier_rec_people_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDesignatedCourierRecPeopleHeaderBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			id = R.id.iv_go2_rec_header_addressbook;
			TextView tvGo2RecHeaderAddressbook = ViewBindings.findChildViewById(rootView, id);
			if (tvGo2RecHeaderAddressbook == null) {
				break missingId;
			}

			id = R.id.iv_mkt_rec_send;
			View ivMktRecSend = ViewBindings.findChildViewById(rootView, id);
			if (ivMktRecSend == null) {
				break missingId;
			}

			id = R.id.iv_start;
			ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
			if (ivStart == null) {
				break missingId;
			}

			// No lookup is done for rootLayout because it is the root itself and cannot be
			// missing; the cast throws ClassCastException if the root is another type.
			RelativeLayout rootLayout = (RelativeLayout) rootView;

			id = R.id.tv_rec_people_count;
			TextView tvRecPeopleCount = ViewBindings.findChildViewById(rootView, id);
			if (tvRecPeopleCount == null) {
				break missingId;
			}

			return new ItemDesignatedCourierRecPeopleHeaderBinding((RelativeLayout) rootView,
					tvGo2RecHeaderAddressbook, ivMktRecSend, ivStart, rootLayout, tvRecPeopleCount);
		}
		// id still holds the last id tried, which is the one whose lookup returned null. For
		// example, a missing tv_rec_people_count puts ":id/tv_rec_people_count" at the end of the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
