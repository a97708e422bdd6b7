/*
 * Builds the kd_mall_empty layout and exposes the same view ids and fields as KdEmptyViewBinding.
 * inflate creates the view tree and passes it to bind. bind resolves iv_sad and
 * tv_empty_coupon_tips and reuses the root LinearLayout as rootContainer. The first required view
 * that is not found ends binding with a NullPointerException naming its resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class KdMallEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivSad;

  /**
   * Holds the same object as root, since bind casts rootView once for each of them.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvEmptyCouponTips;

  private KdMallEmptyBinding(@NonNull LinearLayout root, @NonNull ImageView ivSad,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvEmptyCouponTips) {
    this.root = root;
    this.ivSad = ivSad;
    this.rootContainer = rootContainer;
    this.tvEmptyCouponTips = tvEmptyCouponTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KdMallEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KdMallEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by the explicit addView,
    // and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kd_mall_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KdMallEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. Because id was
    // set just before that lookup, it still names the view that was missing.
    missingId: {
      id = R.id.iv_sad;
      ImageView ivSad = ViewBindings.findChildViewById(rootView, id);
      if (ivSad == null) {
        break missingId;
      }

      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_empty_coupon_tips;
      TextView tvEmptyCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCouponTips == null) {
        break missingId;
      }

      return new KdMallEmptyBinding((LinearLayout) rootView, ivSad, rootContainer,
          tvEmptyCouponTips);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
