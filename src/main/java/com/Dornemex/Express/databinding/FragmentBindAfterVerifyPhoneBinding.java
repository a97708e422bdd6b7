/*
 * Holds typed references to the views of the fragment_bind_after_verify_phone layout: a
 * LinearLayout root and four TextViews. Callers get an instance in one of two ways. They can
 * inflate the layout through either inflate method, both of which end in bind, or they can pass an
 * already inflated view straight to bind. bind resolves each child by ID in a fixed order and only
 * constructs the object once every lookup has succeeded, so a binding that exists never holds a
 * null field.
 */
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

public final class FragmentBindAfterVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvBindPhoneTips;

  @NonNull
  public final TextView tvOnlineService;

  @NonNull
  public final TextView tvPageLabel;

  private FragmentBindAfterVerifyPhoneBinding(@NonNull LinearLayout root,
      @NonNull TextView btnConfirm, @NonNull TextView tvBindPhoneTips,
      @NonNull TextView tvOnlineService, @NonNull TextView tvPageLabel) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.tvBindPhoneTips = tvBindPhoneTips;
    this.tvOnlineService = tvOnlineService;
    this.tvPageLabel = tvPageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBindAfterVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached from
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAfterVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are computed against it.
    // Attaching is left to the explicit addView below, so bind always receives the inflated root
    // rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bind_after_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAfterVerifyPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the ID is not found.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_tips;
      TextView tvBindPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_online_service;
      TextView tvOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineService == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentBindAfterVerifyPhoneBinding((LinearLayout) rootView, btnConfirm,
          tvBindPhoneTips, tvOnlineService, tvPageLabel);
    }
    // id still holds the last ID tried. If only tv_bind_phone_tips is absent, the message names
    // that entry and the two lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
