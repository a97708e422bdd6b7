/*
 * Gives typed access to the fragment_phone_query_no_phone layout: an ImageView and two TextViews
 * under a ConstraintLayout root. The inflate overloads create the tree and pass the root to bind.
 * bind looks up the three children in a fixed order and builds the instance only when all are
 * present, so no public field is ever null. If any child is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentPhoneQueryNoPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBindPhoneLabel;

  @NonNull
  public final TextView tvGo2BindPhone;

  @NonNull
  public final TextView tvGo2BindPhoneTips;

  private FragmentPhoneQueryNoPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBindPhoneLabel, @NonNull TextView tvGo2BindPhone,
      @NonNull TextView tvGo2BindPhoneTips) {
    this.rootView = rootView;
    this.ivBindPhoneLabel = ivBindPhoneLabel;
    this.tvGo2BindPhone = tvGo2BindPhone;
    this.tvGo2BindPhoneTips = tvGo2BindPhoneTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneQueryNoPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneQueryNoPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_phone_query_no_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneQueryNoPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, with id still holding the id
    // that failed. For example, if iv_bind_phone_label is present but tv_go2_bind_phone is absent,
    // the message names tv_go2_bind_phone, and tv_go2_bind_phone_tips is never looked up.
    missingId: {
      id = R.id.iv_bind_phone_label;
      ImageView ivBindPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBindPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_go2_bind_phone;
      TextView tvGo2BindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2BindPhone == null) {
        break missingId;
      }

      id = R.id.tv_go2_bind_phone_tips;
      TextView tvGo2BindPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2BindPhoneTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new FragmentPhoneQueryNoPhoneBinding((ConstraintLayout) rootView, ivBindPhoneLabel,
          tvGo2BindPhone, tvGo2BindPhoneTips);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
