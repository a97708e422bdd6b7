/*
 * Gives typed references to the views of the item_new_dispatch_batch_order_footer layout, whose
 * root must be a LinearLayoutCompat. The inflate overloads build the view tree and pass it to
 * bind; bind can also be used on a root inflated elsewhere. bind looks up one child, casts the
 * root to fill contentLayout, then looks up fifteen more children in a fixed order and stops at
 * the first one absent. The result holds eighteen view references, two of which are the root
 * itself, and no other state.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ezy.ui.layout.LoadingLayout;

/**
 * All public fields are final and non-null after bind, so callers can use them without null
 * checks.
 */
public final class ItemNewDispatchBatchOrderFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout payLayout;

  /**
   * Not a nested view: bind fills it by casting the root, so it and getRoot return the same
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final FragmentSettingItem auth2OrderItem;

  @NonNull
  public final LinearLayout chooseCompanyItem;

  @NonNull
  public final FragmentSettingItem expectGotTimeItem;

  @NonNull
  public final FragmentSettingItem payWayItem;

  @NonNull
  public final ImageView compensateIcon;

  @NonNull
  public final ImageView compensateHelpIcon;

  /**
   * Declared as LoadingLayout, so the view under R.id.loading in the layout must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final QMUIRoundButton payHintButton;

  @NonNull
  public final RelativeLayout compensateLayout;

  @NonNull
  public final RecyclerView companyList;

  @NonNull
  public final TextView companyLabelText;

  @NonNull
  public final TextView compensateTipsText;

  /**
   * Bound from the id tv_coupon_hint but typed as QMUIRoundButton, so the layout must declare that
   * widget under this id even though the id suggests a text view.
   */
  @NonNull
  public final QMUIRoundButton couponHintButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valinsTitleText;

  /**
   * Private, so bind is the only way to get an instance, and it calls this constructor only after
   * every lookup has returned a view.
   */
  private ItemNewDispatchBatchOrderFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout payLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull FragmentSettingItem auth2OrderItem, @NonNull LinearLayout chooseCompanyItem,
      @NonNull FragmentSettingItem expectGotTimeItem, @NonNull FragmentSettingItem payWayItem,
      @NonNull ImageView compensateIcon, @NonNull ImageView compensateHelpIcon,
      @NonNull LoadingLayout loadingLayout, @NonNull QMUIRoundButton payHintButton,
      @NonNull RelativeLayout compensateLayout, @NonNull RecyclerView companyList,
      @NonNull TextView companyLabelText, @NonNull TextView compensateTipsText,
      @NonNull QMUIRoundButton couponHintButton, @NonNull TextView labelText,
      @NonNull TextView valinsTitleText) {
    this.rootView = rootView;
    this.payLayout = payLayout;
    this.contentLayout = contentLayout;
    this.auth2OrderItem = auth2OrderItem;
    this.chooseCompanyItem = chooseCompanyItem;
    this.expectGotTimeItem = expectGotTimeItem;
    this.payWayItem = payWayItem;
    this.compensateIcon = compensateIcon;
    this.compensateHelpIcon = compensateHelpIcon;
    this.loadingLayout = loadingLayout;
    this.payHintButton = payHintButton;
    this.compensateLayout = compensateLayout;
    this.companyList = companyList;
    this.companyLabelText = companyLabelText;
    this.compensateTipsText = compensateTipsText;
    this.couponHintButton = couponHintButton;
    this.labelText = labelText;
    this.valinsTitleText = valinsTitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDispatchBatchOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes are ignored; use the three-argument
    // form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDispatchBatchOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that root is the inflated footer itself, which bind requires;
    // parent is used only to resolve layout parameters.
    View root = inflater.inflate(R.layout.item_new_dispatch_batch_order_footer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDispatchBatchOrderFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips construction and drops to the throw below, with id left
    // at the lookup that returned null.
    missingId: {
      // This lookup runs before the root is cast, so a root of the wrong class that also lacks
      // cl_pay fails with the missing-view message instead of ClassCastException.
      id = R.id.cl_pay;
      ConstraintLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayoutCompat.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.item_auth_2_order;
      FragmentSettingItem auth2OrderItem = ViewBindings.findChildViewById(rootView, id);
      if (auth2OrderItem == null) {
        break missingId;
      }

      id = R.id.item_choose_company;
      // Typed as LinearLayout, not FragmentSettingItem like the other item_ ids, so the layout
      // must use a LinearLayout or subclass here.
      LinearLayout chooseCompanyItem = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompanyItem == null) {
        break missingId;
      }

      id = R.id.item_expect_got_time;
      FragmentSettingItem expectGotTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (expectGotTimeItem == null) {
        break missingId;
      }

      id = R.id.item_pay_way;
      FragmentSettingItem payWayItem = ViewBindings.findChildViewById(rootView, id);
      if (payWayItem == null) {
        break missingId;
      }

      id = R.id.iv_compensate_for_lose;
      ImageView compensateIcon = ViewBindings.findChildViewById(rootView, id);
      if (compensateIcon == null) {
        break missingId;
      }

      id = R.id.iv_compensate_for_lose_help;
      ImageView compensateHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (compensateHelpIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.qrb_pay_hint;
      // findChildViewById returns a generic type, so the cast to the declared class happens on
      // this assignment; a view of another class throws ClassCastException rather than causing a
      // break.
      QMUIRoundButton payHintButton = ViewBindings.findChildViewById(rootView, id);
      if (payHintButton == null) {
        break missingId;
      }

      id = R.id.rl_compensate_for_lose;
      RelativeLayout compensateLayout = ViewBindings.findChildViewById(rootView, id);
      if (compensateLayout == null) {
        break missingId;
      }

      id = R.id.rv_company_list;
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
        break missingId;
      }

      id = R.id.tv_company_label;
      TextView companyLabelText = ViewBindings.findChildViewById(rootView, id);
      if (companyLabelText == null) {
        break missingId;
      }

      id = R.id.tv_compensate_for_lose_tips;
      TextView compensateTipsText = ViewBindings.findChildViewById(rootView, id);
      if (compensateTipsText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_hint;
      QMUIRoundButton couponHintButton = ViewBindings.findChildViewById(rootView, id);
      if (couponHintButton == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_valins_title;
      TextView valinsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (valinsTitleText == null) {
        break missingId;
      }

      // contentLayout is passed both as rootView and as contentLayout, which is why those two
      // fields always refer to the same view.
      return new ItemNewDispatchBatchOrderFooterBinding(contentLayout, payLayout, contentLayout,
          auth2OrderItem, chooseCompanyItem, expectGotTimeItem, payWayItem, compensateIcon,
          compensateHelpIcon, loadingLayout, payHintButton, compensateLayout, companyList,
          companyLabelText, compensateTipsText, couponHintButton, labelText, valinsTitleText);
    }
    // For example, if every lookup up to tv_company_label succeeds and that one fails, id holds
    // R.id.tv_company_label and the message ends with its full name in the form
    // package:id/tv_company_label.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name attached, so the failing id shows in
    // the stack trace without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
