/*
 * Wraps the courier operations row, whose RelativeLayout root holds two LinearLayout groups and
 * three CircleImageView buttons, in an object with public final fields for direct access to each
 * view. Instances come only from bind, which runs either on an existing view or from inflate after
 * it inflates the layout. bind looks up each child once and stores the reference, and the binding
 * holds no other state.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的专属快递员中的操作区
 * */
public final class ItemMyCourierOperactionBinding implements ViewBinding {
  /**
   * Same object as container, because bind casts the one root view for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 操作区容器
   * */
  @NonNull
  public final RelativeLayout container;

  /**
   * 删除
   * */
  @NonNull
  public final LinearLayout llDeleteCourier;

  /**
   * 备注
   * */
  @NonNull
  public final LinearLayout llRemarkCourier;

  /**
   * 删除
   * */
  @NonNull
  public final CircleImageView tvDeleteCourier;

  /**
   * 备注
   * */
  @NonNull
  public final CircleImageView tvRemarkCourier;

  /**
   * 分享名片
   * */
  @NonNull
  public final CircleImageView tvShareCard;

  private ItemMyCourierOperactionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llDeleteCourier,
      @NonNull LinearLayout llRemarkCourier, @NonNull CircleImageView tvDeleteCourier,
      @NonNull CircleImageView tvRemarkCourier, @NonNull CircleImageView tvShareCard) {
    this.rootView = rootView;
    this.container = container;
    this.llDeleteCourier = llDeleteCourier;
    this.llRemarkCourier = llRemarkCourier;
    this.tvDeleteCourier = tvDeleteCourier;
    this.tvRemarkCourier = tvRemarkCourier;
    this.tvShareCard = tvShareCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourierOperactionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCourierOperactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching is requested, so it returns the layout's own
    // root and not the parent, and bind runs on that root. When attachToParent is true, the parent
    // added to just below must be non-null.
    View root = inflater.inflate(R.layout.item_my_courier_operaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCourierOperactionBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this block, and later views are not looked up.
    // id still holds the identifier that failed, so the error below names exactly that view.
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException and not with the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ll_delete_courier;
      LinearLayout llDeleteCourier = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteCourier == null) {
        break missingId;
      }

      id = R.id.ll_remark_courier;
      LinearLayout llRemarkCourier = ViewBindings.findChildViewById(rootView, id);
      if (llRemarkCourier == null) {
        break missingId;
      }

      id = R.id.tv_delete_courier;
      CircleImageView tvDeleteCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCourier == null) {
        break missingId;
      }

      id = R.id.tv_remark_courier;
      CircleImageView tvRemarkCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCourier == null) {
        break missingId;
      }

      id = R.id.tv_share_card;
      CircleImageView tvShareCard = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCard == null) {
        break missingId;
      }

      return new ItemMyCourierOperactionBinding((RelativeLayout) rootView, container,
          llDeleteCourier, llRemarkCourier, tvDeleteCourier, tvRemarkCourier, tvShareCard);
    }
    // Example: if ll_remark_courier is absent, id equals R.id.ll_remark_courier here and the
    // message ends in id/ll_remark_courier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
