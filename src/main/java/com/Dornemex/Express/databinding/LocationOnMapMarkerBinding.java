/*
 * Binds location_on_map_marker, a ConstraintLayout holding an ImageView and a TextView, to typed
 * fields. Both inflate overloads create the view and end in bind. bind is also the entry point for
 * a view that is already inflated. It checks the two children by id and casts the root to
 * ConstraintLayout.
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

public final class LocationOnMapMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courierIcon;

  @NonNull
  public final TextView courierMarker;

  private LocationOnMapMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courierIcon, @NonNull TextView courierMarker) {
    this.rootView = rootView;
    this.courierIcon = courierIcon;
    this.courierMarker = courierMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationOnMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationOnMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, and attaching is done by the explicit addView
    // below. When the inflater attaches, it returns the parent instead of the layout root, so this
    // order ensures bind gets the marker's own ConstraintLayout.
    View root = inflater.inflate(R.layout.location_on_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationOnMapMarkerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing child. When both
    // children exist the block returns, and the throw below is not reached.
    missingId: {
      id = R.id.iv_courier_location;
      ImageView courierIcon = ViewBindings.findChildViewById(rootView, id);
      if (courierIcon == null) {
        break missingId;
      }

      id = R.id.tv_courier_marker;
      TextView courierMarker = ViewBindings.findChildViewById(rootView, id);
      if (courierMarker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new LocationOnMapMarkerBinding((ConstraintLayout) rootView, courierIcon,
          courierMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
