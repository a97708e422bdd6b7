/*
 * Holds the views of the country_item layout. inflate creates the tree, and bind finds the image
 * view and the name text view under the ConstraintLayout root, failing at once if either is
 * absent. The resulting object is immutable, so one instance stays tied to one inflated tree.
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

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChooseLabel;

  @NonNull
  public final TextView tvItemName;

  private CountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChooseLabel, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivChooseLabel = ivChooseLabel;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent here makes addView
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose_label;
      ImageView ivChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLabel == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; calling bind on any other root
      // throws ClassCastException even when both children are found.
      return new CountryItemBinding((ConstraintLayout) rootView, ivChooseLabel, tvItemName);
    }
    // If iv_choose_label is absent, id still holds its value and the message names it;
    // tv_item_name is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
