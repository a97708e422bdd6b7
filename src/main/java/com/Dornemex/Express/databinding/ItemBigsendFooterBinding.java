/*
 * Binds the views of layout item_bigsend_footer to 39 typed final fields plus the root, so callers
 * reach each child without repeated lookups. inflate creates the layout and hands its root to
 * bind; code that already holds the root calls bind directly. bind resolves every child id in a
 * fixed sequence. It stops at the first one absent and throws naming it, and otherwise passes all
 * views to the private constructor. The root is not also exposed as a child field, and it is cast
 * to ConstraintLayout only when the binding is finally built.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the root
 * it was built from; binding another root means calling bind again.
 */
public final class ItemBigsendFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the root to that class when
   * it builds the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the widget class NoAutoToggleCheckBox, so the layout must use that class under
   * cb_valins_agree_protocol, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoAutoToggleCheckBox cbValinsAgreeProtocol;

  @NonNull
  public final ConstraintLayout clValinsTop;

  /**
   * Typed RelativeLayout whatever its id prefix suggests; the field type, not the id, is what the
   * layout's element class must match.
   */
  @NonNull
  public final RelativeLayout cslChooseCitySend;

  @NonNull
  public final FragmentSettingItem itemCoupon;

  /**
   * Declared among the other FragmentSettingItem fields, but it is the constructor's last
   * parameter and the last id bind looks up; the order of field declarations affects neither.
   */
  @NonNull
  public final FragmentSettingItem declaredValueItem;

  @NonNull
  public final FragmentSettingItem itemExpectGotTime;

  /**
   * Unlike the neighbouring item fields, which are FragmentSettingItem, this one is a
   * LinearLayoutCompat, so the FragmentSettingItem API is not available on it.
   */
  @NonNull
  public final LinearLayoutCompat itemExpectValins;

  @NonNull
  public final FragmentSettingItem itemGoodsInfo;

  @NonNull
  public final FragmentSettingItem itemPayWay;

  @NonNull
  public final FragmentSettingItem itemRemark2Courier;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDispatchValinsLetters;

  @NonNull
  public final ImageView ivNoValins;

  @NonNull
  public final ImageView ivValinsHint;

  @NonNull
  public final ImageView ivValinsOne;

  @NonNull
  public final ImageView ivValinsThree;

  @NonNull
  public final ImageView ivValinsTwo;

  /**
   * A ConstraintLayout even though its id starts with ll_; code that treats it as a LinearLayout
   * would not compile against this field.
   */
  @NonNull
  public final ConstraintLayout llOperationContent;

  @NonNull
  public final LinearLayout llValins;

  /**
   * Bound like any other child; nothing in this class changes its state.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final QMUIRoundLinearLayout qllCustomValins;

  @NonNull
  public final QMUIRoundButton qrbPayHint;

  @NonNull
  public final QMUIRoundLinearLayout qrlCustom;

  @NonNull
  public final QMUIRoundLinearLayout qrlNoValins;

  @NonNull
  public final QMUIRoundLinearLayout qrlValinsOne;

  @NonNull
  public final QMUIRoundLinearLayout qrlValinsTwo;

  /**
   * These three RadioButton fields and rgPkgWeightType are looked up independently by id, and bind
   * does not check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rbWeightTypeAll;

  @NonNull
  public final RadioButton rbWeightTypeKuaidi;

  @NonNull
  public final RadioButton rbWeightTypeLingdan;

  @NonNull
  public final RadioGroup rgPkgWeightType;

  @NonNull
  public final RecyclerView rvSupportExpressBrand;

  @NonNull
  public final TextView tvChooseCompanyLabel;

  @NonNull
  public final TextView tvValinsHint;

  @NonNull
  public final TextView tvValinsOne;

  @NonNull
  public final TextView tvValinsOnePrice;

  @NonNull
  public final TextView tvValinsPrice;

  @NonNull
  public final TextView tvValinsProtocol;

  @NonNull
  public final TextView tvValinsTwo;

  @NonNull
  public final TextView tvValinsTwoPrice;

  /**
   * declaredValueItem comes last here, unlike in the field list. bind must pass arguments in
   * exactly this order. Many parameters share a class, such as the TextView and ImageView ones, so
   * swapping two of them would still compile but point fields at the wrong views.
   */
  private ItemBigsendFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoAutoToggleCheckBox cbValinsAgreeProtocol, @NonNull ConstraintLayout clValinsTop,
      @NonNull RelativeLayout cslChooseCitySend, @NonNull FragmentSettingItem itemCoupon,
      @NonNull FragmentSettingItem itemExpectGotTime, @NonNull LinearLayoutCompat itemExpectValins,
      @NonNull FragmentSettingItem itemGoodsInfo, @NonNull FragmentSettingItem itemPayWay,
      @NonNull FragmentSettingItem itemRemark2Courier, @NonNull ImageView ivBg,
      @NonNull ImageView ivDispatchValinsLetters, @NonNull ImageView ivNoValins,
      @NonNull ImageView ivValinsHint, @NonNull ImageView ivValinsOne,
      @NonNull ImageView ivValinsThree, @NonNull ImageView ivValinsTwo,
      @NonNull ConstraintLayout llOperationContent, @NonNull LinearLayout llValins,
      @NonNull LoadingLayout loading, @NonNull QMUIRoundLinearLayout qllCustomValins,
      @NonNull QMUIRoundButton qrbPayHint, @NonNull QMUIRoundLinearLayout qrlCustom,
      @NonNull QMUIRoundLinearLayout qrlNoValins, @NonNull QMUIRoundLinearLayout qrlValinsOne,
      @NonNull QMUIRoundLinearLayout qrlValinsTwo, @NonNull RadioButton rbWeightTypeAll,
      @NonNull RadioButton rbWeightTypeKuaidi, @NonNull RadioButton rbWeightTypeLingdan,
      @NonNull RadioGroup rgPkgWeightType, @NonNull RecyclerView rvSupportExpressBrand,
      @NonNull TextView tvChooseCompanyLabel, @NonNull TextView tvValinsHint,
      @NonNull TextView tvValinsOne, @NonNull TextView tvValinsOnePrice,
      @NonNull TextView tvValinsPrice, @NonNull TextView tvValinsProtocol,
      @NonNull TextView tvValinsTwo, @NonNull TextView tvValinsTwoPrice,
      @NonNull FragmentSettingItem declaredValueItem) {
    this.rootView = rootView;
    this.cbValinsAgreeProtocol = cbValinsAgreeProtocol;
    this.clValinsTop = clValinsTop;
    this.cslChooseCitySend = cslChooseCitySend;
    this.itemCoupon = itemCoupon;
    // Assigned in field-declaration order even though its argument arrives last; assignment order
    // has no effect because the assignments are independent.
    this.declaredValueItem = declaredValueItem;
    this.itemExpectGotTime = itemExpectGotTime;
    this.itemExpectValins = itemExpectValins;
    this.itemGoodsInfo = itemGoodsInfo;
    this.itemPayWay = itemPayWay;
    this.itemRemark2Courier = itemRemark2Courier;
    this.ivBg = ivBg;
    this.ivDispatchValinsLetters = ivDispatchValinsLetters;
    this.ivNoValins = ivNoValins;
    this.ivValinsHint = ivValinsHint;
    this.ivValinsOne = ivValinsOne;
    this.ivValinsThree = ivValinsThree;
    this.ivValinsTwo = ivValinsTwo;
    this.llOperationContent = llOperationContent;
    this.llValins = llValins;
    this.loading = loading;
    this.qllCustomValins = qllCustomValins;
    this.qrbPayHint = qrbPayHint;
    this.qrlCustom = qrlCustom;
    this.qrlNoValins = qrlNoValins;
    this.qrlValinsOne = qrlValinsOne;
    this.qrlValinsTwo = qrlValinsTwo;
    this.rbWeightTypeAll = rbWeightTypeAll;
    this.rbWeightTypeKuaidi = rbWeightTypeKuaidi;
    this.rbWeightTypeLingdan = rbWeightTypeLingdan;
    this.rgPkgWeightType = rgPkgWeightType;
    this.rvSupportExpressBrand = rvSupportExpressBrand;
    this.tvChooseCompanyLabel = tvChooseCompanyLabel;
    this.tvValinsHint = tvValinsHint;
    this.tvValinsOne = tvValinsOne;
    this.tvValinsOnePrice = tvValinsOnePrice;
    this.tvValinsPrice = tvValinsPrice;
    this.tvValinsProtocol = tvValinsProtocol;
    this.tvValinsTwo = tvValinsTwo;
    this.tvValinsTwoPrice = tvValinsTwoPrice;
  }

  /**
   * Returns the same root that bind received, not a copy or a child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root carries no layout params from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static ItemBigsendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigsendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent. A
    // non-null parent is still used to create layout params for that root.
    View root = inflater.inflate(R.layout.item_bigsend_footer, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated layout goes through bind, so a layout missing any required id fails
    // at inflation time instead of on later field access.
    return bind(root);
  }

  @NonNull
  public static ItemBigsendFooterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break from any check jumps past the return to the code that builds the error message.
    missingId: {
      id = R.id.cb_valins_agree_protocol;
      // findChildViewById is generic, so the cast to the declared class happens at each such
      // assignment. A view of the wrong class under an id throws ClassCastException there, not the
      // missing-view exception.
      NoAutoToggleCheckBox cbValinsAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbValinsAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.cl_valins_top;
      ConstraintLayout clValinsTop = ViewBindings.findChildViewById(rootView, id);
      if (clValinsTop == null) {
        break missingId;
      }

      id = R.id.csl_choose_city_send;
      RelativeLayout cslChooseCitySend = ViewBindings.findChildViewById(rootView, id);
      if (cslChooseCitySend == null) {
        break missingId;
      }

      id = R.id.item_coupon;
      FragmentSettingItem itemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemCoupon == null) {
        break missingId;
      }

      id = R.id.item_expect_got_time;
      FragmentSettingItem itemExpectGotTime = ViewBindings.findChildViewById(rootView, id);
      if (itemExpectGotTime == null) {
        break missingId;
      }

      id = R.id.item_expect_valins;
      LinearLayoutCompat itemExpectValins = ViewBindings.findChildViewById(rootView, id);
      if (itemExpectValins == null) {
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

      id = R.id.item_remark_2_courier;
      FragmentSettingItem itemRemark2Courier = ViewBindings.findChildViewById(rootView, id);
      if (itemRemark2Courier == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_valins_letters;
      ImageView ivDispatchValinsLetters = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchValinsLetters == null) {
        break missingId;
      }

      id = R.id.iv_no_valins;
      ImageView ivNoValins = ViewBindings.findChildViewById(rootView, id);
      if (ivNoValins == null) {
        break missingId;
      }

      id = R.id.iv_valins_hint;
      ImageView ivValinsHint = ViewBindings.findChildViewById(rootView, id);
      if (ivValinsHint == null) {
        break missingId;
      }

      id = R.id.iv_valins_one;
      ImageView ivValinsOne = ViewBindings.findChildViewById(rootView, id);
      if (ivValinsOne == null) {
        break missingId;
      }

      id = R.id.iv_valins_three;
      ImageView ivValinsThree = ViewBindings.findChildViewById(rootView, id);
      if (ivValinsThree == null) {
        break missingId;
      }

      id = R.id.iv_valins_two;
      ImageView ivValinsTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivValinsTwo == null) {
        break missingId;
      }

      id = R.id.ll_operation_content;
      ConstraintLayout llOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (llOperationContent == null) {
        break missingId;
      }

      id = R.id.ll_valins;
      LinearLayout llValins = ViewBindings.findChildViewById(rootView, id);
      if (llValins == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.qll_custom_valins;
      QMUIRoundLinearLayout qllCustomValins = ViewBindings.findChildViewById(rootView, id);
      if (qllCustomValins == null) {
        break missingId;
      }

      id = R.id.qrb_pay_hint;
      QMUIRoundButton qrbPayHint = ViewBindings.findChildViewById(rootView, id);
      if (qrbPayHint == null) {
        break missingId;
      }

      id = R.id.qrl_custom;
      QMUIRoundLinearLayout qrlCustom = ViewBindings.findChildViewById(rootView, id);
      if (qrlCustom == null) {
        break missingId;
      }

      id = R.id.qrl_no_valins;
      QMUIRoundLinearLayout qrlNoValins = ViewBindings.findChildViewById(rootView, id);
      if (qrlNoValins == null) {
        break missingId;
      }

      id = R.id.qrl_valins_one;
      QMUIRoundLinearLayout qrlValinsOne = ViewBindings.findChildViewById(rootView, id);
      if (qrlValinsOne == null) {
        break missingId;
      }

      id = R.id.qrl_valins_two;
      QMUIRoundLinearLayout qrlValinsTwo = ViewBindings.findChildViewById(rootView, id);
      if (qrlValinsTwo == null) {
        break missingId;
      }

      id = R.id.rb_weight_type_all;
      RadioButton rbWeightTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightTypeAll == null) {
        break missingId;
      }

      id = R.id.rb_weight_type_kuaidi;
      RadioButton rbWeightTypeKuaidi = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightTypeKuaidi == null) {
        break missingId;
      }

      id = R.id.rb_weight_type_lingdan;
      RadioButton rbWeightTypeLingdan = ViewBindings.findChildViewById(rootView, id);
      if (rbWeightTypeLingdan == null) {
        break missingId;
      }

      // The group is looked up after its buttons; lookup order only decides which id is reported
      // when several are missing.
      id = R.id.rg_pkg_weight_type;
      RadioGroup rgPkgWeightType = ViewBindings.findChildViewById(rootView, id);
      if (rgPkgWeightType == null) {
        break missingId;
      }

      id = R.id.rv_support_express_brand;
      RecyclerView rvSupportExpressBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportExpressBrand == null) {
        break missingId;
      }

      id = R.id.tv_choose_company_label;
      TextView tvChooseCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompanyLabel == null) {
        break missingId;
      }

      id = R.id.tv_valins_hint;
      TextView tvValinsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsHint == null) {
        break missingId;
      }

      id = R.id.tv_valins_one;
      TextView tvValinsOne = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsOne == null) {
        break missingId;
      }

      id = R.id.tv_valins_one_price;
      TextView tvValinsOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsOnePrice == null) {
        break missingId;
      }

      id = R.id.tv_valins_price;
      TextView tvValinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsPrice == null) {
        break missingId;
      }

      id = R.id.tv_valins_protocol;
      TextView tvValinsProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsProtocol == null) {
        break missingId;
      }

      id = R.id.tv_valins_two;
      TextView tvValinsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsTwo == null) {
        break missingId;
      }

      id = R.id.tv_valins_two_price;
      TextView tvValinsTwoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsTwoPrice == null) {
        break missingId;
      }

      // Looked up last, so if both declared_value_item and an earlier id such as item_coupon are
      // missing, only item_coupon is reported.
      id = R.id.declared_value_item;
      FragmentSettingItem declaredValueItem = ViewBindings.findChildViewById(rootView, id);
      if (declaredValueItem == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout but
      // contains every id throws ClassCastException only at this point.
      return new ItemBigsendFooterBinding((ConstraintLayout) rootView, cbValinsAgreeProtocol,
          clValinsTop, cslChooseCitySend, itemCoupon, itemExpectGotTime, itemExpectValins,
          itemGoodsInfo, itemPayWay, itemRemark2Courier, ivBg, ivDispatchValinsLetters, ivNoValins,
          ivValinsHint, ivValinsOne, ivValinsThree, ivValinsTwo, llOperationContent, llValins,
          loading, qllCustomValins, qrbPayHint, qrlCustom, qrlNoValins, qrlValinsOne, qrlValinsTwo,
          rbWeightTypeAll, rbWeightTypeKuaidi, rbWeightTypeLingdan, rgPkgWeightType,
          rvSupportExpressBrand, tvChooseCompanyLabel, tvValinsHint, tvValinsOne, tvValinsOnePrice,
          tvValinsPrice, tvValinsProtocol, tvValinsTwo, tvValinsTwoPrice, declaredValueItem);
    }
    // getResourceName gives the package:type/entry form. For example, a missing tv_valins_protocol
    // is reported as the app package followed by :id/tv_valins_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is ever reported, because later ids are not checked after the
    // break; adding one view back to the layout may expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
