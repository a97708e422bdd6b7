/*
 * Binds the fragment_express_bill_sort layout, a LinearLayout root with two FragmentSettingItem
 * children, to final fields. inflate loads the layout detached, adds it to a parent only when
 * asked, and passes the root to bind, which finds both children by id and builds the instance. If
 * either child is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class FragmentExpressBillSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentSettingItem listItem;

  @NonNull
  public final FragmentSettingItem resultItem;

  private FragmentExpressBillSortBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSettingItem listItem, @NonNull FragmentSettingItem resultItem) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.resultItem = resultItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressBillSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressBillSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while keeping root as the layout's own top view.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_express_bill_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressBillSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fsetting_express_list;
      FragmentSettingItem listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.fsetting_express_result;
      FragmentSettingItem resultItem = ViewBindings.findChildViewById(rootView, id);
      if (resultItem == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentExpressBillSortBinding((LinearLayout) rootView, listItem, resultItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
