/*
 * Binds the item_cargo_layout view tree to typed fields for its label button and content text.
 * Inflating leads into bind, which requires both children and throws if either is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCargoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton qrbLabel;

  @NonNull
  public final TextView tvContent;

  private ItemCargoLayoutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull QMUIRoundButton qrbLabel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.qrbLabel = qrbLabel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCargoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCargoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cargo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCargoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in order. If qrb_label exists but tv_content does not, id equals
      // R.id.tv_content at the break, and the exception names tv_content.
      id = R.id.qrb_label;
      QMUIRoundButton qrbLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrbLabel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here
      // after both children were found.
      return new ItemCargoLayoutBinding((ConstraintLayout) rootView, qrbLabel, tvContent);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
