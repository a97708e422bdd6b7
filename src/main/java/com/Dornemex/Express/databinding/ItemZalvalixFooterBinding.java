/*
 * Gives typed access to the children of the item_zalvalix_footer layout, which mixes platform
 * views, a RecyclerView and custom widget types. inflate creates the layout and always sends the
 * new root through bind. bind looks up the children one by one, in the order of the constructor
 * parameters, and stops at the first absent id. That id then becomes the name in a
 * NullPointerException message. The binding only holds references: it sets no listeners, adapters
 * or state on any view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Typed handles to the views of item_zalvalix_footer. Construction only happens after all
 * twenty-one children are found, so every public field is non-null.
 */
public final class ItemZalvalixFooterBinding implements ViewBinding {
  /**
   * The root is available only through getRoot. Unlike some sibling layouts, it is not also stored
   * in a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type must match the widget class in the layout. findChildViewById casts its
   * result to this type, so a mismatch surfaces as a ClassCastException when bind runs.
   */
  @NonNull
  public final NoAutoToggleCheckBox cbMarketAgreeProtocol;

  @NonNull
  public final ConstraintLayout clHint;

  /**
   * Three fields share the FragmentSettingItem type: itemAuth2Order, itemCoupon and
   * itemDeclarationInfo. Each one comes from its own id, so a caller must pick the field and
   * cannot tell them apart by type.
   */
  @NonNull
  public final FragmentSettingItem itemAuth2Order;

  @NonNull
  public final RelativeLayout itemChooseCompany;

  @NonNull
  public final FragmentSettingItem itemCoupon;

  @NonNull
  public final FragmentSettingItem itemDeclarationInfo;

  @NonNull
  public final ConstraintLayout itemGoodsInfo;

  @NonNull
  public final ImageView ivHintDetail;

  @NonNull
  public final LinearLayoutCompat llHintDetail;

  @NonNull
  public final LinearLayout llSupportCompany;

  /**
   * Only the RecyclerView reference is kept here. No adapter or layout manager is set in this
   * class, so the caller must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvSupportExpressBrand;

  @NonNull
  public final TextView tvChooseCompanyLabel;

  @NonNull
  public final TextView tvChooseOtherCompany;

  @NonNull
  public final TextView tvDeclarationTip;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintDetail;

  @NonNull
  public final TextView tvSettingItemLeftText;

  @NonNull
  public final TextView tvSettingItemRightText;

  @NonNull
  public final TextView tvSomethingNotExpress;

  @NonNull
  public final View viewSepLine1;

  @NonNull
  public final View viewSepLine2;

  /**
   * Only bind reaches this private constructor, after all twenty-one lookups have passed. The
   * twenty-two parameters, which include the root, must keep the order used by the call in bind.
   */
  private ItemZalvalixFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoAutoToggleCheckBox cbMarketAgreeProtocol, @NonNull ConstraintLayout clHint,
      @NonNull FragmentSettingItem itemAuth2Order, @NonNull RelativeLayout itemChooseCompany,
      @NonNull FragmentSettingItem itemCoupon, @NonNull FragmentSettingItem itemDeclarationInfo,
      @NonNull ConstraintLayout itemGoodsInfo, @NonNull ImageView ivHintDetail,
      @NonNull LinearLayoutCompat llHintDetail, @NonNull LinearLayout llSupportCompany,
      @NonNull RecyclerView rvSupportExpressBrand, @NonNull TextView tvChooseCompanyLabel,
      @NonNull TextView tvChooseOtherCompany, @NonNull TextView tvDeclarationTip,
      @NonNull TextView tvHint, @NonNull TextView tvHintDetail,
      @NonNull TextView tvSettingItemLeftText, @NonNull TextView tvSettingItemRightText,
      @NonNull TextView tvSomethingNotExpress, @NonNull View viewSepLine1,
      @NonNull View viewSepLine2) {
    this.rootView = rootView;
    this.cbMarketAgreeProtocol = cbMarketAgreeProtocol;
    this.clHint = clHint;
    this.itemAuth2Order = itemAuth2Order;
    this.itemChooseCompany = itemChooseCompany;
    this.itemCoupon = itemCoupon;
    this.itemDeclarationInfo = itemDeclarationInfo;
    this.itemGoodsInfo = itemGoodsInfo;
    this.ivHintDetail = ivHintDetail;
    this.llHintDetail = llHintDetail;
    this.llSupportCompany = llSupportCompany;
    this.rvSupportExpressBrand = rvSupportExpressBrand;
    this.tvChooseCompanyLabel = tvChooseCompanyLabel;
    this.tvChooseOtherCompany = tvChooseOtherCompany;
    this.tvDeclarationTip = tvDeclarationTip;
    this.tvHint = tvHint;
    this.tvHintDetail = tvHintDetail;
    this.tvSettingItemLeftText = tvSettingItemLeftText;
    this.tvSettingItemRightText = tvSettingItemRightText;
    this.tvSomethingNotExpress = tvSomethingNotExpress;
    this.viewSepLine1 = viewSepLine1;
    this.viewSepLine2 = viewSepLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZalvalixFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false. The returned root is therefore
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalvalixFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the inflater returns the footer's
    // own root. The parent, if present, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.item_zalvalix_footer, parent, false);
    if (attachToParent) {
      // Attaching is done separately so that bind always receives the footer root and never the
      // parent. Requesting an attach without a parent would fail on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZalvalixFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labeled block turns every failed check into one jump to the error path. Because id is
    // assigned just before each lookup, it always identifies the child being checked at the moment
    // of the jump.
    missingId: {
      id = R.id.cb_market_agree_protocol;
      // The generic return type of findChildViewById is inferred from this local variable's type,
      // which fixes the type expected for each id.
      NoAutoToggleCheckBox cbMarketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.cl_hint;
      ConstraintLayout clHint = ViewBindings.findChildViewById(rootView, id);
      if (clHint == null) {
        break missingId;
      }

      id = R.id.item_auth_2_order;
      FragmentSettingItem itemAuth2Order = ViewBindings.findChildViewById(rootView, id);
      if (itemAuth2Order == null) {
        break missingId;
      }

      id = R.id.item_choose_company;
      RelativeLayout itemChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseCompany == null) {
        break missingId;
      }

      id = R.id.item_coupon;
      FragmentSettingItem itemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemCoupon == null) {
        break missingId;
      }

      id = R.id.item_declaration_info;
      FragmentSettingItem itemDeclarationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemDeclarationInfo == null) {
        break missingId;
      }

      // The field is called itemGoodsInfo, but it is a plain ConstraintLayout found by id. The
      // binding does not nest it as a sub-binding.
      id = R.id.item_goods_info;
      ConstraintLayout itemGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsInfo == null) {
        break missingId;
      }

      id = R.id.iv_hint_detail;
      ImageView ivHintDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivHintDetail == null) {
        break missingId;
      }

      id = R.id.ll_hint_detail;
      LinearLayoutCompat llHintDetail = ViewBindings.findChildViewById(rootView, id);
      if (llHintDetail == null) {
        break missingId;
      }

      id = R.id.ll_support_company;
      LinearLayout llSupportCompany = ViewBindings.findChildViewById(rootView, id);
      if (llSupportCompany == null) {
        break missingId;
      }

      // Because lookups run in a fixed order, if rv_support_express_brand and tv_hint are both
      // absent, the error names only rv_support_express_brand.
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

      id = R.id.tv_choose_other_company;
      TextView tvChooseOtherCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseOtherCompany == null) {
        break missingId;
      }

      id = R.id.tv_declaration_tip;
      TextView tvDeclarationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationTip == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_detail;
      TextView tvHintDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDetail == null) {
        break missingId;
      }

      id = R.id.tv_setting_item_left_text;
      TextView tvSettingItemLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingItemLeftText == null) {
        break missingId;
      }

      id = R.id.tv_setting_item_right_text;
      TextView tvSettingItemRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingItemRightText == null) {
        break missingId;
      }

      id = R.id.tv_something_not_express;
      TextView tvSomethingNotExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvSomethingNotExpress == null) {
        break missingId;
      }

      id = R.id.view_sep_line1;
      View viewSepLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine1 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-one children were
      // found.
      id = R.id.view_sep_line2;
      View viewSepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine2 == null) {
        break missingId;
      }

      // The unchecked cast requires the footer root to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here, even though every child was found.
      return new ItemZalvalixFooterBinding((ConstraintLayout) rootView, cbMarketAgreeProtocol,
          clHint, itemAuth2Order, itemChooseCompany, itemCoupon, itemDeclarationInfo, itemGoodsInfo,
          ivHintDetail, llHintDetail, llSupportCompany, rvSupportExpressBrand, tvChooseCompanyLabel,
          tvChooseOtherCompany, tvDeclarationTip, tvHint, tvHintDetail, tvSettingItemLeftText,
          tvSettingItemRightText, tvSomethingNotExpress, viewSepLine1, viewSepLine2);
    }
    // getResourceName turns the stored id into a package:type/entry string. For example, a missing
    // cl_hint yields a message ending in id/cl_hint, so the absent view can be traced back to the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
