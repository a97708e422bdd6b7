/*
 * Holds typed references to the views of the item_cabinet_station_company layout: the
 * ConstraintLayout root and eight required children. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child id in a fixed order and constructs the binding
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find. The
 * root is stored twice, as rootView and as container, and both fields point at the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemCabinetStationCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching among the
   * children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPostStation;

  @NonNull
  public final ImageView ivPostStationDistance;

  @NonNull
  public final ImageView ivServiceTime;

  @NonNull
  public final CardView qrFImg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPostStationName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores the references; all checking happens in bind. Because the constructor is private,
   * every instance comes from bind.
   */
  private ItemCabinetStationCompanyBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout container, @NonNull ImageView ivPostStation,
                                           @NonNull ImageView ivPostStationDistance, @NonNull ImageView ivServiceTime,
                                           @NonNull CardView qrFImg, @NonNull TextView tvAddress,
                                           @NonNull TextView tvDistance, @NonNull TextView tvPostStationName,
                                           @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivPostStation = ivPostStation;
    this.ivPostStationDistance = ivPostStationDistance;
    this.ivServiceTime = ivServiceTime;
    this.qrFImg = qrFImg;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvPostStationName = tvPostStationName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCabinetStationCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the XML root are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCabinetStationCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root rather than the parent. The
    // parent, when given, is still used to create the root's layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_cabinet_station_company, parent, false);
    if (attachToParent) {
      // Callers must supply a non-null parent whenever attachToParent is true; a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabinetStationCompanyBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Throws ClassCastException if rootView is not a ConstraintLayout. No lookup is done because
      // the container is the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_post_station;
      ImageView ivPostStation = ViewBindings.findChildViewById(rootView, id);
      if (ivPostStation == null) {
        break missingId;
      }

      id = R.id.iv_post_station_distance;
      ImageView ivPostStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivPostStationDistance == null) {
        break missingId;
      }

      id = R.id.iv_service_time;
      ImageView ivServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTime == null) {
        break missingId;
      }

      id = R.id.qrf_img;
      CardView qrFImg = ViewBindings.findChildViewById(rootView, id);
      if (qrFImg == null) {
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

      return new ItemCabinetStationCompanyBinding((ConstraintLayout) rootView, container,
          ivPostStation, ivPostStationDistance, ivServiceTime, qrFImg, tvAddress, tvDistance,
          tvPostStationName, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // several views are missing, only the first in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
