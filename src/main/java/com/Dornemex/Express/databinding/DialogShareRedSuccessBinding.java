/*
 * Binds the views of the dialog_share_red_success layout to final fields so callers reach each one
 * without a lookup of their own. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves nine ids in a fixed order and constructs the binding only when every one is
 * found, or else throws a NullPointerException naming the absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogShareRedSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree, held privately and exposed only through getRoot; it is the exact view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final ImageView imageView62;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so every instance comes from bind, after each argument has been checked non-null.
   */
  private DialogShareRedSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline22, @NonNull Guideline guideline24, @NonNull ImageView imageView62,
      @NonNull ImageView ivClose, @NonNull ImageView ivSend, @NonNull TextView textView85,
      @NonNull TextView tvHint, @NonNull TextView tvPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.guideline22 = guideline22;
    this.guideline24 = guideline24;
    this.imageView62 = imageView62;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.textView85 = textView85;
    this.tvHint = tvHint;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; with a
   * parent and false, the root only takes its layout params from parent.
   */
  @NonNull
  public static DialogShareRedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only place the
    // root is added to parent.
    View root = inflater.inflate(R.layout.dialog_share_red_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRedSuccessBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw with id still set
    // to the failed lookup; if both guidelines are found but imageView62 is not, the message names
    // imageView62 and the later ids are never searched.
    missingId: {
      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = ViewBindings.findChildViewById(rootView, id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.imageView62;
      ImageView imageView62 = ViewBindings.findChildViewById(rootView, id);
      if (imageView62 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogShareRedSuccessBinding((ConstraintLayout) rootView, guideline22, guideline24,
          imageView62, ivClose, ivSend, textView85, tvHint, tvPrice, tvUnit);
    }
    // getResourceName expands the int id into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
