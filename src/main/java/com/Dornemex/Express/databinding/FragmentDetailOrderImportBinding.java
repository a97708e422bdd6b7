/*
 * Binds the child views of the detail order import layout, which has a CoordinatorLayout root, to
 * public final fields so a screen can fill them without repeated id lookups. inflate builds the
 * tree and passes its root to bind. bind resolves all fourteen required ids in field order and
 * constructs the binding only when every one is present; otherwise it throws and names the first
 * absent id. Once constructed, a binding holds only these view references and never changes them.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.viewpager.EnableViewPager;

public final class FragmentDetailOrderImportBinding implements ViewBinding {
  /**
   * bind casts the supplied root to CoordinatorLayout only after all children are found. A root of
   * another type therefore surfaces as a ClassCastException at the constructor call, not during
   * the lookups.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final KdCircleImageView ivDianshangLogo;

  @NonNull
  public final ImageView ivIndicatorSmileLine;

  @NonNull
  public final ImageView ivIndicatorSmileLineSigned;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvDianshangAccountName;

  @NonNull
  public final TextView tvDianshangTypeName;

  @NonNull
  public final TextView tvOnWay;

  @NonNull
  public final TextView tvSigned;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnbindAccount;

  /**
   * viewSepLine and viewVerticalLine are typed as plain View, so the lookups accept a view of any
   * class under those ids.
   */
  @NonNull
  public final View viewSepLine;

  @NonNull
  public final View viewVerticalLine;

  @NonNull
  public final EnableViewPager vpContent;

  private FragmentDetailOrderImportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull KdCircleImageView ivDianshangLogo, @NonNull ImageView ivIndicatorSmileLine,
      @NonNull ImageView ivIndicatorSmileLineSigned, @NonNull TextView tvChangeAccount,
      @NonNull TextView tvDianshangAccountName, @NonNull TextView tvDianshangTypeName,
      @NonNull TextView tvOnWay, @NonNull TextView tvSigned, @NonNull TextView tvSyncTime,
      @NonNull TextView tvTips, @NonNull TextView tvUnbindAccount, @NonNull View viewSepLine,
      @NonNull View viewVerticalLine, @NonNull EnableViewPager vpContent) {
    this.rootView = rootView;
    this.ivDianshangLogo = ivDianshangLogo;
    this.ivIndicatorSmileLine = ivIndicatorSmileLine;
    this.ivIndicatorSmileLineSigned = ivIndicatorSmileLineSigned;
    this.tvChangeAccount = tvChangeAccount;
    this.tvDianshangAccountName = tvDianshangAccountName;
    this.tvDianshangTypeName = tvDianshangTypeName;
    this.tvOnWay = tvOnWay;
    this.tvSigned = tvSigned;
    this.tvSyncTime = tvSyncTime;
    this.tvTips = tvTips;
    this.tvUnbindAccount = tvUnbindAccount;
    this.viewSepLine = viewSepLine;
    this.viewVerticalLine = viewVerticalLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailOrderImportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailOrderImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it while
    // still returning the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_detail_order_import, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailOrderImportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's id, which
    // skips the return and falls through to the throw below.
    missingId: {
      id = R.id.iv_dianshang_logo;
      KdCircleImageView ivDianshangLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDianshangLogo == null) {
        break missingId;
      }

      id = R.id.iv_indicator_smile_line;
      ImageView ivIndicatorSmileLine = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorSmileLine == null) {
        break missingId;
      }

      id = R.id.iv_indicator_smile_line_signed;
      ImageView ivIndicatorSmileLineSigned = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorSmileLineSigned == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_dianshang_account_name;
      TextView tvDianshangAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDianshangAccountName == null) {
        break missingId;
      }

      id = R.id.tv_dianshang_type_name;
      TextView tvDianshangTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDianshangTypeName == null) {
        break missingId;
      }

      id = R.id.tv_on_way;
      TextView tvOnWay = ViewBindings.findChildViewById(rootView, id);
      if (tvOnWay == null) {
        break missingId;
      }

      id = R.id.tv_signed;
      TextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unbind_account;
      TextView tvUnbindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindAccount == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      id = R.id.vp_content;
      EnableViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast happens only here, so every child lookup runs before a wrong root type is
      // detected.
      return new FragmentDetailOrderImportBinding((CoordinatorLayout) rootView, ivDianshangLogo,
          ivIndicatorSmileLine, ivIndicatorSmileLineSigned, tvChangeAccount, tvDianshangAccountName,
          tvDianshangTypeName, tvOnWay, tvSigned, tvSyncTime, tvTips, tvUnbindAccount,
          viewSepLine, viewVerticalLine, vpContent);
    }
    // getResourceName turns the id into its full name, for example ending in id/vp_content, so the
    // message identifies the missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
