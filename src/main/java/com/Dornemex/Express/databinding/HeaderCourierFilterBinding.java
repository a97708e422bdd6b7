/*
 * Binds the header_courier_filter layout under a RelativeLayout root: four text views and six
 * included sub-layouts, each wrapped in its own ItemCourierFilterBinding. Whether reached through
 * inflate or called directly, bind finds each child by id in a fixed order. For an included
 * sub-layout, it passes the found view to ItemCourierFilterBinding.bind before moving on to the
 * next id. The outer binding is constructed only when every lookup has succeeded; the first id not
 * found ends the search with a NullPointerException naming it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HeaderCourierFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the tv prefix, this field and the other five fields of type ItemCourierFilterBinding
   * hold a nested binding, not a TextView. Callers reach the sub-layout's views through that
   * binding.
   */
  @NonNull
  public final ItemCourierFilterBinding tvComprehensiveSort;

  @NonNull
  public final TextView tvCourierSortWay;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvExpressSelected;

  @NonNull
  public final TextView tvExpressType;

  @NonNull
  public final ItemCourierFilterBinding tvHeavyExpress;

  @NonNull
  public final ItemCourierFilterBinding tvInternationExpress;

  @NonNull
  public final ItemCourierFilterBinding tvNormalExpress;

  @NonNull
  public final ItemCourierFilterBinding tvSortByAcceptrate;

  @NonNull
  public final ItemCourierFilterBinding tvSortByTotalOrder;

  private HeaderCourierFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemCourierFilterBinding tvComprehensiveSort, @NonNull TextView tvCourierSortWay,
      @NonNull TextView tvExpressName, @NonNull TextView tvExpressSelected,
      @NonNull TextView tvExpressType, @NonNull ItemCourierFilterBinding tvHeavyExpress,
      @NonNull ItemCourierFilterBinding tvInternationExpress,
      @NonNull ItemCourierFilterBinding tvNormalExpress,
      @NonNull ItemCourierFilterBinding tvSortByAcceptrate,
      @NonNull ItemCourierFilterBinding tvSortByTotalOrder) {
    this.rootView = rootView;
    this.tvComprehensiveSort = tvComprehensiveSort;
    this.tvCourierSortWay = tvCourierSortWay;
    this.tvExpressName = tvExpressName;
    this.tvExpressSelected = tvExpressSelected;
    this.tvExpressType = tvExpressType;
    this.tvHeavyExpress = tvHeavyExpress;
    this.tvInternationExpress = tvInternationExpress;
    this.tvNormalExpress = tvNormalExpress;
    this.tvSortByAcceptrate = tvSortByAcceptrate;
    this.tvSortByTotalOrder = tvSortByTotalOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCourierFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCourierFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the new root as the return value for bind. The
    // parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.header_courier_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCourierFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that returned null, and the throw after the block reports
    // it. For example, if tv_express_type is missing, the five lookups before it pass and the
    // message names tv_express_type.
    missingId: {
      id = R.id.tv_comprehensive_sort;
      // The view is found as a plain View because it is the root of an included sub-layout. The
      // nested bind on the next line runs at once, so if that call throws, this method stops
      // before tv_courier_sort_way is checked.
      View tvComprehensiveSort = ViewBindings.findChildViewById(rootView, id);
      if (tvComprehensiveSort == null) {
        break missingId;
      }
      ItemCourierFilterBinding binding_tvComprehensiveSort = ItemCourierFilterBinding.bind(tvComprehensiveSort);

      id = R.id.tv_courier_sort_way;
      TextView tvCourierSortWay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierSortWay == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_selected;
      TextView tvExpressSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressSelected == null) {
        break missingId;
      }

      id = R.id.tv_express_type;
      TextView tvExpressType = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressType == null) {
        break missingId;
      }

      id = R.id.tv_heavy_express;
      View tvHeavyExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvHeavyExpress == null) {
        break missingId;
      }
      ItemCourierFilterBinding binding_tvHeavyExpress = ItemCourierFilterBinding.bind(tvHeavyExpress);

      id = R.id.tv_internation_express;
      View tvInternationExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvInternationExpress == null) {
        break missingId;
      }
      ItemCourierFilterBinding binding_tvInternationExpress = ItemCourierFilterBinding.bind(tvInternationExpress);

      id = R.id.tv_normal_express;
      View tvNormalExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalExpress == null) {
        break missingId;
      }
      ItemCourierFilterBinding binding_tvNormalExpress = ItemCourierFilterBinding.bind(tvNormalExpress);

      id = R.id.tv_sort_by_acceptrate;
      View tvSortByAcceptrate = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByAcceptrate == null) {
        break missingId;
      }
      ItemCourierFilterBinding binding_tvSortByAcceptrate = ItemCourierFilterBinding.bind(tvSortByAcceptrate);

      id = R.id.tv_sort_by_total_order;
      View tvSortByTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByTotalOrder == null) {
        break missingId;
      }
      ItemCourierFilterBinding binding_tvSortByTotalOrder = ItemCourierFilterBinding.bind(tvSortByTotalOrder);

      // The nested bindings, not the raw included views, go to the constructor. The cast requires
      // a RelativeLayout root; any other root type throws ClassCastException.
      return new HeaderCourierFilterBinding((RelativeLayout) rootView, binding_tvComprehensiveSort,
          tvCourierSortWay, tvExpressName, tvExpressSelected, tvExpressType,
          binding_tvHeavyExpress, binding_tvInternationExpress, binding_tvNormalExpress,
          binding_tvSortByAcceptrate, binding_tvSortByTotalOrder);
    }
    // Only ids missing from this layout are reported here. An exception from a nested
    // ItemCourierFilterBinding.bind call passes straight to the caller instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
