/*
 * Holds a layout with a ConstraintLayout root and one TextView for an outer address name. Both
 * inflate variants inflate the layout resource and delegate to bind. bind finds the text by id and
 * returns the holder, or throws, naming tv_outer_address_name.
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

public final class LayoutOuterAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOuterAddressName;

  private LayoutOuterAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOuterAddressName) {
    this.rootView = rootView;
    this.tvOuterAddressName = tvOuterAddressName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOuterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying the parent gives the root matching layout parameters; with attachToParent true,
   * parent must be non-null.
   */
  @NonNull
  public static LayoutOuterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_outer_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOuterAddressBinding bind(@NonNull View rootView) {
    // Set before the lookup, so that the code after the labeled block can report this id.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.tv_outer_address_name;
      TextView tvOuterAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvOuterAddressName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after the lookup succeeds, so a wrong root type throws
      // ClassCastException here.
      return new LayoutOuterAddressBinding((ConstraintLayout) rootView, tvOuterAddressName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
