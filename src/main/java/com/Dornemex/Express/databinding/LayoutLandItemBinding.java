/*
 * Binds layout_land_item, whose root is a LinearLayout holding an ImageView and two TextViews
 * found by ID. Inflation always ends in bind, which looks the three children up in order and
 * returns a binding only if all are found, otherwise throwing with the first missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutLandItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the ConstraintLayout roots of the other bindings; bind casts to it
   * and fails on any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView xzqName;

  private LayoutLandItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbSelect,
      @NonNull TextView content, @NonNull TextView xzqName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.content = content;
    this.xzqName = xzqName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so the returned root is the inflated LinearLayout; parent only
    // shapes layout params unless attachToParent adds the row to it.
    View root = inflater.inflate(R.layout.layout_land_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // If cb_select is present but content is not, the block breaks with id set to content, which
    // the error then names.
    missingId: {
      id = R.id.cb_select;
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.xzq_name;
      TextView xzqName = ViewBindings.findChildViewById(rootView, id);
      if (xzqName == null) {
        break missingId;
      }

      return new LayoutLandItemBinding((LinearLayout) rootView, cbSelect, content, xzqName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
