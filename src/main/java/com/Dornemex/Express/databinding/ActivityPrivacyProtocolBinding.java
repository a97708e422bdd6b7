/*
 * Maps the activity_privacy_protocol layout onto typed fields under a ConstraintLayout root: a
 * menu row, a LoadingLayout from the ezy.ui.layout library, three text views and a WebView.
 * inflate creates the tree from the layout resource, attaches it to a parent only on request, and
 * hands it to bind. bind finds the six children by ID in declaration order and builds the binding
 * only once each is present. Otherwise it throws, naming the first absent ID. Callers use getRoot
 * as the screen's content and the fields to reach each view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llOrderMenu;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvNotAgreeProtocol;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final WebView wvPrivacyProtocol;

  /**
   * The three TextView parameters share a type, so swapping them in a call would still compile but
   * bind the agree, not-agree and title fields to the wrong views.
   */
  private ActivityPrivacyProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOrderMenu, @NonNull LoadingLayout loadingLayout,
      @NonNull TextView tvAgreeProtocol, @NonNull TextView tvNotAgreeProtocol,
      @NonNull TextView tvPrivacyTitle, @NonNull WebView wvPrivacyProtocol) {
    this.rootView = rootView;
    this.llOrderMenu = llOrderMenu;
    this.loadingLayout = loadingLayout;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvNotAgreeProtocol = tvNotAgreeProtocol;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.wvPrivacyProtocol = wvPrivacyProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the root is attached by addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyProtocolBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.ll_order_menu;
      LinearLayout llOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMenu == null) {
        break missingId;
      }

      // LoadingLayout comes from an external library, but it is found by ID the same way as the
      // platform views.
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_not_agree_protocol;
      TextView tvNotAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.wv_privacy_protocol;
      WebView wvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacyProtocol == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; the layout's top element must be that type or this
      // throws ClassCastException.
      return new ActivityPrivacyProtocolBinding((ConstraintLayout) rootView, llOrderMenu,
          loadingLayout, tvAgreeProtocol, tvNotAgreeProtocol, tvPrivacyTitle, wvPrivacyProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
