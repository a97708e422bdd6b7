/*
 * Gives typed access to the views of the fragment_order_list_4_invoice layout, so callers reach
 * them through fields instead of looking up ids again and again. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each of the nine required children by id and
 * hands them all to the private constructor at once. If any child is absent, bind throws instead
 * of returning a partly filled object, so every public field is non-null once an instance exists.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class FragmentOrderList4InvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivCloseTopTips;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RelativeLayout rlBottomMenus;

  @NonNull
  public final RelativeLayout rlInfoTopTips;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSelectOrderTips;

  /**
   * Private, so the only way to get an instance is bind, which has already found every argument;
   * the references are stored as given and are not checked again.
   */
  private FragmentOrderList4InvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull ImageView ivCloseTopTips,
      @NonNull LinearLayout llBottomMenu, @NonNull RelativeLayout rlBottomMenus,
      @NonNull RelativeLayout rlInfoTopTips, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNextStep,
      @NonNull TextView tvSelectOrderTips) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.ivCloseTopTips = ivCloseTopTips;
    this.llBottomMenu = llBottomMenu;
    this.rlBottomMenus = rlBottomMenus;
    this.rlInfoTopTips = rlInfoTopTips;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNextStep = tvNextStep;
    this.tvSelectOrderTips = tvSelectOrderTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderList4InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root gets no container layout
    // params until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderList4InvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, whatever attachToParent says. A parent, when given, only supplies
    // layout params during inflation. Attaching is done by hand below, so bind receives the
    // layout's own root and not the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_order_list_4_invoice, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderList4InvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block to the error path. id always holds the
    // last id tried, so the message names the first missing view in this order. For example, if
    // cb_select_all is found but iv_close_top_tips is not, id is still R.id.iv_close_top_tips at
    // the break, and the seven later lookups never run.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_close_top_tips;
      ImageView ivCloseTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTopTips == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.rl_bottom_menus;
      RelativeLayout rlBottomMenus = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomMenus == null) {
        break missingId;
      }

      id = R.id.rl_info_top_tips;
      RelativeLayout rlInfoTopTips = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoTopTips == null) {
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

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_select_order_tips;
      TextView tvSelectOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOrderTips == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here instead.
      return new FragmentOrderList4InvoiceBinding((RelativeLayout) rootView, cbSelectAll,
          ivCloseTopTips, llBottomMenu, rlBottomMenus, rlInfoTopTips, rvList, smartRefreshLayout,
          tvNextStep, tvSelectOrderTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the view in a readable way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
