/*
 * Gives typed access to the fragment_order_pay_result layout, whose root is a FlexibleScrollView.
 * The layout holds a result icon and texts plus four ViewStub placeholders. The inflate overloads
 * create the tree and pass the root to bind. bind looks up all nine children in a fixed order and
 * only builds an instance when every one is present; otherwise it throws, naming the first absent
 * id. The stubs are held as stub objects, and nothing in this class inflates them.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentOrderPayResultBinding implements ViewBinding {
  @NonNull
  private final FlexibleScrollView rootView;

  @NonNull
  public final AppCompatImageView ivPayResult;

  @NonNull
  public final RelativeLayout rlPayResult;

  @NonNull
  public final TextView tvFinishOrder;

  @NonNull
  public final AppCompatTextView tvPayMoney;

  @NonNull
  public final AppCompatTextView tvPayResult;

  @NonNull
  public final ViewStub vsbLayoutAds;

  @NonNull
  public final ViewStub vsbLayoutCoupon;

  @NonNull
  public final ViewStub vsbLayoutRecommendCourier;

  @NonNull
  public final ViewStub vsbLayoutResultButton;

  private FragmentOrderPayResultBinding(@NonNull FlexibleScrollView rootView,
      @NonNull AppCompatImageView ivPayResult, @NonNull RelativeLayout rlPayResult,
      @NonNull TextView tvFinishOrder, @NonNull AppCompatTextView tvPayMoney,
      @NonNull AppCompatTextView tvPayResult, @NonNull ViewStub vsbLayoutAds,
      @NonNull ViewStub vsbLayoutCoupon, @NonNull ViewStub vsbLayoutRecommendCourier,
      @NonNull ViewStub vsbLayoutResultButton) {
    this.rootView = rootView;
    this.ivPayResult = ivPayResult;
    this.rlPayResult = rlPayResult;
    this.tvFinishOrder = tvFinishOrder;
    this.tvPayMoney = tvPayMoney;
    this.tvPayResult = tvPayResult;
    this.vsbLayoutAds = vsbLayoutAds;
    this.vsbLayoutCoupon = vsbLayoutCoupon;
    this.vsbLayoutRecommendCourier = vsbLayoutRecommendCourier;
    this.vsbLayoutResultButton = vsbLayoutResultButton;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the returned view is always the layout root that
    // bind expects, even when a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.fragment_order_pay_result, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; a true flag with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPayResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks out on null. The error path therefore
    // reports the first view that failed. For example, if the first five views are found and
    // vsb_layout_ads is absent, the message names vsb_layout_ads, and the three later stubs are
    // never searched.
    missingId: {
      id = R.id.iv_pay_result;
      AppCompatImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.rl_pay_result;
      RelativeLayout rlPayResult = ViewBindings.findChildViewById(rootView, id);
      if (rlPayResult == null) {
        break missingId;
      }

      id = R.id.tv_finish_order;
      TextView tvFinishOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishOrder == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      AppCompatTextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_result;
      AppCompatTextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      // The ViewStubs are looked up like any other view. This only works while each stub is still
      // in the tree, because an inflated ViewStub is removed from its parent and can no longer be
      // found under its own id.
      id = R.id.vsb_layout_ads;
      ViewStub vsbLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (vsbLayoutAds == null) {
        break missingId;
      }

      id = R.id.vsb_layout_coupon;
      ViewStub vsbLayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vsbLayoutCoupon == null) {
        break missingId;
      }

      id = R.id.vsb_layout_recommend_courier;
      ViewStub vsbLayoutRecommendCourier = ViewBindings.findChildViewById(rootView, id);
      if (vsbLayoutRecommendCourier == null) {
        break missingId;
      }

      id = R.id.vsb_layout_result_button;
      ViewStub vsbLayoutResultButton = ViewBindings.findChildViewById(rootView, id);
      if (vsbLayoutResultButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FlexibleScrollView; any other root type throws
      // ClassCastException at this point.
      return new FragmentOrderPayResultBinding((FlexibleScrollView) rootView, ivPayResult,
          rlPayResult, tvFinishOrder, tvPayMoney, tvPayResult, vsbLayoutAds, vsbLayoutCoupon,
          vsbLayoutRecommendCourier, vsbLayoutResultButton);
    }
    // Reached only through a break, so id is always assigned here. getResourceName gives the full
    // name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
