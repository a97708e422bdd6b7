/*
 * Wraps a list-item layout with a ConstraintLayout root and gives typed access to ten views, the
 * first of which, container, is the root itself. inflate builds the tree from the layout resource
 * without attaching it, adds it to the parent only when asked, and then calls bind. bind casts the
 * root, looks up nine children in a fixed order, and throws an exception naming the first id it
 * cannot find. The object then holds only these final references.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutTimeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind sets it from the root, so changes made through
   * container apply to the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final KdCircleImageView ivComLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayoutCompat llcPrice;

  /**
   * Typed as the QMUI round button. The layout must declare this id with that class, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton qbTips;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private LayoutTimeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull KdCircleImageView ivComLogo,
      @NonNull ImageView ivNext, @NonNull LinearLayoutCompat llcPrice,
      @NonNull QMUIRoundButton qbTips, @NonNull TextView textView57, @NonNull TextView tvCompanyName,
      @NonNull TextView tvLinePrice, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivComLogo = ivComLogo;
    this.ivNext = ivNext;
    this.llcPrice = llcPrice;
    this.qbTips = qbTips;
    this.textView57 = textView57;
    this.tvCompanyName = tvCompanyName;
    this.tvLinePrice = tvLinePrice;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it. Inflation
   * itself never attaches, so bind always gets the layout's own root.
   */
  @NonNull
  public static LayoutTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with a
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_com_logo;
      // Lookups run in declaration order and stop at the first null. If only tv_time were absent,
      // eight lookups would succeed and the message would name tv_time.
      KdCircleImageView ivComLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivComLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llc_price;
      LinearLayoutCompat llcPrice = ViewBindings.findChildViewById(rootView, id);
      if (llcPrice == null) {
        break missingId;
      }

      id = R.id.qb_tips;
      QMUIRoundButton qbTips = ViewBindings.findChildViewById(rootView, id);
      if (qbTips == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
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

      // rootView is passed twice, once as the root and once as container, so both fields point to
      // the same view.
      return new LayoutTimeListBinding((ConstraintLayout) rootView, container, ivComLogo, ivNext,
          llcPrice, qbTips, textView57, tvCompanyName, tvLinePrice, tvPrice, tvTime);
    }
    // id still holds the id of the failed lookup, and its full resource name becomes the message
    // of the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
