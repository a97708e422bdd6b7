/*
 * Binds the item_dispatch_rec_people layout: a LinearLayoutCompat root with two ImageViews, one
 * RelativeLayout and five TextViews below it. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds the eight children by id in field order and builds the binding only
 * when none is missing. rootLayout is not a child but the root itself, so rootLayout and getRoot()
 * return the same object.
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

public final class ItemDispatchRecPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivMktSepRec;

  @NonNull
  public final RelativeLayout rlLayoutContent;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView tvGo2RecAddressbook;

  @NonNull
  public final TextView tvRecCouponTips;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvReceivePhone;

  @NonNull
  public final TextView tvReciveAddress;

  private ItemDispatchRecPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDestination, @NonNull ImageView ivMktSepRec,
      @NonNull RelativeLayout rlLayoutContent, @NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView tvGo2RecAddressbook, @NonNull TextView tvRecCouponTips,
      @NonNull TextView tvReceiveName, @NonNull TextView tvReceivePhone,
      @NonNull TextView tvReciveAddress) {
    this.rootView = rootView;
    this.ivDestination = ivDestination;
    this.ivMktSepRec = ivMktSepRec;
    this.rlLayoutContent = rlLayoutContent;
    this.rootLayout = rootLayout;
    this.tvGo2RecAddressbook = tvGo2RecAddressbook;
    this.tvRecCouponTips = tvRecCouponTips;
    this.tvReceiveName = tvReceiveName;
    this.tvReceivePhone = tvReceivePhone;
    this.tvReciveAddress = tvReciveAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies layout params. The addView
    // below attaches when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dispatch_rec_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchRecPeopleBinding bind(@NonNull View rootView) {
    // Stop at the first missing child view and report its id.
    int id;
    // Each failed lookup leaves id at that view's id. For example, a missing tv_receive_name exits
    // with id = R.id.tv_receive_name, after the earlier lookups and the rootLayout cast have
    // succeeded.
    missingId: {
      id = R.id.iv_destination;
      ImageView ivDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivDestination == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_rec;
      ImageView ivMktSepRec = ViewBindings.findChildViewById(rootView, id);
      if (ivMktSepRec == null) {
        break missingId;
      }

      id = R.id.rl_layout_content;
      RelativeLayout rlLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutContent == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly. A root of another type throws
      // ClassCastException before any later child is looked up, and id is left unchanged.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_go2_rec_addressbook;
      TextView tvGo2RecAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2RecAddressbook == null) {
        break missingId;
      }

      id = R.id.tv_rec_coupon_tips;
      TextView tvRecCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_receive_name;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_receive_phone;
      TextView tvReceivePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePhone == null) {
        break missingId;
      }

      id = R.id.tv_recive_address;
      TextView tvReciveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReciveAddress == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts give the same reference.
      return new ItemDispatchRecPeopleBinding((LinearLayoutCompat) rootView, ivDestination,
          ivMktSepRec, rlLayoutContent, rootLayout, tvGo2RecAddressbook, tvRecCouponTips,
          tvReceiveName, tvReceivePhone, tvReciveAddress);
    }
    // getResourceName yields the package:type/entry name, so the example above gives a message
    // ending in id/tv_receive_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
