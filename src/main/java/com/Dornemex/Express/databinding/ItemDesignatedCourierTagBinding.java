/*
 * Binds a tag layout whose root is itself a single TextView, so there is no child lookup: bind
 * casts the root and stores it twice, as rootView and as tagText.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class ItemDesignatedCourierTagBinding implements ViewBinding {

	@NonNull
	private final TextView rootView;

	@NonNull
	public final TextView tagText;

	private ItemDesignatedCourierTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
		this.rootView = rootView;
		this.tagText = tagText;
	}

	@Override
	@NonNull
	public TextView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDesignatedCourierTagBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDesignatedCourierTagBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params during inflation. Attaching is done by addView,
		// which requires a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.item_designated_courier_tag, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDesignatedCourierTagBinding bind(@NonNull View rootView) {
		// Casting null succeeds in Java, so without this check a null root would yield a binding
		// holding nulls.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Throws ClassCastException if the root is not a TextView; tagText and getRoot return the
		// same object.
		TextView tagText = (TextView) rootView;

		return new ItemDesignatedCourierTagBinding((TextView) rootView, tagText);
	}
}
