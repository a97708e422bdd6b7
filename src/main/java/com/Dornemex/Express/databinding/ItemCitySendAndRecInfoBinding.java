/*
 * Binds the item_city_send_and_rec_info layout, a ConstraintLayout whose children include two
 * included layouts and a separator. bind finds each included root by id and hands it to that
 * layout's own binding class, so recPeopleInfo and sendPeopleInfo expose nested bindings rather
 * than plain views. contentLayout needs no lookup because it is the root itself.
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

public final class ItemCitySendAndRecInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemMarketRecPeopleBinding recPeopleInfo;

  @NonNull
  public final ItemMarketSendPeopleBinding sendPeopleInfo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout sepLayout;

  private ItemCitySendAndRecInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMarketRecPeopleBinding recPeopleInfo,
      @NonNull ItemMarketSendPeopleBinding sendPeopleInfo,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout sepLayout) {
    this.rootView = rootView;
    this.recPeopleInfo = recPeopleInfo;
    this.sendPeopleInfo = sendPeopleInfo;
    this.contentLayout = contentLayout;
    this.sepLayout = sepLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater does not attach it; that
    // happens only below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_send_and_rec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySendAndRecInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.rlayout_receive_people_detail_info;
      View recPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (recPeopleInfo == null) {
        break missingId;
      }
      // This nested bind runs before the send-people lookup. If it throws for a problem inside the
      // receiver layout, the exception comes from ItemMarketRecPeopleBinding and this method's
      // later checks never run.
      ItemMarketRecPeopleBinding binding_recPeopleInfo = ItemMarketRecPeopleBinding.bind(recPeopleInfo);

      id = R.id.rlayout_send_people_detail_info;
      View sendPeopleInfo = ViewBindings.findChildViewById(rootView, id);
      if (sendPeopleInfo == null) {
        break missingId;
      }
      ItemMarketSendPeopleBinding binding_sendPeopleInfo = ItemMarketSendPeopleBinding.bind(sendPeopleInfo);

      // contentLayout is the same object as the root, so it is always present; id is not updated
      // for it and still holds the send-people id until the next step.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The generic lookup casts the found view to LinearLayout, so a view of another type under
      // view_sep fails at this assignment with ClassCastException rather than returning null.
      id = R.id.view_sep;
      LinearLayout sepLayout = ViewBindings.findChildViewById(rootView, id);
      if (sepLayout == null) {
        break missingId;
      }

      return new ItemCitySendAndRecInfoBinding((ConstraintLayout) rootView, binding_recPeopleInfo,
          binding_sendPeopleInfo, contentLayout, sepLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
