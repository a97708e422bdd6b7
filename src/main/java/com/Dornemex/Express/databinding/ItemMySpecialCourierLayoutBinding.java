/*
 * Binds the courier card layout, a RelativeLayout root with five image views, a LinearLayout, a
 * background RelativeLayout and a nested operations row. inflate inflates the card layout and
 * hands its root to bind. bind fetches each required view in turn and builds the binding only when
 * all of them are present. The row is bound by passing its found view to
 * ItemMyCourierOperactionBinding.bind, so callers reach the row's buttons through
 * courierOperaction and not through fields here.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * 我的专属快递员卡片布局
 * */
public final class ItemMySpecialCourierLayoutBinding implements ViewBinding {
  /**
   * Same object as container, since both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 卡片背景
   * */
  @NonNull
  public final ImageView ivCardBg;

  /**
   * 卡片背景蒙层
   * */
  @NonNull
  public final ImageView ivCardBgMask;

  /**
   * 收藏快递员的菜单
   * */
  @NonNull
  public final ImageView ivCollectCourierMenu;

  /**
   * 呼叫快递员
   * */
  @NonNull
  public final ImageView ivCourierCall;

  @NonNull
  public final ImageView ivWishSentLogo;

  @NonNull
  public final LinearLayout llComList;

  /**
   * 容器
   * */
  @NonNull
  public final RelativeLayout container;

  /**
   * 背景父布局
   * */
  @NonNull
  public final RelativeLayout rlCardBg;

  /**
   * 操作区
   * */
  @NonNull
  public final ItemMyCourierOperactionBinding courierOperaction;

  private ItemMySpecialCourierLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardBg, @NonNull ImageView ivCardBgMask,
      @NonNull ImageView ivCollectCourierMenu, @NonNull ImageView ivCourierCall,
      @NonNull ImageView ivWishSentLogo, @NonNull LinearLayout llComList,
      @NonNull RelativeLayout container, @NonNull RelativeLayout rlCardBg,
      @NonNull ItemMyCourierOperactionBinding courierOperaction) {
    this.rootView = rootView;
    this.ivCardBg = ivCardBg;
    this.ivCardBgMask = ivCardBgMask;
    this.ivCollectCourierMenu = ivCollectCourierMenu;
    this.ivCourierCall = ivCourierCall;
    this.ivWishSentLogo = ivWishSentLogo;
    this.llComList = llComList;
    this.container = container;
    this.rlCardBg = rlCardBg;
    this.courierOperaction = courierOperaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySpecialCourierLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySpecialCourierLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the card's own root, which bind needs.
    // Attaching happens next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_special_courier_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySpecialCourierLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past this block with id still set to the missing identifier, and no
    // later lookups are done.
    missingId: {
      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_card_bg_mask;
      ImageView ivCardBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBgMask == null) {
        break missingId;
      }

      id = R.id.iv_collect_courier_menu;
      ImageView ivCollectCourierMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectCourierMenu == null) {
        break missingId;
      }

      id = R.id.iv_courier_call;
      ImageView ivCourierCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierCall == null) {
        break missingId;
      }

      id = R.id.iv_wish_sent_logo;
      ImageView ivWishSentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWishSentLogo == null) {
        break missingId;
      }

      id = R.id.ll_com_list;
      LinearLayout llComList = ViewBindings.findChildViewById(rootView, id);
      if (llComList == null) {
        break missingId;
      }

      // The cast sits between the ll_com_list and rl_card_bg lookups. A root of the wrong type
      // therefore throws ClassCastException only after the first six views are found, and an
      // earlier missing view is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl_card_bg;
      RelativeLayout rlCardBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCardBg == null) {
        break missingId;
      }

      id = R.id.rl_courier_operaction;
      // Fetched as a plain View because its type is checked only inside the nested bind, which
      // casts it to RelativeLayout.
      View rlCourierOperaction = ViewBindings.findChildViewById(rootView, id);
      if (rlCourierOperaction == null) {
        break missingId;
      }
      // The nested bind searches only under the row view. If any of its five views is missing, it
      // throws its own NullPointerException naming that id. That exception is not caught here, so
      // no card binding is built.
      ItemMyCourierOperactionBinding courierOperaction = ItemMyCourierOperactionBinding.bind(rlCourierOperaction);

      return new ItemMySpecialCourierLayoutBinding((RelativeLayout) rootView, ivCardBg,
          ivCardBgMask, ivCollectCourierMenu, ivCourierCall, ivWishSentLogo, llComList, container,
          rlCardBg, courierOperaction);
    }
    // Example: if iv_courier_call is absent, the lookups stop there and the message ends in
    // id/iv_courier_call. iv_wish_sent_logo and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
