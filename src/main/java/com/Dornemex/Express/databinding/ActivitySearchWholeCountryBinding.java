/*
 * Binds the activity_search_whole_country layout: a RelativeLayout root with an action bar, a
 * MySearchView from the com.eltara.widgets.search package, a RecyclerView and a cancel text.
 * inflate creates the tree from the layout, adds it to a parent only on request, and calls bind.
 * bind resolves four children by ID and reuses the root as rlSearch. It throws naming the first
 * child it cannot find, so a returned binding has no null fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.search.MySearchView;

public final class ActivitySearchWholeCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final MySearchView searchView;

  @NonNull
  public final RecyclerView searchWholeCountryList;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchWholeCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout rlSearch,
      @NonNull MySearchView searchView, @NonNull RecyclerView searchWholeCountryList,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.layoutActionbar = layoutActionbar;
    this.rlSearch = rlSearch;
    this.searchView = searchView;
    this.searchWholeCountryList = searchWholeCountryList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchWholeCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchWholeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_whole_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchWholeCountryBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // rlSearch is the root itself, cast rather than found, so it adds no lookup that can fail;
      // it and getRoot return the same object.
      RelativeLayout rlSearch = (RelativeLayout) rootView;

      // The field names do not follow the IDs: my_search_view feeds searchView and
      // rl_list_location feeds searchWholeCountryList.
      id = R.id.my_search_view;
      MySearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.rl_list_location;
      RecyclerView searchWholeCountryList = ViewBindings.findChildViewById(rootView, id);
      if (searchWholeCountryList == null) {
        break missingId;
      }

      // tv_cancel is the last lookup, so it is reported only when the three lookups before it
      // succeeded.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivitySearchWholeCountryBinding((RelativeLayout) rootView, layoutActionbar,
          rlSearch, searchView, searchWholeCountryList, tvCancel);
    }
    // id holds the ID of the failed lookup; for a missing my_search_view the message ends in
    // package:id/my_search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
