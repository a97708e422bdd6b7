/*
 * Binds the normal dispatch company item layout: a ConstraintLayout root with a KdCircleImageView,
 * an ImageView, two LinearLayoutCompat containers and six TextViews. Either inflate overload
 * inflates the layout and hands its root to bind. bind reuses the root as contentLayout, resolves
 * the ten other children by id in a fixed order, and throws NullPointerException naming the first
 * id not found. Every public field is final, so one binding stays tied to one inflated hierarchy
 * and must be recreated if the views are inflated again.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutDispatchNormalCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, exposed publicly under this name with the ConstraintLayout
   * type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final KdCircleImageView ivLogo;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Bound from id linearLayoutCompat5, not an id matching the field name, so renaming that id in
   * the layout breaks this lookup.
   */
  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvOverWeight;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the six
   * TextView parameters sit next to each other, so a wrong argument order would still compile.
   */
  private LayoutDispatchNormalCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull KdCircleImageView ivLogo,
      @NonNull ImageView ivSelected, @NonNull LinearLayoutCompat infoLayout,
      @NonNull LinearLayoutCompat llTop, @NonNull TextView tvCompanyName,
      @NonNull TextView tvLinePrice, @NonNull TextView tvMin, @NonNull TextView tvOverWeight,
      @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivLogo = ivLogo;
    this.ivSelected = ivSelected;
    this.infoLayout = infoLayout;
    this.llTop = llTop;
    this.tvCompanyName = tvCompanyName;
    this.tvLinePrice = tvLinePrice;
    this.tvMin = tvMin;
    this.tvOverWeight = tvOverWeight;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived layout params; callers add getRoot to a
   * container themselves.
   */
  @NonNull
  public static LayoutDispatchNormalCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchNormalCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent but
    // keeps the returned view as the item root; attachToParent true requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.layout_dispatch_normal_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchNormalCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as contentLayout, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.iv_logo;
      // findChildViewById searches below rootView and yields null when no view carries the id,
      // which drives each break below.
      KdCircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // If the layout lacks linearLayoutCompat5, id is set to it here and the lookup returns null.
      // The exception then names linearLayoutCompat5, even though iv_logo and iv_selected were
      // already found.
      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      TextView tvLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_over_weight;
      TextView tvOverWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWeight == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the arguments follow the constructor's
      // parameter order exactly, which matters because several neighbours share the TextView type.
      return new LayoutDispatchNormalCompanyBinding((ConstraintLayout) rootView, contentLayout,
          ivLogo, ivSelected, infoLayout, llTop, tvCompanyName, tvLinePrice, tvMin, tvOverWeight,
          tvPrice, tvTime);
    }
    // Reached only through a break, with id holding the first failing lookup; getResourceName
    // turns it into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
