/*
 * Gives typed access to the views of the dialog_fragment_sure_address_tips layout: its
 * ConstraintLayout root, a TextView and two ImageViews. Inflating goes through one of the inflate
 * overloads, which then call bind, and bind can also wrap a view inflated elsewhere. Every child
 * is required, so bind returns a binding only when all three ids are found, otherwise it throws
 * NullPointerException with the resource name of the first missing one.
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

public final class DialogFragmentSureAddressTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final ImageView tvOneStep;

  @NonNull
  public final ImageView tvTwoStep;

  private DialogFragmentSureAddressTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNextStep, @NonNull ImageView tvOneStep, @NonNull ImageView tvTwoStep) {
    this.rootView = rootView;
    this.tvNextStep = tvNextStep;
    this.tvOneStep = tvOneStep;
    this.tvTwoStep = tvTwoStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSureAddressTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSureAddressTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, and attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_sure_address_tips, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSureAddressTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in order: next step, then one step, then two step, and the first missing id is the
    // one reported after the block.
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

      // The third lookup, present only in this layout's binding, so a layout without tv_two_step
      // fails here even if the first two views exist.
      id = R.id.tv_two_step;
      ImageView tvTwoStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoStep == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, and the root must be a ConstraintLayout or
      // the cast fails.
      return new DialogFragmentSureAddressTipsBinding((ConstraintLayout) rootView, tvNextStep,
          tvOneStep, tvTwoStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
