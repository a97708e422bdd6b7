/*
 * Gives typed access to the views of the dialog_fragment_sure_address_second_tips layout: its
 * ConstraintLayout root, one TextView and one ImageView. Both inflate overloads inflate the layout
 * and hand the result to bind, which can also wrap an already inflated view. bind looks up each
 * required child by id and throws NullPointerException naming the first id it cannot find.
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

public final class DialogFragmentSureAddressSecondTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final ImageView tvOneStep;

  private DialogFragmentSureAddressSecondTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNextStep, @NonNull ImageView tvOneStep) {
    this.rootView = rootView;
    this.tvNextStep = tvNextStep;
    this.tvOneStep = tvOneStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSureAddressSecondTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSureAddressSecondTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs, while still using the parent to build layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_sure_address_second_tips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSureAddressSecondTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the missing view for the message below.
    missingId: {
      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_one_step;
      ImageView tvOneStep = ViewBindings.findChildViewById(rootView, id);
      if (tvOneStep == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
      return new DialogFragmentSureAddressSecondTipsBinding((ConstraintLayout) rootView, tvNextStep,
          tvOneStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
