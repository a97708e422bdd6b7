/*
 * Binds the dialog_open_vip layout to typed, non-null fields so callers reach its views without
 * their own findViewById calls. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind, and both paths end in bind. bind looks up each
 * required child by id under the root, one after another. The first child that cannot be found
 * stops the lookups and raises a NullPointerException naming its resource id, so a returned
 * binding holds every view. All fields are final, and they refer only to views inside the one
 * inflated tree.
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
import com.eltara.widgets.RadiusCardView;

/**
 * Holds the root card and one public final reference per required child view; it can only be built
 * through bind, which first checks that none of them is null.
 */
public final class DialogOpenVipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RadiusCardView so callers get the card type without a cast.
   */
  @NonNull
  private final RadiusCardView root;

  /**
   * Each public field below refers to a view inside the root's tree, found in bind by the matching
   * snake_case id; the field's declared type must match the layout's view class, or the assignment
   * in bind fails with ClassCastException.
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
   * Bound as a TextView, so the layout view with id iv_member_coupon must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView ivMemberCoupon;

  @NonNull
  public final LinearLayout llAgreeMemberProtect;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llMemListTitle;

  @NonNull
  public final LinearLayout llMemberSentPrivilege;

  @NonNull
  public final LinearLayout llMemberSharePrivilege;

  @NonNull
  public final RelativeLayout rlMemberComList;

  @NonNull
  public final RelativeLayout rlMemberSentPrivilege;

  @NonNull
  public final RelativeLayout rlMemberSharePrivilege;

  @NonNull
  public final RelativeLayout rlOpenMember;

  /**
   * Holds only the RecyclerView itself; this class sets no adapter or layout manager, so the
   * caller must attach both before any items can show.
   */
  @NonNull
  public final RecyclerView rvMemberCom;

  /**
   * The four ShadowTextView fields use the custom class from the mall detail widget package, so
   * those layout entries must be that class and not a plain TextView.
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
  public final TextView tvInviteMemberTwo;

  @NonNull
  public final TextView tvMemberActualPriceTips;

  @NonNull
  public final TextView tvMemberOriginalPrice;

  @NonNull
  public final TextView tvMemberProtect;

  @NonNull
  public final TextView tvMemberSentPrivilege;

  @NonNull
  public final TextView tvMemberSentPrivilegeTips;

  @NonNull
  public final TextView tvMemberSharePrivilege;

  @NonNull
  public final TextView tvMemberSharePrivilegeTips;

  @NonNull
  public final TextView tvMonthVipPlusHint1;

  @NonNull
  public final TextView tvOpenVipMonthOriginPrice;

  @NonNull
  public final TextView tvOpenVipMonthPrice;

  @NonNull
  public final TextView tvOpenVipSeasonOriginPrice;

  @NonNull
  public final TextView tvOpenVipSeasonPrice;

  @NonNull
  public final TextView tvVipMonthReduceLabel;

  @NonNull
  public final TextView tvVipSeasonReduceLabel;

  /**
   * Typed as plain View, so any view class at id view_member_bottom satisfies bind.
   */
  @NonNull
  public final View viewMemberBottom;

  /**
   * Private so the only way to get an instance is through bind, which checks every argument for
   * null before calling it.
   */
  private DialogOpenVipBinding(@NonNull RadiusCardView root, @NonNull CheckBox cbAgreeMemberProtect,
      @NonNull ConstraintLayout clOpenVipMonth, @NonNull ConstraintLayout clOpenVipSeason,
      @NonNull ImageView ivFragmentBottomViewBg, @NonNull ImageView ivInviteMemberOne,
      @NonNull ImageView ivInviteMemberThree, @NonNull ImageView ivInviteMemberTwo,
      @NonNull TextView ivMemberCoupon, @NonNull LinearLayout llAgreeMemberProtect,
      @NonNull LinearLayout llInvite, @NonNull LinearLayout llMemListTitle,
      @NonNull LinearLayout llMemberSentPrivilege, @NonNull LinearLayout llMemberSharePrivilege,
      @NonNull RelativeLayout rlMemberComList, @NonNull RelativeLayout rlMemberSentPrivilege,
      @NonNull RelativeLayout rlMemberSharePrivilege, @NonNull RelativeLayout rlOpenMember,
      @NonNull RecyclerView rvMemberCom, @NonNull ShadowTextView stvMemberActualPrice,
      @NonNull ShadowTextView stvMemberMonthPrice, @NonNull ShadowTextView stvMemberSubTitle,
      @NonNull ShadowTextView stvMemberTitle, @NonNull TextView tvInviteMemberTwo,
      @NonNull TextView tvMemberActualPriceTips, @NonNull TextView tvMemberOriginalPrice,
      @NonNull TextView tvMemberProtect, @NonNull TextView tvMemberSentPrivilege,
      @NonNull TextView tvMemberSentPrivilegeTips, @NonNull TextView tvMemberSharePrivilege,
      @NonNull TextView tvMemberSharePrivilegeTips, @NonNull TextView tvMonthVipPlusHint1,
      @NonNull TextView tvOpenVipMonthOriginPrice, @NonNull TextView tvOpenVipMonthPrice,
      @NonNull TextView tvOpenVipSeasonOriginPrice, @NonNull TextView tvOpenVipSeasonPrice,
      @NonNull TextView tvVipMonthReduceLabel, @NonNull TextView tvVipSeasonReduceLabel,
      @NonNull View viewMemberBottom) {
    // Stores references only; no listener, text or visibility is set here, so every view starts as
    // the layout defines it.
    this.root = root;
    this.cbAgreeMemberProtect = cbAgreeMemberProtect;
    this.clOpenVipMonth = clOpenVipMonth;
    this.clOpenVipSeason = clOpenVipSeason;
    this.ivFragmentBottomViewBg = ivFragmentBottomViewBg;
    this.ivInviteMemberOne = ivInviteMemberOne;
    this.ivInviteMemberThree = ivInviteMemberThree;
    this.ivInviteMemberTwo = ivInviteMemberTwo;
    this.ivMemberCoupon = ivMemberCoupon;
    this.llAgreeMemberProtect = llAgreeMemberProtect;
    this.llInvite = llInvite;
    this.llMemListTitle = llMemListTitle;
    this.llMemberSentPrivilege = llMemberSentPrivilege;
    this.llMemberSharePrivilege = llMemberSharePrivilege;
    this.rlMemberComList = rlMemberComList;
    this.rlMemberSentPrivilege = rlMemberSentPrivilege;
    this.rlMemberSharePrivilege = rlMemberSharePrivilege;
    this.rlOpenMember = rlOpenMember;
    this.rvMemberCom = rvMemberCom;
    this.stvMemberActualPrice = stvMemberActualPrice;
    this.stvMemberMonthPrice = stvMemberMonthPrice;
    this.stvMemberSubTitle = stvMemberSubTitle;
    this.stvMemberTitle = stvMemberTitle;
    this.tvInviteMemberTwo = tvInviteMemberTwo;
    this.tvMemberActualPriceTips = tvMemberActualPriceTips;
    this.tvMemberOriginalPrice = tvMemberOriginalPrice;
    this.tvMemberProtect = tvMemberProtect;
    this.tvMemberSentPrivilege = tvMemberSentPrivilege;
    this.tvMemberSentPrivilegeTips = tvMemberSentPrivilegeTips;
    this.tvMemberSharePrivilege = tvMemberSharePrivilege;
    this.tvMemberSharePrivilegeTips = tvMemberSharePrivilegeTips;
    this.tvMonthVipPlusHint1 = tvMonthVipPlusHint1;
    this.tvOpenVipMonthOriginPrice = tvOpenVipMonthOriginPrice;
    this.tvOpenVipMonthPrice = tvOpenVipMonthPrice;
    this.tvOpenVipSeasonOriginPrice = tvOpenVipSeasonOriginPrice;
    this.tvOpenVipSeasonPrice = tvOpenVipSeasonPrice;
    this.tvVipMonthReduceLabel = tvVipMonthReduceLabel;
    this.tvVipSeasonReduceLabel = tvVipSeasonReduceLabel;
    this.viewMemberBottom = viewMemberBottom;
  }

  /**
   * Returns the same RadiusCardView that was passed to bind, the top of the inflated layout.
   */
  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the root stays detached; the caller must add it to a window or view itself.
   */
  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // type from the root's layout_ attributes. The inflater still returns the inflated root rather
    // than parent, and bind needs that root to cast to RadiusCardView.
    View root = inflater.inflate(R.layout.dialog_open_vip, parent, false);
    // Adding here, and not through the inflater, keeps the return value the layout root. For
    // example, with a FrameLayout parent and true, the card is appended as the parent's last child
    // and bind still receives the card.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RadiusCardView at the top of dialog_open_vip; any other class throws
   * ClassCastException at the final cast, after all lookups have passed. Children are checked in a
   * fixed order, and only the first missing one is reported.
   */
  @NonNull
  public static DialogOpenVipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which goes into the error message.
    int id;
    // Only a break can leave this block without returning, so reaching the code after it always
    // means a lookup failed.
    missingId: {
      // id is assigned before each lookup, never after, so at a break it names exactly the view
      // just searched for; if the lookup came first, it would search with, and report, the
      // previous id.
      id = R.id.cb_agree_member_protect;
      // findChildViewById searches the root's children and their descendants at any depth, so
      // moving a view between containers in the layout leaves its lookup unchanged as long as its
      // id stays.
      CheckBox cbAgreeMemberProtect = ViewBindings.findChildViewById(rootView, id);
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
      TextView ivMemberCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCoupon == null) {
        break missingId;
      }

      id = R.id.ll_agree_member_protect;
      LinearLayout llAgreeMemberProtect = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeMemberProtect == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_mem_list_title;
      LinearLayout llMemListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMemListTitle == null) {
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

      id = R.id.rl_member_com_list;
      RelativeLayout rlMemberComList = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberComList == null) {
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

      id = R.id.tv_member_original_price;
      TextView tvMemberOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_protect;
      TextView tvMemberProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberProtect == null) {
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

      id = R.id.tv_vip_month_reduce_label;
      TextView tvVipMonthReduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMonthReduceLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_season_reduce_label;
      TextView tvVipSeasonReduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeasonReduceLabel == null) {
        break missingId;
      }

      id = R.id.view_member_bottom;
      // Last required lookup; once it passes every local is non-null, as the constructor's
      // @NonNull parameters expect.
      View viewMemberBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberBottom == null) {
        break missingId;
      }

      // This cast is the only type check on rootView itself; each child result was already cast by
      // its local declaration.
      return new DialogOpenVipBinding((RadiusCardView) rootView, cbAgreeMemberProtect,
          clOpenVipMonth, clOpenVipSeason, ivFragmentBottomViewBg, ivInviteMemberOne,
          ivInviteMemberThree, ivInviteMemberTwo, ivMemberCoupon, llAgreeMemberProtect, llInvite,
          llMemListTitle, llMemberSentPrivilege, llMemberSharePrivilege, rlMemberComList,
          rlMemberSentPrivilege, rlMemberSharePrivilege, rlOpenMember, rvMemberCom,
          stvMemberActualPrice, stvMemberMonthPrice, stvMemberSubTitle, stvMemberTitle,
          tvInviteMemberTwo, tvMemberActualPriceTips, tvMemberOriginalPrice, tvMemberProtect,
          tvMemberSentPrivilege, tvMemberSentPrivilegeTips, tvMemberSharePrivilege,
          tvMemberSharePrivilegeTips, tvMonthVipPlusHint1, tvOpenVipMonthOriginPrice,
          tvOpenVipMonthPrice, tvOpenVipSeasonOriginPrice, tvOpenVipSeasonPrice,
          tvVipMonthReduceLabel, tvVipSeasonReduceLabel, viewMemberBottom);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example,
    // if cb_agree_member_protect is found but cl_open_vip_month is absent, the message ends in
    // id/cl_open_vip_month.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with that name appended, so the crash message points at the
    // layout entry bind could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
