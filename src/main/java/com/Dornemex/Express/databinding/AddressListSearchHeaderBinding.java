package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Gives typed access to the address_list_search_header layout: a RelativeLayout root with an
 * EditText, a clear ImageView and three TextViews. Both inflate overloads finish in bind, which
 * looks up five children by id and fails on the first missing one with a NullPointerException
 * naming it. llAddressTabLayout is not looked up but is the root cast to RelativeLayout, so it and
 * rootView are one object. The private constructor stores everything in final fields.
 */
public final class AddressListSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText djeSearch;

  @NonNull
  public final ImageView ivClearAll;

  /**
   * Same object as rootView, not a child view.
   */
  @NonNull
  public final RelativeLayout llAddressTabLayout;

  @NonNull
  public final TextView tvAddressAll;

  @NonNull
  public final TextView tvAddressReceive;

  @NonNull
  public final TextView tvAddressSend;

  private AddressListSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText djeSearch, @NonNull ImageView ivClearAll,
      @NonNull RelativeLayout llAddressTabLayout, @NonNull TextView tvAddressAll,
      @NonNull TextView tvAddressReceive, @NonNull TextView tvAddressSend) {
    this.rootView = rootView;
    this.djeSearch = djeSearch;
    this.ivClearAll = ivClearAll;
    this.llAddressTabLayout = llAddressTabLayout;
    this.tvAddressAll = tvAddressAll;
    this.tvAddressReceive = tvAddressReceive;
    this.tvAddressSend = tvAddressSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so that bind always sees the inflated root;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.address_list_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListSearchHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order of checks is search field, clear icon, then the all, receive and send labels; the
      // first one missing decides the error message.
      id = R.id.dje_search;
      EditText djeSearch = ViewBindings.findChildViewById(rootView, id);
      if (djeSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_all;
      ImageView ivClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      // Setting this field never changes id, so if tv_address_all is missing next, id still names
      // that view and not anything before it.
      RelativeLayout llAddressTabLayout = (RelativeLayout) rootView;

      id = R.id.tv_address_all;
      TextView tvAddressAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAll == null) {
        break missingId;
      }

      id = R.id.tv_address_receive;
      TextView tvAddressReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressReceive == null) {
        break missingId;
      }

      id = R.id.tv_address_send;
      TextView tvAddressSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSend == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; a non-RelativeLayout root would already
      // have failed at the earlier cast.
      return new AddressListSearchHeaderBinding((RelativeLayout) rootView, djeSearch, ivClearAll,
          llAddressTabLayout, tvAddressAll, tvAddressReceive, tvAddressSend);
    }
    // Reached only by a break, so id always holds an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
