/*
 * Turns the layout_region_search tree into one object with typed fields for an EditText, an action
 * bar, a ListView, a cancel label and the root itself. layoutRoot and getRoot return the same
 * RelativeLayout. Both inflate methods end in bind, which searches the four true children by id in
 * order and throws on the first that is absent. A returned binding therefore has no null field.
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

public final class LayoutRegionSearchBinding implements ViewBinding {
  /**
   * The same object as layoutRoot, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * Holds the root, not a child; bind assigns it by cast.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ListView listCitySearchResult;

  @NonNull
  public final TextView tvCancel;

  private LayoutRegionSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout layoutRoot,
      @NonNull ListView listCitySearchResult, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutActionbar = layoutActionbar;
    this.layoutRoot = layoutRoot;
    this.listCitySearchResult = listCitySearchResult;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not the parent, and a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_region_search, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegionSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Each id is stored before its search, so a null result breaks out naming that view.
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

      // Taken by cast since findChildViewById searches only below the root. id stays
      // layout_actionbar here, but this step has no null case; a non-RelativeLayout root throws
      // ClassCastException before the last two lookups.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.list_city_search_result;
      ListView listCitySearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listCitySearchResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is passed twice, as the root and as layoutRoot.
      return new LayoutRegionSearchBinding((RelativeLayout) rootView, etSearch, layoutActionbar,
          layoutRoot, listCitySearchResult, tvCancel);
    }
    // The name has the form package:type/entry, e.g. ending in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
