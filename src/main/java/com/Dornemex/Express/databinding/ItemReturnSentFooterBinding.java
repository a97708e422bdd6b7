/*
 * Collects the views of the item_return_sent_footer layout, which mixes platform widgets, library
 * widgets and a RecyclerView under one ConstraintLayout root. bind casts the root, then checks ten
 * child ids in turn and builds the binding only if each is found. A miss stops the checks and
 * throws with that id's resource name. inflate inflates the layout, optionally adds the root to a
 * parent, then binds it, so the fields are ready as soon as either method returns.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ezy.ui.layout.LoadingLayout;

public final class ItemReturnSentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Four fields share this type, and each gets the view found under its own id.
   */
  @NonNull
  public final FragmentSettingItem itemAuth2Order;

  /**
   * The lookup casts to LinearLayout, so the view under item_choose_company must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout itemChooseCompany;

  @NonNull
  public final FragmentSettingItem itemExpectGotTime;

  @NonNull
  public final FragmentSettingItem itemGoodsInfo;

  @NonNull
  public final FragmentSettingItem itemPayWay;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final QMUIRoundButton qrbPayHint;

  @NonNull
  public final RecyclerView rvCompanyList;

  @NonNull
  public final TextView tvCompanyLabel;

  @NonNull
  public final View viewSep;

  private ItemReturnSentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentSettingItem itemAuth2Order,
      @NonNull LinearLayout itemChooseCompany, @NonNull FragmentSettingItem itemExpectGotTime,
      @NonNull FragmentSettingItem itemGoodsInfo, @NonNull FragmentSettingItem itemPayWay,
      @NonNull LoadingLayout loading, @NonNull QMUIRoundButton qrbPayHint,
      @NonNull RecyclerView rvCompanyList, @NonNull TextView tvCompanyLabel,
      @NonNull View viewSep) {
    this.rootView = rootView;
    this.container = container;
    this.itemAuth2Order = itemAuth2Order;
    this.itemChooseCompany = itemChooseCompany;
    this.itemExpectGotTime = itemExpectGotTime;
    this.itemGoodsInfo = itemGoodsInfo;
    this.itemPayWay = itemPayWay;
    this.loading = loading;
    this.qrbPayHint = qrbPayHint;
    this.rvCompanyList = rvCompanyList;
    this.tvCompanyLabel = tvCompanyLabel;
    this.viewSep = viewSep;
  }

  @NonNull
  public static ItemReturnSentFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      // The root must be a ConstraintLayout; otherwise this cast throws before any of the ten
      // lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_auth_2_order;
      FragmentSettingItem itemAuth2Order = ViewBindings.findChildViewById(rootView, id);
      if (itemAuth2Order == null) {
        break missingId;
      }

      id = R.id.item_choose_company;
      LinearLayout itemChooseCompany = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item_pay_way;
      FragmentSettingItem itemPayWay = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWay == null) {
        break missingId;
      }

      id = R.id.loading;
      // The search walks the root's children in order and returns the first match. If an id
      // appeared twice, the one under the earlier child would win.
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.qrb_pay_hint;
      QMUIRoundButton qrbPayHint = ViewBindings.findChildViewById(rootView, id);
      if (qrbPayHint == null) {
        break missingId;
      }

      id = R.id.rv_company_list;
      RecyclerView rvCompanyList = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanyList == null) {
        break missingId;
      }

      id = R.id.tv_company_label;
      TextView tvCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyLabel == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // Getting here means all ten children were found; the constructor only stores them.
      return new ItemReturnSentFooterBinding((ConstraintLayout) rootView, container, itemAuth2Order,
          itemChooseCompany, itemExpectGotTime, itemGoodsInfo, itemPayWay, loading, qrbPayHint,
          rvCompanyList, tvCompanyLabel, viewSep);
    }
    // For example, if rv_company_list is absent, the seven earlier lookups succeeded and the
    // message names rv_company_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemReturnSentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnSentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is its own root. With
    // attachToRoot set to true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.item_return_sent_footer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the view bind received, cast to ConstraintLayout; container holds the same
    // object.
    return rootView;
  }
}
