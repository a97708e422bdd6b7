/*
 * Keeps typed references to the views of the official order change company dialog layout so
 * callers can fill them in and attach listeners without repeated lookups. Inflating the layout and
 * binding are separate steps: inflate builds the tree and passes its root to bind. bind resolves
 * every required child by id, one after another, and builds the instance only when none is
 * missing. getRoot returns the same root that was bound. If a child is absent, the lookup stops at
 * that id and a NullPointerException names it, so no field of a returned instance is null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class OfficialOrderChangeCompanyDialogBinding implements ViewBinding {
  /**
   * The view that getRoot returns; bind casts the passed-in root to LinearLayoutCompat for it, so
   * a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView atvHint;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView51;

  /**
   * Declared as a RelativeLayout, so bind requires the view carrying the linearLayoutCompat id to
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linearLayoutCompat;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout rlRcc;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChangeCompany;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPickUpTime;

  @NonNull
  public final TextView tvRecAddress;

  @NonNull
  public final TextView tvRecName;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Kept as a plain View, so any widget under this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View view;

  /**
   * Private: only bind calls it, after every lookup has returned non-null, so the constructor just
   * stores references and checks nothing itself.
   */
  private OfficialOrderChangeCompanyDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView atvHint,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView51,
      @NonNull RelativeLayout linearLayoutCompat, @NonNull RelativeLayout relativeLayout5,
      @NonNull RelativeLayout rlRcc, @NonNull RelativeLayout rlSend, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView31, @NonNull TextView textView33,
      @NonNull TextView textView38, @NonNull TextView tvCancel, @NonNull TextView tvChangeCompany,
      @NonNull TextView tvCostPrice, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvGoodsInfo,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPickUpTime,
      @NonNull TextView tvRecAddress, @NonNull TextView tvRecName, @NonNull TextView tvSendAddress,
      @NonNull TextView tvSendName, @NonNull TextView tvVipPrice, @NonNull View view) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.atvHint = atvHint;
    this.constraintLayout3 = constraintLayout3;
    this.imageView51 = imageView51;
    this.linearLayoutCompat = linearLayoutCompat;
    this.relativeLayout5 = relativeLayout5;
    this.rlRcc = rlRcc;
    this.rlSend = rlSend;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView38 = textView38;
    this.tvCancel = tvCancel;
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

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialOrderChangeCompanyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, no parent layout params and no attachment; the caller
    // places it, for example as a dialog's content, itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialOrderChangeCompanyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to that parent
    // while leaving the add for the step below; attachToParent true with a null parent fails on
    // the addView call.
    View root = inflater.inflate(R.layout.official_order_change_company_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialOrderChangeCompanyDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Labeled block: each null lookup breaks out past the return straight to the error path, and
    // id still holds the id that was not found. Checks run in field order, so if both tv_cancel
    // and tv_vip_price are absent, only tv_cancel is reported.
    missingId: {
      id = R.id.appCompatTextView2;
      // findChildViewById's result is cast to the variable's declared type here, so a view under
      // this id of an unrelated type throws ClassCastException instead of the missing-view error.
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.atv_hint;
      AppCompatTextView atvHint = ViewBindings.findChildViewById(rootView, id);
      if (atvHint == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView51;
      ImageView imageView51 = ViewBindings.findChildViewById(rootView, id);
      if (imageView51 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      // The lookup is typed RelativeLayout to match the field; a LinearLayoutCompat or any other
      // non-RelativeLayout under this id fails the cast.
      RelativeLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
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

      // Last lookup; getting past this check means all required views were found and the
      // constructor can be called.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Cast rather than looked up: the root is the bound view itself, and it must be a
      // LinearLayoutCompat.
      return new OfficialOrderChangeCompanyDialogBinding((LinearLayoutCompat) rootView,
          appCompatTextView2, atvHint, constraintLayout3, imageView51, linearLayoutCompat,
          relativeLayout5, rlRcc, rlSend, textView27, textView28, textView31, textView33, textView38,
          tvCancel, tvChangeCompany, tvCostPrice, tvCouponPrice, tvDiscountPrice, tvGoodsInfo,
          tvOriginPrice, tvPickUpTime, tvRecAddress, tvRecName, tvSendAddress, tvSendName,
          tvVipPrice, view);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns it into
    // its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
