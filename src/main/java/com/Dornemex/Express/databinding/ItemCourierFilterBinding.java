package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Binding for item_courier_filter: one filter label inside a LinearLayout root.
 */
public final class ItemCourierFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterItem;

  private ItemCourierFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFilterItem) {
    this.rootView = rootView;
    this.tvFilterItem = tvFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourierFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourierFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_courier_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourierFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_filter_item;
      TextView tvFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterItem == null) {
        break missingId;
      }

      return new ItemCourierFilterBinding((LinearLayout) rootView, tvFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
