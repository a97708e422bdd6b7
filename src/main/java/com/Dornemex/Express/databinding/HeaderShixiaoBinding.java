/*
 * Wraps a ConstraintLayout-rooted view tree that must contain twenty-four descendants of several
 * view types. Both inflate overloads go through bind, which resolves each descendant by id in a
 * fixed order, stops at the first one absent and throws with that id's resource name. Only when
 * all are found does it call the private constructor, so every public field is final and non-null.
 * The root is cast rather than looked up and is reachable only through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class HeaderShixiaoBinding implements ViewBinding {
  /**
   * The same object passed to bind, held privately and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipHint;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Both inputs are plain EditText views; nothing here reads or limits their text, so any parsing
   * or validation lives with the caller.
   */
  @NonNull
  public final EditText etInputOrder;

  @NonNull
  public final EditText etInputWeight;

  /**
   * Required like every other view, so a layout variant without this guideline id makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final ImageView ivOrderDecrease;

  @NonNull
  public final ImageView ivOrderIncrease;

  @NonNull
  public final ImageView ivWeightDecrease;

  @NonNull
  public final ImageView ivWeightIncrease;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat6;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat7;

  @NonNull
  public final LinearLayoutCompat llOrder;

  @NonNull
  public final QMUIRoundButton qbQuery;

  @NonNull
  public final QMUIRoundButton qbRec;

  @NonNull
  public final QMUIRoundButton qbSend;

  @NonNull
  public final LinearLayoutCompat qlTitle;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenHint;

  @NonNull
  public final TextView tvPriceHint;

  @NonNull
  public final View view4;

  /**
   * Filled from R.id.view rather than an id matching its name, so changing that id in the layout
   * means changing the lookup in bind too.
   */
  @NonNull
  public final View viewLine;

  /**
   * Parameters follow the field order; bind finds viewLine before view4 but must still pass view4
   * first here.
   */
  private HeaderShixiaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipHint, @NonNull ConstraintLayout constraintLayout5,
      @NonNull EditText etInputOrder, @NonNull EditText etInputWeight,
      @NonNull Guideline guideline12, @NonNull ImageView imageView14, @NonNull ImageView imageView36,
      @NonNull ImageView ivOrderDecrease, @NonNull ImageView ivOrderIncrease,
      @NonNull ImageView ivWeightDecrease, @NonNull ImageView ivWeightIncrease,
      @NonNull LinearLayoutCompat linearLayoutCompat6, @NonNull LinearLayoutCompat linearLayoutCompat7,
      @NonNull LinearLayoutCompat llOrder, @NonNull QMUIRoundButton qbQuery,
      @NonNull QMUIRoundButton qbRec, @NonNull QMUIRoundButton qbSend,
      @NonNull LinearLayoutCompat qlTitle, @NonNull TextView textView58, @NonNull TextView tvOpen,
      @NonNull TextView tvOpenHint, @NonNull TextView tvPriceHint, @NonNull View view4,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clVipHint = clVipHint;
    this.constraintLayout5 = constraintLayout5;
    this.etInputOrder = etInputOrder;
    this.etInputWeight = etInputWeight;
    this.guideline12 = guideline12;
    this.imageView14 = imageView14;
    this.imageView36 = imageView36;
    this.ivOrderDecrease = ivOrderDecrease;
    this.ivOrderIncrease = ivOrderIncrease;
    this.ivWeightDecrease = ivWeightDecrease;
    this.ivWeightIncrease = ivWeightIncrease;
    this.linearLayoutCompat6 = linearLayoutCompat6;
    this.linearLayoutCompat7 = linearLayoutCompat7;
    this.llOrder = llOrder;
    this.qbQuery = qbQuery;
    this.qbRec = qbRec;
    this.qbSend = qbSend;
    this.qlTitle = qlTitle;
    this.textView58 = textView58;
    this.tvOpen = tvOpen;
    this.tvOpenHint = tvOpenHint;
    this.tvPriceHint = tvPriceHint;
    this.view4 = view4;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShixiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShixiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from
    // parent's type while the add happens below.
    View root = inflater.inflate(R.layout.header_shixiao, parent, false);
    // True requires a non-null parent, since addView is called on it directly; the root is
    // attached before bind, so a bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShixiaoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and never after a success, so on break it holds the first
    // missing view; for example, if et_input_weight is absent, bind stops after etInputOrder and
    // the message names et_input_weight, not any later id.
    missingId: {
      id = R.id.cl_vip_hint;
      // Each lookup is generic, so a view whose type does not match its declared local fails with
      // ClassCastException at the assignment, not with the missing-id message.
      ConstraintLayout clVipHint = ViewBindings.findChildViewById(rootView, id);
      if (clVipHint == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.et_input_order;
      EditText etInputOrder = ViewBindings.findChildViewById(rootView, id);
      if (etInputOrder == null) {
        break missingId;
      }

      id = R.id.et_input_weight;
      EditText etInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (etInputWeight == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView36;
      ImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      // Search the layout by these ids as written, such as iv_order_decrese; they do not match the
      // field names letter for letter.
      id = R.id.iv_order_decrese;
      ImageView ivOrderDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDecrease == null) {
        break missingId;
      }

      id = R.id.iv_order_increse;
      ImageView ivOrderIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIncrease == null) {
        break missingId;
      }

      id = R.id.iv_weight_decrese;
      ImageView ivWeightDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightDecrease == null) {
        break missingId;
      }

      id = R.id.iv_weight_increse;
      ImageView ivWeightIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightIncrease == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat6;
      LinearLayoutCompat linearLayoutCompat6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat7;
      LinearLayoutCompat linearLayoutCompat7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat7 == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayoutCompat llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.qb_query;
      QMUIRoundButton qbQuery = ViewBindings.findChildViewById(rootView, id);
      if (qbQuery == null) {
        break missingId;
      }

      id = R.id.qb_rec;
      QMUIRoundButton qbRec = ViewBindings.findChildViewById(rootView, id);
      if (qbRec == null) {
        break missingId;
      }

      id = R.id.qb_send;
      QMUIRoundButton qbSend = ViewBindings.findChildViewById(rootView, id);
      if (qbSend == null) {
        break missingId;
      }

      id = R.id.ql_title;
      LinearLayoutCompat qlTitle = ViewBindings.findChildViewById(rootView, id);
      if (qlTitle == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_hint;
      TextView tvOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHint == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // Looked up before view4 though passed after it, so if both are absent the message names
      // R.id.view.
      id = R.id.view;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // view4 and viewLine are both View, so swapping them here would still compile yet cross the
      // fields; the cast also fails with ClassCastException if the root is not a ConstraintLayout.
      return new HeaderShixiaoBinding((ConstraintLayout) rootView, clVipHint, constraintLayout5,
          etInputOrder, etInputWeight, guideline12, imageView14, imageView36, ivOrderDecrease,
          ivOrderIncrease, ivWeightDecrease, ivWeightIncrease, linearLayoutCompat6,
          linearLayoutCompat7, llOrder, qbQuery, qbRec, qbSend, qlTitle, textView58, tvOpen,
          tvOpenHint, tvPriceHint, view4, viewLine);
    }
    // The message carries the full resource name, such as com.Dornemex.Express:id/tv_open, of the
    // first id found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
