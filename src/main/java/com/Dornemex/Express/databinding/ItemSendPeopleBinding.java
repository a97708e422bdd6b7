/*
 * Binds the item_send_people layout, rooted in a LinearLayoutCompat, to typed references to its
 * two images, one RelativeLayout and four text views. inflate builds the tree and passes it to
 * bind, and bind can equally wrap a tree that already exists. bind checks the seven child ids in a
 * fixed order and constructs the binding only when all are found. Otherwise it throws and names
 * the first missing id.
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

public final class ItemSendPeopleBinding implements ViewBinding {
  /**
   * Root of the tree; rootContainer holds the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivMktSepSend;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout rlModifySendPeopleInfo;

  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final TextView tvGo2SendAddressbook;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvSentAddress;

  /**
   * Called only from bind after every lookup succeeded, so each stored reference is non-null.
   */
  private ItemSendPeopleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivMktSepSend, @NonNull ImageView ivStart,
      @NonNull RelativeLayout rlModifySendPeopleInfo, @NonNull LinearLayoutCompat rootContainer,
      @NonNull TextView tvGo2SendAddressbook, @NonNull TextView tvSendName,
      @NonNull TextView tvSendPhone, @NonNull TextView tvSentAddress) {
    this.rootView = rootView;
    this.ivMktSepSend = ivMktSepSend;
    this.ivStart = ivStart;
    this.rlModifySendPeopleInfo = rlModifySendPeopleInfo;
    this.rootContainer = rootContainer;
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

  /**
   * No parent is given, so the inflater sets no layout params on the root from its XML attributes.
   */
  @NonNull
  public static ItemSendPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand when asked. attachToParent true with a null parent
   * fails at parent.addView.
   */
  @NonNull
  public static ItemSendPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_send_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides the report. If only tv_send_phone and tv_sent_address are missing,
   * the exception names tv_send_phone, because it comes first.
   */
  @NonNull
  public static ItemSendPeopleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.iv_mkt_sep_send;
      // The search covers only the children of rootView and their subtrees. If several descendants
      // share an id, the match under the earliest child wins.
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

      // Cast, not looked up, since the root is never among its own children. A root of another
      // type passes the first three lookups and then throws ClassCastException here.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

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

      return new ItemSendPeopleBinding((LinearLayoutCompat) rootView, ivMktSepSend, ivStart,
          rlModifySendPeopleInfo, rootContainer, tvGo2SendAddressbook, tvSendName, tvSendPhone,
          tvSentAddress);
    }
    // id still holds the lookup that broke out, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
