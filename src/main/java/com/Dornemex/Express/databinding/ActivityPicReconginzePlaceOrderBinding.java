/*
 * Connects the activity_pic_reconginze_place_order layout to typed view fields. inflate builds the
 * view tree from that resource, adds it to a parent only when asked, and passes it to bind. bind
 * finds five required children by ID and keeps them alongside the root. Callers read the public
 * fields to reach those views and hand getRoot to the host. If any required child is absent, bind
 * throws instead of returning, so every field of a constructed binding holds a view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityPicReconginzePlaceOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic2Recognition;

  @NonNull
  public final ImageView ivScanBg;

  @NonNull
  public final RelativeLayout rlImageContainer;

  @NonNull
  public final TextView tvRecognitionAddress;

  @NonNull
  public final TextView tvUploadPic;

  /**
   * Private so that instances come only from bind, after each child has been found non-null.
   */
  private ActivityPicReconginzePlaceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPic2Recognition, @NonNull ImageView ivScanBg,
      @NonNull RelativeLayout rlImageContainer, @NonNull TextView tvRecognitionAddress,
      @NonNull TextView tvUploadPic) {
    this.rootView = rootView;
    this.ivPic2Recognition = ivPic2Recognition;
    this.ivScanBg = ivScanBg;
    this.rlImageContainer = rlImageContainer;
    this.tvRecognitionAddress = tvRecognitionAddress;
    this.tvUploadPic = tvUploadPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicReconginzePlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicReconginzePlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; a non-null parent only supplies layout params, and
    // attachment happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_pic_reconginze_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicReconginzePlaceOrderBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.iv_pic2_recognition;
      ImageView ivPic2Recognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2Recognition == null) {
        break missingId;
      }

      id = R.id.iv_scan_bg;
      ImageView ivScanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivScanBg == null) {
        break missingId;
      }

      id = R.id.rl_image_container;
      RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_recognition_address;
      TextView tvRecognitionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionAddress == null) {
        break missingId;
      }

      id = R.id.tv_upload_pic;
      TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPic == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; a different root type would
      // fail here with ClassCastException.
      return new ActivityPicReconginzePlaceOrderBinding((RelativeLayout) rootView,
          ivPic2Recognition, ivScanBg, rlImageContainer, tvRecognitionAddress, tvUploadPic);
    }
    // id still holds the value from the lookup that failed, so the name resolves to that child, in
    // the form package:id/iv_scan_bg when the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
