/*
 * Binds item_send_and_rec_info, whose sender and receiver sections are included layouts. These are
 * exposed as their own nested binding objects rather than as raw views. inflate creates the tree
 * and calls bind. bind finds each child by id, wraps the two included roots through their
 * bindings' bind, and only then constructs this object. The first id that is not found stops
 * binding with a NullPointerException naming it.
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

public final class ItemSendAndRecInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGo2Batch;

  /**
   * Nested binding over the included receiver section; its child views are reached through that
   * object's fields.
   */
  @NonNull
  public final ItemMarketRecPeopleBinding rlayoutReceivePeopleDetailInfo;

  @NonNull
  public final ItemMarketSendPeopleBinding rlayoutSendPeopleDetailInfo;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout viewSep;

  private ItemSendAndRecInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGo2Batch,
      @NonNull ItemMarketRecPeopleBinding rlayoutReceivePeopleDetailInfo,
      @NonNull ItemMarketSendPeopleBinding rlayoutSendPeopleDetailInfo,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout viewSep) {
    this.rootView = rootView;
    this.clGo2Batch = clGo2Batch;
    this.rlayoutReceivePeopleDetailInfo = rlayoutReceivePeopleDetailInfo;
    this.rlayoutSendPeopleDetailInfo = rlayoutSendPeopleDetailInfo;
    this.rootContainer = rootContainer;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the root is added with
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ItemSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_send_and_rec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendAndRecInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.cl_go2_batch;
      ConstraintLayout clGo2Batch = ViewBindings.findChildViewById(rootView, id);
      if (clGo2Batch == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      // Looked up as a plain View because the included layout's own root carries this id. The
      // nested binding's bind then resolves the views inside it.
      View rlayoutReceivePeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutReceivePeopleDetailInfo == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null; any checks
      // of the inner views happen inside that call.
      ItemMarketRecPeopleBinding binding_rlayoutReceivePeopleDetailInfo = ItemMarketRecPeopleBinding.bind(rlayoutReceivePeopleDetailInfo);

      id = R.id.rlayout_send_people_detail_info;
      View rlayoutSendPeopleDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSendPeopleDetailInfo == null) {
        break missingId;
      }
      ItemMarketSendPeopleBinding binding_rlayoutSendPeopleDetailInfo = ItemMarketSendPeopleBinding.bind(rlayoutSendPeopleDetailInfo);

      // Cast, not looked up, because the child search cannot match rootView itself. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.view_sep;
      LinearLayout viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new ItemSendAndRecInfoBinding((ConstraintLayout) rootView, clGo2Batch,
          binding_rlayoutReceivePeopleDetailInfo, binding_rlayoutSendPeopleDetailInfo,
          rootContainer, viewSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
