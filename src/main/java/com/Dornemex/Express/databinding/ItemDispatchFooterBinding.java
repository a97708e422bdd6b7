/*
 * Binds the item_dispatch_footer layout: a ConstraintLayout root holding one CheckBox and five
 * FragmentSettingItem children, kept as final fields. Both inflate overloads end in bind. bind
 * looks each child up by id under the root and calls the private constructor only once all six are
 * found, so a built binding never holds a null view. getRoot hands back the same root object that
 * bind received.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class ItemDispatchFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbMarketAgreeProtocol;

  @NonNull
  public final FragmentSettingItem itemAuth2Order;

  @NonNull
  public final FragmentSettingItem itemChooseCompany;

  @NonNull
  public final FragmentSettingItem itemExpectGotTime;

  @NonNull
  public final FragmentSettingItem itemGoodsInfo;

  @NonNull
  public final FragmentSettingItem itemRemark2Courier;

  private ItemDispatchFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbMarketAgreeProtocol, @NonNull FragmentSettingItem itemAuth2Order,
      @NonNull FragmentSettingItem itemChooseCompany, @NonNull FragmentSettingItem itemExpectGotTime,
      @NonNull FragmentSettingItem itemGoodsInfo, @NonNull FragmentSettingItem itemRemark2Courier) {
    this.rootView = rootView;
    this.cbMarketAgreeProtocol = cbMarketAgreeProtocol;
    this.itemAuth2Order = itemAuth2Order;
    this.itemChooseCompany = itemChooseCompany;
    this.itemExpectGotTime = itemExpectGotTime;
    this.itemGoodsInfo = itemGoodsInfo;
    this.itemRemark2Courier = itemRemark2Courier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never left to attach the view. The parent is passed only so the root gets
    // layout params that fit it, and the single addView below does the attaching.
    View root = inflater.inflate(R.layout.item_dispatch_footer, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchFooterBinding bind(@NonNull View rootView) {
    // Stop at the first missing child view and report its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if the checkbox and item_auth_2_order are found but item_choose_company is not, the block
    // exits with id = R.id.item_choose_company.
    missingId: {
      id = R.id.cb_market_agree_protocol;
      CheckBox cbMarketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.item_auth_2_order;
      FragmentSettingItem itemAuth2Order = ViewBindings.findChildViewById(rootView, id);
      if (itemAuth2Order == null) {
        break missingId;
      }

      id = R.id.item_choose_company;
      FragmentSettingItem itemChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseCompany == null) {
        break missingId;
      }

      id = R.id.item_expect_got_time;
      FragmentSettingItem itemExpectGotTime = ViewBindings.findChildViewById(rootView, id);
      if (itemExpectGotTime == null) {
        break missingId;
      }

      id = R.id.item_goods_info;
      FragmentSettingItem itemGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsInfo == null) {
        break missingId;
      }

      id = R.id.item_remark_2_courier;
      FragmentSettingItem itemRemark2Courier = ViewBindings.findChildViewById(rootView, id);
      if (itemRemark2Courier == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ItemDispatchFooterBinding((ConstraintLayout) rootView, cbMarketAgreeProtocol,
          itemAuth2Order, itemChooseCompany, itemExpectGotTime, itemGoodsInfo, itemRemark2Courier);
    }
    // getResourceName returns the package:type/entry form, so the example above yields a message
    // ending in id/item_choose_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
