/*
 * Wraps the view tree inflated from fragment_base_search in typed fields for its action bar,
 * search view, result list and cancel text. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child by ID in a fixed order and stops at the first one that is absent.
 * It then throws an error naming that ID's resource name, so a layout missing several views
 * reports only the earliest in this order.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.search.MySearchView;

public final class FragmentBaseSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MySearchView mySearchView;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvCancel;

  private FragmentBaseSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutActionbar, @NonNull LinearLayout rootLayout,
      @NonNull MySearchView mySearchView, @NonNull RecyclerView rvSearch,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.layoutActionbar = layoutActionbar;
    this.rootLayout = rootLayout;
    this.mySearchView = mySearchView;
    this.rvSearch = rvSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still gives the root layout params from parent, and it makes the
    // call return the inflated root rather than parent, which bind must receive.
    View root = inflater.inflate(R.layout.fragment_base_search, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id is the ID of the
    // view that was not found.
    missingId: {
      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than looked up, so it can never be the missing
      // view; a root that is not a LinearLayout fails here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.my_search_view;
      MySearchView mySearchView = ViewBindings.findChildViewById(rootView, id);
      if (mySearchView == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and rootLayout.
      return new FragmentBaseSearchBinding((LinearLayout) rootView, layoutActionbar, rootLayout,
          mySearchView, rvSearch, tvCancel);
    }
    // The numeric ID is turned into its full resource name so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
