/*
 * Binds the views of framgent_dispach_order: a RelativeLayout holding a SmartRefreshLayout, a
 * RecyclerView, an order menu layout, several text views and a warning view stub. inflate loads
 * the layout and hands its root to bind. bind resolves nine children in a fixed order, uses the
 * root itself as contentLayout and throws an exception naming the first child not found. getRoot
 * returns the same RelativeLayout that contentLayout holds.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FramgentDispachOrderBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOrderMenu;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Found by id anywhere under the root, and rvList is looked up separately, so the two fields do
   * not depend on how the layout nests them.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBottomWarning;

  @NonNull
  public final TextView tvOrderFirstBtn;

  @NonNull
  public final TextView tvOrderMiddleBtn;

  @NonNull
  public final TextView tvOrderRightBtn;

  @NonNull
  public final TextView tvShareOrder;

  /**
   * Calling inflate() on a ViewStub removes it from its parent, so after that this field still
   * refers to the detached stub, not the view that took its place.
   */
  @NonNull
  public final ViewStub viewStubWarning;

  private FramgentDispachOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOrderMenu, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBottomWarning, @NonNull TextView tvOrderFirstBtn,
      @NonNull TextView tvOrderMiddleBtn, @NonNull TextView tvOrderRightBtn,
      @NonNull TextView tvShareOrder, @NonNull ViewStub viewStubWarning) {
    this.rootView = rootView;
    this.llOrderMenu = llOrderMenu;
    this.contentLayout = contentLayout;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBottomWarning = tvBottomWarning;
    this.tvOrderFirstBtn = tvOrderFirstBtn;
    this.tvOrderMiddleBtn = tvOrderMiddleBtn;
    this.tvOrderRightBtn = tvOrderRightBtn;
    this.tvShareOrder = tvShareOrder;
    this.viewStubWarning = viewStubWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentDispachOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentDispachOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is a
    // separate step, so one path serves both kinds of caller.
    View root = inflater.inflate(R.layout.framgent_dispach_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentDispachOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // id is set before every lookup. For example, if ll_order_menu, rv_list and
    // smart_refresh_layout are found but tv_bottom_warning is not, the break leaves id at
    // R.id.tv_bottom_warning, and that is the name in the exception.
    missingId: {
      id = R.id.ll_order_menu;
      LinearLayout llOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMenu == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after ll_order_menu is found and before the remaining children are
      // checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_bottom_warning;
      TextView tvBottomWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomWarning == null) {
        break missingId;
      }

      id = R.id.tv_order_first_btn;
      TextView tvOrderFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFirstBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_middle_btn;
      TextView tvOrderMiddleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMiddleBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_right_btn;
      TextView tvOrderRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_share_order;
      TextView tvShareOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOrder == null) {
        break missingId;
      }

      id = R.id.view_stub_warning;
      ViewStub viewStubWarning = ViewBindings.findChildViewById(rootView, id);
      if (viewStubWarning == null) {
        break missingId;
      }

      return new FramgentDispachOrderBinding((RelativeLayout) rootView, llOrderMenu, contentLayout,
          rvList, smartRefreshLayout, tvBottomWarning, tvOrderFirstBtn, tvOrderMiddleBtn,
          tvOrderRightBtn, tvShareOrder, viewStubWarning);
    }
    // Runs only after a break; getResourceName turns the id of the first missing view into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
