/*
 * Wraps a view tree rooted in a RelativeLayout, either by inflating its fixed layout resource or
 * by binding an existing root. Both inflate overloads end in bind, which looks up five required
 * descendants by id in a fixed order and only then calls the private constructor, so each public
 * field is final and non-null. A missing view raises an exception naming the first absent id.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentSmartRefreshAndLoadmoreWithRlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btBottomFloating;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MyCustomHeader customHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentSmartRefreshAndLoadmoreWithRlBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btBottomFloating, @NonNull LoadingLayout loading,
      @NonNull MyCustomHeader customHeader, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.btBottomFloating = btBottomFloating;
    this.loading = loading;
    this.customHeader = customHeader;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartRefreshAndLoadmoreWithRlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartRefreshAndLoadmoreWithRlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can still build layout params for the
    // root from parent's type, while adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_smart_refresh_and_loadmore_with_rl, parent, false);
    // True requires a non-null parent, since addView is called on it directly; the root is
    // attached before bind, so a failed bind still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartRefreshAndLoadmoreWithRlBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view;
    // if loading is absent, the three later lookups are skipped and the message names loading.
    missingId: {
      id = R.id.bt_bottom_floating;
      QMUIRoundButton btBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (btBottomFloating == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.my_custom_header;
      MyCustomHeader customHeader = ViewBindings.findChildViewById(rootView, id);
      if (customHeader == null) {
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

      // A root that is not a RelativeLayout passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentSmartRefreshAndLoadmoreWithRlBinding((RelativeLayout) rootView,
          btBottomFloating, loading, customHeader, rvList, smartRefreshLayout);
    }
    // Gives the full resource name, such as com.Dornemex.Express:id/rv_list, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
