/*
 * Binds the order-detail layout, whose root is a LoadingLayout holding a RecyclerView and a
 * SmartRefreshLayout, to typed fields. inflate builds R.layout.fragment_base_order_detail and
 * passes it to bind. bind takes the loading view from the root itself and looks up the other two
 * views by id, so the binding has one field fewer to search for than it has views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentBaseOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both, so getRoot() and
   * loading can be used interchangeably.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentBaseOrderDetailBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loading, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A top view that is not a LoadingLayout therefore
      // throws ClassCastException at once, before any missing-view check runs.
      LoadingLayout loading = (LoadingLayout) rootView;
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentBaseOrderDetailBinding((LoadingLayout) rootView, loading, rvList,
          smartRefreshLayout);
    }
    // Only rv_list or smart_refresh_layout can be named here, because the loading view is never
    // looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
