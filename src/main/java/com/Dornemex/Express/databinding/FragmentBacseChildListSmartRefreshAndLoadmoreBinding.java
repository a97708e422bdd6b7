/*
 * Binds the fragment_bacse_child_list_smart_refresh_and_loadmore layout, whose root is a
 * LoadingLayout containing a NewClassicHeader, a SmartRefreshLayout and a RecyclerView. inflate
 * produces the view tree and calls bind. bind resolves three children by id and takes the root
 * itself as contentLayout. Missing children make bind throw with the resource name of the first
 * absent id, so callers either get a complete holder or an exception.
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
import com.Dornemex.Express.module.refreshheader.NewClassicHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentBacseChildListSmartRefreshAndLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final NewClassicHeader cchHeader;

  @NonNull
  public final LoadingLayout contentLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, since only bind can guarantee that the header, list and refresh layout were all
   * found.
   */
  private FragmentBacseChildListSmartRefreshAndLoadmoreBinding(@NonNull LoadingLayout rootView,
      @NonNull NewClassicHeader cchHeader, @NonNull LoadingLayout contentLayout,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.cchHeader = cchHeader;
    this.contentLayout = contentLayout;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBacseChildListSmartRefreshAndLoadmoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBacseChildListSmartRefreshAndLoadmoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the inflater returns the LoadingLayout root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.fragment_bacse_child_list_smart_refresh_and_loadmore, parent, false);
    // Requires a non-null parent when true, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBacseChildListSmartRefreshAndLoadmoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The label lets any null lookup jump straight to the throw, with id naming the view that
    // failed.
    missingId: {
      id = R.id.cch_header;
      NewClassicHeader cchHeader = ViewBindings.findChildViewById(rootView, id);
      if (cchHeader == null) {
        break missingId;
      }

      // The root itself becomes contentLayout without any id lookup, so contentLayout and getRoot
      // return the same object. This line throws ClassCastException if the root is not a
      // LoadingLayout.
      LoadingLayout contentLayout = (LoadingLayout) rootView;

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

      // rootView and contentLayout are passed as the same instance, so both the root field and the
      // contentLayout field point at one view.
      return new FragmentBacseChildListSmartRefreshAndLoadmoreBinding((LoadingLayout) rootView,
          cchHeader, contentLayout, rvList, smartRefreshLayout);
    }
    // The message names the first missing child in lookup order. For example, a layout without
    // smart_refresh_layout fails here after cch_header and rv_list were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
