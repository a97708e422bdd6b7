/*
 * Binds the views of the designated courier order detail layout, whose root is a
 * SmartRefreshLayout, to typed final fields so callers can reach each view without doing their own
 * id lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * every required child in a fixed order and builds the binding only when all of them exist. If any
 * is absent, it throws and names the first one it could not find. The root is cast rather than
 * looked up, so rootView and smartrefreshlayout end up referring to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.view.DesignatedCourierDetailView;
import com.eltara.widgets.EmptyGoneTextView;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDesignatedCourierOrderDetailBinding implements ViewBinding {
  /**
   * This field is kept private and returned through getRoot, and the same instance is also
   * published as the public smartrefreshlayout field.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clNotifyRec;

  @NonNull
  public final ConstraintLayout clWechatPayTips;

  @NonNull
  public final DesignatedCourierDetailView dcdvCourier;

  @NonNull
  public final ImageView ivWarningTips;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final RelativeLayout rlContentRoot;

  @NonNull
  public final ScrollView scrollviewMarketOrder;

  /**
   * This view is not found by id: bind fills it with the root view cast to SmartRefreshLayout, so
   * it is rootView under another name.
   */
  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOrderCurrentState;

  @NonNull
  public final CountTimeView tvOrderHaveCostTime;

  @NonNull
  public final EmptyGoneTextView tvOrderTips;

  @NonNull
  public final TextView tvShare;

  private FragmentDesignatedCourierOrderDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clNotifyRec, @NonNull ConstraintLayout clWechatPayTips,
      @NonNull DesignatedCourierDetailView dcdvCourier, @NonNull ImageView ivWarningTips,
      @NonNull LinearLayout llRootLayout, @NonNull RelativeLayout rlContentRoot,
      @NonNull ScrollView scrollviewMarketOrder, @NonNull SmartRefreshLayout smartrefreshlayout,
      @NonNull TextView tvContent, @NonNull TextView tvOrderCurrentState,
      @NonNull CountTimeView tvOrderHaveCostTime, @NonNull EmptyGoneTextView tvOrderTips,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clNotifyRec = clNotifyRec;
    this.clWechatPayTips = clWechatPayTips;
    this.dcdvCourier = dcdvCourier;
    this.ivWarningTips = ivWarningTips;
    this.llRootLayout = llRootLayout;
    this.rlContentRoot = rlContentRoot;
    this.scrollviewMarketOrder = scrollviewMarketOrder;
    this.smartrefreshlayout = smartrefreshlayout;
    this.tvContent = tvContent;
    this.tvOrderCurrentState = tvOrderCurrentState;
    this.tvOrderHaveCostTime = tvOrderHaveCostTime;
    this.tvOrderTips = tvOrderTips;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignatedCourierOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignatedCourierOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it while still returning the layout root. Inflating with attach set to true would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_designated_courier_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignatedCourierOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id,
    // which skips the return. Only a complete set of views ever reaches the constructor.
    missingId: {
      id = R.id.cl_notify_rec;
      ConstraintLayout clNotifyRec = ViewBindings.findChildViewById(rootView, id);
      if (clNotifyRec == null) {
        break missingId;
      }

      id = R.id.cl_wechat_pay_tips;
      ConstraintLayout clWechatPayTips = ViewBindings.findChildViewById(rootView, id);
      if (clWechatPayTips == null) {
        break missingId;
      }

      id = R.id.dcdv_courier;
      DesignatedCourierDetailView dcdvCourier = ViewBindings.findChildViewById(rootView, id);
      if (dcdvCourier == null) {
        break missingId;
      }

      id = R.id.iv_warning_tips;
      ImageView ivWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTips == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.rl_content_root;
      RelativeLayout rlContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlContentRoot == null) {
        break missingId;
      }

      id = R.id.scrollview_market_order;
      ScrollView scrollviewMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewMarketOrder == null) {
        break missingId;
      }

      // The root is cast here instead of being searched for. A root that is not a
      // SmartRefreshLayout fails with ClassCastException, but only after the seven earlier lookups
      // have succeeded.
      SmartRefreshLayout smartrefreshlayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_order_current_state;
      TextView tvOrderCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_order_have_cost_time;
      CountTimeView tvOrderHaveCostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHaveCostTime == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      EmptyGoneTextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point, so every argument is non-null, matching
      // the NonNull fields.
      return new FragmentDesignatedCourierOrderDetailBinding((SmartRefreshLayout) rootView,
          clNotifyRec, clWechatPayTips, dcdvCourier, ivWarningTips, llRootLayout, rlContentRoot,
          scrollviewMarketOrder, smartrefreshlayout, tvContent, tvOrderCurrentState,
          tvOrderHaveCostTime, tvOrderTips, tvShare);
    }
    // The numeric id is turned into its full resource name, in the package:type/entry form, for
    // the message. The exception is a NullPointerException even though the cause is a layout that
    // lacks the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
