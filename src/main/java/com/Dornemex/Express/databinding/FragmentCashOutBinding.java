/*
 * Binds the fragment_cash_out layout to fourteen typed child views under a ConstraintLayout root.
 * The children are two inner ConstraintLayouts, an EditText, an ImageView, nine TextViews and a
 * plain separator View. Callers either inflate through one of the two inflate overloads, which
 * both delegate to bind, or hand an existing view to bind directly. bind looks up the IDs one at a
 * time in declaration order and breaks out at the first absent one. The object is therefore
 * created only when all fourteen are present, and every public field stays non-null for the
 * binding's lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentCashOutBinding implements ViewBinding {
  /**
   * The outer root is kept private and exposed only through getRoot. The two public
   * ConstraintLayout fields are separate descendants of it.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested container is still found by ID, because the lookup searches the whole tree below the
   * root.
   */
  @NonNull
  public final ConstraintLayout clBindWechat;

  @NonNull
  public final ConstraintLayout clCashContainer;

  /**
   * A plain platform EditText; any subclass declared in the layout at this ID also satisfies the
   * assignment in bind.
   */
  @NonNull
  public final EditText etCashOutMoney;

  @NonNull
  public final ImageView ivWarningTips;

  @NonNull
  public final TextView tvCashOutLabel;

  @NonNull
  public final TextView tvCashOutMoney;

  @NonNull
  public final TextView tvCashOutNow;

  @NonNull
  public final TextView tvCashOutRulesDetail;

  @NonNull
  public final TextView tvCashOutRulesLabel;

  @NonNull
  public final TextView tvCashOutTips;

  @NonNull
  public final TextView tvCashOutUnit;

  @NonNull
  public final TextView tvCashOutWay;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSepLine;

  /**
   * Private, so the only path to an instance is through bind after every lookup has succeeded;
   * this constructor stores its arguments without checking them.
   */
  private FragmentCashOutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBindWechat, @NonNull ConstraintLayout clCashContainer,
      @NonNull EditText etCashOutMoney, @NonNull ImageView ivWarningTips,
      @NonNull TextView tvCashOutLabel, @NonNull TextView tvCashOutMoney,
      @NonNull TextView tvCashOutNow, @NonNull TextView tvCashOutRulesDetail,
      @NonNull TextView tvCashOutRulesLabel, @NonNull TextView tvCashOutTips,
      @NonNull TextView tvCashOutUnit, @NonNull TextView tvCashOutWay, @NonNull TextView tvContent,
      @NonNull View viewSepLine) {
    this.root = root;
    this.clBindWechat = clBindWechat;
    this.clCashContainer = clCashContainer;
    this.etCashOutMoney = etCashOutMoney;
    this.ivWarningTips = ivWarningTips;
    this.tvCashOutLabel = tvCashOutLabel;
    this.tvCashOutMoney = tvCashOutMoney;
    this.tvCashOutNow = tvCashOutNow;
    this.tvCashOutRulesDetail = tvCashOutRulesDetail;
    this.tvCashOutRulesLabel = tvCashOutRulesLabel;
    this.tvCashOutTips = tvCashOutTips;
    this.tvCashOutUnit = tvCashOutUnit;
    this.tvCashOutWay = tvCashOutWay;
    this.tvContent = tvContent;
    this.viewSepLine = viewSepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than the parent. Attaching
    // through addView afterward requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // The order of these lookups decides which ID gets reported when several are absent: the
      // earliest one in this sequence wins.
      id = R.id.cl_bind_wechat;
      ConstraintLayout clBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (clBindWechat == null) {
        break missingId;
      }

      id = R.id.cl_cash_container;
      ConstraintLayout clCashContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCashContainer == null) {
        break missingId;
      }

      id = R.id.et_cash_out_money;
      EditText etCashOutMoney = ViewBindings.findChildViewById(rootView, id);
      if (etCashOutMoney == null) {
        break missingId;
      }

      id = R.id.iv_warning_tips;
      ImageView ivWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTips == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_label;
      TextView tvCashOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutLabel == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_money;
      TextView tvCashOutMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutMoney == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_now;
      TextView tvCashOutNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutNow == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_rules_detail;
      TextView tvCashOutRulesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutRulesDetail == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_rules_label;
      TextView tvCashOutRulesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutRulesLabel == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_tips;
      TextView tvCashOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutTips == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_unit;
      TextView tvCashOutUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutUnit == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_way;
      TextView tvCashOutWay = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutWay == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      // Worked case: a layout that has every ID except view_sep_line passes thirteen checks and
      // breaks here, so id equals R.id.view_sep_line for the message.
      if (viewSepLine == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new FragmentCashOutBinding((ConstraintLayout) rootView, clBindWechat, clCashContainer,
          etCashOutMoney, ivWarningTips, tvCashOutLabel, tvCashOutMoney, tvCashOutNow,
          tvCashOutRulesDetail, tvCashOutRulesLabel, tvCashOutTips, tvCashOutUnit, tvCashOutWay,
          tvContent, viewSepLine);
    }
    // getResourceName converts the last attempted ID into its full resource name, so the exception
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
