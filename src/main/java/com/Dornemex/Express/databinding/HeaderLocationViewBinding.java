/*
 * Binds the header_location_view layout: a single text view under a ConstraintLayout root. Both
 * inflate paths end in bind, which returns a binding only if the view with id tv_location is
 * found, and otherwise throws a NullPointerException naming that id.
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

public final class HeaderLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id tv_location; the field name and the id differ, so search the
   * layout for tv_location when changing this view.
   */
  @NonNull
  public final TextView location;

  private HeaderLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView location) {
    this.rootView = rootView;
    this.location = location;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the root itself. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLocationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HeaderLocationViewBinding((ConstraintLayout) rootView, location);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
