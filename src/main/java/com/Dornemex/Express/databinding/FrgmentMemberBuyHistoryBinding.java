/*
 * Binds the frgment_member_buy_history layout, whose root is a LoadingLayout that holds a custom
 * refresh header, a RecyclerView list and a SmartRefreshLayout. inflate creates the unattached
 * tree and defers to bind, which resolves each child by ID once and throws with the resource name
 * of the first one absent. Callers may also call bind on a root they inflated themselves.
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
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FrgmentMemberBuyHistoryBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * This is the same object as rootView, since bind fills both from a single cast of the root.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MyCustomHeader myCustomHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FrgmentMemberBuyHistoryBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull MyCustomHeader myCustomHeader,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.myCustomHeader = myCustomHeader;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgmentMemberBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgmentMemberBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so parent only provides layout parameters; the addView
    // below does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.frgment_member_buy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgmentMemberBuyHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // child ID is checked.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // Lookups run as header, list, refresh layout; each break leaves id on the view that failed,
      // and the statements after the block read it.
      id = R.id.my_custom_header;
      MyCustomHeader myCustomHeader = ViewBindings.findChildViewById(rootView, id);
      if (myCustomHeader == null) {
        break missingId;
      }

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

      return new FrgmentMemberBuyHistoryBinding((LoadingLayout) rootView, loadingLayout,
          myCustomHeader, rvList, smartRefreshLayout);
    }
    // getResourceName returns the full package:type/entry form, so when rv_list is absent the
    // message ends with id/rv_list rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
