/*
 * Binds the dispatch_order_courier_marker layout, whose ConstraintLayout root holds an ImageView
 * and a TextView, to two public fields. inflate builds the tree and hands it to bind, which finds
 * iv_courier_location first and tv_courier_marker second. bind throws naming the first id that is
 * missing, so a built instance never has a null field.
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

public final class DispatchOrderCourierMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courierLocation;

  @NonNull
  public final TextView courierMarker;

  private DispatchOrderCourierMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courierLocation, @NonNull TextView courierMarker) {
    this.rootView = rootView;
    this.courierLocation = courierLocation;
    this.courierMarker = courierMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderCourierMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderCourierMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call and the root is added to parent afterwards, so the returned
    // View is the layout root; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dispatch_order_courier_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderCourierMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_courier_location;
      ImageView courierLocation = ViewBindings.findChildViewById(rootView, id);
      if (courierLocation == null) {
        break missingId;
      }

      id = R.id.tv_courier_marker;
      TextView courierMarker = ViewBindings.findChildViewById(rootView, id);
      if (courierMarker == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the root view is any other
      // type.
      return new DispatchOrderCourierMarkerBinding((ConstraintLayout) rootView, courierLocation,
          courierMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
