/*
 * Holds references to the views of the query_result_item_constrainlayout layout: a
 * ConstraintLayout root, two ImageViews, two DashViews and four TextViews. inflate creates the
 * tree from the layout resource and passes it to bind. bind resolves eight children by ID and
 * fails with a NullPointerException on the first missing one. clContent is the root itself,
 * obtained by a cast rather than a lookup, so clContent and getRoot return the same object.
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
import com.eltara.widgets.dash.DashView;

public final class QueryResultItemConstrainlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind fills it by a cast because findChildViewById does not match
   * the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final DashView lineBottom;

  @NonNull
  public final DashView lineTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpressState;

  @NonNull
  public final TextView tvTime;

  private QueryResultItemConstrainlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgStatus, @NonNull ImageView ivMask,
      @NonNull DashView lineBottom, @NonNull DashView lineTop, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvExpressState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgStatus = imgStatus;
    this.ivMask = ivMask;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvExpressState = tvExpressState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultItemConstrainlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result has no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultItemConstrainlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns this layout's root, which bind casts; attaching is
    // handled separately.
    View root = inflater.inflate(R.layout.query_result_item_constrainlayout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultItemConstrainlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The block begins with a cast that does not touch id. That is safe because id is read only
    // after a break, and every break follows an assignment to id.
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      // Example: if line_bottom is absent, img_status and iv_mask pass, id holds R.id.line_bottom,
      // and line_top is never searched.
      id = R.id.line_bottom;
      DashView lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      DashView lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_express_state;
      TextView tvExpressState = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new QueryResultItemConstrainlayoutBinding((ConstraintLayout) rootView, clContent,
          imgStatus, ivMask, lineBottom, lineTop, tvContent, tvDate, tvExpressState, tvTime);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
