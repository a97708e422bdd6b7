/*
 * Wraps the fragment_courier_detail layout in one object that holds a typed reference to each of
 * its id'd views. Callers either inflate the layout through inflate, which always ends in bind, or
 * hand an existing root to bind directly. bind walks the required ids in a fixed order. It stops
 * at the first id it cannot find and throws; otherwise it passes every found view to the private
 * constructor, so a returned instance never holds a null field. The root must be a RelativeLayout,
 * and the noData entry is itself a binding object rather than a view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.flowlayout.FlowLayout;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentCourierDetailBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. The public root field refers to the same object,
   * because bind fills both from one cast of the same argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView btnLocationMore;

  @NonNull
  public final ImageView btnPopShare;

  @NonNull
  public final FlowLayout fvImpression;

  @NonNull
  public final KdCircleImageView imageCircle;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutForbitText;

  @NonNull
  public final LinearLayout layoutGround;

  @NonNull
  public final LinearLayout layoutImpression;

  @NonNull
  public final LinearLayout layoutLoation;

  @NonNull
  public final LinearLayout layoutOrders;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final LinearLayout lyCourierInfo;

  /**
   * Holds the result of ErrorNoDataBinding.bind on the no_data child rather than the child view
   * itself.
   */
  @NonNull
  public final ErrorNoDataBinding noData;

  @NonNull
  public final RelativeLayout rvBottom;

  /**
   * Same object as rootView, exposed publicly under the name root; it is the whole layout, not a
   * child found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvForbitText;

  @NonNull
  public final TextView tvLastwork;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationAll;

  @NonNull
  public final ImageView tvMap;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvNoticeError;

  @NonNull
  public final TextView tvNoticeInvite;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvOrdersNum;

  @NonNull
  public final TextView tvReport;

  /**
   * Typed only as View, so bind accepts any view class at view_nothing without a cast failure.
   */
  @NonNull
  public final View viewNothing;

  @NonNull
  public final LinearLayout workTime;

  /**
   * Private, so bind is the only way to build an instance. It copies each argument into the field
   * of the same name without checks, relying on bind to have rejected nulls.
   */
  private FragmentCourierDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCall,
      @NonNull TextView btnInvite, @NonNull TextView btnLocationMore,
      @NonNull ImageView btnPopShare, @NonNull FlowLayout fvImpression,
      @NonNull KdCircleImageView imageCircle, @NonNull ImageView imgTip,
      @NonNull LinearLayout layoutCheck, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutFollow, @NonNull LinearLayout layoutForbitText,
      @NonNull LinearLayout layoutGround, @NonNull LinearLayout layoutImpression,
      @NonNull LinearLayout layoutLoation, @NonNull LinearLayout layoutOrders,
      @NonNull ScrollView layoutScroll, @NonNull LinearLayout lyCourierInfo,
      @NonNull ErrorNoDataBinding noData, @NonNull RelativeLayout rvBottom,
      @NonNull RelativeLayout root, @NonNull TextView tvFollow, @NonNull TextView tvFollowNum,
      @NonNull TextView tvForbitText, @NonNull TextView tvLastwork, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationAll, @NonNull ImageView tvMap, @NonNull TextView tvName,
      @NonNull TextView tvNetwork, @NonNull TextView tvNoticeError,
      @NonNull TextView tvNoticeInvite, @NonNull TextView tvNoticeTime, @NonNull TextView tvOrders,
      @NonNull TextView tvOrdersNum, @NonNull TextView tvReport, @NonNull View viewNothing,
      @NonNull LinearLayout workTime) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnInvite = btnInvite;
    this.btnLocationMore = btnLocationMore;
    this.btnPopShare = btnPopShare;
    this.fvImpression = fvImpression;
    this.imageCircle = imageCircle;
    this.imgTip = imgTip;
    this.layoutCheck = layoutCheck;
    this.layoutError = layoutError;
    this.layoutFollow = layoutFollow;
    this.layoutForbitText = layoutForbitText;
    this.layoutGround = layoutGround;
    this.layoutImpression = layoutImpression;
    this.layoutLoation = layoutLoation;
    this.layoutOrders = layoutOrders;
    this.layoutScroll = layoutScroll;
    this.lyCourierInfo = lyCourierInfo;
    this.noData = noData;
    this.rvBottom = rvBottom;
    this.root = root;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvForbitText = tvForbitText;
    this.tvLastwork = tvLastwork;
    this.tvLocation = tvLocation;
    this.tvLocationAll = tvLocationAll;
    this.tvMap = tvMap;
    this.tvName = tvName;
    this.tvNetwork = tvNetwork;
    this.tvNoticeError = tvNoticeError;
    this.tvNoticeInvite = tvNoticeInvite;
    this.tvNoticeTime = tvNoticeTime;
    this.tvOrders = tvOrders;
    this.tvOrdersNum = tvOrdersNum;
    this.tvReport = tvReport;
    this.viewNothing = viewNothing;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout itself rather than a plain View, so callers get the concrete root
    // type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentCourierDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the inflated root is
    // then not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToParent is not passed on here because attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_courier_detail, parent, false);
    if (attachToParent) {
      // Attaching here instead of in the inflate call keeps root pointing at the layout's own top
      // view, because inflate with attaching returns the parent instead.
      parent.addView(root);
    }
    // Lookups happen after any attaching, so a missing id throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-built view tree, such as one from inflate, and throws rather than
   * returning a binding with gaps.
   */
  @NonNull
  public static FragmentCourierDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the throw with id still
    // set to the lookup that failed.
    missingId: {
      // id is assigned before every lookup, which is what lets the throw name the failing entry.
      // For example, if btn_call is found but btn_invite is not, id holds R.id.btn_invite when the
      // block breaks.
      id = R.id.btn_call;
      // Searches the children of rootView for the id and yields null when nothing matches, so the
      // result must be checked before use.
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_location_more;
      TextView btnLocationMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMore == null) {
        break missingId;
      }

      id = R.id.btn_pop_share;
      ImageView btnPopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnPopShare == null) {
        break missingId;
      }

      id = R.id.fv_impression;
      FlowLayout fvImpression = ViewBindings.findChildViewById(rootView, id);
      if (fvImpression == null) {
        break missingId;
      }

      id = R.id.image_circle;
      KdCircleImageView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_forbit_text;
      LinearLayout layoutForbitText = ViewBindings.findChildViewById(rootView, id);
      if (layoutForbitText == null) {
        break missingId;
      }

      id = R.id.layout_ground;
      LinearLayout layoutGround = ViewBindings.findChildViewById(rootView, id);
      if (layoutGround == null) {
        break missingId;
      }

      id = R.id.layout_impression;
      LinearLayout layoutImpression = ViewBindings.findChildViewById(rootView, id);
      if (layoutImpression == null) {
        break missingId;
      }

      id = R.id.layout_loation;
      LinearLayout layoutLoation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoation == null) {
        break missingId;
      }

      id = R.id.layout_orders;
      LinearLayout layoutOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrders == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.ly_courier_info;
      LinearLayout lyCourierInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyCourierInfo == null) {
        break missingId;
      }

      id = R.id.no_data;
      // Looked up as a plain View since it is only used as the input to ErrorNoDataBinding.bind.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Runs before the later ids are checked, so anything this call throws surfaces ahead of a
      // missing rv_bottom or any later entry.
      ErrorNoDataBinding binding_noData = ErrorNoDataBinding.bind(noData);

      id = R.id.rv_bottom;
      RelativeLayout rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      // No lookup here: the root field is the root view cast to RelativeLayout, which throws
      // ClassCastException if the layout's top view is another type.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_forbit_text;
      TextView tvForbitText = ViewBindings.findChildViewById(rootView, id);
      if (tvForbitText == null) {
        break missingId;
      }

      id = R.id.tv_lastwork;
      TextView tvLastwork = ViewBindings.findChildViewById(rootView, id);
      if (tvLastwork == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_all;
      TextView tvLocationAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAll == null) {
        break missingId;
      }

      id = R.id.tv_map;
      ImageView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_notice_error;
      TextView tvNoticeError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeError == null) {
        break missingId;
      }

      id = R.id.tv_notice_invite;
      TextView tvNoticeInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeInvite == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tv_orders_num;
      TextView tvOrdersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersNum == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      id = R.id.work_time;
      LinearLayout workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The same rootView cast supplies
      // both the private rootView field and the public root field.
      return new FragmentCourierDetailBinding((RelativeLayout) rootView, btnCall, btnInvite,
          btnLocationMore, btnPopShare, fvImpression, imageCircle, imgTip, layoutCheck, layoutError,
          layoutFollow, layoutForbitText, layoutGround, layoutImpression, layoutLoation,
          layoutOrders, layoutScroll, lyCourierInfo, binding_noData, rvBottom, root, tvFollow,
          tvFollowNum, tvForbitText, tvLastwork, tvLocation, tvLocationAll, tvMap, tvName,
          tvNetwork, tvNoticeError, tvNoticeInvite, tvNoticeTime, tvOrders, tvOrdersNum, tvReport,
          viewNothing, workTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required id, so callers see the missing
    // name rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
