/*
 * Ties the activity_picture_recognition layout to typed fields for its four images and one text
 * view. The two inflate overloads create the view tree from the layout, optionally add it to the
 * given parent, and delegate to bind. bind resolves each child by ID under the root and constructs
 * the binding only when all five are found. getRoot returns the top RelativeLayout for use as the
 * screen's content, and a missing child surfaces as a NullPointerException naming that child's
 * resource.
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

public final class ActivityPictureRecognitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseFromSystem;

  @NonNull
  public final ImageView ivCloseRecognition;

  @NonNull
  public final ImageView ivPic2Recognition;

  @NonNull
  public final ImageView ivScanBg;

  @NonNull
  public final TextView tvRecognitionAddress;

  /**
   * Only bind calls this constructor, and it passes the views in the same order the fields are
   * declared.
   */
  private ActivityPictureRecognitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseFromSystem, @NonNull ImageView ivCloseRecognition,
      @NonNull ImageView ivPic2Recognition, @NonNull ImageView ivScanBg,
      @NonNull TextView tvRecognitionAddress) {
    this.rootView = rootView;
    this.ivChooseFromSystem = ivChooseFromSystem;
    this.ivCloseRecognition = ivCloseRecognition;
    this.ivPic2Recognition = ivPic2Recognition;
    this.ivScanBg = ivScanBg;
    this.tvRecognitionAddress = tvRecognitionAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root is free to be added elsewhere
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picture_recognition, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureRecognitionBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the exception names only
      // the first, iv_choose_from_system before iv_close_recognition.
      id = R.id.iv_choose_from_system;
      ImageView ivChooseFromSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseFromSystem == null) {
        break missingId;
      }

      id = R.id.iv_close_recognition;
      ImageView ivCloseRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRecognition == null) {
        break missingId;
      }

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

      id = R.id.tv_recognition_address;
      TextView tvRecognitionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionAddress == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the root itself is not looked up but
      // cast, and must be a RelativeLayout.
      return new ActivityPictureRecognitionBinding((RelativeLayout) rootView, ivChooseFromSystem,
          ivCloseRecognition, ivPic2Recognition, ivScanBg, tvRecognitionAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
