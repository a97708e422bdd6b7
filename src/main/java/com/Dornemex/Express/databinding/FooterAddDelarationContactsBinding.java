/*
 * Binds the footer_add_delaration_contacts layout, a ConstraintLayout with a call-service text and
 * a tips text. inflate produces the view tree and bind resolves the two texts, tv_call_service
 * then tv_tips. The constructor runs only after both are found, so neither field of a returned
 * binding is null. Calling bind on a tree from another layout fails either with the missing-id
 * exception or, if the ids exist, at the ConstraintLayout cast.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FooterAddDelarationContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView callServiceText;

  @NonNull
  public final TextView tipsText;

  private FooterAddDelarationContactsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView callServiceText, @NonNull TextView tipsText) {
    this.root = root;
    this.callServiceText = callServiceText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterAddDelarationContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddDelarationContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params, and addView attaches the view
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_add_delaration_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddDelarationContactsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // If tv_call_service is found but tv_tips is not, id is R.id.tv_tips at the break, and the
    // message names tv_tips.
    missingId: {
      id = R.id.tv_call_service;
      TextView callServiceText = ViewBindings.findChildViewById(rootView, id);
      if (callServiceText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Both lookups succeeded here, and the root must be a ConstraintLayout.
      return new FooterAddDelarationContactsBinding((ConstraintLayout) rootView, callServiceText,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
