/*
 * Binds the integral mall layout, whose root is a LoadingLayout containing a custom refresh
 * header, a RelativeLayout, a RecyclerView and a SmartRefreshLayout. bind casts the root first,
 * then finds the four children by ID. It either returns a binding holding all of them or throws,
 * naming the first missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentIntegralMallBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  /**
   * Same object as the private root; bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MyCustomHeader myCustomHeader;

  @NonNull
  public final RelativeLayout rlIntegralMall;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentIntegralMallBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull MyCustomHeader myCustomHeader,
      @NonNull RelativeLayout rlIntegralMall, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.myCustomHeader = myCustomHeader;
    this.rlIntegralMall = rlIntegralMall;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's LoadingLayout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_integral_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralMallBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException before
      // any missing child is reported. This field does not go through findChildViewById.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      // A failed lookup leaves id at this value and jumps past the block; a view of the wrong
      // class here fails with ClassCastException instead.
      id = R.id.my_custom_header;
      MyCustomHeader myCustomHeader = ViewBindings.findChildViewById(rootView, id);
      if (myCustomHeader == null) {
        break missingId;
      }

      id = R.id.rl_integral_mall;
      RelativeLayout rlIntegralMall = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralMall == null) {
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

      // rootView is cast again for the root field; both arguments refer to the same LoadingLayout.
      return new FragmentIntegralMallBinding((LoadingLayout) rootView, loadingLayout,
          myCustomHeader, rlIntegralMall, rvList, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
