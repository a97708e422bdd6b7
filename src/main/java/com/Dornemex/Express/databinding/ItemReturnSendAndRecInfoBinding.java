package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import java.lang.NullPointerException;
import java.lang.String;

/** Typed references to the views of R.layout.item_return_send_and_rec_info. */
public final class ItemReturnSendAndRecInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerAction;

  @NonNull
  public final ItemReturnSendPeopleBinding includeSendPeople;

  @NonNull
  public final ItemReturnRecPeopleBinding includeRecPeople;

  private ItemReturnSendAndRecInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull TextView headerAction, @NonNull ItemReturnSendPeopleBinding includeSendPeople, @NonNull ItemReturnRecPeopleBinding includeRecPeople) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerAction = headerAction;
    this.includeSendPeople = includeSendPeople;
    this.includeRecPeople = includeRecPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnSendAndRecInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_return_send_and_rec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnSendAndRecInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_action;
      TextView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.include_send_people;
      View includeSendPeople = ViewBindings.findChildViewById(rootView, id);
      if (includeSendPeople == null) {
        break missingId;
      }
      ItemReturnSendPeopleBinding binding_includeSendPeople = ItemReturnSendPeopleBinding.bind(includeSendPeople);

      id = R.id.include_rec_people;
      View includeRecPeople = ViewBindings.findChildViewById(rootView, id);
      if (includeRecPeople == null) {
        break missingId;
      }
      ItemReturnRecPeopleBinding binding_includeRecPeople = ItemReturnRecPeopleBinding.bind(includeRecPeople);

      return new ItemReturnSendAndRecInfoBinding((LinearLayout) rootView, headerLayout, headerAction, binding_includeSendPeople, binding_includeRecPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
