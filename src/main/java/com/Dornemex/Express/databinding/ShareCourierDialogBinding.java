/*
 * Gives typed access to the share_courier_dialog views: an inner content layout, a close button, a
 * background image and three text views. Callers either inflate the layout or bind an existing
 * root; both paths run through bind, which finds each view before the private constructor stores
 * it. A missing view stops binding with an exception that names its id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ShareCourierDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found beneath the root by its own id, so this is a different ConstraintLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView shareCourierText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView reason2Text;

  private ShareCourierDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton closeButton,
      @NonNull ImageView backgroundImage, @NonNull TextView shareCourierText,
      @NonNull TextView reasonText, @NonNull TextView reason2Text) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.backgroundImage = backgroundImage;
    this.shareCourierText = shareCourierText;
    this.reasonText = reasonText;
    this.reason2Text = reason2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCourierDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCourierDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that a given parent only supplies layout params;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.share_courier_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCourierDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_share_courier_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_share_courier;
      TextView shareCourierText = ViewBindings.findChildViewById(rootView, id);
      if (shareCourierText == null) {
        break missingId;
      }

      id = R.id.tv_share_courier_reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.tv_share_courier_reason2;
      TextView reason2Text = ViewBindings.findChildViewById(rootView, id);
      if (reason2Text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new ShareCourierDialogBinding((ConstraintLayout) rootView, contentLayout, closeButton,
          backgroundImage, shareCourierText, reasonText, reason2Text);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
