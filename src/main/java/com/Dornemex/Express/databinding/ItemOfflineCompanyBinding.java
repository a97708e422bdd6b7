/*
 * Holds typed references to the views of the item_offline_company layout, so callers read them as
 * fields instead of looking each one up by ID. Both inflate methods end in bind, and a caller that
 * already has an inflated row can call bind directly. bind checks every expected child in a fixed
 * order and builds the holder only when all of them are found. Otherwise it throws, naming the
 * first ID it could not find. The root must be a ConstraintLayout, because bind casts it without
 * checking.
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
import com.eltara.widgets.KdCircleImageView;

public final class ItemOfflineCompanyBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not looked up as a child: bind fills it with the root view itself, so itemLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final KdCircleImageView ivCom;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  private ItemOfflineCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull KdCircleImageView ivCom,
      @NonNull ImageView ivSelectState, @NonNull TextView textView26, @NonNull TextView textView30,
      @NonNull TextView tvCom, @NonNull TextView tvMoney, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCom = ivCom;
    this.ivSelectState = ivSelectState;
    this.textView26 = textView26;
    this.textView30 = textView30;
    this.tvCom = tvCom;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container's layout parameters are applied
    // to the row's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because the attach flag is always false.
    // Attaching happens below through addView, so a caller passing attachToParent true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.item_offline_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null test, so a break leaves id holding exactly
    // the ID that failed. When several views are absent, the earliest one in this order is
    // reported.
    missingId: {
      // The cast needs no lookup, because the layout's outer ConstraintLayout is the root. A root
      // of any other type fails here with ClassCastException before any child is searched.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_com;
      KdCircleImageView ivCom = ViewBindings.findChildViewById(rootView, id);
      if (ivCom == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = ViewBindings.findChildViewById(rootView, id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemOfflineCompanyBinding((ConstraintLayout) rootView, itemLayout, ivCom,
          ivSelectState, textView26, textView30, tvCom, tvMoney, tvTime, viewLine);
    }
    // Converts the numeric ID to its resource name, in the "package:id/entry" form, so the
    // exception message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
