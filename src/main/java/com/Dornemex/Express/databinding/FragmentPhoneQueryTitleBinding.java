/*
 * Holds typed references to the two TextViews of a layout with a ConstraintLayout root, so callers
 * do not have to look them up again. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child by ID and throws if one is absent. getRoot returns the root
 * so it can be placed on screen.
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

public final class FragmentPhoneQueryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPhoneText;

  @NonNull
  public final TextView bindPhoneTitle;

  private FragmentPhoneQueryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPhoneText, @NonNull TextView bindPhoneTitle) {
    this.rootView = rootView;
    this.addPhoneText = addPhoneText;
    this.bindPhoneTitle = bindPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneQueryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneQueryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off here so the inflater returns the layout's own root, which bind
    // casts; addView attaches it afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_query_title_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneQueryTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the missing view.
    // For example, if tv_add_phone is found but tv_bind_phone_title is not, the exception names
    // tv_bind_phone_title's resource.
    missingId: {
      id = R.id.tv_add_phone;
      TextView addPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_title;
      TextView bindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTitle == null) {
        break missingId;
      }

      return new FragmentPhoneQueryTitleBinding((ConstraintLayout) rootView, addPhoneText,
          bindPhoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
