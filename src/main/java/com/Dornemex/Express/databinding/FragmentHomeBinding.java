/*
 * Gives typed, non-null references to the views of the fragment_home layout, built from a newly
 * inflated tree or from a tree that already exists. Both inflate overloads end in bind. bind looks
 * up every required child by resource id in a fixed order and calls the private constructor only
 * once all of them are found. The first absent id ends the search and is reported in a
 * NullPointerException. Every field is final and written once by the constructor, so a returned
 * binding never changes afterwards.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.view.HomePickUpCodeView;
import com.Dornemex.Express.module.home.view.HomeSearchView;
import com.Dornemex.Express.module.home.view.HomeSmartRefreshLayout;
import com.Dornemex.Express.module.home.view.SlideComView;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.eltara.widgets.tv.countdown.CountDownTimerView;
import com.eltara.widgets.viewpager.EnableViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.stx.xhb.androidx.XBanner;

/**
 * Implementing ViewBinding lets callers fetch the root through getRoot without knowing this
 * concrete layout type. Instances come only from the static inflate and bind methods, because the
 * constructor is private. Any instance they return has each public field pointing at a view of the
 * declared type.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the given root to
   * ConstraintLayout, so a root of any other class fails with ClassCastException and no binding is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field pairs with the id that bind looks up for it, for example clNewUserCoupon
   * with R.id.cl_new_user_coupon. Adding, removing or retyping a view therefore means changing the
   * field, the constructor parameter, the assignment and the lookup together.
   */
  @NonNull
  public final AppBarLayout appbarHeader;

  @NonNull
  public final MyCustomHeader cchHeader;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clExpressContent;

  @NonNull
  public final ConstraintLayout clHomeActivity;

  @NonNull
  public final ConstraintLayout clNewUserCoupon;

  @NonNull
  public final ConstraintLayout clOperationSentArea;

  /**
   * Not filled by an id search. bind stores the cast root itself here, so this field and the value
   * returned by getRoot are one object, and a change made through either shows through the other.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final ConstraintLayout clStickerView;

  @NonNull
  public final CountDownTimerView ctvCouponDownTime;

  @NonNull
  public final FrameLayout flOperationArea;

  /**
   * A ConstraintLayout guideline is a helper that other children are constrained against and draws
   * nothing itself. bind still requires it to be present like any other view.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final ImageView imgSloganPos;

  /**
   * Typed as XBanner. The view that bind finds for iv_ad must be an XBanner or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final XBanner ivAd;

  @NonNull
  public final ImageView ivAdsClose;

  @NonNull
  public final ImageView ivAllArrow;

  @NonNull
  public final ImageView ivAllSmile;

  @NonNull
  public final ImageView ivCloseHomeBottomTips;

  @NonNull
  public final ImageView ivHomeHeadBigSentBg;

  @NonNull
  public final ImageView ivHomeHeadCitySentBg;

  @NonNull
  public final ImageView ivHomeHeadDispatchSentBg;

  @NonNull
  public final ImageView ivOnlineService;

  @NonNull
  public final ImageView ivPickUpCode;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final ImageView ivSignArrow;

  @NonNull
  public final ImageView ivSignSmile;

  @NonNull
  public final ImageView ivSloganLine;

  @NonNull
  public final ImageView ivUnsignArrow;

  @NonNull
  public final ImageView ivUnsignSmile;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LinearLayoutCompat llCouponList;

  @NonNull
  public final LinearLayoutCompat llFilter;

  @NonNull
  public final LinearLayout llNewUserCouponList;

  @NonNull
  public final QMUIRoundButton qrbGotoSendingWelfare;

  @NonNull
  public final RadioButton rbAddTime;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbQueryType;

  @NonNull
  public final RadioButton rbSendType;

  @NonNull
  public final RadioButton rbUpdateTime;

  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlHeadBigSent;

  @NonNull
  public final RelativeLayout rlHeadCitySent;

  @NonNull
  public final RelativeLayout rlHeadDispatchSent;

  @NonNull
  public final RelativeLayout rlHomeBottomTips;

  /**
   * Typed as HomeSearchView, so the view found for rl_search_view2 must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final HomeSearchView rlSearchView2;

  @NonNull
  public final RecyclerView rvUnLoginCouponList;

  @NonNull
  public final SlideComView scvHomeHeadSlideCom;

  @NonNull
  public final HomeSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAllExpress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHomeBottomTipsTips;

  @NonNull
  public final TextView tvHomeBottomTipsTitle;

  @NonNull
  public final TextView tvHomeCouponItemDate;

  @NonNull
  public final TextView tvHomeCouponItemPrice;

  @NonNull
  public final TextView tvHomeCouponItemTitle;

  @NonNull
  public final TextView tvHomeHeadBigSentTips;

  @NonNull
  public final TextView tvHomeHeadBigSentTitle;

  @NonNull
  public final TextView tvHomeHeadCitySentTips;

  @NonNull
  public final TextView tvHomeHeadCitySentTitle;

  @NonNull
  public final TextView tvHomeHeadDispatchSentTips;

  @NonNull
  public final TextView tvHomeHeadDispatchSentTitle;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNewUserTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOperationHomeBottomTips;

  @NonNull
  public final TextView tvSignExpress;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopHome;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnsignExpress;

  @NonNull
  public final TextView tvUseHomeCouponItem;

  @NonNull
  public final HomePickUpCodeView viewCode;

  /**
   * Typed as plain View, so bind accepts any view class for this id. Code using it without a cast
   * gets only View methods.
   */
  @NonNull
  public final View viewGoToSubmitOrder;

  @NonNull
  public final View viewHeadSent;

  /**
   * Holds the ViewStub itself, not the layout it may later inflate. ViewStub.inflate replaces the
   * stub in its parent, after which this field still points to the detached stub. The inflated
   * view has to be taken from inflate's return value or looked up by id.
   */
  @NonNull
  public final ViewStub viewStubBottomLoginTips;

  /**
   * The same rule applies as for the other stub. It can be inflated only once, because inflating
   * removes it from its parent and a second call finds no parent and throws IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubHomeLogin;

  @NonNull
  public final EnableViewPager vpContent;

  /**
   * Takes one argument per field and only assigns them, with no checks. The non-null guarantee
   * comes from bind, the only caller in this class, which passes the root both as rootView and as
   * clRoot.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarHeader,
      @NonNull MyCustomHeader cchHeader, @NonNull ConstraintLayout clAds,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout clCoupon,
      @NonNull ConstraintLayout clExpressContent, @NonNull ConstraintLayout clHomeActivity,
      @NonNull ConstraintLayout clNewUserCoupon, @NonNull ConstraintLayout clOperationSentArea,
      @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clScrollContent, @NonNull ConstraintLayout clStickerView,
      @NonNull CountDownTimerView ctvCouponDownTime, @NonNull FrameLayout flOperationArea,
      @NonNull Guideline guideline20, @NonNull ImageView imageView50,
      @NonNull ImageView imgSloganPos, @NonNull XBanner ivAd, @NonNull ImageView ivAdsClose,
      @NonNull ImageView ivAllArrow, @NonNull ImageView ivAllSmile,
      @NonNull ImageView ivCloseHomeBottomTips, @NonNull ImageView ivHomeHeadBigSentBg,
      @NonNull ImageView ivHomeHeadCitySentBg, @NonNull ImageView ivHomeHeadDispatchSentBg,
      @NonNull ImageView ivOnlineService, @NonNull ImageView ivPickUpCode,
      @NonNull ImageView ivShareImg, @NonNull ImageView ivSignArrow,
      @NonNull ImageView ivSignSmile, @NonNull ImageView ivSloganLine,
      @NonNull ImageView ivUnsignArrow, @NonNull ImageView ivUnsignSmile,
      @NonNull RelativeLayout layoutActionbar, @NonNull LinearLayoutCompat llCouponList,
      @NonNull LinearLayoutCompat llFilter, @NonNull LinearLayout llNewUserCouponList,
      @NonNull QMUIRoundButton qrbGotoSendingWelfare, @NonNull RadioButton rbAddTime,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbQueryType,
      @NonNull RadioButton rbSendType, @NonNull RadioButton rbUpdateTime,
      @NonNull RadioGroup rgSort, @NonNull RadioGroup rgType,
      @NonNull RelativeLayout rlHeadBigSent, @NonNull RelativeLayout rlHeadCitySent,
      @NonNull RelativeLayout rlHeadDispatchSent, @NonNull RelativeLayout rlHomeBottomTips,
      @NonNull HomeSearchView rlSearchView2, @NonNull RecyclerView rvUnLoginCouponList,
      @NonNull SlideComView scvHomeHeadSlideCom,
      @NonNull HomeSmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAllExpress,
      @NonNull TextView tvCancel, @NonNull TextView tvHomeBottomTipsTips,
      @NonNull TextView tvHomeBottomTipsTitle, @NonNull TextView tvHomeCouponItemDate,
      @NonNull TextView tvHomeCouponItemPrice, @NonNull TextView tvHomeCouponItemTitle,
      @NonNull TextView tvHomeHeadBigSentTips, @NonNull TextView tvHomeHeadBigSentTitle,
      @NonNull TextView tvHomeHeadCitySentTips, @NonNull TextView tvHomeHeadCitySentTitle,
      @NonNull TextView tvHomeHeadDispatchSentTips,
      @NonNull TextView tvHomeHeadDispatchSentTitle, @NonNull TextView tvModify,
      @NonNull TextView tvNewUserTitle, @NonNull TextView tvOk,
      @NonNull TextView tvOperationHomeBottomTips, @NonNull TextView tvSignExpress,
      @NonNull TextView tvSort, @NonNull TextView tvTitle, @NonNull TextView tvTopHome,
      @NonNull TextView tvType, @NonNull TextView tvUnsignExpress,
      @NonNull TextView tvUseHomeCouponItem, @NonNull HomePickUpCodeView viewCode,
      @NonNull View viewGoToSubmitOrder, @NonNull View viewHeadSent,
      @NonNull ViewStub viewStubBottomLoginTips, @NonNull ViewStub viewStubHomeLogin,
      @NonNull EnableViewPager vpContent) {
    this.rootView = rootView;
    this.appbarHeader = appbarHeader;
    this.cchHeader = cchHeader;
    this.clAds = clAds;
    this.clContent = clContent;
    this.clCoupon = clCoupon;
    this.clExpressContent = clExpressContent;
    this.clHomeActivity = clHomeActivity;
    this.clNewUserCoupon = clNewUserCoupon;
    this.clOperationSentArea = clOperationSentArea;
    // clRoot receives the same object as rootView above, so the two fields can never differ.
    this.clRoot = clRoot;
    this.clScrollContent = clScrollContent;
    this.clStickerView = clStickerView;
    this.ctvCouponDownTime = ctvCouponDownTime;
    this.flOperationArea = flOperationArea;
    this.guideline20 = guideline20;
    this.imageView50 = imageView50;
    this.imgSloganPos = imgSloganPos;
    this.ivAd = ivAd;
    this.ivAdsClose = ivAdsClose;
    this.ivAllArrow = ivAllArrow;
    this.ivAllSmile = ivAllSmile;
    this.ivCloseHomeBottomTips = ivCloseHomeBottomTips;
    this.ivHomeHeadBigSentBg = ivHomeHeadBigSentBg;
    this.ivHomeHeadCitySentBg = ivHomeHeadCitySentBg;
    this.ivHomeHeadDispatchSentBg = ivHomeHeadDispatchSentBg;
    this.ivOnlineService = ivOnlineService;
    this.ivPickUpCode = ivPickUpCode;
    this.ivShareImg = ivShareImg;
    this.ivSignArrow = ivSignArrow;
    this.ivSignSmile = ivSignSmile;
    this.ivSloganLine = ivSloganLine;
    this.ivUnsignArrow = ivUnsignArrow;
    this.ivUnsignSmile = ivUnsignSmile;
    this.layoutActionbar = layoutActionbar;
    this.llCouponList = llCouponList;
    this.llFilter = llFilter;
    this.llNewUserCouponList = llNewUserCouponList;
    this.qrbGotoSendingWelfare = qrbGotoSendingWelfare;
    this.rbAddTime = rbAddTime;
    this.rbAll = rbAll;
    this.rbQueryType = rbQueryType;
    this.rbSendType = rbSendType;
    this.rbUpdateTime = rbUpdateTime;
    this.rgSort = rgSort;
    this.rgType = rgType;
    this.rlHeadBigSent = rlHeadBigSent;
    this.rlHeadCitySent = rlHeadCitySent;
    this.rlHeadDispatchSent = rlHeadDispatchSent;
    this.rlHomeBottomTips = rlHomeBottomTips;
    this.rlSearchView2 = rlSearchView2;
    this.rvUnLoginCouponList = rvUnLoginCouponList;
    this.scvHomeHeadSlideCom = scvHomeHeadSlideCom;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAllExpress = tvAllExpress;
    this.tvCancel = tvCancel;
    this.tvHomeBottomTipsTips = tvHomeBottomTipsTips;
    this.tvHomeBottomTipsTitle = tvHomeBottomTipsTitle;
    this.tvHomeCouponItemDate = tvHomeCouponItemDate;
    this.tvHomeCouponItemPrice = tvHomeCouponItemPrice;
    this.tvHomeCouponItemTitle = tvHomeCouponItemTitle;
    this.tvHomeHeadBigSentTips = tvHomeHeadBigSentTips;
    this.tvHomeHeadBigSentTitle = tvHomeHeadBigSentTitle;
    this.tvHomeHeadCitySentTips = tvHomeHeadCitySentTips;
    this.tvHomeHeadCitySentTitle = tvHomeHeadCitySentTitle;
    this.tvHomeHeadDispatchSentTips = tvHomeHeadDispatchSentTips;
    this.tvHomeHeadDispatchSentTitle = tvHomeHeadDispatchSentTitle;
    this.tvModify = tvModify;
    this.tvNewUserTitle = tvNewUserTitle;
    this.tvOk = tvOk;
    this.tvOperationHomeBottomTips = tvOperationHomeBottomTips;
    this.tvSignExpress = tvSignExpress;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
    this.tvTopHome = tvTopHome;
    this.tvType = tvType;
    this.tvUnsignExpress = tvUnsignExpress;
    this.tvUseHomeCouponItem = tvUseHomeCouponItem;
    this.viewCode = viewCode;
    this.viewGoToSubmitOrder = viewGoToSubmitOrder;
    this.viewHeadSent = viewHeadSent;
    // Both stub fields are set from lookups that found the stubs still in the tree. This means a
    // binding is always created before either stub has been inflated through that tree.
    this.viewStubBottomLoginTips = viewStubBottomLoginTips;
    this.viewStubHomeLogin = viewStubHomeLogin;
    this.vpContent = vpContent;
  }

  /**
   * Returns the stored root with no lookup, so repeated calls are cheap. Narrowing the return type
   * from View to ConstraintLayout is allowed as a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its XML layout attributes. A
   * container that later adds the root supplies default parameters instead.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the branch that calls parent.addView is skipped. This is
    // required here because parent is null.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * parent.addView on it. When attachToParent is false, parent may be null and is used only while
   * inflating.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root. With
    // true it would return parent, and bind would then search and cast the parent instead. Passing
    // a non-null parent still lets the inflater build LayoutParams of the parent's type from the
    // root's XML attributes.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, using the LayoutParams built above. The root was
      // inflated without being attached, so it has no parent yet and addView accepts it.
      parent.addView(root);
    }
    // bind searches from root downward, so attaching first does not change which views are found.
    // If bind throws, the root has already been added to parent and stays there.
    return bind(root);
  }

  /**
   * Works on any tree that already holds this layout and performs no inflation. Each lookup
   * returns a generic type that is checked when it is assigned to the local variable. So a view
   * that exists with the wrong class fails with ClassCastException, not with the missing-view
   * error below.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends at the throw below.
    int id;
    // The labeled block lets a failed lookup jump past the constructor with break, leaving id set
    // to the id that was not found. The block's only normal exit is the return, so control reaches
    // the code after it only when a view is missing.
    missingId: {
      // id is written before each lookup and is also the argument passed to it. Its value at a
      // break is the id the error message names, so each lookup must keep this assign-then-search
      // order.
      id = R.id.appbar_header;
      AppBarLayout appbarHeader = ViewBindings.findChildViewById(rootView, id);
      // Null means no child with this id was found, and the break skips all remaining lookups.
      // Only the first missing view in this order is reported. For example, if both cl_coupon and
      // tv_ok are absent, the exception names cl_coupon because its check comes first.
      if (appbarHeader == null) {
        break missingId;
      }

      id = R.id.cch_header;
      MyCustomHeader cchHeader = ViewBindings.findChildViewById(rootView, id);
      if (cchHeader == null) {
        break missingId;
      }

      id = R.id.cl_ads;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.cl_content;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_express_content;
      ConstraintLayout clExpressContent = ViewBindings.findChildViewById(rootView, id);
      if (clExpressContent == null) {
        break missingId;
      }

      id = R.id.cl_home_activity;
      ConstraintLayout clHomeActivity = ViewBindings.findChildViewById(rootView, id);
      if (clHomeActivity == null) {
        break missingId;
      }

      id = R.id.cl_new_user_coupon;
      ConstraintLayout clNewUserCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clNewUserCoupon == null) {
        break missingId;
      }

      id = R.id.cl_operation_sent_area;
      ConstraintLayout clOperationSentArea = ViewBindings.findChildViewById(rootView, id);
      if (clOperationSentArea == null) {
        break missingId;
      }

      // clRoot is taken from the root itself by a cast, not by an id search. The cast sits among
      // the lookups, so a missing view among the nine ids checked above is still reported before a
      // root of the wrong class fails here with ClassCastException.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.cl_scroll_content;
      ConstraintLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.cl_sticker_view;
      ConstraintLayout clStickerView = ViewBindings.findChildViewById(rootView, id);
      if (clStickerView == null) {
        break missingId;
      }

      id = R.id.ctv_coupon_down_time;
      CountDownTimerView ctvCouponDownTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvCouponDownTime == null) {
        break missingId;
      }

      id = R.id.fl_operation_area;
      FrameLayout flOperationArea = ViewBindings.findChildViewById(rootView, id);
      if (flOperationArea == null) {
        break missingId;
      }

      // The guideline is looked up like a drawn view, so removing it from the layout makes bind
      // throw even though nothing on screen depends on it being visible.
      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.imageView50;
      ImageView imageView50 = ViewBindings.findChildViewById(rootView, id);
      if (imageView50 == null) {
        break missingId;
      }

      id = R.id.img_slogan_pos;
      ImageView imgSloganPos = ViewBindings.findChildViewById(rootView, id);
      if (imgSloganPos == null) {
        break missingId;
      }

      // The assignment target fixes the expected class. This is the point where a view with id
      // iv_ad that is not an XBanner is rejected.
      id = R.id.iv_ad;
      XBanner ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_ads_close;
      ImageView ivAdsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsClose == null) {
        break missingId;
      }

      id = R.id.iv_all_arrow;
      ImageView ivAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllArrow == null) {
        break missingId;
      }

      id = R.id.iv_all_smile;
      ImageView ivAllSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSmile == null) {
        break missingId;
      }

      id = R.id.iv_close_home_bottom_tips;
      ImageView ivCloseHomeBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHomeBottomTips == null) {
        break missingId;
      }

      id = R.id.iv_home_head_big_sent_bg;
      ImageView ivHomeHeadBigSentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeHeadBigSentBg == null) {
        break missingId;
      }

      id = R.id.iv_home_head_city_sent_bg;
      ImageView ivHomeHeadCitySentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeHeadCitySentBg == null) {
        break missingId;
      }

      id = R.id.iv_home_head_dispatch_sent_bg;
      ImageView ivHomeHeadDispatchSentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeHeadDispatchSentBg == null) {
        break missingId;
      }

      id = R.id.iv_online_service;
      ImageView ivOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineService == null) {
        break missingId;
      }

      id = R.id.iv_pick_up_code;
      ImageView ivPickUpCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPickUpCode == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.iv_sign_arrow;
      ImageView ivSignArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSignArrow == null) {
        break missingId;
      }

      id = R.id.iv_sign_smile;
      ImageView ivSignSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSmile == null) {
        break missingId;
      }

      id = R.id.iv_slogan_line;
      ImageView ivSloganLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSloganLine == null) {
        break missingId;
      }

      id = R.id.iv_unsign_arrow;
      ImageView ivUnsignArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsignArrow == null) {
        break missingId;
      }

      id = R.id.iv_unsign_smile;
      ImageView ivUnsignSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsignSmile == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.ll_coupon_list;
      LinearLayoutCompat llCouponList = ViewBindings.findChildViewById(rootView, id);
      if (llCouponList == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayoutCompat llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_new_user_coupon_list;
      LinearLayout llNewUserCouponList = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserCouponList == null) {
        break missingId;
      }

      id = R.id.qrb_goto_sending_welfare;
      QMUIRoundButton qrbGotoSendingWelfare = ViewBindings.findChildViewById(rootView, id);
      if (qrbGotoSendingWelfare == null) {
        break missingId;
      }

      id = R.id.rb_add_time;
      RadioButton rbAddTime = ViewBindings.findChildViewById(rootView, id);
      if (rbAddTime == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_query_type;
      RadioButton rbQueryType = ViewBindings.findChildViewById(rootView, id);
      if (rbQueryType == null) {
        break missingId;
      }

      id = R.id.rb_send_type;
      RadioButton rbSendType = ViewBindings.findChildViewById(rootView, id);
      if (rbSendType == null) {
        break missingId;
      }

      id = R.id.rb_update_time;
      RadioButton rbUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (rbUpdateTime == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_head_big_sent;
      RelativeLayout rlHeadBigSent = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadBigSent == null) {
        break missingId;
      }

      id = R.id.rl_head_city_sent;
      RelativeLayout rlHeadCitySent = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadCitySent == null) {
        break missingId;
      }

      id = R.id.rl_head_dispatch_sent;
      RelativeLayout rlHeadDispatchSent = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadDispatchSent == null) {
        break missingId;
      }

      id = R.id.rl_home_bottom_tips;
      RelativeLayout rlHomeBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeBottomTips == null) {
        break missingId;
      }

      // As with iv_ad, the class check for this id happens at the assignment, against
      // HomeSearchView.
      id = R.id.rl_search_view2;
      HomeSearchView rlSearchView2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView2 == null) {
        break missingId;
      }

      id = R.id.rv_un_login_coupon_list;
      RecyclerView rvUnLoginCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvUnLoginCouponList == null) {
        break missingId;
      }

      id = R.id.scv_home_head_slide_com;
      SlideComView scvHomeHeadSlideCom = ViewBindings.findChildViewById(rootView, id);
      if (scvHomeHeadSlideCom == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      HomeSmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_express;
      TextView tvAllExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvAllExpress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_home_bottom_tips_tips;
      TextView tvHomeBottomTipsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBottomTipsTips == null) {
        break missingId;
      }

      id = R.id.tv_home_bottom_tips_title;
      TextView tvHomeBottomTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBottomTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_item_date;
      TextView tvHomeCouponItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponItemDate == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_item_price;
      TextView tvHomeCouponItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_home_coupon_item_title;
      TextView tvHomeCouponItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCouponItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_head_big_sent_tips;
      TextView tvHomeHeadBigSentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadBigSentTips == null) {
        break missingId;
      }

      id = R.id.tv_home_head_big_sent_title;
      TextView tvHomeHeadBigSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadBigSentTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_head_city_sent_tips;
      TextView tvHomeHeadCitySentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadCitySentTips == null) {
        break missingId;
      }

      id = R.id.tv_home_head_city_sent_title;
      TextView tvHomeHeadCitySentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadCitySentTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_head_dispatch_sent_tips;
      TextView tvHomeHeadDispatchSentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadDispatchSentTips == null) {
        break missingId;
      }

      id = R.id.tv_home_head_dispatch_sent_title;
      TextView tvHomeHeadDispatchSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeadDispatchSentTitle == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_new_user_title;
      TextView tvNewUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_operation_home_bottom_tips;
      TextView tvOperationHomeBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationHomeBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_sign_express;
      TextView tvSignExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvSignExpress == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_home;
      TextView tvTopHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHome == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unsign_express;
      TextView tvUnsignExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsignExpress == null) {
        break missingId;
      }

      id = R.id.tv_use_home_coupon_item;
      TextView tvUseHomeCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHomeCouponItem == null) {
        break missingId;
      }

      id = R.id.view_code;
      HomePickUpCodeView viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      // Only presence is checked for this id, since the declared type is View and any view class
      // passes the assignment.
      id = R.id.view_go_to_submit_order;
      View viewGoToSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewGoToSubmitOrder == null) {
        break missingId;
      }

      id = R.id.view_head_sent;
      View viewHeadSent = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadSent == null) {
        break missingId;
      }

      // The stub can be found only while it is still in the tree. Once ViewStub.inflate has
      // replaced it, a later bind on the same root stops here with the missing-view error, unless
      // some other view now carries this id.
      id = R.id.view_stub_bottom_login_tips;
      ViewStub viewStubBottomLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBottomLoginTips == null) {
        break missingId;
      }

      // The same timing rule applies here: calling bind on a root whose home-login stub has
      // already been inflated fails at this lookup.
      id = R.id.view_stub_home_login;
      ViewStub viewStubHomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHomeLogin == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required id resolved to a view of its
      // declared type.
      id = R.id.vp_content;
      EnableViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type; for example, 24 parameters are TextView.
      // Swapping two same-typed arguments would still compile but would bind those fields to each
      // other's views. The root is cast again here, and the same object is also passed in second
      // place as rootView2.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appbarHeader, cchHeader, clAds,
          clContent, clCoupon, clExpressContent, clHomeActivity, clNewUserCoupon,
          clOperationSentArea, rootView2, clScrollContent, clStickerView, ctvCouponDownTime,
          flOperationArea, guideline20, imageView50, imgSloganPos, ivAd, ivAdsClose, ivAllArrow,
          ivAllSmile, ivCloseHomeBottomTips, ivHomeHeadBigSentBg, ivHomeHeadCitySentBg,
          ivHomeHeadDispatchSentBg, ivOnlineService, ivPickUpCode, ivShareImg, ivSignArrow,
          ivSignSmile, ivSloganLine, ivUnsignArrow, ivUnsignSmile, layoutActionbar, llCouponList,
          llFilter, llNewUserCouponList, qrbGotoSendingWelfare, rbAddTime, rbAll, rbQueryType,
          rbSendType, rbUpdateTime, rgSort, rgType, rlHeadBigSent, rlHeadCitySent,
          rlHeadDispatchSent, rlHomeBottomTips, rlSearchView2, rvUnLoginCouponList,
          scvHomeHeadSlideCom, smartRefreshLayout, tvAllExpress, tvCancel, tvHomeBottomTipsTips,
          tvHomeBottomTipsTitle, tvHomeCouponItemDate, tvHomeCouponItemPrice, tvHomeCouponItemTitle,
          tvHomeHeadBigSentTips, tvHomeHeadBigSentTitle, tvHomeHeadCitySentTips,
          tvHomeHeadCitySentTitle, tvHomeHeadDispatchSentTips, tvHomeHeadDispatchSentTitle,
          tvModify, tvNewUserTitle, tvOk, tvOperationHomeBottomTips, tvSignExpress, tvSort, tvTitle,
          tvTopHome, tvType, tvUnsignExpress, tvUseHomeCouponItem, viewCode, viewGoToSubmitOrder,
          viewHeadSent, viewStubBottomLoginTips, viewStubHomeLogin, vpContent);
    }
    // Reachable only through a break, when id holds the first absent view's id. getResourceName
    // turns the int into a name of the form package:id/entry; for example, a missing tv_ok gives a
    // name ending in id/tv_ok. getResourceName throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so a caller gets
    // either a complete binding or this exception, never a partly filled one. For a missing
    // cl_coupon the message reads "Missing required view with ID: " followed by the name ending in
    // id/cl_coupon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
