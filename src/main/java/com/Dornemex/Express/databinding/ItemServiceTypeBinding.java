/*
 * Binds the item_service_type layout to one ImageView and three TextViews beneath a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind looks up the four ids
 * in order and builds the binding only if every one is present; otherwise it throws a
 * NullPointerException naming the first missing id. No public field refers to the root, so getRoot
 * is the only way to reach it.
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

public final class ItemServiceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChooseLabel;

  @NonNull
  public final TextView tvServicePriceText;

  @NonNull
  public final TextView tvServiceTimeText;

  @NonNull
  public final TextView tvServiceTypeName;

  /**
   * Private, so instances exist only through bind, which has already null-checked each view.
   */
  private ItemServiceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChooseLabel, @NonNull TextView tvServicePriceText,
      @NonNull TextView tvServiceTimeText, @NonNull TextView tvServiceTypeName) {
    this.rootView = rootView;
    this.ivChooseLabel = ivChooseLabel;
    this.tvServicePriceText = tvServicePriceText;
    this.tvServiceTimeText = tvServiceTimeText;
    this.tvServiceTypeName = tvServiceTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root when requested. A null parent with attachToParent
   * true fails at parent.addView.
   */
  @NonNull
  public static ItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a tree that has every id except tv_service_time_text gets past the first two
   * lookups and then reports that id.
   */
  @NonNull
  public static ItemServiceTypeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.iv_choose_label;
      ImageView ivChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_price_text;
      TextView tvServicePriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePriceText == null) {
        break missingId;
      }

      id = R.id.tv_service_time_text;
      TextView tvServiceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimeText == null) {
        break missingId;
      }

      id = R.id.tv_service_type_name;
      TextView tvServiceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeName == null) {
        break missingId;
      }

      // The only place rootView is cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all four lookups succeeded.
      return new ItemServiceTypeBinding((ConstraintLayout) rootView, ivChooseLabel,
          tvServicePriceText, tvServiceTimeText, tvServiceTypeName);
    }
    // id holds the failed lookup, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
