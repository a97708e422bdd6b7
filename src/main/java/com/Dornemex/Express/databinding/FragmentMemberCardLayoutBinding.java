/*
 * Wraps the view tree inflated from R.layout.fragment_member_card_layout and hands out typed,
 * non-null references to its ID-bearing views, so a screen can reach each widget through a field
 * instead of repeated findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind, and both paths end in bind. bind
 * looks up every required ID in a fixed order and calls the private constructor only once all
 * lookups succeed, so a built instance never holds a null view. A missing view aborts binding with
 * a NullPointerException that names the first absent resource ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;

/**
 * Every field is final and set once in the constructor, and the class itself is final, so the
 * views a binding points to cannot change after bind returns.
 */
public final class FragmentMemberCardLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached through getRoot, which is the
   * ViewBinding contract, and it is the same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Only the checkbox reference is exposed. This class neither reads nor sets its checked state,
   * so any logic based on it belongs to the code that holds the binding.
   */
  @NonNull
  public final CheckBox cbAgreeMemberProtect;

  @NonNull
  public final ConstraintLayout clOpenVipMonth;

  @NonNull
  public final ConstraintLayout clOpenVipSeason;

  @NonNull
  public final ImageView ivFragmentBottomViewBg;

  @NonNull
  public final ImageView ivInviteMemberOne;

  @NonNull
  public final ImageView ivInviteMemberThree;

  @NonNull
  public final ImageView ivInviteMemberTwo;

  /**
   * Exposed as a TextView, so callers work with its text and compound drawables. It is filled from
   * iv_member_coupon in bind.
   */
  @NonNull
  public final TextView ivMemberCoupon;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final LinearLayout llAgreeMemberProtect;

  @NonNull
  public final LinearLayout llInviteMember;

  /**
   * Bound from R.id.ll_mem_list_title, whose entry name differs from the field name. Searching the
   * layout XML for the field name will not find this view, so keep the pair in step when renaming
   * either one.
   */
  @NonNull
  public final LinearLayout llMemberListTitle;

  @NonNull
  public final LinearLayout llMemberOtherPrivilege;

  @NonNull
  public final LinearLayout llMemberSentPrivilege;

  @NonNull
  public final LinearLayout llMemberSharePrivilege;

  @NonNull
  public final LinearLayout llReturnGood;

  @NonNull
  public final LinearLayout llSent;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RelativeLayout rlMemberComList;

  @NonNull
  public final RelativeLayout rlMemberOtherPrivilege;

  @NonNull
  public final RelativeLayout rlMemberSentPrivilege;

  @NonNull
  public final RelativeLayout rlMemberSharePrivilege;

  @NonNull
  public final RelativeLayout rlOpenMember;

  /**
   * Only the RecyclerView reference is held. bind sets no adapter or layout manager, so the caller
   * must attach both before any rows are laid out.
   */
  @NonNull
  public final RecyclerView rvMemberCom;

  /**
   * ShadowTextView comes from the module.mall.detail.widget package. The binding treats it like
   * any other view and only requires the layout to hold that class at stv_member_actual_price.
   */
  @NonNull
  public final ShadowTextView stvMemberActualPrice;

  @NonNull
  public final ShadowTextView stvMemberMonthPrice;

  @NonNull
  public final ShadowTextView stvMemberSubTitle;

  @NonNull
  public final ShadowTextView stvMemberTitle;

  @NonNull
  public final TextView tvInviteMember;

  @NonNull
  public final TextView tvInviteMemberOne;

  @NonNull
  public final TextView tvInviteMemberThree;

  @NonNull
  public final TextView tvInviteMemberTwo;

  @NonNull
  public final TextView tvMemberActualPriceTips;

  @NonNull
  public final TextView tvMemberHistory;

  @NonNull
  public final TextView tvMemberOriginalPrice;

  @NonNull
  public final TextView tvMemberOtherPrivilegeTips;

  @NonNull
  public final TextView tvMemberProtect;

  @NonNull
  public final TextView tvMemberRule;

  @NonNull
  public final TextView tvMemberSentPrivilege;

  @NonNull
  public final TextView tvMemberSentPrivilegeTips;

  @NonNull
  public final TextView tvMemberShare;

  @NonNull
  public final TextView tvMemberSharePrivilege;

  @NonNull
  public final TextView tvMemberSharePrivilegeTips;

  @NonNull
  public final TextView tvMonthVipPlusHint1;

  @NonNull
  public final TextView tvMonthVipPlusHint2;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvOpenVipMonthOriginPrice;

  @NonNull
  public final TextView tvOpenVipMonthPrice;

  @NonNull
  public final TextView tvOpenVipSeasonOriginPrice;

  @NonNull
  public final TextView tvOpenVipSeasonPrice;

  @NonNull
  public final TextView tvRenewMonthVip;

  @NonNull
  public final TextView tvRenewSeasonVip;

  @NonNull
  public final TextView tvVipMonthDate;

  @NonNull
  public final TextView tvVipMonthReduceLabel;

  @NonNull
  public final TextView tvVipSeasonDate;

  @NonNull
  public final TextView tvVipSeasonReduceLabel;

  /**
   * Held as a plain View, so the layout may use any widget class under view_member_bottom. Callers
   * get no type-specific methods without a cast.
   */
  @NonNull
  public final View viewMemberBottom;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order of bind's final new expression, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private FragmentMemberCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreeMemberProtect, @NonNull ConstraintLayout clOpenVipMonth,
      @NonNull ConstraintLayout clOpenVipSeason, @NonNull ImageView ivFragmentBottomViewBg,
      @NonNull ImageView ivInviteMemberOne, @NonNull ImageView ivInviteMemberThree,
      @NonNull ImageView ivInviteMemberTwo, @NonNull TextView ivMemberCoupon,
      @NonNull ImageView ivTitleBack, @NonNull LinearLayout llAgreeMemberProtect,
      @NonNull LinearLayout llInviteMember, @NonNull LinearLayout llMemberListTitle,
      @NonNull LinearLayout llMemberOtherPrivilege, @NonNull LinearLayout llMemberSentPrivilege,
      @NonNull LinearLayout llMemberSharePrivilege, @NonNull LinearLayout llReturnGood,
      @NonNull LinearLayout llSent, @NonNull LinearLayout llTitleBar,
      @NonNull RelativeLayout rlMemberComList, @NonNull RelativeLayout rlMemberOtherPrivilege,
      @NonNull RelativeLayout rlMemberSentPrivilege, @NonNull RelativeLayout rlMemberSharePrivilege,
      @NonNull RelativeLayout rlOpenMember, @NonNull RecyclerView rvMemberCom,
      @NonNull ShadowTextView stvMemberActualPrice, @NonNull ShadowTextView stvMemberMonthPrice,
      @NonNull ShadowTextView stvMemberSubTitle, @NonNull ShadowTextView stvMemberTitle,
      @NonNull TextView tvInviteMember, @NonNull TextView tvInviteMemberOne,
      @NonNull TextView tvInviteMemberThree, @NonNull TextView tvInviteMemberTwo,
      @NonNull TextView tvMemberActualPriceTips, @NonNull TextView tvMemberHistory,
      @NonNull TextView tvMemberOriginalPrice, @NonNull TextView tvMemberOtherPrivilegeTips,
      @NonNull TextView tvMemberProtect, @NonNull TextView tvMemberRule,
      @NonNull TextView tvMemberSentPrivilege, @NonNull TextView tvMemberSentPrivilegeTips,
      @NonNull TextView tvMemberShare, @NonNull TextView tvMemberSharePrivilege,
      @NonNull TextView tvMemberSharePrivilegeTips, @NonNull TextView tvMonthVipPlusHint1,
      @NonNull TextView tvMonthVipPlusHint2, @NonNull TextView tvNotify,
      @NonNull TextView tvOpenVipMonthOriginPrice, @NonNull TextView tvOpenVipMonthPrice,
      @NonNull TextView tvOpenVipSeasonOriginPrice, @NonNull TextView tvOpenVipSeasonPrice,
      @NonNull TextView tvRenewMonthVip, @NonNull TextView tvRenewSeasonVip,
      @NonNull TextView tvVipMonthDate, @NonNull TextView tvVipMonthReduceLabel,
      @NonNull TextView tvVipSeasonDate, @NonNull TextView tvVipSeasonReduceLabel,
      @NonNull View viewMemberBottom) {
    // rootView is stored as rootLayout. All other arguments are stored under the same name as
    // their parameter, with no checks or conversion.
    this.rootLayout = rootView;
    this.cbAgreeMemberProtect = cbAgreeMemberProtect;
    this.clOpenVipMonth = clOpenVipMonth;
    this.clOpenVipSeason = clOpenVipSeason;
    this.ivFragmentBottomViewBg = ivFragmentBottomViewBg;
    this.ivInviteMemberOne = ivInviteMemberOne;
    this.ivInviteMemberThree = ivInviteMemberThree;
    this.ivInviteMemberTwo = ivInviteMemberTwo;
    this.ivMemberCoupon = ivMemberCoupon;
    this.ivTitleBack = ivTitleBack;
    this.llAgreeMemberProtect = llAgreeMemberProtect;
    this.llInviteMember = llInviteMember;
    this.llMemberListTitle = llMemberListTitle;
    this.llMemberOtherPrivilege = llMemberOtherPrivilege;
    this.llMemberSentPrivilege = llMemberSentPrivilege;
    this.llMemberSharePrivilege = llMemberSharePrivilege;
    this.llReturnGood = llReturnGood;
    this.llSent = llSent;
    this.llTitleBar = llTitleBar;
    this.rlMemberComList = rlMemberComList;
    this.rlMemberOtherPrivilege = rlMemberOtherPrivilege;
    this.rlMemberSentPrivilege = rlMemberSentPrivilege;
    this.rlMemberSharePrivilege = rlMemberSharePrivilege;
    this.rlOpenMember = rlOpenMember;
    this.rvMemberCom = rvMemberCom;
    this.stvMemberActualPrice = stvMemberActualPrice;
    this.stvMemberMonthPrice = stvMemberMonthPrice;
    this.stvMemberSubTitle = stvMemberSubTitle;
    this.stvMemberTitle = stvMemberTitle;
    this.tvInviteMember = tvInviteMember;
    this.tvInviteMemberOne = tvInviteMemberOne;
    this.tvInviteMemberThree = tvInviteMemberThree;
    this.tvInviteMemberTwo = tvInviteMemberTwo;
    this.tvMemberActualPriceTips = tvMemberActualPriceTips;
    this.tvMemberHistory = tvMemberHistory;
    this.tvMemberOriginalPrice = tvMemberOriginalPrice;
    this.tvMemberOtherPrivilegeTips = tvMemberOtherPrivilegeTips;
    this.tvMemberProtect = tvMemberProtect;
    this.tvMemberRule = tvMemberRule;
    this.tvMemberSentPrivilege = tvMemberSentPrivilege;
    this.tvMemberSentPrivilegeTips = tvMemberSentPrivilegeTips;
    this.tvMemberShare = tvMemberShare;
    this.tvMemberSharePrivilege = tvMemberSharePrivilege;
    this.tvMemberSharePrivilegeTips = tvMemberSharePrivilegeTips;
    this.tvMonthVipPlusHint1 = tvMonthVipPlusHint1;
    this.tvMonthVipPlusHint2 = tvMonthVipPlusHint2;
    this.tvNotify = tvNotify;
    this.tvOpenVipMonthOriginPrice = tvOpenVipMonthOriginPrice;
    this.tvOpenVipMonthPrice = tvOpenVipMonthPrice;
    this.tvOpenVipSeasonOriginPrice = tvOpenVipSeasonOriginPrice;
    this.tvOpenVipSeasonPrice = tvOpenVipSeasonPrice;
    this.tvRenewMonthVip = tvRenewMonthVip;
    this.tvRenewSeasonVip = tvRenewSeasonVip;
    this.tvVipMonthDate = tvVipMonthDate;
    this.tvVipMonthReduceLabel = tvVipMonthReduceLabel;
    this.tvVipSeasonDate = tvVipSeasonDate;
    this.tvVipSeasonReduceLabel = tvVipSeasonReduceLabel;
    this.viewMemberBottom = viewMemberBottom;
  }

  /**
   * Returns the outermost view of this layout, which is what a Fragment's onCreateView or an
   * Activity's setContentView takes. It is the ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Overload for when no container is at hand. Without a parent the inflater cannot turn the
   * root's layout_ attributes into LayoutParams, and the caller must add the returned root to a
   * view tree itself.
   */
  @NonNull
  public static FragmentMemberCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination in which the other overload
    // never touches parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. For example, in a Fragment,
   * inflate(inflater, container, false) leaves attachment to the fragment system, while true adds
   * the root to container at once.
   */
  @NonNull
  public static FragmentMemberCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that attachment is handled just below. With a
    // non-null parent, the inflater still uses it to build the root's LayoutParams from the XML
    // layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_member_card_layout, parent, false);
    // parent is marked Nullable, but attachToParent true with a null parent calls addView on null
    // and throws NullPointerException. Pass true only together with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always searches the freshly inflated root, not parent, so IDs are looked up inside
    // this layout even after it has been added to a larger tree.
    return bind(root);
  }

  /**
   * Builds a binding from a view that already holds this layout, for example one inflated
   * elsewhere. rootView must be a ConstraintLayout and contain every required ID; otherwise a
   * ClassCastException or NullPointerException is thrown.
   */
  @NonNull
  public static FragmentMemberCardLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is assigned before each search so that, after a
    // break, it still names the view that was not found.
    int id;
    // Labelled block that gives all failures one exit. Any null lookup breaks out to the error
    // path after the block, while full success returns from inside the block and never reaches
    // that path.
    missingId: {
      id = R.id.cb_agree_member_protect;
      // findChildViewById returns its match typed by the receiving variable. A view of the wrong
      // class under this ID fails with ClassCastException at this assignment, not with the
      // missing-view error.
      CheckBox cbAgreeMemberProtect = ViewBindings.findChildViewById(rootView, id);
      // Null means the ID was not found under rootView. Checks run in source order, so if both
      // cb_agree_member_protect and cl_open_vip_month are missing, only cb_agree_member_protect is
      // reported.
      if (cbAgreeMemberProtect == null) {
        break missingId;
      }

      id = R.id.cl_open_vip_month;
      ConstraintLayout clOpenVipMonth = ViewBindings.findChildViewById(rootView, id);
      if (clOpenVipMonth == null) {
        break missingId;
      }

      id = R.id.cl_open_vip_season;
      ConstraintLayout clOpenVipSeason = ViewBindings.findChildViewById(rootView, id);
      if (clOpenVipSeason == null) {
        break missingId;
      }

      id = R.id.iv_fragment_bottom_view_bg;
      ImageView ivFragmentBottomViewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentBottomViewBg == null) {
        break missingId;
      }

      id = R.id.iv_invite_member_one;
      ImageView ivInviteMemberOne = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMemberOne == null) {
        break missingId;
      }

      id = R.id.iv_invite_member_three;
      ImageView ivInviteMemberThree = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMemberThree == null) {
        break missingId;
      }

      id = R.id.iv_invite_member_two;
      ImageView ivInviteMemberTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMemberTwo == null) {
        break missingId;
      }

      id = R.id.iv_member_coupon;
      // The result goes into a TextView variable, so the view at iv_member_coupon must be a
      // TextView or a subclass. Any other class there throws ClassCastException at this line.
      TextView ivMemberCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCoupon == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.ll_agree_member_protect;
      LinearLayout llAgreeMemberProtect = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeMemberProtect == null) {
        break missingId;
      }

      id = R.id.ll_invite_member;
      LinearLayout llInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (llInviteMember == null) {
        break missingId;
      }

      id = R.id.ll_mem_list_title;
      LinearLayout llMemberListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMemberListTitle == null) {
        break missingId;
      }

      id = R.id.ll_member_other_privilege;
      LinearLayout llMemberOtherPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llMemberOtherPrivilege == null) {
        break missingId;
      }

      id = R.id.ll_member_sent_privilege;
      LinearLayout llMemberSentPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llMemberSentPrivilege == null) {
        break missingId;
      }

      id = R.id.ll_member_share_privilege;
      LinearLayout llMemberSharePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llMemberSharePrivilege == null) {
        break missingId;
      }

      id = R.id.ll_return_good;
      LinearLayout llReturnGood = ViewBindings.findChildViewById(rootView, id);
      if (llReturnGood == null) {
        break missingId;
      }

      id = R.id.ll_sent;
      LinearLayout llSent = ViewBindings.findChildViewById(rootView, id);
      if (llSent == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_member_com_list;
      RelativeLayout rlMemberComList = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberComList == null) {
        break missingId;
      }

      id = R.id.rl_member_other_privilege;
      RelativeLayout rlMemberOtherPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberOtherPrivilege == null) {
        break missingId;
      }

      id = R.id.rl_member_sent_privilege;
      RelativeLayout rlMemberSentPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSentPrivilege == null) {
        break missingId;
      }

      id = R.id.rl_member_share_privilege;
      RelativeLayout rlMemberSharePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberSharePrivilege == null) {
        break missingId;
      }

      id = R.id.rl_open_member;
      RelativeLayout rlOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenMember == null) {
        break missingId;
      }

      id = R.id.rv_member_com;
      // Each lookup yields at most one view per ID. If the layout repeated rv_member_com, only the
      // single match returned here would be bound.
      RecyclerView rvMemberCom = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberCom == null) {
        break missingId;
      }

      id = R.id.stv_member_actual_price;
      ShadowTextView stvMemberActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvMemberActualPrice == null) {
        break missingId;
      }

      id = R.id.stv_member_month_price;
      ShadowTextView stvMemberMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvMemberMonthPrice == null) {
        break missingId;
      }

      id = R.id.stv_member_sub_title;
      ShadowTextView stvMemberSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvMemberSubTitle == null) {
        break missingId;
      }

      id = R.id.stv_member_title;
      ShadowTextView stvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_member;
      TextView tvInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMember == null) {
        break missingId;
      }

      id = R.id.tv_invite_member_one;
      TextView tvInviteMemberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMemberOne == null) {
        break missingId;
      }

      id = R.id.tv_invite_member_three;
      TextView tvInviteMemberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMemberThree == null) {
        break missingId;
      }

      id = R.id.tv_invite_member_two;
      TextView tvInviteMemberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMemberTwo == null) {
        break missingId;
      }

      id = R.id.tv_member_actual_price_tips;
      TextView tvMemberActualPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberActualPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_member_history;
      TextView tvMemberHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberHistory == null) {
        break missingId;
      }

      id = R.id.tv_member_original_price;
      TextView tvMemberOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_other_privilege_tips;
      TextView tvMemberOtherPrivilegeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberOtherPrivilegeTips == null) {
        break missingId;
      }

      id = R.id.tv_member_protect;
      TextView tvMemberProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberProtect == null) {
        break missingId;
      }

      id = R.id.tv_member_rule;
      TextView tvMemberRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRule == null) {
        break missingId;
      }

      id = R.id.tv_member_sent_privilege;
      TextView tvMemberSentPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSentPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_member_sent_privilege_tips;
      TextView tvMemberSentPrivilegeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSentPrivilegeTips == null) {
        break missingId;
      }

      id = R.id.tv_member_share;
      TextView tvMemberShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberShare == null) {
        break missingId;
      }

      id = R.id.tv_member_share_privilege;
      TextView tvMemberSharePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSharePrivilege == null) {
        break missingId;
      }

      id = R.id.tv_member_share_privilege_tips;
      TextView tvMemberSharePrivilegeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSharePrivilegeTips == null) {
        break missingId;
      }

      id = R.id.tv_month_vip_plus_hint1;
      TextView tvMonthVipPlusHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthVipPlusHint1 == null) {
        break missingId;
      }

      id = R.id.tv_month_vip_plus_hint2;
      TextView tvMonthVipPlusHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthVipPlusHint2 == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_month_origin_price;
      TextView tvOpenVipMonthOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipMonthOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_month_price;
      TextView tvOpenVipMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipMonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_season_origin_price;
      TextView tvOpenVipSeasonOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipSeasonOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_season_price;
      TextView tvOpenVipSeasonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipSeasonPrice == null) {
        break missingId;
      }

      id = R.id.tv_renew_month_vip;
      TextView tvRenewMonthVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewMonthVip == null) {
        break missingId;
      }

      id = R.id.tv_renew_season_vip;
      TextView tvRenewSeasonVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewSeasonVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_month_date;
      TextView tvVipMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMonthDate == null) {
        break missingId;
      }

      id = R.id.tv_vip_month_reduce_label;
      TextView tvVipMonthReduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMonthReduceLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_season_date;
      TextView tvVipSeasonDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeasonDate == null) {
        break missingId;
      }

      id = R.id.tv_vip_season_reduce_label;
      TextView tvVipSeasonReduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeasonReduceLabel == null) {
        break missingId;
      }

      id = R.id.view_member_bottom;
      // Last lookup. Because the variable is a plain View, any widget class with this ID passes,
      // so only absence can fail here.
      View viewMemberBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberBottom == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView happens here,
      // after all searches, so a root that is not a ConstraintLayout fails with ClassCastException
      // rather than the missing-view message. The arguments must line up with the constructor's
      // parameter order.
      return new FragmentMemberCardLayoutBinding((ConstraintLayout) rootView, cbAgreeMemberProtect,
          clOpenVipMonth, clOpenVipSeason, ivFragmentBottomViewBg, ivInviteMemberOne,
          ivInviteMemberThree, ivInviteMemberTwo, ivMemberCoupon, ivTitleBack,
          llAgreeMemberProtect, llInviteMember, llMemberListTitle, llMemberOtherPrivilege,
          llMemberSentPrivilege, llMemberSharePrivilege, llReturnGood, llSent, llTitleBar,
          rlMemberComList, rlMemberOtherPrivilege, rlMemberSentPrivilege, rlMemberSharePrivilege,
          rlOpenMember, rvMemberCom, stvMemberActualPrice, stvMemberMonthPrice, stvMemberSubTitle,
          stvMemberTitle, tvInviteMember, tvInviteMemberOne, tvInviteMemberThree, tvInviteMemberTwo,
          tvMemberActualPriceTips, tvMemberHistory, tvMemberOriginalPrice,
          tvMemberOtherPrivilegeTips, tvMemberProtect, tvMemberRule, tvMemberSentPrivilege,
          tvMemberSentPrivilegeTips, tvMemberShare, tvMemberSharePrivilege,
          tvMemberSharePrivilegeTips, tvMonthVipPlusHint1, tvMonthVipPlusHint2, tvNotify,
          tvOpenVipMonthOriginPrice, tvOpenVipMonthPrice, tvOpenVipSeasonOriginPrice,
          tvOpenVipSeasonPrice, tvRenewMonthVip, tvRenewSeasonVip, tvVipMonthDate,
          tvVipMonthReduceLabel, tvVipSeasonDate, tvVipSeasonReduceLabel, viewMemberBottom);
    }
    // Runs only after a break. getResourceName turns the saved int ID into its full resource name
    // in the form package:type/entry, so the message names the missing view; for example, it ends
    // in id/tv_notify when tv_notify was absent. This String shares the label's name without
    // conflict, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and of both inflate
    // overloads are not forced to catch it. An incomplete layout fails at bind time instead of
    // leaving a null field in a built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
