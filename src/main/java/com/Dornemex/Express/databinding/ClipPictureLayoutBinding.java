/*
 * Holds typed references to the views of the clip_picture_layout layout: a root RelativeLayout, a
 * ClipView, a source ImageView and three TextViews. Either inflate overload creates the view tree
 * and hands it to bind. bind looks each child up by id and builds an instance only when every one
 * is found, so a returned binding never has an unset field; getRoot then gives back the root.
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
import com.Dornemex.Express.widget.ClipView;

public final class ClipPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ClipView clipView;

  @NonNull
  public final ImageView srcImage;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView topHintText;

  private ClipPictureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull ClipView clipView, @NonNull ImageView srcImage,
      @NonNull TextView sureText, @NonNull TextView topHintText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clipView = clipView;
    this.srcImage = srcImage;
    this.sureText = sureText;
    this.topHintText = topHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated view rather than the parent is returned.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true, or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.clip_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipPictureLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so on a break id names the view that was absent. For
    // example, with cancel present and clipview missing, the exception names clipview and the
    // later ids are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clipview;
      ClipView clipView = ViewBindings.findChildViewById(rootView, id);
      if (clipView == null) {
        break missingId;
      }

      id = R.id.src_pic;
      ImageView srcImage = ViewBindings.findChildViewById(rootView, id);
      if (srcImage == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView topHintText = ViewBindings.findChildViewById(rootView, id);
      if (topHintText == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      return new ClipPictureLayoutBinding((RelativeLayout) rootView, cancelText, clipView,
          srcImage, sureText, topHintText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
