/*
 * Binds the sending-welfare item layout to typed fields under a ConstraintLayout root. The fields
 * are an AppCompatButton, a LinearLayoutCompat, five QMUIRoundButtons (four named for day, hour,
 * minute and second, plus a flash-sale name) and nine TextViews, including unit labels matching
 * the four countdown buttons. Both inflate overloads end in bind, which resolves all sixteen child
 * views in a fixed order. bind constructs the binding only once every view is found. A missing
 * view aborts with a NullPointerException naming its resource id, so a returned binding never has
 * an unset field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutSendingWelfareItemBinding implements ViewBinding {
  /**
   * The only view not found by id. bind casts the view it was given to ConstraintLayout and stores
   * it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acbPurchase;

  @NonNull
  public final LinearLayoutCompat llCountdown;

  /**
   * Each countdown button and its unit TextView are separate lookups, checked independently. A
   * layout with qrb_countdown_day but no tv_day_unit still fails bind.
   */
  @NonNull
  public final QMUIRoundButton qrbCountdownDay;

  @NonNull
  public final QMUIRoundButton qrbCountdownHour;

  @NonNull
  public final QMUIRoundButton qrbCountdownMinute;

  @NonNull
  public final QMUIRoundButton qrbCountdownSecond;

  @NonNull
  public final QMUIRoundButton qrbFlashSaleName;

  @NonNull
  public final TextView tvCountDownTitle;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponTitleHint;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSecondUnit;

  /**
   * Private, so only bind creates instances. That is what makes every field non-null in practice.
   */
  private LayoutSendingWelfareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acbPurchase, @NonNull LinearLayoutCompat llCountdown,
      @NonNull QMUIRoundButton qrbCountdownDay, @NonNull QMUIRoundButton qrbCountdownHour,
      @NonNull QMUIRoundButton qrbCountdownMinute, @NonNull QMUIRoundButton qrbCountdownSecond,
      @NonNull QMUIRoundButton qrbFlashSaleName, @NonNull TextView tvCountDownTitle,
      @NonNull TextView tvCouponName, @NonNull TextView tvCouponTitleHint,
      @NonNull TextView tvDayUnit, @NonNull TextView tvHourUnit, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvRemark,
      @NonNull TextView tvSecondUnit) {
    this.rootView = rootView;
    this.acbPurchase = acbPurchase;
    this.llCountdown = llCountdown;
    this.qrbCountdownDay = qrbCountdownDay;
    this.qrbCountdownHour = qrbCountdownHour;
    this.qrbCountdownMinute = qrbCountdownMinute;
    this.qrbCountdownSecond = qrbCountdownSecond;
    this.qrbFlashSaleName = qrbFlashSaleName;
    this.tvCountDownTitle = tvCountDownTitle;
    this.tvCouponName = tvCouponName;
    this.tvCouponTitleHint = tvCouponTitleHint;
    this.tvDayUnit = tvDayUnit;
    this.tvHourUnit = tvHourUnit;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvOriginPrice = tvOriginPrice;
    this.tvRemark = tvRemark;
    this.tvSecondUnit = tvSecondUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent: no parent layout params, no attachment.
   */
  @NonNull
  public static LayoutSendingWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendingWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sending_welfare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendingWelfareItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // The sixteen lookups follow the constructor's parameter order. If tv_coupon_name and
    // tv_remark were both absent, id would hold tv_coupon_name when the block is left, and only
    // that name is reported.
    missingId: {
      id = R.id.acb_purchase;
      // findChildViewById returns through a generic type. A view under this id that is not an
      // AppCompatButton throws ClassCastException here instead of taking the missing-view path,
      // and the same applies to each lookup below.
      AppCompatButton acbPurchase = ViewBindings.findChildViewById(rootView, id);
      if (acbPurchase == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayoutCompat llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.qrb_countdown_day;
      QMUIRoundButton qrbCountdownDay = ViewBindings.findChildViewById(rootView, id);
      if (qrbCountdownDay == null) {
        break missingId;
      }

      id = R.id.qrb_countdown_hour;
      QMUIRoundButton qrbCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (qrbCountdownHour == null) {
        break missingId;
      }

      id = R.id.qrb_countdown_minute;
      QMUIRoundButton qrbCountdownMinute = ViewBindings.findChildViewById(rootView, id);
      if (qrbCountdownMinute == null) {
        break missingId;
      }

      id = R.id.qrb_countdown_second;
      QMUIRoundButton qrbCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (qrbCountdownSecond == null) {
        break missingId;
      }

      id = R.id.qrb_flash_sale_name;
      QMUIRoundButton qrbFlashSaleName = ViewBindings.findChildViewById(rootView, id);
      if (qrbFlashSaleName == null) {
        break missingId;
      }

      id = R.id.tv_count_down_title;
      TextView tvCountDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title_hint;
      TextView tvCouponTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minute_unit;
      TextView tvMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_second_unit;
      TextView tvSecondUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondUnit == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutSendingWelfareItemBinding((ConstraintLayout) rootView, acbPurchase,
          llCountdown, qrbCountdownDay, qrbCountdownHour, qrbCountdownMinute, qrbCountdownSecond,
          qrbFlashSaleName, tvCountDownTitle, tvCouponName, tvCouponTitleHint, tvDayUnit,
          tvHourUnit, tvMinuteUnit, tvOriginPrice, tvRemark, tvSecondUnit);
    }
    // getResourceName expands the id to its package:type/entry name, so the message names the
    // first required view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
