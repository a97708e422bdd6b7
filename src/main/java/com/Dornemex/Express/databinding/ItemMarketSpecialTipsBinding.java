/*
 * Holds typed references to the item_market_special_tips layout: two images, two texts and the
 * ConstraintLayout root. Callers either inflate the layout through the inflate overloads, which
 * always end in bind, or call bind on a view they already have. bind looks up each child by ID and
 * throws, naming the first one it cannot find. So every instance has all of its fields set.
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

public final class ItemMarketSpecialTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpecialClose;

  @NonNull
  public final ImageView ivSpecialTipsLabel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvCallCourierMobile;

  @NonNull
  public final TextView tvSpecialTips;

  /**
   * Private, so bind is the only place an instance is built, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemMarketSpecialTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpecialClose, @NonNull ImageView ivSpecialTipsLabel,
      @NonNull ConstraintLayout layout, @NonNull TextView tvCallCourierMobile,
      @NonNull TextView tvSpecialTips) {
    this.rootView = rootView;
    this.ivSpecialClose = ivSpecialClose;
    this.ivSpecialTipsLabel = ivSpecialTipsLabel;
    this.layout = layout;
    this.tvCallCourierMobile = tvCallCourierMobile;
    this.tvSpecialTips = tvSpecialTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketSpecialTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketSpecialTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters to the root, while
    // false defers attaching so only attachToParent decides; when it is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_market_special_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketSpecialTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID; only a
    // complete set of views reaches the return below.
    missingId: {
      id = R.id.iv_special_close;
      ImageView ivSpecialClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialClose == null) {
        break missingId;
      }

      id = R.id.iv_special_tips_label;
      ImageView ivSpecialTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialTipsLabel == null) {
        break missingId;
      }

      // The layout field is the root itself, cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the two text lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_call_courier_mobile;
      TextView tvCallCourierMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCourierMobile == null) {
        break missingId;
      }

      id = R.id.tv_special_tips;
      TextView tvSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTips == null) {
        break missingId;
      }

      return new ItemMarketSpecialTipsBinding((ConstraintLayout) rootView, ivSpecialClose,
          ivSpecialTipsLabel, layout, tvCallCourierMobile, tvSpecialTips);
    }
    // Turns the numeric ID into its resource name, so the exception says which view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
