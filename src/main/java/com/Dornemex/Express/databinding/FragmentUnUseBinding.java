/*
 * Binds the fragment_un_use layout, whose root is a LoadingLayout holding a custom refresh header,
 * a SmartRefreshLayout, a RecyclerView, a text view and a plain View. inflate creates the tree and
 * hands it to bind. bind first casts the root, then looks up the five children in a fixed order,
 * and builds the binding only when every one is present. At the first missing child it stops and
 * throws a NullPointerException carrying that child's resource name, so later children are never
 * looked up.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentUnUseBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MyCustomHeader myCustomHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvGo2GetCoupon;

  @NonNull
  public final View viewBottomBg;

  private FragmentUnUseBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull MyCustomHeader myCustomHeader,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvGo2GetCoupon, @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.myCustomHeader = myCustomHeader;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvGo2GetCoupon = tvGo2GetCoupon;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that a non-null parent only provides layout parameters. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_un_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnUseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws a ClassCastException
      // even when children are also missing.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // Lookups follow field order. If both rv_list and view_bottom_bg were absent, the message
      // would name rv_list, because it is checked first and the block is left there.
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

      id = R.id.tv_go_2_get_coupon;
      TextView tvGo2GetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2GetCoupon == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      return new FragmentUnUseBinding((LoadingLayout) rootView, loadingLayout, myCustomHeader,
          rvList, smartRefreshLayout, tvGo2GetCoupon, viewBottomBg);
    }
    // getResourceName returns the fully qualified package:type/entry form of the id, so the
    // message identifies the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
