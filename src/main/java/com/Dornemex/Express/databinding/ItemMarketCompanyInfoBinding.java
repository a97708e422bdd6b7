/*
 * Inflates or wraps the item_market_company_info layout, a LinearLayout root holding the views for
 * choosing a company, a pay mode and value-added services, plus list and dynamic containers. Both
 * inflate overloads end in bind, which resolves all eleven children one after another and returns
 * a holder only when each is present; otherwise it throws naming the first missing id. Field types
 * must match the layout's declared classes, including the KdCircleImageView and nested
 * LinearLayouts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemMarketCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library widget class, so the layout must declare that class for this id or bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final KdCircleImageView ivExpCompanyLogo;

  @NonNull
  public final ImageView ivSelectCompany;

  /**
   * The four containers below are plain LinearLayouts in the layout; replacing any with another
   * ViewGroup type needs the field type changed too.
   */
  @NonNull
  public final LinearLayout llChoosePaymode;

  @NonNull
  public final LinearLayout llChooseValueAddedServices;

  @NonNull
  public final LinearLayout llCompanyList;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llMarketSpecialService;

  /**
   * The only RelativeLayout child; its type is checked by the assignment cast in bind.
   */
  @NonNull
  public final RelativeLayout rlayoutChooseExpCompany;

  @NonNull
  public final TextView tvChooseCompany;

  @NonNull
  public final TextView tvMarketCompanyInfo;

  @NonNull
  public final TextView tvMarketPaymode;

  @NonNull
  public final TextView tvMarketValueAddedServices;

  private ItemMarketCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull KdCircleImageView ivExpCompanyLogo, @NonNull ImageView ivSelectCompany,
      @NonNull LinearLayout llChoosePaymode, @NonNull LinearLayout llChooseValueAddedServices,
      @NonNull LinearLayout llCompanyList, @NonNull LinearLayout llDynamic,
      @NonNull LinearLayout llMarketSpecialService, @NonNull RelativeLayout rlayoutChooseExpCompany,
      @NonNull TextView tvChooseCompany, @NonNull TextView tvMarketCompanyInfo,
      @NonNull TextView tvMarketPaymode, @NonNull TextView tvMarketValueAddedServices) {
    this.rootView = rootView;
    this.ivExpCompanyLogo = ivExpCompanyLogo;
    this.ivSelectCompany = ivSelectCompany;
    this.llChoosePaymode = llChoosePaymode;
    this.llChooseValueAddedServices = llChooseValueAddedServices;
    this.llCompanyList = llCompanyList;
    this.llDynamic = llDynamic;
    this.llMarketSpecialService = llMarketSpecialService;
    this.rlayoutChooseExpCompany = rlayoutChooseExpCompany;
    this.tvChooseCompany = tvChooseCompany;
    this.tvMarketCompanyInfo = tvMarketCompanyInfo;
    this.tvMarketPaymode = tvMarketPaymode;
    this.tvMarketValueAddedServices = tvMarketValueAddedServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent for layout params only; the add below runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_market_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketCompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id holding
    // the failing resource; lookups run in field order from logo to value-added services text.
    missingId: {
      id = R.id.iv_exp_company_logo;
      // findChildViewById is generic, so the cast to the field type happens on assignment and a
      // mismatch throws ClassCastException instead of reaching the null check.
      KdCircleImageView ivExpCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_select_company;
      ImageView ivSelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCompany == null) {
        break missingId;
      }

      id = R.id.ll_choose_paymode;
      LinearLayout llChoosePaymode = ViewBindings.findChildViewById(rootView, id);
      if (llChoosePaymode == null) {
        break missingId;
      }

      id = R.id.ll_choose_value_added_services;
      LinearLayout llChooseValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (llChooseValueAddedServices == null) {
        break missingId;
      }

      id = R.id.ll_company_list;
      // Lookups search the whole subtree under rootView, so these containers may sit at any depth
      // as long as the ids are unique enough for the first match to be the intended view.
      LinearLayout llCompanyList = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyList == null) {
        break missingId;
      }

      id = R.id.ll_dynamic;
      LinearLayout llDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llDynamic == null) {
        break missingId;
      }

      id = R.id.ll_market_special_service;
      LinearLayout llMarketSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (llMarketSpecialService == null) {
        break missingId;
      }

      id = R.id.rlayout_choose_exp_company;
      RelativeLayout rlayoutChooseExpCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutChooseExpCompany == null) {
        break missingId;
      }

      id = R.id.tv_choose_company;
      TextView tvChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_market_company_info;
      TextView tvMarketCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_market_paymode;
      TextView tvMarketPaymode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPaymode == null) {
        break missingId;
      }

      id = R.id.tv_market_value_added_services;
      TextView tvMarketValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValueAddedServices == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout; a different root type fails here after all
      // eleven children were found.
      return new ItemMarketCompanyInfoBinding((LinearLayout) rootView, ivExpCompanyLogo,
          ivSelectCompany, llChoosePaymode, llChooseValueAddedServices, llCompanyList, llDynamic,
          llMarketSpecialService, rlayoutChooseExpCompany, tvChooseCompany, tvMarketCompanyInfo,
          tvMarketPaymode, tvMarketValueAddedServices);
    }
    // Only a break reaches this; getResourceName maps the int id back to a package:type/entry name
    // such as one ending in id/ll_dynamic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
