package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import java.lang.NullPointerException;
import java.lang.String;

/** Typed references to the views of R.layout.item_return_send_people. */
public final class ItemReturnSendPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sendInfoLayout;

  @NonNull
  public final ImageView sendAddressBook;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendAddress;

  private ItemReturnSendPeopleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sendInfoLayout, @NonNull ImageView sendAddressBook, @NonNull TextView tvSendName, @NonNull TextView tvSendAddress) {
    this.rootView = rootView;
    this.sendInfoLayout = sendInfoLayout;
    this.sendAddressBook = sendAddressBook;
    this.tvSendName = tvSendName;
    this.tvSendAddress = tvSendAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnSendPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnSendPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_return_send_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnSendPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.send_info_layout;
      LinearLayout sendInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendInfoLayout == null) {
        break missingId;
      }

      id = R.id.send_address_book;
      ImageView sendAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (sendAddressBook == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      return new ItemReturnSendPeopleBinding((LinearLayout) rootView, sendInfoLayout, sendAddressBook, tvSendName, tvSendAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
