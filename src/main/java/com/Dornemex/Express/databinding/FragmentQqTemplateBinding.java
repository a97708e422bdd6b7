/*
 * Binds a layout with a LinearLayout root to its single ZrcListView. inflate creates the views and
 * defers to bind. bind either resolves the list by ID or throws a NullPointerException that
 * carries the resource name. getRoot returns the root for display.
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
import com.eltara.widgets.zrclistview.ZrcListView;

public final class FragmentQqTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZrcListView listView;

  private FragmentQqTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ZrcListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQqTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQqTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes this call return the layout root, which bind casts. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_qq_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQqTemplateBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block has a single way out, and id still holds
    // zrc_qq_template when the error message is built.
    missingId: {
      id = R.id.zrc_qq_template;
      ZrcListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentQqTemplateBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
