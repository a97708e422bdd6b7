/*
 * Binds the fragment_sending_welfare layout to typed fields under a ConstraintLayout root: a
 * QMUIRoundButton from the QMUI library, two ImageViews, a RelativeLayout, a RecyclerView and a
 * TextView. inflate creates the views and hands the root to bind. bind finds each view by id in a
 * fixed order, then either builds the binding or throws with the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentSendingWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton openButton;

  /**
   * Looked up by the id imageView46, not by an id matching this field's name, so search the layout
   * for that id.
   */
  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout notifyTipLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  private FragmentSendingWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton openButton, @NonNull ImageView topImage,
      @NonNull ImageView closeImage, @NonNull RelativeLayout notifyTipLayout,
      @NonNull RecyclerView listView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.topImage = topImage;
    this.closeImage = closeImage;
    this.notifyTipLayout = notifyTipLayout;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendingWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendingWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the view. A non-null parent is still passed so the root's
    // layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_sending_welfare, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendingWelfareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_open;
      QMUIRoundButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // If this view is missing, the exception message reports it as imageView46.
      id = R.id.imageView46;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rl_notify_tip;
      RelativeLayout notifyTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyTipLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups have succeeded. The root cast to ConstraintLayout must match the layout's
      // root element, or a ClassCastException follows.
      return new FragmentSendingWelfareBinding((ConstraintLayout) rootView, openButton, topImage,
          closeImage, notifyTipLayout, listView, titleText);
    }
    // Only the failure path reaches this point, with id still holding the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
