/*
 * Binds activity_courier_add_type: an action bar from an included layout plus three text options
 * for manual add, contact and contact history. inflate builds the tree and passes the root to
 * bind. bind finds the action bar's root as a plain View and wraps it with
 * LayoutHeaderRightTextviewBinding.bind, so callers reach the header's children through the nested
 * binding. It then checks the three text views in order and throws on the first one missing.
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

public final class ActivityCourierAddTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object, not a View; its root is the view with id layout_actionbar in this
   * layout.
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding layoutActionbar;

  @NonNull
  public final TextView tvAddManual;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactHistory;

  /**
   * Receives the nested binding already built by bind, not the raw header view.
   */
  private ActivityCourierAddTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderRightTextviewBinding layoutActionbar, @NonNull TextView tvAddManual,
      @NonNull TextView tvContact, @NonNull TextView tvContactHistory) {
    this.rootView = rootView;
    this.layoutActionbar = layoutActionbar;
    this.tvAddManual = tvAddManual;
    this.tvContact = tvContact;
    this.tvContactHistory = tvContactHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_courier_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierAddTypeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layout_actionbar;
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are bound by the nested call below.
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before tv_add_manual,
      // tv_contact and tv_contact_history are checked.
      LayoutHeaderRightTextviewBinding binding_layoutActionbar = LayoutHeaderRightTextviewBinding.bind(layoutActionbar);

      // id is reassigned only after the nested bind returns, so a later break reports one of the
      // three text ids, never layout_actionbar.
      id = R.id.tv_add_manual;
      TextView tvAddManual = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManual == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_history;
      TextView tvContactHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvContactHistory == null) {
        break missingId;
      }

      // Stores the nested binding, not the header View, so the header root is reached through
      // layoutActionbar.getRoot().
      return new ActivityCourierAddTypeBinding((LinearLayout) rootView, binding_layoutActionbar,
          tvAddManual, tvContact, tvContactHistory);
    }
    // Turns the failing integer id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
