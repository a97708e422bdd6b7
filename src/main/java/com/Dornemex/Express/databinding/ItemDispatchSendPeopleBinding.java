/*
 * Binds the item_dispatch_send_people layout: a LinearLayoutCompat root holding two ImageViews, a
 * RelativeLayout and four TextViews. inflate creates the view tree and passes its root to bind.
 * bind looks up the seven children by id in order and only then calls the private constructor, so
 * every field of a built binding is non-null. rootLayout is the root itself, not a child, so it
 * matches getRoot().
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDispatchSendPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivMktSepSend;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout rlModifySendPeopleInfo;

  /**
   * Holds the root view, the same reference as rootView, rather than a child found by id.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView tvGo2SendAddressbook;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvSentAddress;

  private ItemDispatchSendPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivMktSepSend, @NonNull ImageView ivStart,
      @NonNull RelativeLayout rlModifySendPeopleInfo, @NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView tvGo2SendAddressbook, @NonNull TextView tvSendName,
      @NonNull TextView tvSendPhone, @NonNull TextView tvSentAddress) {
    this.rootView = rootView;
    this.ivMktSepSend = ivMktSepSend;
    this.ivStart = ivStart;
    this.rlModifySendPeopleInfo = rlModifySendPeopleInfo;
    this.rootLayout = rootLayout;
    this.tvGo2SendAddressbook = tvGo2SendAddressbook;
    this.tvSendName = tvSendName;
    this.tvSendPhone = tvSendPhone;
    this.tvSentAddress = tvSentAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchSendPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchSendPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done below, not by the inflater; the parent, when given, only shapes the
    // root's layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dispatch_send_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchSendPeopleBinding bind(@NonNull View rootView) {
    // Stop at the first missing child view and report its id.
    int id;
    // On a break, id names the view that failed. With iv_mkt_sep_send and iv_start present but
    // rl_modify_send_people_info absent, the block exits with id = R.id.rl_modify_send_people_info
    // and no later lookup runs.
    missingId: {
      id = R.id.iv_mkt_sep_send;
      ImageView ivMktSepSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMktSepSend == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.rl_modify_send_people_info;
      RelativeLayout rlModifySendPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlModifySendPeopleInfo == null) {
        break missingId;
      }

      // The root is cast without a lookup or null check. A root of another type throws
      // ClassCastException here instead of the missing-view exception below.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_go2_send_addressbook;
      TextView tvGo2SendAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2SendAddressbook == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_sent_address;
      TextView tvSentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAddress == null) {
        break missingId;
      }

      return new ItemDispatchSendPeopleBinding((LinearLayoutCompat) rootView, ivMktSepSend, ivStart,
          rlModifySendPeopleInfo, rootLayout, tvGo2SendAddressbook, tvSendName, tvSendPhone,
          tvSentAddress);
    }
    // getResourceName returns package:type/entry, so the example above gives a message ending in
    // id/rl_modify_send_people_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
