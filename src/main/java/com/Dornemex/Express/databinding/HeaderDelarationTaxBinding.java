/*
 * Binds the header_delaration_tax layout: three text views under a ConstraintLayout root. Both
 * inflate overloads produce the root and pass it to bind. bind looks up the three ids in order and
 * creates the binding only when all of them are present; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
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

public final class HeaderDelarationTaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTaxAddress;

  @NonNull
  public final TextView tvItemTaxTitle;

  @NonNull
  public final TextView tvState;

  private HeaderDelarationTaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemTaxAddress, @NonNull TextView tvItemTaxTitle,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvItemTaxAddress = tvItemTaxAddress;
    this.tvItemTaxTitle = tvItemTaxTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDelarationTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDelarationTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the new root rather than the parent, and it
    // is added by hand afterwards if requested. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_delaration_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDelarationTaxBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup's value. For example, if
    // tv_state is missing, tv_item_tax_address and tv_item_tax_title pass, and the message names
    // tv_state.
    missingId: {
      id = R.id.tv_item_tax_address;
      TextView tvItemTaxAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTaxAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_tax_title;
      TextView tvItemTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HeaderDelarationTaxBinding((ConstraintLayout) rootView, tvItemTaxAddress,
          tvItemTaxTitle, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
