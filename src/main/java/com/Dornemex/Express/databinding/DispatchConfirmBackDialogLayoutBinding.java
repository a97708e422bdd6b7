/*
 * Binds the dispatch_confirm_back_dialog_layout layout, rooted at a RelativeLayout, to eight
 * children: four ImageViews, three TextViews and one plain View. Both inflate overloads end in
 * bind. bind resolves the children by id in field order. It either returns a wrapper holding all
 * eight or throws with the resource name of the first missing one. The wrapper keeps no state
 * beyond these view references, so binding the same root again gives a second wrapper over the
 * same views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DispatchConfirmBackDialogLayoutBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContinueOrder;

  @NonNull
  public final ImageView ivDispatchModifyCom;

  @NonNull
  public final ImageView ivDispatchPickUp;

  @NonNull
  public final ImageView ivDispatchProtectGood;

  @NonNull
  public final TextView tvBackConfirmTitle;

  @NonNull
  public final TextView tvDispatchFeedBack;

  @NonNull
  public final TextView tvRefuseSend;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBackConfirmBg;

  /**
   * Arguments are positional and the four ImageViews share a type, so bind must keep them in the
   * order written here; otherwise fields would point at the wrong views with no error.
   */
  private DispatchConfirmBackDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivContinueOrder, @NonNull ImageView ivDispatchModifyCom,
      @NonNull ImageView ivDispatchPickUp, @NonNull ImageView ivDispatchProtectGood,
      @NonNull TextView tvBackConfirmTitle, @NonNull TextView tvDispatchFeedBack,
      @NonNull TextView tvRefuseSend, @NonNull View viewBackConfirmBg) {
    this.rootView = rootView;
    this.ivContinueOrder = ivContinueOrder;
    this.ivDispatchModifyCom = ivDispatchModifyCom;
    this.ivDispatchPickUp = ivDispatchPickUp;
    this.ivDispatchProtectGood = ivDispatchProtectGood;
    this.tvBackConfirmTitle = tvBackConfirmTitle;
    this.tvDispatchFeedBack = tvDispatchFeedBack;
    this.tvRefuseSend = tvRefuseSend;
    this.viewBackConfirmBg = viewBackConfirmBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchConfirmBackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation ignores attachToParent and adds the root afterwards, which keeps parent's layout
   * params on the root either way; passing true needs a non-null parent.
   */
  @NonNull
  public static DispatchConfirmBackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_confirm_back_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchConfirmBackDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The four image lookups come before the text ones. For example, with iv_dispatch_pick_up
      // missing, id is left at R.id.iv_dispatch_pick_up and the message names it.
      id = R.id.iv_continue_order;
      ImageView ivContinueOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivContinueOrder == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_modify_com;
      ImageView ivDispatchModifyCom = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchModifyCom == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_pick_up;
      ImageView ivDispatchPickUp = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchPickUp == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_protect_good;
      ImageView ivDispatchProtectGood = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchProtectGood == null) {
        break missingId;
      }

      id = R.id.tv_back_confirm_title;
      TextView tvBackConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_feed_back;
      TextView tvDispatchFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_refuse_send;
      TextView tvRefuseSend = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseSend == null) {
        break missingId;
      }

      id = R.id.view_back_confirm_bg;
      View viewBackConfirmBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBackConfirmBg == null) {
        break missingId;
      }

      return new DispatchConfirmBackDialogLayoutBinding((RelativeLayout) rootView, ivContinueOrder,
          ivDispatchModifyCom, ivDispatchPickUp, ivDispatchProtectGood, tvBackConfirmTitle,
          tvDispatchFeedBack, tvRefuseSend, viewBackConfirmBg);
    }
    // getResourceName maps the id back to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
