/*
 * Binds the item_post_station_company layout to fields of matching view types. bind casts the root
 * to ConstraintLayout, then finds the seven child views by id in a fixed order and passes them
 * with the root to the private constructor. The first missing id ends the search and is reported
 * in a NullPointerException. inflate produces the root from the layout and routes it through bind,
 * optionally adding it to a parent first.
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

public final class ItemPostStationCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container and rootView refer to the same view. container is public, while rootView reaches
   * callers through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPostStation;

  @NonNull
  public final ImageView ivPostStationDistance;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPostStationName;

  @NonNull
  public final TextView tvTime;

  private ItemPostStationCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPostStation,
      @NonNull ImageView ivPostStationDistance, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvHint, @NonNull TextView tvPostStationName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivPostStation = ivPostStation;
    this.ivPostStationDistance = ivPostStationDistance;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvHint = tvHint;
    this.tvPostStationName = tvPostStationName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemPostStationCompanyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast is done first, so a root of another type throws ClassCastException before any
      // child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_post_station;
      // Only views below the root are searched, so an id placed on the root itself would count as
      // missing.
      ImageView ivPostStation = ViewBindings.findChildViewById(rootView, id);
      if (ivPostStation == null) {
        break missingId;
      }

      id = R.id.iv_post_station_distance;
      // Each result is cast to its declared type on assignment. A view of another class under this
      // id throws ClassCastException instead of breaking to the report.
      ImageView ivPostStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivPostStationDistance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_post_station_name;
      TextView tvPostStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStationName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPostStationCompanyBinding((ConstraintLayout) rootView, container,
          ivPostStation, ivPostStationDistance, tvAddress, tvDistance, tvHint, tvPostStationName,
          tvTime);
    }
    // Here id holds whichever lookup failed. For example, if tv_hint is missing, the four earlier
    // lookups succeeded and the message names tv_hint's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPostStationCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostStationCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_station_company, parent, false);
    if (attachToParent) {
      // addView runs before bind, so the parent keeps the view even if bind then throws for a
      // missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
