/*
 * Holds the views of the item_post_station_list layout: the ConstraintLayout root, one image view
 * and four text views. bind checks that all five children exist under the root, in the order the
 * fields are declared, before building the object. Callers can therefore use every field without
 * null checks. inflate creates the root from the layout and then defers to bind.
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

public final class ItemPostStationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up; bind casts the root itself into it, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPostStationNavi;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPostStationName;

  @NonNull
  public final TextView tvTime;

  private ItemPostStationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPostStationNavi,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvPostStationName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivPostStationNavi = ivPostStationNavi;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvPostStationName = tvPostStationName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemPostStationListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks here with id still set, which skips the constructor call at the end
    // of the block.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_post_station_navi;
      // The lookup returns null when no child of the root, or any of their descendants, carries
      // this id.
      ImageView ivPostStationNavi = ViewBindings.findChildViewById(rootView, id);
      if (ivPostStationNavi == null) {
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

      // The constructor receives the root twice, once as rootView and once as container.
      return new ItemPostStationListBinding((ConstraintLayout) rootView, container, ivPostStationNavi,
          tvAddress, tvDistance, tvPostStationName, tvTime);
    }
    // getResourceName maps the integer id back to its package:id/entry text. The message then
    // shows, for example, tv_distance rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPostStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params from the XML; the
    // view is not attached here.
    View root = inflater.inflate(R.layout.item_post_station_list, parent, false);
    if (attachToParent) {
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
