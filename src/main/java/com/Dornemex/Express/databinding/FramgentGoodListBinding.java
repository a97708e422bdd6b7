/*
 * Binds the views of framgent_good_list, whose root is a LoadingLayout that also serves as
 * contentLayout. inflate loads the layout and passes its root to bind. bind casts the root first,
 * then resolves a custom refresh header, a RecyclerView, a SmartRefreshLayout and a title text in
 * that order. It throws an exception naming the first one absent.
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

public final class FramgentGoodListBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from the single cast in bind.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout contentLayout;

  @NonNull
  public final MyCustomHeader myCustomHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvGoodTitle;

  private FramgentGoodListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout contentLayout, @NonNull MyCustomHeader myCustomHeader,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvGoodTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.myCustomHeader = myCustomHeader;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvGoodTitle = tvGoodTitle;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the attach, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.framgent_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentGoodListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The cast comes before any lookup, so a root that is not a LoadingLayout fails with
    // ClassCastException before a missing child could be reported.
    missingId: {
      LoadingLayout contentLayout = (LoadingLayout) rootView;

      // If my_custom_header is present but rv_list is not, id is R.id.rv_list at the break and the
      // message names that view.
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

      id = R.id.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      return new FramgentGoodListBinding((LoadingLayout) rootView, contentLayout, myCustomHeader,
          rvList, smartRefreshLayout, tvGoodTitle);
    }
    // Runs only after a break, turning the id of the first missing view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
