/*
 * Inflates the fragment_market_place_order layout and holds typed references to its root
 * LinearLayout and forty-nine of its descendant views, so callers reach each one through a field
 * instead of repeated id lookups. Both inflate overloads end in bind. bind resolves every id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Only after all
 * lookups succeed does it call the private constructor, so an instance exists only when every
 * field is non-null. All fields are final and set once, and the object keeps no other state.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.eltara.widgets.flowlayout.TagDeleteView;
import com.eltara.widgets.scrollview.FlexibleScrollView;

/**
 * Implements ViewBinding, whose only required method is getRoot; every other member is a static
 * factory or a final view reference filled once during construction.
 */
public final class FragmentMarketPlaceOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot. bind casts the view
   * it receives to LinearLayout, so a root of any other type fails there with ClassCastException,
   * after all child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMarketAgreeProtocol;

  @NonNull
  public final FrameLayout flRightMenu;

  @NonNull
  public final ImageView ivDestination;

  /**
   * Declared as the widget library's KdCircleImageView rather than ImageView. The view found for
   * iv_exp_company_logo is assigned to this type in bind, so it must be that class or a subclass,
   * or the assignment throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final KdCircleImageView ivExpCompanyLogo;

  @NonNull
  public final ImageView ivGo2RecAddressbook;

  @NonNull
  public final ImageView ivGo2SendAddressbook;

  @NonNull
  public final ImageView ivMktSepRec;

  @NonNull
  public final ImageView ivMktSepSend;

  @NonNull
  public final ImageView ivQuickGetCargo;

  @NonNull
  public final ImageView ivQuickGetGotaddr;

  @NonNull
  public final ImageView ivSelectCompany;

  @NonNull
  public final ImageView ivSpecialClose;

  @NonNull
  public final ImageView ivSpecialTipsLabel;

  @NonNull
  public final ImageView ivStart;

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

  @NonNull
  public final RelativeLayout rlCargoInput;

  @NonNull
  public final RelativeLayout rlGotAddress;

  @NonNull
  public final RelativeLayout rlLayoutRight;

  @NonNull
  public final RelativeLayout rlSpecialTips;

  @NonNull
  public final RelativeLayout rlSpecialTipsContainer;

  @NonNull
  public final RelativeLayout rlayoutChooseExpCompany;

  @NonNull
  public final RelativeLayout rlayoutReceivePeopleDetailInfo;

  @NonNull
  public final RelativeLayout rlayoutSendPeopleDetailInfo;

  /**
   * FlexibleScrollView from the same widget library is the declared type. The view with id
   * scrollview_market_order must be that class or a subclass, or bind fails with
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final FlexibleScrollView scrollviewMarketOrder;

  /**
   * Declared as the library's TagDeleteView, with the same rule as the other custom-typed fields:
   * the view found for tdv_choose_cargo must be assignable to this class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TagDeleteView tdvChooseCargo;

  @NonNull
  public final TextView tvCallCourierMobile;

  @NonNull
  public final TextView tvCargoName;

  @NonNull
  public final TextView tvCargoNameLabel;

  @NonNull
  public final TextView tvChooseCompany;

  @NonNull
  public final TextView tvGotAddressLabel;

  @NonNull
  public final TextView tvLookProtocol;

  @NonNull
  public final TextView tvMarketCompanyInfo;

  @NonNull
  public final TextView tvMarketGotAddr;

  @NonNull
  public final TextView tvMarketPaymode;

  @NonNull
  public final TextView tvMarketStateTips;

  @NonNull
  public final TextView tvMarketValueAddedServices;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvReceivePhone;

  /**
   * The name follows the id tv_recive_address used in bind, letter for letter. It is spelled
   * differently from tvReceiveName and tvReceivePhone, so a search for "receive" will not find
   * this field.
   */
  @NonNull
  public final TextView tvReciveAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvSentAddress;

  @NonNull
  public final TextView tvSpecialTips;

  /**
   * Typed as plain View, so any kind of view carrying the view_divider id satisfies this field.
   * The only failure bind can report for it is absence.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the constructor itself checks nothing. Many neighbouring parameters share a
   * type, for example the twelve ImageView-typed ones. Swapping two arguments in bind's call would
   * therefore still compile and silently attach fields to the wrong views.
   */
  private FragmentMarketPlaceOrderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMarketAgreeProtocol, @NonNull FrameLayout flRightMenu,
      @NonNull ImageView ivDestination, @NonNull KdCircleImageView ivExpCompanyLogo,
      @NonNull ImageView ivGo2RecAddressbook, @NonNull ImageView ivGo2SendAddressbook,
      @NonNull ImageView ivMktSepRec, @NonNull ImageView ivMktSepSend,
      @NonNull ImageView ivQuickGetCargo, @NonNull ImageView ivQuickGetGotaddr,
      @NonNull ImageView ivSelectCompany, @NonNull ImageView ivSpecialClose,
      @NonNull ImageView ivSpecialTipsLabel, @NonNull ImageView ivStart,
      @NonNull LinearLayout llChoosePaymode, @NonNull LinearLayout llChooseValueAddedServices,
      @NonNull LinearLayout llCompanyList, @NonNull LinearLayout llDynamic,
      @NonNull LinearLayout llMarketSpecialService, @NonNull RelativeLayout rlCargoInput,
      @NonNull RelativeLayout rlGotAddress, @NonNull RelativeLayout rlLayoutRight,
      @NonNull RelativeLayout rlSpecialTips, @NonNull RelativeLayout rlSpecialTipsContainer,
      @NonNull RelativeLayout rlayoutChooseExpCompany,
      @NonNull RelativeLayout rlayoutReceivePeopleDetailInfo,
      @NonNull RelativeLayout rlayoutSendPeopleDetailInfo,
      @NonNull FlexibleScrollView scrollviewMarketOrder, @NonNull TagDeleteView tdvChooseCargo,
      @NonNull TextView tvCallCourierMobile, @NonNull TextView tvCargoName,
      @NonNull TextView tvCargoNameLabel, @NonNull TextView tvChooseCompany,
      @NonNull TextView tvGotAddressLabel, @NonNull TextView tvLookProtocol,
      @NonNull TextView tvMarketCompanyInfo, @NonNull TextView tvMarketGotAddr,
      @NonNull TextView tvMarketPaymode, @NonNull TextView tvMarketStateTips,
      @NonNull TextView tvMarketValueAddedServices, @NonNull TextView tvOrderState,
      @NonNull TextView tvReceiveName, @NonNull TextView tvReceivePhone,
      @NonNull TextView tvReciveAddress, @NonNull TextView tvSendName,
      @NonNull TextView tvSendPhone, @NonNull TextView tvSentAddress,
      @NonNull TextView tvSpecialTips, @NonNull View viewDivider) {
    // Plain assignments in declaration order. Every field is final, so this is the only place each
    // one can be set, and leaving any of them unassigned here would stop the class from compiling.
    this.rootView = rootView;
    this.cbMarketAgreeProtocol = cbMarketAgreeProtocol;
    this.flRightMenu = flRightMenu;
    this.ivDestination = ivDestination;
    this.ivExpCompanyLogo = ivExpCompanyLogo;
    this.ivGo2RecAddressbook = ivGo2RecAddressbook;
    this.ivGo2SendAddressbook = ivGo2SendAddressbook;
    this.ivMktSepRec = ivMktSepRec;
    this.ivMktSepSend = ivMktSepSend;
    this.ivQuickGetCargo = ivQuickGetCargo;
    this.ivQuickGetGotaddr = ivQuickGetGotaddr;
    this.ivSelectCompany = ivSelectCompany;
    this.ivSpecialClose = ivSpecialClose;
    this.ivSpecialTipsLabel = ivSpecialTipsLabel;
    this.ivStart = ivStart;
    this.llChoosePaymode = llChoosePaymode;
    this.llChooseValueAddedServices = llChooseValueAddedServices;
    this.llCompanyList = llCompanyList;
    this.llDynamic = llDynamic;
    this.llMarketSpecialService = llMarketSpecialService;
    this.rlCargoInput = rlCargoInput;
    this.rlGotAddress = rlGotAddress;
    this.rlLayoutRight = rlLayoutRight;
    this.rlSpecialTips = rlSpecialTips;
    this.rlSpecialTipsContainer = rlSpecialTipsContainer;
    this.rlayoutChooseExpCompany = rlayoutChooseExpCompany;
    this.rlayoutReceivePeopleDetailInfo = rlayoutReceivePeopleDetailInfo;
    this.rlayoutSendPeopleDetailInfo = rlayoutSendPeopleDetailInfo;
    this.scrollviewMarketOrder = scrollviewMarketOrder;
    this.tdvChooseCargo = tdvChooseCargo;
    this.tvCallCourierMobile = tvCallCourierMobile;
    this.tvCargoName = tvCargoName;
    this.tvCargoNameLabel = tvCargoNameLabel;
    this.tvChooseCompany = tvChooseCompany;
    this.tvGotAddressLabel = tvGotAddressLabel;
    this.tvLookProtocol = tvLookProtocol;
    this.tvMarketCompanyInfo = tvMarketCompanyInfo;
    this.tvMarketGotAddr = tvMarketGotAddr;
    this.tvMarketPaymode = tvMarketPaymode;
    this.tvMarketStateTips = tvMarketStateTips;
    this.tvMarketValueAddedServices = tvMarketValueAddedServices;
    this.tvOrderState = tvOrderState;
    this.tvReceiveName = tvReceiveName;
    this.tvReceivePhone = tvReceivePhone;
    this.tvReciveAddress = tvReciveAddress;
    this.tvSendName = tvSendName;
    this.tvSendPhone = tvSendPhone;
    this.tvSentAddress = tvSentAddress;
    this.tvSpecialTips = tvSpecialTips;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same LinearLayout instance on every call. Narrowing the return type from
   * ViewBinding's View to LinearLayout is allowed by covariant overriding, so callers that need
   * LinearLayout methods need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. Because LayoutInflater gets no
    // parent, the layout_ attributes on the layout's root are not turned into LayoutParams, so the
    // root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so LayoutInflater returns the layout's own root rather
    // than the parent, which is the view bind must receive. The parent is still passed so the
    // root's LayoutParams are generated from it when it is non-null.
    View root = inflater.inflate(R.layout.fragment_market_place_order, parent, false);
    // Attaches by hand instead of through the inflater. When attachToParent is true, parent must
    // be non-null, or the addView call throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception comes out
    // of inflate while the root is already a child of parent, and the caller never receives a
    // binding for it.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on trees built by inflate. Each
   * id is looked up among rootView's descendants, and the returned binding holds the same view
   * objects rather than copies.
   */
  @NonNull
  public static FragmentMarketPlaceOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, and that id is reported below.
    int id;
    // A labeled block instead of a loop. break missingId jumps past the return to the code that
    // builds the exception, and the return at the end of the block is its only normal exit. Locals
    // declared inside the block go out of scope when it ends, which is why id is declared outside
    // and is the only value still available afterwards.
    missingId: {
      // The order of these lookups decides which id is reported. If both cb_market_agree_protocol
      // and view_divider were absent, this first check would break with id equal to
      // cb_market_agree_protocol, and the message would name only that id. view_divider would
      // never be examined.
      id = R.id.cb_market_agree_protocol;
      // The lookup's generic return is assigned straight to CheckBox. A view with this id of
      // another class fails here with ClassCastException, not with the missing-view
      // NullPointerException further down.
      CheckBox cbMarketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.fl_right_menu;
      FrameLayout flRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (flRightMenu == null) {
        break missingId;
      }

      id = R.id.iv_destination;
      ImageView ivDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivDestination == null) {
        break missingId;
      }

      id = R.id.iv_exp_company_logo;
      KdCircleImageView ivExpCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_go2_rec_addressbook;
      ImageView ivGo2RecAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (ivGo2RecAddressbook == null) {
        break missingId;
      }

      id = R.id.iv_go2_send_addressbook;
      ImageView ivGo2SendAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (ivGo2SendAddressbook == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_rec;
      ImageView ivMktSepRec = ViewBindings.findChildViewById(rootView, id);
      if (ivMktSepRec == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_send;
      ImageView ivMktSepSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMktSepSend == null) {
        break missingId;
      }

      id = R.id.iv_quick_get_cargo;
      ImageView ivQuickGetCargo = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickGetCargo == null) {
        break missingId;
      }

      id = R.id.iv_quick_get_gotaddr;
      ImageView ivQuickGetGotaddr = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickGetGotaddr == null) {
        break missingId;
      }

      id = R.id.iv_select_company;
      ImageView ivSelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCompany == null) {
        break missingId;
      }

      id = R.id.iv_special_close;
      ImageView ivSpecialClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialClose == null) {
        break missingId;
      }

      id = R.id.iv_special_tips_label;
      ImageView ivSpecialTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialTipsLabel == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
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

      id = R.id.rl_cargo_input;
      RelativeLayout rlCargoInput = ViewBindings.findChildViewById(rootView, id);
      if (rlCargoInput == null) {
        break missingId;
      }

      id = R.id.rl_got_address;
      RelativeLayout rlGotAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlGotAddress == null) {
        break missingId;
      }

      id = R.id.rl_layout_right;
      RelativeLayout rlLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutRight == null) {
        break missingId;
      }

      id = R.id.rl_special_tips;
      RelativeLayout rlSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialTips == null) {
        break missingId;
      }

      id = R.id.rl_special_tips_container;
      RelativeLayout rlSpecialTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialTipsContainer == null) {
        break missingId;
      }

      id = R.id.rlayout_choose_exp_company;
      RelativeLayout rlayoutChooseExpCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutChooseExpCompany == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      RelativeLayout rlayoutReceivePeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutReceivePeopleDetailInfo == null) {
        break missingId;
      }

      id = R.id.rlayout_send_people_detail_info;
      RelativeLayout rlayoutSendPeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSendPeopleDetailInfo == null) {
        break missingId;
      }

      id = R.id.scrollview_market_order;
      FlexibleScrollView scrollviewMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewMarketOrder == null) {
        break missingId;
      }

      id = R.id.tdv_choose_cargo;
      TagDeleteView tdvChooseCargo = ViewBindings.findChildViewById(rootView, id);
      if (tdvChooseCargo == null) {
        break missingId;
      }

      id = R.id.tv_call_courier_mobile;
      TextView tvCallCourierMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCourierMobile == null) {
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

      id = R.id.tv_choose_company;
      TextView tvChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_got_address_label;
      TextView tvGotAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGotAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_look_protocol;
      TextView tvLookProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLookProtocol == null) {
        break missingId;
      }

      id = R.id.tv_market_company_info;
      TextView tvMarketCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_market_got_addr;
      TextView tvMarketGotAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGotAddr == null) {
        break missingId;
      }

      id = R.id.tv_market_paymode;
      TextView tvMarketPaymode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPaymode == null) {
        break missingId;
      }

      id = R.id.tv_market_state_tips;
      TextView tvMarketStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStateTips == null) {
        break missingId;
      }

      id = R.id.tv_market_value_added_services;
      TextView tvMarketValueAddedServices = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValueAddedServices == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_receive_name;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_receive_phone;
      TextView tvReceivePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePhone == null) {
        break missingId;
      }

      id = R.id.tv_recive_address;
      TextView tvReciveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReciveAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_sent_address;
      TextView tvSentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAddress == null) {
        break missingId;
      }

      id = R.id.tv_special_tips;
      TextView tvSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTips == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The final lookup. Reaching the statement after it means all forty-nine ids resolved to
      // non-null views of assignable types.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child lookup has succeeded. The
      // argument order must match the constructor's parameter order exactly, because many adjacent
      // parameters share a type and a misplaced argument would not be caught by the compiler.
      return new FragmentMarketPlaceOrderBinding((LinearLayout) rootView, cbMarketAgreeProtocol,
          flRightMenu, ivDestination, ivExpCompanyLogo, ivGo2RecAddressbook, ivGo2SendAddressbook,
          ivMktSepRec, ivMktSepSend, ivQuickGetCargo, ivQuickGetGotaddr, ivSelectCompany,
          ivSpecialClose, ivSpecialTipsLabel, ivStart, llChoosePaymode, llChooseValueAddedServices,
          llCompanyList, llDynamic, llMarketSpecialService, rlCargoInput, rlGotAddress,
          rlLayoutRight, rlSpecialTips, rlSpecialTipsContainer, rlayoutChooseExpCompany,
          rlayoutReceivePeopleDetailInfo, rlayoutSendPeopleDetailInfo, scrollviewMarketOrder,
          tdvChooseCargo, tvCallCourierMobile, tvCargoName, tvCargoNameLabel, tvChooseCompany,
          tvGotAddressLabel, tvLookProtocol, tvMarketCompanyInfo, tvMarketGotAddr,
          tvMarketPaymode, tvMarketStateTips, tvMarketValueAddedServices, tvOrderState,
          tvReceiveName, tvReceivePhone, tvReciveAddress, tvSendName, tvSendPhone, tvSentAddress,
          tvSpecialTips, viewDivider);
    }
    // Reached only through a break, with id still holding the last id tried. getResourceName turns
    // it into the package:type/name form, for example "com.Dornemex.Express:id/tv_order_state" if
    // that view were the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block. The
    // local missingId string and the block label share a name without clashing, because Java keeps
    // labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
