/*
 * Holds references to the eight child views of the dispatch_order_designate_courier layout, which
 * has a FrameLayout root. Both inflate overloads end in bind. bind searches the root for each id
 * in field order, from civ_market_courier_logo through tv_dispatch_order_designate_courier_tips,
 * and builds the instance only when every lookup succeeds. Five of these ids
 * (civ_market_courier_logo, iv_left_circle, iv_right_circle, relayout_market_info and
 * tv_courier_name) are the same R.id values the courier-get binding looks up, so a change to one
 * of those ids affects both layouts.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

/**
 * Only bind creates instances, so all eight public fields are non-null whenever an instance
 * exists.
 */
public final class DispatchOrderDesignateCourierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KdCircleImageView courierLogo;

  @NonNull
  public final ImageView leftCircle;

  @NonNull
  public final ImageView rightCircle;

  @NonNull
  public final RelativeLayout marketInfo;

  @NonNull
  public final TextView courierName;

  /**
   * Field names do not match ids one to one: designCourier is tv_dispatch_design_courier and
   * designCourierWait is tv_dispatch_design_courier_already_wait, which matters when searching the
   * layout for them.
   */
  @NonNull
  public final TextView designCourier;

  @NonNull
  public final TextView designCourierWait;

  @NonNull
  public final TextView designateCourierTips;

  private DispatchOrderDesignateCourierBinding(@NonNull FrameLayout rootView,
      @NonNull KdCircleImageView courierLogo, @NonNull ImageView leftCircle,
      @NonNull ImageView rightCircle, @NonNull RelativeLayout marketInfo,
      @NonNull TextView courierName, @NonNull TextView designCourier,
      @NonNull TextView designCourierWait, @NonNull TextView designateCourierTips) {
    this.rootView = rootView;
    this.courierLogo = courierLogo;
    this.leftCircle = leftCircle;
    this.rightCircle = rightCircle;
    this.marketInfo = marketInfo;
    this.courierName = courierName;
    this.designCourier = designCourier;
    this.designCourierWait = designCourierWait;
    this.designateCourierTips = designateCourierTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderDesignateCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and attach false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderDesignateCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; the manual addView below keeps the returned View as the
    // layout root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dispatch_order_designate_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderDesignateCourierBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If only tv_dispatch_design_courier_already_wait is missing, six lookups succeed, the seventh
    // sets id and breaks, and the thrown message names that id; the views already found are
    // discarded.
    missingId: {
      id = R.id.civ_market_courier_logo;
      KdCircleImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
      if (courierLogo == null) {
        break missingId;
      }

      id = R.id.iv_left_circle;
      ImageView leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = R.id.iv_right_circle;
      ImageView rightCircle = ViewBindings.findChildViewById(rootView, id);
      if (rightCircle == null) {
        break missingId;
      }

      id = R.id.relayout_market_info;
      RelativeLayout marketInfo = ViewBindings.findChildViewById(rootView, id);
      if (marketInfo == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_design_courier;
      TextView designCourier = ViewBindings.findChildViewById(rootView, id);
      if (designCourier == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_design_courier_already_wait;
      TextView designCourierWait = ViewBindings.findChildViewById(rootView, id);
      if (designCourierWait == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_order_designate_courier_tips;
      TextView designateCourierTips = ViewBindings.findChildViewById(rootView, id);
      if (designateCourierTips == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new DispatchOrderDesignateCourierBinding((FrameLayout) rootView, courierLogo,
          leftCircle, rightCircle, marketInfo, courierName, designCourier, designCourierWait,
          designateCourierTips);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
