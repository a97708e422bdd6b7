/*
 * Binds the views of the include_change_company_content layout to typed final fields, so callers
 * reach them without their own id lookups. Both inflate overloads create the layout detached,
 * optionally add it to a parent, and hand its root to bind. bind finds each of the 27 child views
 * by id in a fixed order, casts the root to LinearLayoutCompat and passes everything to the
 * private constructor. If any child is absent, bind throws instead of building an instance, so no
 * field of a constructed binding is ever null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class IncludeChangeCompanyContentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the very view bind received, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final LinearLayoutCompat llHint;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView tvPickUpTime;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvChangeCompany;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final RelativeLayout rlRcc;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView tvGoodsInfo;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view and only the absence of
   * that id can make its lookup fail.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final TextView tvCostPrice;

  /**
   * Declared as AppCompatTextView, as is appCompatTextView2, so the layout must supply that class
   * or a subclass under this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvChanceDesc;

  /**
   * Declared as RelativeLayout under the name linearLayoutCompat; bind assigns the view found
   * under R.id.linearLayoutCompat to this type, so that layout view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linearLayoutCompat;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView tvRecAddress;

  @NonNull
  public final TextView tvRecName;

  /**
   * Private so instances come only from bind, after every argument has been found; arguments
   * arrive in lookup order, not declaration order, and with this many TextView parameters a
   * swapped pair would still compile.
   */
  private IncludeChangeCompanyContentBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull RelativeLayout linearLayoutCompat, @NonNull LinearLayoutCompat llHint,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout rlRcc,
      @NonNull RelativeLayout rlSend, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView31, @NonNull TextView textView33, @NonNull TextView textView38,
      @NonNull TextView tvCancel, @NonNull AppCompatTextView tvChanceDesc,
      @NonNull TextView tvChangeCompany, @NonNull TextView tvCostPrice,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvGoodsInfo, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPickUpTime, @NonNull TextView tvRecAddress,
      @NonNull TextView tvRecName, @NonNull TextView tvSendAddress,
      @NonNull TextView tvSendName, @NonNull TextView tvVipPrice,
      @NonNull View view) {
    this.root = root;
    this.appCompatTextView2 = appCompatTextView2;
    this.constraintLayout3 = constraintLayout3;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llHint = llHint;
    this.relativeLayout5 = relativeLayout5;
    this.rlRcc = rlRcc;
    this.rlSend = rlSend;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView38 = textView38;
    this.tvCancel = tvCancel;
    this.tvChanceDesc = tvChanceDesc;
    this.tvChangeCompany = tvChangeCompany;
    this.tvCostPrice = tvCostPrice;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPickUpTime = tvPickUpTime;
    this.tvRecAddress = tvRecAddress;
    this.tvRecName = tvRecName;
    this.tvSendAddress = tvSendAddress;
    this.tvSendName = tvSendName;
    this.tvVipPrice = tvVipPrice;
    this.view = view;
  }

  /**
   * Returns the outermost view of the layout, the one a caller adds to a parent when inflate ran
   * without attaching.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static IncludeChangeCompanyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the inflater returns the layout's own root, which
   * bind needs, rather than the parent; a parent given with attachToParent false only supplies
   * layout parameters. attachToParent true calls parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static IncludeChangeCompanyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_change_company_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches inside the children of
   * rootView and never matches rootView itself; a rootView that is not a ViewGroup makes the first
   * lookup fail.
   */
  @NonNull
  public static IncludeChangeCompanyContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    // Every step writes id before its lookup, so when a check breaks out, id holds exactly the
    // resource id of the view that was not found.
    missingId: {
      id = R.id.appCompatTextView2;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException here rather than reaching the missing-view error.
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      RelativeLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayoutCompat llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.rl_rcc;
      RelativeLayout rlRcc = ViewBindings.findChildViewById(rootView, id);
      if (rlRcc == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chance_desc;
      AppCompatTextView tvChanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_change_company;
      TextView tvChangeCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCompany == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_time;
      TextView tvPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTime == null) {
        break missingId;
      }

      id = R.id.tv_rec_address;
      TextView tvRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddress == null) {
        break missingId;
      }

      id = R.id.tv_rec_name;
      TextView tvRecName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecName == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views; the root cast happens here, so a root
      // that is not a LinearLayoutCompat fails with ClassCastException after the children were
      // found.
      return new IncludeChangeCompanyContentBinding((LinearLayoutCompat) rootView,
          appCompatTextView2, constraintLayout3, linearLayoutCompat, llHint, relativeLayout5,
          rlRcc, rlSend, textView27, textView28, textView31, textView33, textView38, tvCancel,
          tvChanceDesc, tvChangeCompany, tvCostPrice, tvCouponPrice, tvDiscountPrice, tvGoodsInfo,
          tvOriginPrice, tvPickUpTime, tvRecAddress, tvRecName, tvSendAddress, tvSendName,
          tvVipPrice, view);
    }
    // Example: if tv_cancel is absent, the twelve lookups before it succeed, id still holds
    // R.id.tv_cancel at the break, and getResourceName yields its full name in the form
    // package:id/tv_cancel. Only the first missing view in lookup order is reported, even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // When bind was called from inflate with attachToParent true, the root has already been added
    // to the parent by the time this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
