/*
 * Inflates or wraps the item_label_tips_office layout, looking up the same four ids as the plain
 * label tips holder (close image, label image, ConstraintLayout tip area, text) under a
 * FrameLayout root. Both inflate paths finish in bind, so code written against either holder can
 * use the same field names, while each stays tied to its own layout resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemLabelTipsOfficeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSpecialClose;

  @NonNull
  public final ImageView ivSpecialTipsLabel;

  @NonNull
  public final ConstraintLayout rlSpecialTips;

  @NonNull
  public final TextView tvSpecialTips;

  private ItemLabelTipsOfficeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSpecialClose, @NonNull ImageView ivSpecialTipsLabel,
      @NonNull ConstraintLayout rlSpecialTips, @NonNull TextView tvSpecialTips) {
    this.rootView = rootView;
    this.ivSpecialClose = ivSpecialClose;
    this.ivSpecialTipsLabel = ivSpecialTipsLabel;
    this.rlSpecialTips = rlSpecialTips;
    this.tvSpecialTips = tvSpecialTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelTipsOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelTipsOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means parent is used for layout params
    // only; attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_label_tips_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelTipsOfficeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; when one returns null the break carries that id out of
    // the block for the error message.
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

      id = R.id.rl_special_tips;
      // The found view must really be a ConstraintLayout; the assignment casts it and throws
      // ClassCastException for any other type.
      ConstraintLayout rlSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialTips == null) {
        break missingId;
      }

      id = R.id.tv_special_tips;
      TextView tvSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTips == null) {
        break missingId;
      }

      // The root itself is cast unchecked to FrameLayout, so a layout with another root type fails
      // here.
      return new ItemLabelTipsOfficeBinding((FrameLayout) rootView, ivSpecialClose,
          ivSpecialTipsLabel, rlSpecialTips, tvSpecialTips);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
