/*
 * Binds the fragment_search_address layout: a LinearLayout root holding a DJEditText search field,
 * a RelativeLayout rl_search_view and a RecyclerView list. Inflation goes through the inflate
 * overloads into bind, which resolves all three children by id. It then either returns the binding
 * or throws a NullPointerException naming the missing view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class FragmentSearchAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DJEditText etSearchAddress;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final RecyclerView rvList;

  private FragmentSearchAddressBinding(@NonNull LinearLayout root,
      @NonNull DJEditText etSearchAddress, @NonNull RelativeLayout rlSearchView,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.etSearchAddress = etSearchAddress;
    this.rlSearchView = rlSearchView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null. Otherwise the root is added as
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order search field, rl_search_view, list. A layout missing only rv_list
    // fails on the third check and reports rv_list.
    missingId: {
      id = R.id.et_search_address;
      DJEditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.rl_search_view;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentSearchAddressBinding((LinearLayout) rootView, etSearchAddress,
          rlSearchView, rvList);
    }
    // The name comes from the bound view's own resources, giving the full resource name instead of
    // the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
