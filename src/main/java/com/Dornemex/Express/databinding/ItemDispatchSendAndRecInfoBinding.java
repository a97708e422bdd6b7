/*
 * Wraps an inflated item_dispatch_send_and_rec_info layout in an object that holds typed
 * references to its views. inflate creates the layout and passes the new root to bind, or a caller
 * can pass an already inflated root to bind directly. bind looks up each child by resource id and
 * turns the two included sub-layouts into their own binding objects. It calls the private
 * constructor only after every lookup has succeeded, so it never returns a partly filled binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDispatchSendAndRecInfoBinding implements ViewBinding {
  /**
   * Holds the layout root cast to ConstraintLayout. bind passes that same cast object here and as
   * sendAndRecNewLayout, so both fields refer to one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGo2Batch;

  @NonNull
  public final ImageView ivAddressChange;

  /**
   * This is a nested binding, not a view. bind builds it by handing the view found under
   * rlayout_receive_people_detail_info to ItemDispatchRecPeopleBinding.bind.
   */
  @NonNull
  public final ItemDispatchRecPeopleBinding rlayoutReceivePeopleDetailInfo;

  @NonNull
  public final ItemDispatchSendPeopleBinding rlayoutSendPeopleDetailInfo;

  /**
   * No child lookup fills this field. It is the root view itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout sendAndRecNewLayout;

  @NonNull
  public final TextView tvAnalyseAddress;

  @NonNull
  public final TextView tvGo2Batch;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewSep;

  private ItemDispatchSendAndRecInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGo2Batch, @NonNull ImageView ivAddressChange,
      @NonNull ItemDispatchRecPeopleBinding rlayoutReceivePeopleDetailInfo,
      @NonNull ItemDispatchSendPeopleBinding rlayoutSendPeopleDetailInfo,
      @NonNull ConstraintLayout sendAndRecNewLayout, @NonNull TextView tvAnalyseAddress,
      @NonNull TextView tvGo2Batch, @NonNull View viewLine, @NonNull LinearLayout viewSep) {
    this.rootView = rootView;
    this.clGo2Batch = clGo2Batch;
    this.ivAddressChange = ivAddressChange;
    this.rlayoutReceivePeopleDetailInfo = rlayoutReceivePeopleDetailInfo;
    this.rlayoutSendPeopleDetailInfo = rlayoutSendPeopleDetailInfo;
    this.sendAndRecNewLayout = sendAndRecNewLayout;
    this.tvAnalyseAddress = tvAnalyseAddress;
    this.tvGo2Batch = tvGo2Batch;
    this.viewLine = viewLine;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispatchSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is built without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the inflater returns the layout's
    // own root. When attaching is requested, addView does it afterwards, so passing true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_dispatch_send_and_rec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchSendAndRecInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after an early break it still names the view that
    // was not found. The return at the end of the block is the only normal exit.
    missingId: {
      id = R.id.cl_go2_batch;
      ConstraintLayout clGo2Batch = ViewBindings.findChildViewById(rootView, id);
      if (clGo2Batch == null) {
        break missingId;
      }

      id = R.id.iv_address_change;
      ImageView ivAddressChange = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressChange == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      View rlayoutReceivePeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutReceivePeopleDetailInfo == null) {
        break missingId;
      }
      // The included view becomes a nested binding as soon as it is found. If a later child is
      // missing, the exception discards this nested binding.
      ItemDispatchRecPeopleBinding binding_rlayoutReceivePeopleDetailInfo = ItemDispatchRecPeopleBinding.bind(rlayoutReceivePeopleDetailInfo);

      id = R.id.rlayout_send_people_detail_info;
      View rlayoutSendPeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSendPeopleDetailInfo == null) {
        break missingId;
      }
      ItemDispatchSendPeopleBinding binding_rlayoutSendPeopleDetailInfo = ItemDispatchSendPeopleBinding.bind(rlayoutSendPeopleDetailInfo);

      // This cast expects the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      ConstraintLayout sendAndRecNewLayout = (ConstraintLayout) rootView;

      id = R.id.tv_analyse_address;
      TextView tvAnalyseAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyseAddress == null) {
        break missingId;
      }

      id = R.id.tv_go2_batch;
      TextView tvGo2Batch = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2Batch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_sep;
      LinearLayout viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new ItemDispatchSendAndRecInfoBinding((ConstraintLayout) rootView, clGo2Batch,
          ivAddressChange, binding_rlayoutReceivePeopleDetailInfo,
          binding_rlayoutSendPeopleDetailInfo, sendAndRecNewLayout, tvAnalyseAddress, tvGo2Batch,
          viewLine, viewSep);
    }
    // For example, if cl_go2_batch is found but iv_address_change is not, id still holds
    // R.id.iv_address_change. getResourceName then turns that id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
