/*
 * Binds the popup_courier_share layout to a holder with a RelativeLayout root and eight required
 * children. The children are a mix of text, image and layout views. Either inflate overload
 * produces the view tree and passes it to bind, which checks each child in turn. bind returns a
 * fully populated binding, or throws an error that names the first child it could not find.
 * Callers use the public fields to wire up the popup and getRoot to show it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupCourierShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomArrow;

  @NonNull
  public final TextView btnCallCom;

  @NonNull
  public final TextView btnCallNet;

  @NonNull
  public final ImageView btnChor;

  @NonNull
  public final RelativeLayout btnGreyView;

  @NonNull
  public final TextView btnSeeHimselt;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout layoutCallNet;

  private PopupCourierShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomArrow, @NonNull TextView btnCallCom,
      @NonNull TextView btnCallNet, @NonNull ImageView btnChor,
      @NonNull RelativeLayout btnGreyView, @NonNull TextView btnSeeHimselt,
      @NonNull TextView btnShare, @NonNull LinearLayout layoutCallNet) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.btnCallCom = btnCallCom;
    this.btnCallNet = btnCallNet;
    this.btnChor = btnChor;
    this.btnGreyView = btnGreyView;
    this.btnSeeHimselt = btnSeeHimselt;
    this.btnShare = btnShare;
    this.layoutCallNet = layoutCallNet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCourierShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCourierShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching happens through
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_courier_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCourierShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in the order of the constructor parameters. The first null result jumps past
    // the return, and the id assignments leave id naming the view that was missing.
    missingId: {
      id = R.id.bottom_arrow;
      RelativeLayout bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.btn_call_com;
      TextView btnCallCom = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCom == null) {
        break missingId;
      }

      id = R.id.btn_call_net;
      TextView btnCallNet = ViewBindings.findChildViewById(rootView, id);
      if (btnCallNet == null) {
        break missingId;
      }

      id = R.id.btn_chor;
      // btnChor is declared as an ImageView, so a view with this id of another class fails with
      // ClassCastException at this assignment.
      ImageView btnChor = ViewBindings.findChildViewById(rootView, id);
      if (btnChor == null) {
        break missingId;
      }

      id = R.id.btn_grey_view;
      // The declared RelativeLayout type is enforced by the cast at this assignment, as it is for
      // every other lookup in bind.
      RelativeLayout btnGreyView = ViewBindings.findChildViewById(rootView, id);
      if (btnGreyView == null) {
        break missingId;
      }

      id = R.id.btn_see_himselt;
      TextView btnSeeHimselt = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeHimselt == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layout_call_net;
      LinearLayout layoutCallNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallNet == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is why all eight public fields can be
      // marked NonNull.
      return new PopupCourierShareBinding((RelativeLayout) rootView, bottomArrow, btnCallCom,
          btnCallNet, btnChor, btnGreyView, btnSeeHimselt, btnShare, layoutCallNet);
    }
    // For example, with bottom_arrow and btn_call_com present but btn_call_net absent, id holds
    // R.id.btn_call_net. The remaining five lookups never run, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
