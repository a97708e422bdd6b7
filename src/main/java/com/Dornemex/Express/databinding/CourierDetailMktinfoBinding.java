/*
 * Binds the courier_detail_mktinfo layout to fifteen public views under a ConstraintLayout root.
 * inflate builds the tree and hands its root to bind. bind looks up fourteen children by id in a
 * fixed order and casts the root itself for previewMarketinfoLayout. The first missing id ends
 * binding with a NullPointerException naming it. Otherwise the constructor stores every view, and
 * the holder never changes after that.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class CourierDetailMktinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as KdCircleImageView; bind assigns the lookup result to this type, so the view with
   * civ_market_courier_logo must be of that class.
   */
  @NonNull
  public final KdCircleImageView civMarketCourierLogo;

  /**
   * The ico_ views are bound as TextView, not ImageView, so any content they show is set as text.
   */
  @NonNull
  public final TextView icoMarketLocation;

  @NonNull
  public final TextView icoMarketTime;

  @NonNull
  public final ImageView ivMarketCall;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout llStat;

  /**
   * Same object as rootView, obtained by a cast in bind instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout previewMarketinfoLayout;

  @NonNull
  public final TextView tvHaopinglv;

  @NonNull
  public final TextView tvMarketOriginName;

  @NonNull
  public final TextView tvMarketRemarkName;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  @NonNull
  public final TextView tvQujianlv;

  @NonNull
  public final TextView tvQujianshu;

  private CourierDetailMktinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView civMarketCourierLogo, @NonNull TextView icoMarketLocation,
      @NonNull TextView icoMarketTime, @NonNull ImageView ivMarketCall, @NonNull ImageView ivStop,
      @NonNull LinearLayout llStat, @NonNull ConstraintLayout previewMarketinfoLayout,
      @NonNull TextView tvHaopinglv, @NonNull TextView tvMarketOriginName,
      @NonNull TextView tvMarketRemarkName, @NonNull TextView tvMarketTips,
      @NonNull TextView tvMarketTips2, @NonNull TextView tvMarketTips3, @NonNull TextView tvQujianlv,
      @NonNull TextView tvQujianshu) {
    this.rootView = rootView;
    this.civMarketCourierLogo = civMarketCourierLogo;
    this.icoMarketLocation = icoMarketLocation;
    this.icoMarketTime = icoMarketTime;
    this.ivMarketCall = ivMarketCall;
    this.ivStop = ivStop;
    this.llStat = llStat;
    this.previewMarketinfoLayout = previewMarketinfoLayout;
    this.tvHaopinglv = tvHaopinglv;
    this.tvMarketOriginName = tvMarketOriginName;
    this.tvMarketRemarkName = tvMarketRemarkName;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
    this.tvQujianlv = tvQujianlv;
    this.tvQujianshu = tvQujianshu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierDetailMktinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierDetailMktinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, supplies layout params; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.courier_detail_mktinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierDetailMktinfoBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      // Fourteen lookups follow in field order, and the first null one stops the rest. A layout
      // missing both civ_market_courier_logo and tv_qujianshu reports only the former.
      id = R.id.civ_market_courier_logo;
      KdCircleImageView civMarketCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civMarketCourierLogo == null) {
        break missingId;
      }

      id = R.id.ico_market_location;
      TextView icoMarketLocation = ViewBindings.findChildViewById(rootView, id);
      if (icoMarketLocation == null) {
        break missingId;
      }

      id = R.id.ico_market_time;
      TextView icoMarketTime = ViewBindings.findChildViewById(rootView, id);
      if (icoMarketTime == null) {
        break missingId;
      }

      id = R.id.iv_market_call;
      ImageView ivMarketCall = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketCall == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ll_stat;
      LinearLayout llStat = ViewBindings.findChildViewById(rootView, id);
      if (llStat == null) {
        break missingId;
      }

      // This cast is not a lookup: id stays at ll_stat, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout previewMarketinfoLayout = (ConstraintLayout) rootView;

      id = R.id.tv_haopinglv;
      TextView tvHaopinglv = ViewBindings.findChildViewById(rootView, id);
      if (tvHaopinglv == null) {
        break missingId;
      }

      id = R.id.tv_market_origin_name;
      TextView tvMarketOriginName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketOriginName == null) {
        break missingId;
      }

      id = R.id.tv_market_remark_name;
      TextView tvMarketRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketRemarkName == null) {
        break missingId;
      }

      id = R.id.tv_market_tips;
      TextView tvMarketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips == null) {
        break missingId;
      }

      // tv_market_tips, tv_market_tips2 and tv_market_tips3 are separate ids, each checked on its
      // own, so removing any one of them from the layout makes binding fail.
      id = R.id.tv_market_tips2;
      TextView tvMarketTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips2 == null) {
        break missingId;
      }

      id = R.id.tv_market_tips3;
      TextView tvMarketTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips3 == null) {
        break missingId;
      }

      id = R.id.tv_qujianlv;
      TextView tvQujianlv = ViewBindings.findChildViewById(rootView, id);
      if (tvQujianlv == null) {
        break missingId;
      }

      id = R.id.tv_qujianshu;
      TextView tvQujianshu = ViewBindings.findChildViewById(rootView, id);
      if (tvQujianshu == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point; previewMarketinfoLayout and the first
      // argument are the same object cast twice.
      return new CourierDetailMktinfoBinding((ConstraintLayout) rootView, civMarketCourierLogo,
          icoMarketLocation, icoMarketTime, ivMarketCall, ivStop, llStat, previewMarketinfoLayout,
          tvHaopinglv, tvMarketOriginName, tvMarketRemarkName, tvMarketTips, tvMarketTips2,
          tvMarketTips3, tvQujianlv, tvQujianshu);
    }
    // Example: if only tv_haopinglv is absent, the six lookups before it pass, id holds
    // tv_haopinglv and the remaining seven are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
