/*
 * Maps the place-order screen's layout (R.layout.fragment_base_place_order) onto typed, final
 * fields so callers reach its widgets without repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds every required child by id in a fixed order and calls
 * the private constructor only once all of them exist. The root must be a FlexibleScrollView, and
 * that one object is returned by getRoot() and also stored as scrollView. The included sender
 * section is wrapped in a nested ItemMarketSendPeopleBinding, built during bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.flowlayout.TagDeleteView;
import com.eltara.widgets.scrollview.FlexibleScrollView;

/**
 * Holds one final reference per required view. The constructor is private, so inflate and bind are
 * the only ways to get an instance, and every field is non-null once one exists.
 */
public final class FragmentBasePlaceOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same object as the public scrollView
   * field, because bind casts the one root view for both.
   */
  @NonNull
  private final FlexibleScrollView rootView;

  @NonNull
  public final NoAutoToggleCheckBox agreeProtocolCheckBox;

  @NonNull
  public final FrameLayout rightMenu;

  @NonNull
  public final KdCircleImageView expCompanyLogo;

  @NonNull
  public final ImageView quickGetCargo;

  @NonNull
  public final ImageView realnameAuthNext;

  @NonNull
  public final ImageView selectCompany;

  @NonNull
  public final ImageView specialClose;

  @NonNull
  public final ImageView specialTipsLabel;

  @NonNull
  public final LinearLayout choosePaymode;

  @NonNull
  public final LinearLayout chooseValueAddedServices;

  @NonNull
  public final LinearLayout companyList;

  @NonNull
  public final LinearLayout marketSpecialService;

  @NonNull
  public final RelativeLayout cargoInput;

  @NonNull
  public final RelativeLayout dynamicLayout;

  @NonNull
  public final RelativeLayout realnameAuthLayout;

  @NonNull
  public final RelativeLayout specialTipsLayout;

  @NonNull
  public final RelativeLayout specialTipsContainer;

  @NonNull
  public final RelativeLayout chooseExpCompanyLayout;

  /**
   * Holds a nested binding rather than a raw view, so widgets inside the included sender section
   * are reached through this object's own fields.
   */
  @NonNull
  public final ItemMarketSendPeopleBinding sendPeopleDetailInfo;

  /**
   * Not looked up by id: bind casts the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final FlexibleScrollView scrollView;

  @NonNull
  public final View sep;

  @NonNull
  public final TagDeleteView chooseCargo;

  @NonNull
  public final TextView callCourierMobile;

  @NonNull
  public final TextView cargoName;

  @NonNull
  public final TextView cargoNameLabel;

  @NonNull
  public final TextView chooseCompany;

  @NonNull
  public final TextView realnameAuthState;

  @NonNull
  public final TextView lookProtocol;

  @NonNull
  public final TextView marketCompanyInfo;

  @NonNull
  public final TextView marketPaymode;

  @NonNull
  public final TextView marketStateTips;

  @NonNull
  public final TextView marketValueAddedServices;

  @NonNull
  public final TextView realnameAuthLabel;

  @NonNull
  public final TextView specialTipsText;

  @NonNull
  public final View viewLine;

  /**
   * Holds the placeholder stub itself. Calling inflate on a ViewStub replaces it in its parent, so
   * after that this reference no longer sits in the visible tree, and callers should keep the view
   * that inflate returns.
   */
  @NonNull
  public final ViewStub noticeViewStub;

  /**
   * Takes arguments in exactly the order bind passes them. Many parameters share a type (eleven
   * TextViews, six RelativeLayouts), so swapping two of them would still compile but would wire
   * fields to the wrong views.
   */
  private FragmentBasePlaceOrderBinding(@NonNull FlexibleScrollView rootView,
      @NonNull NoAutoToggleCheckBox agreeProtocolCheckBox, @NonNull FrameLayout rightMenu,
      @NonNull KdCircleImageView expCompanyLogo, @NonNull ImageView quickGetCargo,
      @NonNull ImageView realnameAuthNext, @NonNull ImageView selectCompany,
      @NonNull ImageView specialClose, @NonNull ImageView specialTipsLabel,
      @NonNull LinearLayout choosePaymode, @NonNull LinearLayout chooseValueAddedServices,
      @NonNull LinearLayout companyList, @NonNull LinearLayout marketSpecialService,
      @NonNull RelativeLayout cargoInput, @NonNull RelativeLayout dynamicLayout,
      @NonNull RelativeLayout realnameAuthLayout, @NonNull RelativeLayout specialTipsLayout,
      @NonNull RelativeLayout specialTipsContainer, @NonNull RelativeLayout chooseExpCompanyLayout,
      @NonNull ItemMarketSendPeopleBinding sendPeopleDetailInfo,
      @NonNull FlexibleScrollView scrollView, @NonNull View sep, @NonNull TagDeleteView chooseCargo,
      @NonNull TextView callCourierMobile, @NonNull TextView cargoName,
      @NonNull TextView cargoNameLabel, @NonNull TextView chooseCompany,
      @NonNull TextView realnameAuthState, @NonNull TextView lookProtocol,
      @NonNull TextView marketCompanyInfo, @NonNull TextView marketPaymode,
      @NonNull TextView marketStateTips, @NonNull TextView marketValueAddedServices,
      @NonNull TextView realnameAuthLabel, @NonNull TextView specialTipsText,
      @NonNull View viewLine, @NonNull ViewStub noticeViewStub) {
    this.rootView = rootView;
    this.agreeProtocolCheckBox = agreeProtocolCheckBox;
    this.rightMenu = rightMenu;
    this.expCompanyLogo = expCompanyLogo;
    this.quickGetCargo = quickGetCargo;
    this.realnameAuthNext = realnameAuthNext;
    this.selectCompany = selectCompany;
    this.specialClose = specialClose;
    this.specialTipsLabel = specialTipsLabel;
    this.choosePaymode = choosePaymode;
    this.chooseValueAddedServices = chooseValueAddedServices;
    this.companyList = companyList;
    this.marketSpecialService = marketSpecialService;
    this.cargoInput = cargoInput;
    this.dynamicLayout = dynamicLayout;
    this.realnameAuthLayout = realnameAuthLayout;
    this.specialTipsLayout = specialTipsLayout;
    this.specialTipsContainer = specialTipsContainer;
    this.chooseExpCompanyLayout = chooseExpCompanyLayout;
    this.sendPeopleDetailInfo = sendPeopleDetailInfo;
    this.scrollView = scrollView;
    this.sep = sep;
    this.chooseCargo = chooseCargo;
    this.callCourierMobile = callCourierMobile;
    this.cargoName = cargoName;
    this.cargoNameLabel = cargoNameLabel;
    this.chooseCompany = chooseCompany;
    this.realnameAuthState = realnameAuthState;
    this.lookProtocol = lookProtocol;
    this.marketCompanyInfo = marketCompanyInfo;
    this.marketPaymode = marketPaymode;
    this.marketStateTips = marketStateTips;
    this.marketValueAddedServices = marketValueAddedServices;
    this.realnameAuthLabel = realnameAuthLabel;
    this.specialTipsText = specialTipsText;
    this.viewLine = viewLine;
    this.noticeViewStub = noticeViewStub;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout params for the root even if the root is not
   * attached. attachToParent set to true requires a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentBasePlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs. Attaching, if asked for, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_base_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view tree of this layout, including one inflated elsewhere. Each lookup is
   * checked at once, and the first that returns null ends the search. If several views are absent,
   * only the earliest one in this order is reported.
   */
  @NonNull
  public static FragmentBasePlaceOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break to this label skips the return statement and falls through to the throw below, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.cb_cabinet_agree_protocol;
      // The lookup searches beneath rootView and returns a generic type, so the cast happens on
      // assignment. A view with this id but of another class would throw ClassCastException here
      // rather than reaching the missing-view error.
      NoAutoToggleCheckBox agreeProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.fl_right_menu;
      FrameLayout rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.iv_exp_company_logo;
      KdCircleImageView expCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (expCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_quick_get_cargo;
      ImageView quickGetCargo = ViewBindings.findChildViewById(rootView, id);
      if (quickGetCargo == null) {
        break missingId;
      }

      id = R.id.iv_realname_auth_next;
      ImageView realnameAuthNext = ViewBindings.findChildViewById(rootView, id);
      if (realnameAuthNext == null) {
        break missingId;
      }

      id = R.id.iv_select_company;
      ImageView selectCompany = ViewBindings.findChildViewById(rootView, id);
      if (selectCompany == null) {
        break missingId;
      }

      id = R.id.iv_special_close;
      ImageView specialClose = ViewBindings.findChildViewById(rootView, id);
      if (specialClose == null) {
        break missingId;
      }

      id = R.id.iv_special_tips_label;
      ImageView specialTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialTipsLabel == null) {
        break missingId;
      }

      id = R.id.ll_choose_paymode;
      LinearLayout choosePaymode = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymode == null) {
        break missingId;
      }

      id = R.id.ll_choose_value_added_services;
      LinearLayout chooseValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (chooseValueAddedServices == null) {
        break missingId;
      }

      id = R.id.ll_company_list;
      LinearLayout companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
        break missingId;
      }

      id = R.id.ll_market_special_service;
      LinearLayout marketSpecialService = ViewBindings.findChildViewById(rootView, id);
      if (marketSpecialService == null) {
        break missingId;
      }

      id = R.id.rl_cargo_input;
      RelativeLayout cargoInput = ViewBindings.findChildViewById(rootView, id);
      if (cargoInput == null) {
        break missingId;
      }

      id = R.id.rl_dynamic;
      RelativeLayout dynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.rl_realname_auth;
      RelativeLayout realnameAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (realnameAuthLayout == null) {
        break missingId;
      }

      id = R.id.rl_special_tips;
      RelativeLayout specialTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialTipsLayout == null) {
        break missingId;
      }

      id = R.id.rl_special_tips_container;
      RelativeLayout specialTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialTipsContainer == null) {
        break missingId;
      }

      id = R.id.rlayout_choose_exp_company;
      RelativeLayout chooseExpCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseExpCompanyLayout == null) {
        break missingId;
      }

      id = R.id.rlayout_send_people_detail_info;
      // The included layout's root is found as a plain View, then wrapped by its own binding's
      // bind, which receives that root and performs the lookups for the widgets inside it.
      View sendPeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (sendPeopleDetailInfo == null) {
        break missingId;
      }
      ItemMarketSendPeopleBinding binding_sendPeopleDetailInfo = ItemMarketSendPeopleBinding.bind(sendPeopleDetailInfo);

      // The root is taken by a cast with no id lookup and no null check. A root of any other type
      // throws ClassCastException instead of the missing-view exception.
      FlexibleScrollView scrollView = (FlexibleScrollView) rootView;

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.tdv_choose_cargo;
      TagDeleteView chooseCargo = ViewBindings.findChildViewById(rootView, id);
      if (chooseCargo == null) {
        break missingId;
      }

      id = R.id.tv_call_courier_mobile;
      TextView callCourierMobile = ViewBindings.findChildViewById(rootView, id);
      if (callCourierMobile == null) {
        break missingId;
      }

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

      id = R.id.tv_choose_company;
      TextView chooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_iv_realname_auth_state;
      TextView realnameAuthState = ViewBindings.findChildViewById(rootView, id);
      if (realnameAuthState == null) {
        break missingId;
      }

      id = R.id.tv_look_protocol;
      TextView lookProtocol = ViewBindings.findChildViewById(rootView, id);
      if (lookProtocol == null) {
        break missingId;
      }

      id = R.id.tv_market_company_info;
      TextView marketCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (marketCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_market_paymode;
      TextView marketPaymode = ViewBindings.findChildViewById(rootView, id);
      if (marketPaymode == null) {
        break missingId;
      }

      id = R.id.tv_market_state_tips;
      TextView marketStateTips = ViewBindings.findChildViewById(rootView, id);
      if (marketStateTips == null) {
        break missingId;
      }

      id = R.id.tv_market_value_added_services;
      TextView marketValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (marketValueAddedServices == null) {
        break missingId;
      }

      id = R.id.tv_realname_auth_label;
      TextView realnameAuthLabel = ViewBindings.findChildViewById(rootView, id);
      if (realnameAuthLabel == null) {
        break missingId;
      }

      id = R.id.tv_special_tips;
      TextView specialTipsText = ViewBindings.findChildViewById(rootView, id);
      if (specialTipsText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_stub_notice;
      ViewStub noticeViewStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeViewStub == null) {
        break missingId;
      }

      // Casts the root again, so rootView and scrollView end up referring to the same object.
      return new FragmentBasePlaceOrderBinding((FlexibleScrollView) rootView, agreeProtocolCheckBox,
          rightMenu, expCompanyLogo,
          quickGetCargo, realnameAuthNext, selectCompany, specialClose, specialTipsLabel,
          choosePaymode, chooseValueAddedServices, companyList, marketSpecialService, cargoInput,
          dynamicLayout, realnameAuthLayout, specialTipsLayout, specialTipsContainer,
          chooseExpCompanyLayout, binding_sendPeopleDetailInfo, scrollView, sep, chooseCargo,
          callCourierMobile, cargoName, cargoNameLabel, chooseCompany, realnameAuthState,
          lookProtocol, marketCompanyInfo, marketPaymode, marketStateTips, marketValueAddedServices,
          realnameAuthLabel, specialTipsText, viewLine, noticeViewStub);
    }
    // getResourceName gives the full resource name in the form package:type/entry. For example, if
    // the tv_cargo_name TextView is absent, the name ends in ":id/tv_cargo_name", which tells the
    // maintainer which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, rather than leaving a null field to fail later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
