/*
 * Holds typed references to every view of the fragment_tab_my layout that the screen's code reads
 * or changes, so callers reach them as fields instead of repeating id lookups. Control enters
 * through one of the inflate methods, which build the view tree from R.layout.fragment_tab_my, or
 * through bind when the tree already exists; both paths end in bind. bind looks up each required
 * id below the root in a fixed order and, only when all are present, hands the results to the
 * private constructor, which just stores them. A missing id stops the lookups and raises a
 * NullPointerException naming that id, so no instance is built with a null field. The root must be
 * a MyScrollView, because it is cast to that type and returned from getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.Dornemex.Express.widget.EasyBadgeView;
import com.eltara.widgets.scrollview.MyScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * set exactly once, so callers may read the fields directly without null checks, and each keeps
 * referring to the same view object for the lifetime of the binding.
 */
public final class FragmentTabMyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same rootView object for this and
   * for scrollView, so the two fields always refer to one view.
   */
  @NonNull
  private final MyScrollView scrollRoot;

  @NonNull
  public final QMUIRoundButton openButton;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final ConstraintLayout mineItemLayout;

  @NonNull
  public final ConstraintLayout mineItemTwoLayout;

  @NonNull
  public final ConstraintLayout tabContactUsLayout;

  @NonNull
  public final ConstraintLayout tabMyCouponLayout;

  @NonNull
  public final LinearLayout tabMyHelperLayout;

  @NonNull
  public final EasyBadgeView messageBadge;

  @NonNull
  public final ImageView accountInfoIcon;

  @NonNull
  public final ImageView adsCloseIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final XBanner mineBanner;

  @NonNull
  public final ImageView mineContactUsIcon;

  @NonNull
  public final ImageView mineCooperateIcon;

  @NonNull
  public final ImageView mineCouponIcon;

  @NonNull
  public final ImageView mineHelperIcon;

  @NonNull
  public final ImageView mineMemberVipIcon;

  @NonNull
  public final LinearLayoutCompat invoiceLayout;

  @NonNull
  public final LinearLayout messageCenterLayout;

  @NonNull
  public final LinearLayout myExpAddressLayout;

  @NonNull
  public final LinearLayoutCompat orderAllLayout;

  @NonNull
  public final LinearLayoutCompat orderCompleteLayout;

  @NonNull
  public final LinearLayoutCompat orderIngLayout;

  @NonNull
  public final LinearLayoutCompat orderItemLayout;

  @NonNull
  public final LinearLayoutCompat orderPayLayout;

  @NonNull
  public final LinearLayout tabAboutUsLayout;

  @NonNull
  public final LinearLayout tabExpressTrashLayout;

  @NonNull
  public final LinearLayout tabFeedBackLayout;

  @NonNull
  public final LinearLayout tabMyCooperateLayout;

  @NonNull
  public final LinearLayout tabMyExpressContactsLayout;

  @NonNull
  public final ConstraintLayout tabMySettingLayout;

  @NonNull
  public final CircleImageView logoImage;

  /**
   * Not filled by a child lookup: bind takes it from the root itself, so it is always the object
   * getRoot returns, and changes made through either reference affect the same scroll view.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final RelativeLayout adRelativeLayout;

  @NonNull
  public final RelativeLayout memberCardLayout;

  @NonNull
  public final QMUIRoundRelativeLayout notifyTipLayout;

  @NonNull
  public final ShadowTextView mineMemberReducePriceView;

  @NonNull
  public final RelativeLayout accountDetailLayout;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final TextView mineCooperateText;

  @NonNull
  public final TextView mineCouponLabelText;

  @NonNull
  public final TextView mineMemberBuyText;

  @NonNull
  public final TextView mineMemberDateText;

  @NonNull
  public final TextView mineMemberReducePriceTitleText;

  @NonNull
  public final TextView mineMemberSentTitleText;

  @NonNull
  public final TextView mineMemberTipsText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView whetherRealnameText;

  /**
   * Declared as plain View, so any widget class carrying this id satisfies bind; a caller that
   * needs methods of a subclass must cast it.
   */
  @NonNull
  public final View memberCardBgView;

  @NonNull
  public final ImageView headerBannerImage;

  @NonNull
  public final TextView headerBannerLabelText;

  /**
   * Stores the already-checked views one to one and does no lookup or validation of its own, so
   * only bind, after every id has resolved, calls it. The parameter order must match the argument
   * order in bind exactly: many neighbouring parameters share a type, and swapping two of them
   * would still compile while wiring fields to the wrong views.
   */
  private FragmentTabMyBinding(@NonNull MyScrollView rootView, @NonNull QMUIRoundButton openButton,
      @NonNull ConstraintLayout adLayout, @NonNull ConstraintLayout mineItemLayout,
      @NonNull ConstraintLayout mineItemTwoLayout, @NonNull ConstraintLayout tabContactUsLayout,
      @NonNull ConstraintLayout tabMyCouponLayout, @NonNull LinearLayout tabMyHelperLayout,
      @NonNull EasyBadgeView messageBadge, @NonNull ImageView accountInfoIcon,
      @NonNull ImageView adsCloseIcon, @NonNull ImageView closeIcon, @NonNull XBanner mineBanner,
      @NonNull ImageView mineContactUsIcon, @NonNull ImageView mineCooperateIcon,
      @NonNull ImageView mineCouponIcon, @NonNull ImageView mineHelperIcon,
      @NonNull ImageView mineMemberVipIcon, @NonNull LinearLayoutCompat invoiceLayout,
      @NonNull LinearLayout messageCenterLayout, @NonNull LinearLayout myExpAddressLayout,
      @NonNull LinearLayoutCompat orderAllLayout, @NonNull LinearLayoutCompat orderCompleteLayout,
      @NonNull LinearLayoutCompat orderIngLayout, @NonNull LinearLayoutCompat orderItemLayout,
      @NonNull LinearLayoutCompat orderPayLayout, @NonNull LinearLayout tabAboutUsLayout,
      @NonNull LinearLayout tabExpressTrashLayout, @NonNull LinearLayout tabFeedBackLayout,
      @NonNull LinearLayout tabMyCooperateLayout, @NonNull LinearLayout tabMyExpressContactsLayout,
      @NonNull ConstraintLayout tabMySettingLayout, @NonNull CircleImageView logoImage,
      @NonNull MyScrollView scrollView, @NonNull RelativeLayout adRelativeLayout,
      @NonNull RelativeLayout memberCardLayout, @NonNull QMUIRoundRelativeLayout notifyTipLayout,
      @NonNull ShadowTextView mineMemberReducePriceView, @NonNull RelativeLayout accountDetailLayout,
      @NonNull TextView protocolText, @NonNull TextView accountNameText,
      @NonNull TextView copyrightText, @NonNull TextView icpText,
      @NonNull TextView mineCooperateText, @NonNull TextView mineCouponLabelText,
      @NonNull TextView mineMemberBuyText, @NonNull TextView mineMemberDateText,
      @NonNull TextView mineMemberReducePriceTitleText, @NonNull TextView mineMemberSentTitleText,
      @NonNull TextView mineMemberTipsText, @NonNull TextView nickText,
      @NonNull TextView whetherRealnameText, @NonNull View memberCardBgView,
      @NonNull ImageView headerBannerImage, @NonNull TextView headerBannerLabelText) {
    // rootView and scrollView arrive from bind as the same object, so scrollRoot and scrollView
    // alias each other.
    this.scrollRoot = rootView;
    this.openButton = openButton;
    this.adLayout = adLayout;
    this.mineItemLayout = mineItemLayout;
    this.mineItemTwoLayout = mineItemTwoLayout;
    this.tabContactUsLayout = tabContactUsLayout;
    this.tabMyCouponLayout = tabMyCouponLayout;
    this.tabMyHelperLayout = tabMyHelperLayout;
    this.messageBadge = messageBadge;
    this.accountInfoIcon = accountInfoIcon;
    this.adsCloseIcon = adsCloseIcon;
    this.closeIcon = closeIcon;
    this.mineBanner = mineBanner;
    this.mineContactUsIcon = mineContactUsIcon;
    this.mineCooperateIcon = mineCooperateIcon;
    this.mineCouponIcon = mineCouponIcon;
    this.mineHelperIcon = mineHelperIcon;
    this.mineMemberVipIcon = mineMemberVipIcon;
    this.invoiceLayout = invoiceLayout;
    this.messageCenterLayout = messageCenterLayout;
    this.myExpAddressLayout = myExpAddressLayout;
    this.orderAllLayout = orderAllLayout;
    this.orderCompleteLayout = orderCompleteLayout;
    this.orderIngLayout = orderIngLayout;
    this.orderItemLayout = orderItemLayout;
    this.orderPayLayout = orderPayLayout;
    this.tabAboutUsLayout = tabAboutUsLayout;
    this.tabExpressTrashLayout = tabExpressTrashLayout;
    this.tabFeedBackLayout = tabFeedBackLayout;
    this.tabMyCooperateLayout = tabMyCooperateLayout;
    this.tabMyExpressContactsLayout = tabMyExpressContactsLayout;
    this.tabMySettingLayout = tabMySettingLayout;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.adRelativeLayout = adRelativeLayout;
    this.memberCardLayout = memberCardLayout;
    this.notifyTipLayout = notifyTipLayout;
    this.mineMemberReducePriceView = mineMemberReducePriceView;
    this.accountDetailLayout = accountDetailLayout;
    this.protocolText = protocolText;
    this.accountNameText = accountNameText;
    this.copyrightText = copyrightText;
    this.icpText = icpText;
    this.mineCooperateText = mineCooperateText;
    this.mineCouponLabelText = mineCouponLabelText;
    this.mineMemberBuyText = mineMemberBuyText;
    this.mineMemberDateText = mineMemberDateText;
    this.mineMemberReducePriceTitleText = mineMemberReducePriceTitleText;
    this.mineMemberSentTitleText = mineMemberSentTitleText;
    this.mineMemberTipsText = mineMemberTipsText;
    this.nickText = nickText;
    this.whetherRealnameText = whetherRealnameText;
    this.memberCardBgView = memberCardBgView;
    this.headerBannerImage = headerBannerImage;
    this.headerBannerLabelText = headerBannerLabelText;
  }

  /**
   * The ViewBinding contract only promises a View; the narrower return type lets callers use the
   * scroll view's own methods on the root without a cast.
   */
  @Override
  @NonNull
  public MyScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * For callers without a container: inflating with no parent means the root's layout parameters
   * are not created from any parent, and the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false is the only combination that works without a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false; with
   * true and a null parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it.
    // Attachment is always deferred here with false, because with true the inflater returns the
    // parent instead of the new root, and bind would then search the wrong tree and cast the
    // parent to MyScrollView.
    View root = inflater.inflate(R.layout.fragment_tab_my, parent, false);
    // The caller's attach request is honoured here, after inflation; this is the only place parent
    // is dereferenced, so a null parent is harmless when the flag is false.
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout parameters the inflater
      // derived from parent.
      parent.addView(root);
    }
    // bind runs after attachment, so if a required id is missing, the exception is thrown with the
    // new tree already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, including one inflated elsewhere, as long as every required id is
   * present below rootView and rootView is a MyScrollView. Views are matched by id only; their
   * classes are checked by the typed assignments that follow.
   */
  @NonNull
  public static FragmentTabMyBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id, which is reported below.
    int id;
    // Labeled block: the return at its end is the only normal exit, and every break skips the
    // constructor and lands on the error code after the block. id is assigned before each lookup,
    // so at any break it holds exactly the id whose lookup just returned null.
    missingId: {
      id = R.id.bt_open;
      // findChildViewById is generic and its result type is inferred from the variable, so a view
      // that has this id but is not a QMUIRoundButton makes the assignment throw
      // ClassCastException instead of reaching the missing-id report. The same holds for every
      // typed lookup below.
      QMUIRoundButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_mine_item;
      ConstraintLayout mineItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineItemLayout == null) {
        break missingId;
      }

      id = R.id.cl_mine_item_two;
      ConstraintLayout mineItemTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineItemTwoLayout == null) {
        break missingId;
      }

      id = R.id.cl_tab_contact_us;
      ConstraintLayout tabContactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContactUsLayout == null) {
        break missingId;
      }

      id = R.id.cl_tab_my_coupon;
      ConstraintLayout tabMyCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMyCouponLayout == null) {
        break missingId;
      }

      id = R.id.cl_tab_my_helper;
      LinearLayout tabMyHelperLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMyHelperLayout == null) {
        break missingId;
      }

      id = R.id.ebv_message;
      EasyBadgeView messageBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.iv_account_info;
      ImageView accountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_ads_close;
      ImageView adsCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (adsCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_banner;
      XBanner mineBanner = ViewBindings.findChildViewById(rootView, id);
      if (mineBanner == null) {
        break missingId;
      }

      id = R.id.iv_mine_contact_us;
      ImageView mineContactUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineContactUsIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_cooperate;
      ImageView mineCooperateIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineCooperateIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_coupon;
      ImageView mineCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_helper;
      ImageView mineHelperIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineHelperIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_member_vip;
      ImageView mineMemberVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_invoice;
      LinearLayoutCompat invoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_center;
      LinearLayout messageCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_my_exp_address;
      LinearLayout myExpAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (myExpAddressLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_all;
      LinearLayoutCompat orderAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderAllLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_complete;
      LinearLayoutCompat orderCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_ing;
      LinearLayoutCompat orderIngLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderIngLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_item;
      LinearLayoutCompat orderItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_pay;
      LinearLayoutCompat orderPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_about_us;
      LinearLayout tabAboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAboutUsLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_express_trash;
      LinearLayout tabExpressTrashLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabExpressTrashLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_feed_back;
      LinearLayout tabFeedBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedBackLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_my_cooperate;
      LinearLayout tabMyCooperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMyCooperateLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_my_express_contacts;
      LinearLayout tabMyExpressContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMyExpressContactsLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_my_setting;
      ConstraintLayout tabMySettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMySettingLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id, because it is the scroll view
      // itself. The cast sits between the logo and rl_ad lookups: a root of another class that
      // holds all the earlier children fails here with ClassCastException, while the same root
      // lacking bt_open first throws the missing-id NullPointerException for bt_open.
      MyScrollView scrollView = (MyScrollView) rootView;

      // The order of the lookups decides which id is reported when several are missing: if both
      // R.id.rl_ad and R.id.tv_nick are absent, only rl_ad appears in the message, because its
      // check runs first and ends the block.
      id = R.id.rl_ad;
      RelativeLayout adRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_member_card;
      RelativeLayout memberCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberCardLayout == null) {
        break missingId;
      }

      id = R.id.rl_notify_tip;
      QMUIRoundRelativeLayout notifyTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyTipLayout == null) {
        break missingId;
      }

      id = R.id.stv_mine_member_reduce_price;
      ShadowTextView mineMemberReducePriceView = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberReducePriceView == null) {
        break missingId;
      }

      // Each field is named independently of the id it comes from (this one fills
      // accountDetailLayout), so the R.id constant on each id line is the only link back to the
      // layout file when either side is renamed.
      id = R.id.tab_my_rl_account_detail;
      RelativeLayout accountDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailLayout == null) {
        break missingId;
      }

      id = R.id.tab_my_tv_protrol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
        break missingId;
      }

      id = R.id.tv_mine_cooperate;
      TextView mineCooperateText = ViewBindings.findChildViewById(rootView, id);
      if (mineCooperateText == null) {
        break missingId;
      }

      id = R.id.tv_mine_coupon_label;
      TextView mineCouponLabelText = ViewBindings.findChildViewById(rootView, id);
      if (mineCouponLabelText == null) {
        break missingId;
      }

      id = R.id.tv_mine_member_buy;
      TextView mineMemberBuyText = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberBuyText == null) {
        break missingId;
      }

      id = R.id.tv_mine_member_date;
      TextView mineMemberDateText = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberDateText == null) {
        break missingId;
      }

      id = R.id.tv_mine_member_reduce_price_title;
      TextView mineMemberReducePriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberReducePriceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_mine_member_sent_title;
      TextView mineMemberSentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberSentTitleText == null) {
        break missingId;
      }

      id = R.id.tv_mine_member_tips;
      TextView mineMemberTipsText = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberTipsText == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.tv_whether_realname;
      TextView whetherRealnameText = ViewBindings.findChildViewById(rootView, id);
      if (whetherRealnameText == null) {
        break missingId;
      }

      // Any view class is accepted here, so this check can fail only through absence, never
      // through type.
      id = R.id.view_mine_member_card_bg;
      View memberCardBgView = ViewBindings.findChildViewById(rootView, id);
      if (memberCardBgView == null) {
        break missingId;
      }

      id = R.id.xiv_header_banner;
      ImageView headerBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerBannerImage == null) {
        break missingId;
      }

      // Last required id: once it resolves, every local is non-null and the constructor call can
      // run.
      id = R.id.xiv_header_banner_label;
      TextView headerBannerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (headerBannerLabelText == null) {
        break missingId;
      }

      // rootView is cast to MyScrollView again for the root parameter; the same cast already
      // succeeded for scrollView above, so it cannot fail here, and both parameters receive one
      // object.
      return new FragmentTabMyBinding((MyScrollView) rootView, openButton, adLayout, mineItemLayout,
          mineItemTwoLayout, tabContactUsLayout, tabMyCouponLayout, tabMyHelperLayout, messageBadge,
          accountInfoIcon, adsCloseIcon, closeIcon, mineBanner, mineContactUsIcon,
          mineCooperateIcon, mineCouponIcon, mineHelperIcon, mineMemberVipIcon, invoiceLayout,
          messageCenterLayout, myExpAddressLayout, orderAllLayout, orderCompleteLayout,
          orderIngLayout, orderItemLayout, orderPayLayout, tabAboutUsLayout, tabExpressTrashLayout,
          tabFeedBackLayout, tabMyCooperateLayout, tabMyExpressContactsLayout, tabMySettingLayout,
          logoImage, scrollView, adRelativeLayout, memberCardLayout, notifyTipLayout,
          mineMemberReducePriceView, accountDetailLayout, protocolText, accountNameText,
          copyrightText, icpText, mineCooperateText, mineCouponLabelText, mineMemberBuyText,
          mineMemberDateText, mineMemberReducePriceTitleText, mineMemberSentTitleText,
          mineMemberTipsText, nickText, whetherRealnameText, memberCardBgView, headerBannerImage,
          headerBannerLabelText);
    }
    // Reached only after a break, with id holding the failed lookup. getResourceName turns the
    // integer into the package:type/entry form, so the message names the view instead of printing
    // a raw number; for a missing R.id.tv_nick, the message ends with id/tv_nick after the package
    // part.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates through inflate to the caller. No binding object exists yet, so no
    // partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
