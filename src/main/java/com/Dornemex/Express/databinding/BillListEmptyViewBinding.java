/*
 * Binds the bill_list_empty_view layout: an arrow image and a text view inside a ConstraintLayout
 * root. inflate loads the layout and passes the root to bind, which finds the two children by id
 * and returns them together with the root.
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

public final class BillListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNoBillArrow;

  /**
   * This is the same object as the root. bind fills it by casting rootView rather than by lookup,
   * so getRoot() and containerLayout are interchangeable.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView tvNobill;

  private BillListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageNoBillArrow, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView tvNobill) {
    this.rootView = rootView;
    this.imageNoBillArrow = imageNoBillArrow;
    this.containerLayout = containerLayout;
    this.tvNobill = tvNobill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so with attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.bill_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillListEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if both children are absent the message names image_no_bill_arrow.
      id = R.id.image_no_bill_arrow;
      ImageView imageNoBillArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageNoBillArrow == null) {
        break missingId;
      }

      // No id is assigned before this step because it involves no lookup. A root of another type
      // throws ClassCastException here, before tv_nobill is searched.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_nobill;
      TextView tvNobill = ViewBindings.findChildViewById(rootView, id);
      if (tvNobill == null) {
        break missingId;
      }

      return new BillListEmptyViewBinding((ConstraintLayout) rootView, imageNoBillArrow,
          containerLayout, tvNobill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
