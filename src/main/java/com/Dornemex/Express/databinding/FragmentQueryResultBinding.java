/*
 * Binds a results layout whose root is a SmartRefreshLayout holding a NewClassicHeader and a
 * RecyclerView. inflate builds the tree and calls bind. bind resolves the header and then the
 * list, stops at the first one that is missing and reports its resource name. The refreshLayout
 * field and getRoot return the same root object, so either can drive the refresh.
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

public final class FragmentQueryResultBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final NewClassicHeader header;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentQueryResultBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull NewClassicHeader header, @NonNull RecyclerView resultList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView so the inflater returns the layout root, which
    // bind casts to SmartRefreshLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_query_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueryResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header first, then list. If both are absent, only cch_header is reported,
    // because the first failure breaks out before the second lookup.
    missingId: {
      id = R.id.cch_header;
      NewClassicHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than looked up among the
      // children. A root of any other type throws ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentQueryResultBinding((SmartRefreshLayout) rootView, header, resultList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
