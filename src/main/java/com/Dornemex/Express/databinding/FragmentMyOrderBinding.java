/*
 * Resolves the views of the fragment_my_order layout once and keeps them as final fields, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by id and wraps the two included layouts
 * in their own binding types. Only after that does it call the private constructor, so no field of
 * a finished instance is null. A missing view instead ends bind with a NullPointerException that
 * names the id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentMyOrderBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the given view to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerView;

  /**
   * 标题
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding header;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefersh;

  /**
   * 无数据空页面
   */
  @NonNull
  public final ErrorNoDataBinding noData;

  @NonNull
  public final TextView tvLookKdcsOrder;

  private FragmentMyOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonRecyclerView, @NonNull LayoutHeaderRightTextviewBinding header,
      @NonNull LinearLayout layoutError, @NonNull SwipeRefreshLayout layoutSwipeRefersh,
      @NonNull ErrorNoDataBinding noData, @NonNull TextView tvLookKdcsOrder) {
    this.rootView = rootView;
    this.commonRecyclerView = commonRecyclerView;
    this.header = header;
    this.layoutError = layoutError;
    this.layoutSwipeRefersh = layoutSwipeRefersh;
    this.noData = noData;
    this.tvLookKdcsOrder = tvLookKdcsOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because with true LayoutInflater would return the
    // parent instead of the layout root and bind would search the wrong view. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view missing in this
    // order and the code after the block can name it.
    missingId: {
      id = R.id.common_recycler_view;
      RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // header is the root of an included layout; its inner views are bound by
      // LayoutHeaderRightTextviewBinding, not here.
      LayoutHeaderRightTextviewBinding binding_header = LayoutHeaderRightTextviewBinding.bind(header);

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refersh;
      SwipeRefreshLayout layoutSwipeRefersh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefersh == null) {
        break missingId;
      }

      id = R.id.no_data;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      ErrorNoDataBinding binding_noData = ErrorNoDataBinding.bind(noData);

      id = R.id.tv_look_kdcs_order;
      TextView tvLookKdcsOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvLookKdcsOrder == null) {
        break missingId;
      }

      return new FragmentMyOrderBinding((RelativeLayout) rootView, commonRecyclerView,
          binding_header, layoutError, layoutSwipeRefersh, binding_noData, tvLookKdcsOrder);
    }
    // getResourceName turns the numeric id into the package:type/entry name, so a missing no_data
    // view gives a message ending in id/no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
