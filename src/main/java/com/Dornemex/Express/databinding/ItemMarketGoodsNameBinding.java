/*
 * Inflates or wraps the item_market_goods_name layout, a RelativeLayout root that is also exposed
 * as rlayoutItem, holding a right-side FrameLayout menu, a quick-pick ImageView, a TagDeleteView
 * and two TextViews for the cargo name and its label. bind looks the five children up in order,
 * reuses the root for rlayoutItem, and either returns a full holder or throws naming the first
 * absent id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.TagDeleteView;

public final class ItemMarketGoodsNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRightMenu;

  @NonNull
  public final ImageView ivQuickGetCargo;

  /**
   * Same object as rootView, since bind sets it by casting the root rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rlayoutItem;

  @NonNull
  public final TagDeleteView tdvChooseCargo;

  @NonNull
  public final TextView tvCargoName;

  @NonNull
  public final TextView tvCargoNameLabel;

  private ItemMarketGoodsNameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRightMenu, @NonNull ImageView ivQuickGetCargo,
      @NonNull RelativeLayout rlayoutItem, @NonNull TagDeleteView tdvChooseCargo,
      @NonNull TextView tvCargoName, @NonNull TextView tvCargoNameLabel) {
    this.rootView = rootView;
    this.flRightMenu = flRightMenu;
    this.ivQuickGetCargo = ivQuickGetCargo;
    this.rlayoutItem = rlayoutItem;
    this.tdvChooseCargo = tdvChooseCargo;
    this.tvCargoName = tvCargoName;
    this.tvCargoNameLabel = tvCargoNameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketGoodsNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketGoodsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is added afterwards and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_market_goods_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketGoodsNameBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves it naming the first child that
    // was not found.
    missingId: {
      id = R.id.fl_right_menu;
      FrameLayout flRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (flRightMenu == null) {
        break missingId;
      }

      id = R.id.iv_quick_get_cargo;
      ImageView ivQuickGetCargo = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickGetCargo == null) {
        break missingId;
      }

      // No id is assigned for this step because the root is taken as is; if the cast fails,
      // ClassCastException is thrown instead of the missing-view error.
      RelativeLayout rlayoutItem = (RelativeLayout) rootView;

      id = R.id.tdv_choose_cargo;
      // The generic lookup is cast to TagDeleteView on assignment, so the layout must declare that
      // class for this id.
      TagDeleteView tdvChooseCargo = ViewBindings.findChildViewById(rootView, id);
      if (tdvChooseCargo == null) {
        break missingId;
      }

      id = R.id.tv_cargo_name;
      TextView tvCargoName = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoName == null) {
        break missingId;
      }

      id = R.id.tv_cargo_name_label;
      TextView tvCargoNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoNameLabel == null) {
        break missingId;
      }

      // rootView appears both as the root and as rlayoutItem, so either field reaches the same
      // RelativeLayout.
      return new ItemMarketGoodsNameBinding((RelativeLayout) rootView, flRightMenu, ivQuickGetCargo,
          rlayoutItem, tdvChooseCargo, tvCargoName, tvCargoNameLabel);
    }
    // getResourceName converts the stored id into its resource name, e.g. one ending in
    // id/tv_cargo_name_label if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
