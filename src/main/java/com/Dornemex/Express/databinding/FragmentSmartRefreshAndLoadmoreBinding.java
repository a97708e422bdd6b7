/*
 * Binds a list screen made of a SmartRefreshLayout, a MyCustomHeader and a RecyclerView, all
 * inside a LoadingLayout root. inflate builds the tree from
 * R.layout.fragment_smart_refresh_and_loadmore and hands it to bind. bind casts the root first and
 * then looks up three ids in order. It returns a binding whose root and loadingLayout are the same
 * instance, or throws naming the first missing id.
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

// View binding for fragment_smart_refresh_and_loadmore; note that the root
// view is itself an ezy.ui LoadingLayout.
public final class FragmentSmartRefreshAndLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout root;

  /**
   * Holds the same object as root, giving callers a named field for the loading container.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MyCustomHeader headerView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSmartRefreshAndLoadmoreBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull MyCustomHeader headerView,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.root = rootView;
    this.loadingLayout = loadingLayout;
    this.headerView = headerView;
    this.listView = listView;
    this.refreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartRefreshAndLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartRefreshAndLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true relies on
    // addView and therefore on a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_refresh_and_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartRefreshAndLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when all three ids exist.
      LoadingLayout rootView2 = (LoadingLayout) rootView;

      // id is set before each lookup; if my_custom_header is found but rv_list is not, the break
      // leaves id at R.id.rv_list and smart_refresh_layout is never looked up.
      id = R.id.my_custom_header;
      MyCustomHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here and once as rootView2, so both root fields refer
      // to one instance.
      return new FragmentSmartRefreshAndLoadmoreBinding((LoadingLayout) rootView, rootView2,
          headerView, listView, smartRefreshLayout);
    }
    // Reached only via a break; the numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
