/*
 * Binds the item_batch_all_comapny_price_info layout, whose root is a LinearLayoutCompat holding
 * six required child views: one LinearLayoutCompat and five TextViews. Both inflate overloads
 * create the view detached and pass it to bind, which looks up each child by id in a fixed order
 * and builds the instance only when all six are found. A missing child stops construction with a
 * NullPointerException naming its id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemBatchAllComapnyPriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat llc;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvOverPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private: only bind calls it, after every argument has been found.
   */
  private ItemBatchAllComapnyPriceInfoBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat llc, @NonNull TextView tvCity, @NonNull TextView tvCostPrice,
      @NonNull TextView tvGoods, @NonNull TextView tvOverPrice, @NonNull TextView tvTotalPrice) {
    this.root = root;
    this.llc = llc;
    this.tvCity = tvCity;
    this.tvCostPrice = tvCostPrice;
    this.tvGoods = tvGoods;
    this.tvOverPrice = tvOverPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemBatchAllComapnyPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls parent.addView when attachToParent is true, so
   * parent must be non-null in that case; with attachToParent false a parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemBatchAllComapnyPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_batch_all_comapny_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchAllComapnyPriceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // If llc is absent, the block is left at once with id equal to R.id.llc, and none of the
      // five later lookups run.
      id = R.id.llc;
      LinearLayoutCompat llc = ViewBindings.findChildViewById(rootView, id);
      if (llc == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_over_price;
      TextView tvOverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOverPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a LinearLayoutCompat
      // throws ClassCastException rather than the missing-view error.
      return new ItemBatchAllComapnyPriceInfoBinding((LinearLayoutCompat) rootView, llc, tvCity,
          tvCostPrice, tvGoods, tvOverPrice, tvTotalPrice);
    }
    // getResourceName turns the numeric id into a readable name; if tv_goods is the first missing
    // view, the message ends in the form package:id/tv_goods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
