/*
 * Binds the query_share_red layout, whose root is a ConstraintLayout, to typed fields for its
 * background image, two QMUIRoundButton buttons and three text views. Both inflate overloads
 * inflate the root, attach it if asked, and then hand it to bind. bind checks every child before
 * it builds the binding. The layout field and getRoot hold the same root object.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class QueryShareRedBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind casts the root once and passes it to both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final QMUIRoundButton qrbClose;

  @NonNull
  public final QMUIRoundButton qrbJump;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private QueryShareRedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivBg,
      @NonNull QMUIRoundButton qrbClose, @NonNull QMUIRoundButton qrbJump,
      @NonNull TextView tvHint, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivBg = ivBg;
    this.qrbClose = qrbClose;
    this.qrbJump = qrbJump;
    this.tvHint = tvHint;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryShareRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryShareRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; the view is attached manually
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.query_share_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryShareRedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Children are checked in this order, and the first null leaves id set to that view's id for
      // the message below.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.qrb_close;
      QMUIRoundButton qrbClose = ViewBindings.findChildViewById(rootView, id);
      if (qrbClose == null) {
        break missingId;
      }

      id = R.id.qrb_jump;
      QMUIRoundButton qrbJump = ViewBindings.findChildViewById(rootView, id);
      if (qrbJump == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new QueryShareRedBinding((ConstraintLayout) rootView, layout, ivBg, qrbClose, qrbJump,
          tvHint, tvPrice, tvTitle);
    }
    // Reached only through a break, with id holding the first missing child; the exception carries
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
