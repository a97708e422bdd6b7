/*
 * Wraps the clear-data row layout, a ConstraintLayout holding one TextView, so callers reach that
 * text view through a typed field instead of looking it up. Both inflate overloads end in bind.
 * bind checks that the child is present before building the object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDesignatedCourierRecPeopleClearBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView tvClearData;

	private ItemDesignatedCourierRecPeopleClearBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView tvClearData) {
		this.rootView = rootView;
		this.tvClearData = tvClearData;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDesignatedCourierRecPeopleClearBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDesignatedCourierRecPeopleClearBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root, and
		// attaching is left to the next step. A true attachToParent with a null parent therefore
		// fails at addView.
		View root = inflater.inflate(R.layout.item_designated_courier_rec_people_clear, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDesignatedCourierRecPeopleClearBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that was not found.
		int id;
		missingId: {
			id = R.id.tv_clear_data;
			TextView tvClearData = ViewBindings.findChildViewById(rootView, id);
			if (tvClearData == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
			return new ItemDesignatedCourierRecPeopleClearBinding((ConstraintLayout) rootView, tvClearData);
		}
		// Turns the numeric id into its resource name, such as "<package>:id/tv_clear_data", so
		// the exception names the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
