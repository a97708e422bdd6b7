/*
 * Holds the views of the dispatch_order_pre_pay layout: a FrameLayout root with two ImageViews and
 * five TextViews, exposed as final fields. Both inflate overloads end in bind, which looks each
 * child up by id in a fixed order and builds the binding only when all seven are present. If any
 * is absent it throws, naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DispatchOrderPrePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeftCircle;

  @NonNull
  public final ImageView ivRightCircle;

  @NonNull
  public final TextView tvFeedDetailRule;

  @NonNull
  public final TextView tvPrepayDetail;

  @NonNull
  public final TextView tvPrepayNow;

  @NonNull
  public final TextView tvPrepayState;

  @NonNull
  public final TextView tvPrepayTips;

  private DispatchOrderPrePayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeftCircle,
      @NonNull ImageView ivRightCircle, @NonNull TextView tvFeedDetailRule,
      @NonNull TextView tvPrepayDetail, @NonNull TextView tvPrepayNow,
      @NonNull TextView tvPrepayState, @NonNull TextView tvPrepayTips) {
    this.rootView = rootView;
    this.ivLeftCircle = ivLeftCircle;
    this.ivRightCircle = ivRightCircle;
    this.tvFeedDetailRule = tvFeedDetailRule;
    this.tvPrepayDetail = tvPrepayDetail;
    this.tvPrepayNow = tvPrepayNow;
    this.tvPrepayState = tvPrepayState;
    this.tvPrepayTips = tvPrepayTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderPrePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderPrePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dispatch_order_pre_pay, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflating so that the binding wraps the inflated root
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderPrePayBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Every null lookup breaks out at once; for example, if iv_left_circle is found but
    // iv_right_circle is not, id stays at R.id.iv_right_circle and the remaining five lookups and
    // the constructor are skipped.
    missingId: {
      id = R.id.iv_left_circle;
      ImageView ivLeftCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCircle == null) {
        break missingId;
      }

      id = R.id.iv_right_circle;
      ImageView ivRightCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCircle == null) {
        break missingId;
      }

      id = R.id.tv_feed_detail_rule;
      TextView tvFeedDetailRule = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedDetailRule == null) {
        break missingId;
      }

      id = R.id.tv_prepay_detail;
      TextView tvPrepayDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepayDetail == null) {
        break missingId;
      }

      id = R.id.tv_prepay_now;
      TextView tvPrepayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepayNow == null) {
        break missingId;
      }

      id = R.id.tv_prepay_state;
      TextView tvPrepayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepayState == null) {
        break missingId;
      }

      id = R.id.tv_prepay_tips;
      TextView tvPrepayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepayTips == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the cast needs the root to be a FrameLayout
      // and throws ClassCastException otherwise.
      return new DispatchOrderPrePayBinding((FrameLayout) rootView, ivLeftCircle, ivRightCircle,
          tvFeedDetailRule, tvPrepayDetail, tvPrepayNow, tvPrepayState, tvPrepayTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
