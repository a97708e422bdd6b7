/*
 * Keeps direct references to the views of the market order item layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each required child by id and calls the private constructor
 * only once all of them exist, so a returned instance holds no null view. A missing child instead
 * ends in a NullPointerException that names its resource id.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class MarketOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final TextView qmbRemark;

  @NonNull
  public final QMUIRoundButton qrbOrderRemark;

  /**
   * Not a separate child: bind fills this by casting the root view itself, so rlItem and getRoot()
   * refer to the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final ConstraintLayout rlSpecialOperation;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvOrderSentunit;

  @NonNull
  public final TextView tvPlaceOrderAgain;

  @NonNull
  public final TextView tvShareOrder;

  @NonNull
  public final View viewDividerLine;

  private MarketOrderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedPoint,
      @NonNull TextView qmbRemark, @NonNull QMUIRoundButton qrbOrderRemark,
      @NonNull LinearLayout rlItem, @NonNull ConstraintLayout rlSpecialOperation,
      @NonNull TextView tvComplaint, @NonNull TextView tvOrderSentunit,
      @NonNull TextView tvPlaceOrderAgain, @NonNull TextView tvShareOrder,
      @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.ivRedPoint = ivRedPoint;
    this.qmbRemark = qmbRemark;
    this.qrbOrderRemark = qrbOrderRemark;
    this.rlItem = rlItem;
    this.rlSpecialOperation = rlSpecialOperation;
    this.tvComplaint = tvComplaint;
    this.tvOrderSentunit = tvOrderSentunit;
    this.tvPlaceOrderAgain = tvPlaceOrderAgain;
    this.tvShareOrder = tvShareOrder;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached and without layout params from
    // any parent, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so the root's layout params are built
    // for that parent's type, while adding it is done separately below; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.market_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Labeled block: any lookup that returns null breaks past the return to the error path below,
    // with id still holding the id that failed. Lookups run in field order, so the first absent
    // view in that order is reported; if both tv_complaint and tv_share_order are missing, the
    // message names tv_complaint.
    missingId: {
      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.qmb_remark;
      TextView qmbRemark = ViewBindings.findChildViewById(rootView, id);
      if (qmbRemark == null) {
        break missingId;
      }

      id = R.id.qrb_order_remark;
      QMUIRoundButton qrbOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (qrbOrderRemark == null) {
        break missingId;
      }

      // No lookup is needed because the item row is the root itself; this cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.rl_special_operation;
      ConstraintLayout rlSpecialOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialOperation == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_order_sentunit;
      TextView tvOrderSentunit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSentunit == null) {
        break missingId;
      }

      id = R.id.tv_place_order_again;
      TextView tvPlaceOrderAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrderAgain == null) {
        break missingId;
      }

      id = R.id.tv_share_order;
      TextView tvShareOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOrder == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      return new MarketOrderItemBinding((LinearLayout) rootView, ivRedPoint, qmbRemark,
          qrbOrderRemark, rlItem, rlSpecialOperation, tvComplaint, tvOrderSentunit,
          tvPlaceOrderAgain, tvShareOrder, viewDividerLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
