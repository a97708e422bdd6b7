/*
 * Binds the item_rec_people layout's LinearLayoutCompat root and seven required child views to
 * final fields. inflate hands the inflated root to bind. bind resolves each child by id, reuses
 * the root as itemPanel, and constructs the binding only after every lookup succeeded. Otherwise
 * it throws naming the first missing id.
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

public final class ItemRecPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Filled from the view with id rl_layout_content.
   */
  @NonNull
  public final RelativeLayout contentView;

  /**
   * The root layout itself, the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat itemPanel;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivMktSepRec;

  @NonNull
  public final TextView tvGo2RecAddressbook;

  @NonNull
  public final TextView tvReceiveName;

  /**
   * Filled from the view with id tv_receive_phone.
   */
  @NonNull
  public final TextView tvRecivePhone;

  /**
   * Filled from the view with id tv_recive_address.
   */
  @NonNull
  public final TextView tvReciveAddress;

  private ItemRecPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout contentView, @NonNull LinearLayoutCompat itemPanel,
      @NonNull ImageView ivDestination, @NonNull ImageView ivMktSepRec,
      @NonNull TextView tvGo2RecAddressbook, @NonNull TextView tvReceiveName,
      @NonNull TextView tvRecivePhone, @NonNull TextView tvReciveAddress) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.itemPanel = itemPanel;
    this.ivDestination = ivDestination;
    this.ivMktSepRec = ivMktSepRec;
    this.tvGo2RecAddressbook = tvGo2RecAddressbook;
    this.tvReceiveName = tvReceiveName;
    this.tvRecivePhone = tvRecivePhone;
    this.tvReciveAddress = tvReciveAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while the
    // inflated root is returned.
    View root = inflater.inflate(R.layout.item_rec_people, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecPeopleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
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
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Cast from the root with no lookup, so it can never be the view that is reported missing.
      LinearLayoutCompat itemPanel = (LinearLayoutCompat) rootView;

      id = R.id.tv_go2_rec_addressbook;
      TextView tvGo2RecAddressbook = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2RecAddressbook == null) {
        break missingId;
      }

      id = R.id.tv_receive_name;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_receive_phone;
      TextView tvRecivePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecivePhone == null) {
        break missingId;
      }

      id = R.id.tv_recive_address;
      TextView tvReciveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReciveAddress == null) {
        break missingId;
      }

      // The arguments follow constructor order, not lookup order. The four TextViews and two
      // ImageViews can be swapped without a compile error, so each must stay in the position of
      // its field.
      return new ItemRecPeopleBinding((LinearLayoutCompat) rootView, contentView, itemPanel,
          ivDestination, ivMktSepRec, tvGo2RecAddressbook, tvReceiveName, tvRecivePhone,
          tvReciveAddress);
    }
    // id still holds the failing lookup's id. If iv_mkt_sep_rec is absent, the message names it
    // and rl_layout_content onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
