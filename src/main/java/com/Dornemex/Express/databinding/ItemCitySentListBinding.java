/*
 * Binds the item_city_sent_list layout, which exposes only the city name text beside its
 * ConstraintLayout root. inflate creates the view tree and bind looks up tv_city_name, so a tree
 * without that id yields a NullPointerException naming it instead of a binding with a null field.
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

public final class ItemCitySentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityNameText;

  private ItemCitySentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityNameText) {
    this.rootView = rootView;
    this.cityNameText = cityNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view joins it only when attachToParent is true.
    // With the single-argument inflate there is no parent, so no parent-derived layout params are
    // made for the root.
    View root = inflater.inflate(R.layout.item_city_sent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySentListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tv_city_name;
      TextView cityNameText = ViewBindings.findChildViewById(rootView, id);
      if (cityNameText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ItemCitySentListBinding((ConstraintLayout) rootView, cityNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
