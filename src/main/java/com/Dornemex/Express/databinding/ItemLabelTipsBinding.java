/*
 * Inflates or wraps the item_label_tips layout, a FrameLayout root holding a ConstraintLayout tip
 * area with a label image, a close image and a text view. Both inflate overloads end in bind,
 * which fetches the four children in declaration order and either returns a holder with every
 * field set or throws naming the first absent id.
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

public final class ItemLabelTipsBinding implements ViewBinding {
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

  private ItemLabelTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSpecialClose,
      @NonNull ImageView ivSpecialTipsLabel, @NonNull ConstraintLayout rlSpecialTips,
      @NonNull TextView tvSpecialTips) {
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
  public static ItemLabelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so parent contributes layout
    // params only; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_label_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order close image, label image, tip container, text, and each first stores
    // its id so that a break reports the right view.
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
      // The result is assigned to a ConstraintLayout variable, so a view with this id of another
      // type fails with ClassCastException rather than being reported as missing.
      ConstraintLayout rlSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialTips == null) {
        break missingId;
      }

      id = R.id.tv_special_tips;
      TextView tvSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTips == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a FrameLayout throws ClassCastException even
      // when all four children were found.
      return new ItemLabelTipsBinding((FrameLayout) rootView, ivSpecialClose, ivSpecialTipsLabel,
          rlSpecialTips, tvSpecialTips);
    }
    // Only a break reaches here; getResourceName maps the stored id back to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
