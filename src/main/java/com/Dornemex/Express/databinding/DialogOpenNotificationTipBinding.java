/*
 * Binds the dialog_open_notification_tip layout, whose root is a QMUIRoundRelativeLayout, to
 * fields for one image and four text views. inflate builds the view tree and defers to bind. bind
 * looks up bt_skip, iv_tip, tv_tip1, tv_tip2 and tv_tip3 in that order. It either returns a fixed
 * instance or throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class DialogOpenNotificationTipBinding implements ViewBinding {
  /**
   * Typed as QMUIRoundRelativeLayout, so getRoot returns that class and bind requires the inflated
   * root to be one.
   */
  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  /**
   * Bound as a TextView, so the bt_skip element must be a TextView or subclass; another view class
   * fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final TextView btSkip;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  private DialogOpenNotificationTipBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull TextView btSkip, @NonNull ImageView ivTip, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.btSkip = btSkip;
    this.ivTip = ivTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching the root; with attachToParent
    // true the root is added by addView instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_notification_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    // Each id is recorded before its lookup, so a break reports the first absent view in this
    // order, e.g. tv_tip2 when it is missing but bt_skip, iv_tip and tv_tip1 exist.
    missingId: {
      id = R.id.bt_skip;
      TextView btSkip = ViewBindings.findChildViewById(rootView, id);
      if (btSkip == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new DialogOpenNotificationTipBinding((QMUIRoundRelativeLayout) rootView, btSkip, ivTip,
          tvTip1, tvTip2, tvTip3);
    }
    // The integer id becomes its readable resource name so the exception message points to the
    // layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
