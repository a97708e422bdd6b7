/*
 * Inflates or wraps the item_market_batch_rec_people layout, a LinearLayoutCompat root containing
 * a RelativeLayout content area, three ImageViews and three TextViews for the receiver name, phone
 * and address. bind resolves each child in a fixed order and fails on the first absent id;
 * rootLayoutCompat is the root itself, so it and getRoot return the same view.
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

public final class ItemMarketBatchRecPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivGo2RecAddressbook;

  @NonNull
  public final ImageView ivMktSepRec;

  @NonNull
  public final RelativeLayout rlLayoutContent;

  /**
   * Same object as rootView, set by casting the root in bind instead of a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat rootLayoutCompat;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvReceivePhone;

  @NonNull
  public final TextView tvReciveAddress;

  private ItemMarketBatchRecPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDestination, @NonNull ImageView ivGo2RecAddressbook,
      @NonNull ImageView ivMktSepRec, @NonNull RelativeLayout rlLayoutContent,
      @NonNull LinearLayoutCompat rootLayoutCompat, @NonNull TextView tvReceiveName,
      @NonNull TextView tvReceivePhone, @NonNull TextView tvReciveAddress) {
    this.rootView = rootView;
    this.ivDestination = ivDestination;
    this.ivGo2RecAddressbook = ivGo2RecAddressbook;
    this.ivMktSepRec = ivMktSepRec;
    this.rlLayoutContent = rlLayoutContent;
    this.rootLayoutCompat = rootLayoutCompat;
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
  public static ItemMarketBatchRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketBatchRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added afterwards and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_market_batch_rec_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketBatchRecPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so a break leaves id naming the child that was not found; the
    // six child views are searched in declaration order.
    missingId: {
      id = R.id.iv_destination;
      ImageView ivDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivDestination == null) {
        break missingId;
      }

      id = R.id.iv_go2_rec_addressbook;
      ImageView ivGo2RecAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (ivGo2RecAddressbook == null) {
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

      // No lookup happens here and id is not reassigned, because this field is the root; a failure
      // in the next lookup still reports the phone or name id correctly since each sets its own.
      LinearLayoutCompat rootLayoutCompat = (LinearLayoutCompat) rootView;

      // Each result is cast to its field type on assignment, so a view with the right id but the
      // wrong class throws ClassCastException rather than the missing-view error.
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

      // rootView is passed twice in effect, once as the root and once as rootLayoutCompat, so code
      // may use either to reach the same container.
      return new ItemMarketBatchRecPeopleBinding((LinearLayoutCompat) rootView, ivDestination,
          ivGo2RecAddressbook, ivMktSepRec, rlLayoutContent, rootLayoutCompat, tvReceiveName,
          tvReceivePhone, tvReciveAddress);
    }
    // Only reached by a break; getResourceName turns the stored id into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
