/*
 * Turns the layout_result_header tree, a FrameLayout root with two ImageViews, into one object.
 * The layoutContainer field is the root itself, so it and getRoot return the same FrameLayout.
 * Both inflate methods hand the tree to bind, which searches the two images by id in order and
 * throws on the first missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutResultHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivResultClosePushNotify;

  /**
   * Exposed as-is; both image fields are non-null in any returned binding.
   */
  @NonNull
  public final ImageView ivResultPushWhole;

  /**
   * The root, assigned by cast in bind rather than found as a child.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  private LayoutResultHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivResultClosePushNotify, @NonNull ImageView ivResultPushWhole,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.ivResultClosePushNotify = ivResultClosePushNotify;
    this.ivResultPushWhole = ivResultPushWhole;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the root gets no LayoutParams without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not the parent, with LayoutParams from a non-null parent.
    View root = inflater.inflate(R.layout.layout_result_header, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // If iv_result_close_push_notify is absent, the break keeps this id and iv_result_push_whole
      // is never searched.
      id = R.id.iv_result_close_push_notify;
      ImageView ivResultClosePushNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivResultClosePushNotify == null) {
        break missingId;
      }

      id = R.id.iv_result_push_whole;
      ImageView ivResultPushWhole = ViewBindings.findChildViewById(rootView, id);
      if (ivResultPushWhole == null) {
        break missingId;
      }

      // The cast runs after both images are found, so a non-FrameLayout root throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      return new LayoutResultHeaderBinding((FrameLayout) rootView, ivResultClosePushNotify,
          ivResultPushWhole, layoutContainer);
    }
    // The name has the form package:type/entry, e.g. ending in id/iv_result_push_whole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
