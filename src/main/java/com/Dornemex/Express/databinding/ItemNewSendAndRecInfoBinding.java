/*
 * Turns the item_new_send_and_rec_info layout into typed references to its views. bind finds the
 * batch container and the separator directly, and wraps the receive and send sections in their own
 * bindings by calling ItemRecPeopleBinding.bind and ItemSendPeopleBinding.bind on them. inflate
 * builds the view tree and then calls bind. The root is kept twice, as rootView and as
 * constraintLayoutRoot, which refer to the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemNewSendAndRecInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGo2Batch;

  /**
   * The receive section's views are reached through this nested binding rather than as fields of
   * this class.
   */
  @NonNull
  public final ItemRecPeopleBinding rlayoutReceivePeopleDetailInfo;

  @NonNull
  public final ItemSendPeopleBinding rlayoutSendPeopleDetailInfo;

  /**
   * Same object as rootView; it is not searched by ID but taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final LinearLayout viewSep;

  private ItemNewSendAndRecInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGo2Batch,
      @NonNull ItemRecPeopleBinding rlayoutReceivePeopleDetailInfo,
      @NonNull ItemSendPeopleBinding rlayoutSendPeopleDetailInfo,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull LinearLayout viewSep) {
    this.rootView = rootView;
    this.clGo2Batch = clGo2Batch;
    this.rlayoutReceivePeopleDetailInfo = rlayoutReceivePeopleDetailInfo;
    this.rlayoutSendPeopleDetailInfo = rlayoutSendPeopleDetailInfo;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while the false flag leaves attaching to addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_send_and_rec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSendAndRecInfoBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in the order batch container, receive section, send section, separator, and id
    // holds the current one so the error below names the first that is missing.
    missingId: {
      id = R.id.cl_go2_batch;
      ConstraintLayout clGo2Batch = ViewBindings.findChildViewById(rootView, id);
      if (clGo2Batch == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      View rlayoutReceivePeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutReceivePeopleDetailInfo == null) {
        break missingId;
      }
      // The nested bind checks the included section's own children and throws its own exception if
      // one is missing, so that error comes from ItemRecPeopleBinding rather than the message
      // below.
      ItemRecPeopleBinding binding_rlayoutReceivePeopleDetailInfo = ItemRecPeopleBinding.bind(rlayoutReceivePeopleDetailInfo);

      id = R.id.rlayout_send_people_detail_info;
      View rlayoutSendPeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSendPeopleDetailInfo == null) {
        break missingId;
      }
      ItemSendPeopleBinding binding_rlayoutSendPeopleDetailInfo = ItemSendPeopleBinding.bind(rlayoutSendPeopleDetailInfo);

      // The root is both the search scope and this field, so it needs no ID lookup and cannot be
      // missing.
      ConstraintLayout constraintLayoutRoot = (ConstraintLayout) rootView;

      // The separator is searched only after both sections bound without error; a failure in
      // either section means it is never checked.
      id = R.id.view_sep;
      LinearLayout viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new ItemNewSendAndRecInfoBinding((ConstraintLayout) rootView, clGo2Batch,
          binding_rlayoutReceivePeopleDetailInfo, binding_rlayoutSendPeopleDetailInfo,
          constraintLayoutRoot, viewSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
