/*
 * Binds the cancel-reason page, whose root is a ScrollView, to a cancel text, a reason container,
 * six CancelReasonItem choices and a free-text reason input. bind finds all nine children by id
 * and throws NullPointerException naming the first id it cannot find. inflate creates the layout
 * detached, optionally adds it to a parent, and passes its root to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.senddelivery.cancelorder.CancelReasonItem;

public final class ActivityCancelReasonPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout reasonContainer;

  /**
   * Each CancelReasonItem field is looked up with the custom type directly, so a view with the
   * matching id but another class causes a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CancelReasonItem consultWithCourierItem;

  @NonNull
  public final CancelReasonItem courierNotTakeItem;

  @NonNull
  public final CancelReasonItem courierTooFarItem;

  @NonNull
  public final CancelReasonItem demandChangedItem;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final CancelReasonItem orderInfoErrorItem;

  @NonNull
  public final CancelReasonItem othersItem;

  private ActivityCancelReasonPageBinding(@NonNull ScrollView rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout reasonContainer,
      @NonNull CancelReasonItem consultWithCourierItem,
      @NonNull CancelReasonItem courierNotTakeItem, @NonNull CancelReasonItem courierTooFarItem,
      @NonNull CancelReasonItem demandChangedItem, @NonNull EditText reasonInput,
      @NonNull CancelReasonItem orderInfoErrorItem, @NonNull CancelReasonItem othersItem) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.reasonContainer = reasonContainer;
    this.consultWithCourierItem = consultWithCourierItem;
    this.courierNotTakeItem = courierNotTakeItem;
    this.courierTooFarItem = courierTooFarItem;
    this.demandChangedItem = demandChangedItem;
    this.reasonInput = reasonInput;
    this.orderInfoErrorItem = orderInfoErrorItem;
    this.othersItem = othersItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelReasonPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned ScrollView is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelReasonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_cancel_reason_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelReasonPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in alphabetical order of name, from page_cancel_reason_cancel to
    // reason_others, and each is stored in id first, so a break leaves the id of the first absent
    // view. For example, if only reason_input and reason_others were missing, the error names
    // reason_input.
    missingId: {
      id = R.id.page_cancel_reason_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.page_cancel_reason_container;
      LinearLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.reason_consult_with_courier;
      CancelReasonItem consultWithCourierItem = ViewBindings.findChildViewById(rootView, id);
      if (consultWithCourierItem == null) {
        break missingId;
      }

      id = R.id.reason_courier_not_take;
      CancelReasonItem courierNotTakeItem = ViewBindings.findChildViewById(rootView, id);
      if (courierNotTakeItem == null) {
        break missingId;
      }

      id = R.id.reason_courier_to_far;
      CancelReasonItem courierTooFarItem = ViewBindings.findChildViewById(rootView, id);
      if (courierTooFarItem == null) {
        break missingId;
      }

      id = R.id.reason_demand_changed;
      CancelReasonItem demandChangedItem = ViewBindings.findChildViewById(rootView, id);
      if (demandChangedItem == null) {
        break missingId;
      }

      id = R.id.reason_input;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.reason_orderinfo_error;
      CancelReasonItem orderInfoErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoErrorItem == null) {
        break missingId;
      }

      id = R.id.reason_others;
      CancelReasonItem othersItem = ViewBindings.findChildViewById(rootView, id);
      if (othersItem == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException for any other root type.
      return new ActivityCancelReasonPageBinding((ScrollView) rootView, cancelText, reasonContainer,
          consultWithCourierItem, courierNotTakeItem, courierTooFarItem, demandChangedItem,
          reasonInput, orderInfoErrorItem, othersItem);
    }
    // id is the last value assigned, so it names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
