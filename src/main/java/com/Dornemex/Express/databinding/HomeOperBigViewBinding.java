/*
 * Binds the larger promotional card, a ConstraintLayout with one image and four text views, to
 * typed fields. inflate builds the view from R.layout.home_oper_big_view and delegates to bind.
 * bind looks up the five children in a fixed order and fails on the first one that is absent. The
 * instance holds the same view objects it found, so changes made through the fields show on
 * screen.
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

public final class HomeOperBigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOpImage;

  @NonNull
  public final TextView tvAdsLabel;

  @NonNull
  public final TextView tvOpBtn;

  @NonNull
  public final TextView tvOpDes;

  @NonNull
  public final TextView tvOpTitle;

  /**
   * Only bind calls this, so no field is ever null once an instance exists.
   */
  private HomeOperBigViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOpImage,
      @NonNull TextView tvAdsLabel, @NonNull TextView tvOpBtn, @NonNull TextView tvOpDes,
      @NonNull TextView tvOpTitle) {
    this.rootView = rootView;
    this.ivOpImage = ivOpImage;
    this.tvAdsLabel = tvAdsLabel;
    this.tvOpBtn = tvOpBtn;
    this.tvOpDes = tvOpDes;
    this.tvOpTitle = tvOpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOperBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: detached, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOperBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand keeps the returned root equal to
    // the inflated card rather than the parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.home_oper_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOperBigViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path after the labeled block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.iv_op_image;
      // ImageView is the declared type. A view with this ID that is not an ImageView fails with
      // ClassCastException at this assignment rather than being treated as missing.
      ImageView ivOpImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOpImage == null) {
        break missingId;
      }

      id = R.id.tv_ads_label;
      TextView tvAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsLabel == null) {
        break missingId;
      }

      id = R.id.tv_op_btn;
      TextView tvOpBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOpBtn == null) {
        break missingId;
      }

      id = R.id.tv_op_des;
      TextView tvOpDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpDes == null) {
        break missingId;
      }

      id = R.id.tv_op_title;
      TextView tvOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle == null) {
        break missingId;
      }

      // All five lookups passed; the root cast still requires a ConstraintLayout at the top of the
      // layout.
      return new HomeOperBigViewBinding((ConstraintLayout) rootView, ivOpImage, tvAdsLabel, tvOpBtn,
          tvOpDes, tvOpTitle);
    }
    // Example: if tv_op_btn is absent, id holds that ID when the break fires, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
