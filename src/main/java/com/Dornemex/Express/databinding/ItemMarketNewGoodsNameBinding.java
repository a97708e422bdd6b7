/*
 * Binds the item_market_new_goods_name layout to typed fields. inflate expands the layout
 * detached, attaches it only when asked, and delegates to bind, which resolves one ImageView and
 * two TextViews by id and throws naming the first one missing. The root RelativeLayout is kept as
 * both rootView and container.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemMarketNewGoodsNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView cargoName;

  @NonNull
  public final TextView cargoNameLabel;

  @NonNull
  public final ImageView ivChooseGoods;

  /**
   * Parameter order differs from bind's lookup order: iv_choose_goods is looked up first but
   * passed last.
   */
  private ItemMarketNewGoodsNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView cargoName,
      @NonNull TextView cargoNameLabel, @NonNull ImageView ivChooseGoods) {
    this.rootView = rootView;
    this.container = container;
    this.cargoName = cargoName;
    this.cargoNameLabel = cargoNameLabel;
    this.ivChooseGoods = ivChooseGoods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketNewGoodsNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketNewGoodsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_market_new_goods_name, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketNewGoodsNameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose_goods;
      // findChildViewById is generic, so its result is cast to ImageView on assignment; a view of
      // another type under this id throws ClassCastException here.
      ImageView ivChooseGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseGoods == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_cargo_name;
      TextView cargoName = ViewBindings.findChildViewById(rootView, id);
      if (cargoName == null) {
        break missingId;
      }

      id = R.id.tv_cargo_name_label;
      TextView cargoNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cargoNameLabel == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded.
      return new ItemMarketNewGoodsNameBinding((RelativeLayout) rootView, container, cargoName,
          cargoNameLabel, ivChooseGoods);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
