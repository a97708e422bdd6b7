/*
 * Binds the address-search layout: a search field, an action bar, a location list and a cancel
 * label on a RelativeLayout root. inflate inflates the layout and passes the root to bind. bind
 * finds the children by id in order. It throws a NullPointerException naming the first missing
 * one, and it sets container to the root itself rather than looking it up.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityMyAddressSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * Refers to the same object as the root, because bind assigns it straight from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ListView listLocation;

  @NonNull
  public final TextView tvCancel;

  private ActivityMyAddressSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull RelativeLayout layoutActionbar,
      @NonNull RelativeLayout container, @NonNull ListView listLocation, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutActionbar = layoutActionbar;
    this.container = container;
    this.listLocation = listLocation;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root, not the parent. A parent,
    // when given, is attached to afterwards with addView.
    View root = inflater.inflate(R.layout.activity_my_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAddressSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // No lookup and no null check, so container can never be the missing view. The cast fails
      // with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // Search resumes after the container step, so a missing list is reported with
      // list_location's name.
      id = R.id.list_location;
      ListView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as the private root and once as container.
      return new ActivityMyAddressSearchBinding((RelativeLayout) rootView, etSearch,
          layoutActionbar, container, listLocation, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
