/*
 * Binds the smaller promotional card, a ConstraintLayout with an image, an ad label and two
 * AppCompatTextView fields, to typed references. inflate builds the view from
 * R.layout.home_oper_small_view and passes it to bind. bind resolves the four children one at a
 * time and throws on the first one that is absent. The image and label IDs are the same ones the
 * larger card uses, but the title and description are typed more narrowly here.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HomeOperSmallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOpImage;

  @NonNull
  public final TextView tvAdsLabel;

  @NonNull
  public final AppCompatTextView tvOpDes;

  @NonNull
  public final AppCompatTextView tvOpTitle;

  /**
   * Private; bind is the only path that supplies the four already-found views.
   */
  private HomeOperSmallViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOpImage,
      @NonNull TextView tvAdsLabel, @NonNull AppCompatTextView tvOpDes,
      @NonNull AppCompatTextView tvOpTitle) {
    this.rootView = rootView;
    this.ivOpImage = ivOpImage;
    this.tvAdsLabel = tvAdsLabel;
    this.tvOpDes = tvOpDes;
    this.tvOpTitle = tvOpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOperSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOperSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflating rather than by the inflater. A null parent is
    // acceptable only while attachToParent is false.
    View root = inflater.inflate(R.layout.home_oper_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOperSmallViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure message can name it after a break.
    int id;
    missingId: {
      id = R.id.iv_op_image;
      ImageView ivOpImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOpImage == null) {
        break missingId;
      }

      id = R.id.tv_ads_label;
      TextView tvAdsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsLabel == null) {
        break missingId;
      }

      id = R.id.tv_op_des;
      // The result is cast to AppCompatTextView at this assignment. A plain TextView under this ID
      // throws ClassCastException instead of taking the missing-view path.
      AppCompatTextView tvOpDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpDes == null) {
        break missingId;
      }

      id = R.id.tv_op_title;
      AppCompatTextView tvOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new HomeOperSmallViewBinding((ConstraintLayout) rootView, ivOpImage, tvAdsLabel,
          tvOpDes, tvOpTitle);
    }
    // getResourceName converts the stored numeric ID into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
