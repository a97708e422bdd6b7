/*
 * Binds the market-online layout's seven required views to typed fields under a RelativeLayout
 * root. These include a MarketOnlineClassicHeader and a MySmartRefreshLayout. inflate builds
 * R.layout.fragment_base_market_online, attaches it only on request, and passes it to bind. bind
 * checks every id in a fixed order and builds the binding only when all seven are found, so
 * callers can use each field without a null check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.refreshheader.MarketOnlineClassicHeader;
import com.eltara.widgets.refresh.MySmartRefreshLayout;

public final class FragmentBaseMarketOnlineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout, so
   * callers get the root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonConfirm;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout marketSpecialTips;

  @NonNull
  public final MarketOnlineClassicHeader mochHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvWishSentTips;

  /**
   * Private, so the only way to build an instance is through bind, after all seven lookups have
   * passed.
   */
  private FragmentBaseMarketOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonConfirm, @NonNull LinearLayout llBottomMenu,
      @NonNull LinearLayout marketSpecialTips, @NonNull MarketOnlineClassicHeader mochHeader,
      @NonNull RecyclerView rvList, @NonNull MySmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvWishSentTips) {
    this.rootView = rootView;
    this.commonConfirm = commonConfirm;
    this.llBottomMenu = llBottomMenu;
    this.marketSpecialTips = marketSpecialTips;
    this.mochHeader = mochHeader;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvWishSentTips = tvWishSentTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseMarketOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseMarketOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_market_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseMarketOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven lookups run one after another, and the first null leaves the block at once. For
    // example, if common_confirm and ll_bottom_menu are found but market_special_tips is not, the
    // lookups for moch_header and the ids after it never run.
    missingId: {
      id = R.id.common_confirm;
      TextView commonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirm == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.market_special_tips;
      LinearLayout marketSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (marketSpecialTips == null) {
        break missingId;
      }

      // The result is assigned to a custom header type. A view with this id of another class
      // throws ClassCastException here, not the missing-view exception.
      id = R.id.moch_header;
      MarketOnlineClassicHeader mochHeader = ViewBindings.findChildViewById(rootView, id);
      if (mochHeader == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // Declared as MySmartRefreshLayout, not SmartRefreshLayout, so the view in the layout must
      // be that class or a subclass of it.
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_wish_sent_tips;
      TextView tvWishSentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWishSentTips == null) {
        break missingId;
      }

      // Every argument is known to be non-null at this point. Only the root cast can still fail,
      // if the layout's top view is not a RelativeLayout.
      return new FragmentBaseMarketOnlineBinding((RelativeLayout) rootView, commonConfirm,
          llBottomMenu, marketSpecialTips, mochHeader, rvList, smartRefreshLayout, tvWishSentTips);
    }
    // id holds the last id assigned before the break, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
