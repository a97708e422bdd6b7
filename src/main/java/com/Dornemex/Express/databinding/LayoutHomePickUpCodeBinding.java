/*
 * Binds a ConstraintLayout-rooted layout to twelve public view fields, among them a RecyclerView,
 * a round button and a Guideline. Both inflate overloads build the view tree, optionally attach
 * it, and hand the root to bind. bind resolves each child by id in a fixed order and throws,
 * naming the first id it cannot find. The container field and the private root refer to the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutHomePickUpCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHint;

  /**
   * Holds the root view itself, cast to ConstraintLayout, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from the id guideline25, so the field name and the resource id differ.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView64;

  @NonNull
  public final ImageView imageView65;

  /**
   * Bound from the id qrb_grant.
   */
  @NonNull
  public final QMUIRoundButton grantButton;

  /**
   * Bound from the id rl_pick_up_code; the field and resource names differ.
   */
  @NonNull
  public final RecyclerView pickUpCodeList;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  private LayoutHomePickUpCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHint, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull ImageView imageView56, @NonNull ImageView imageView64,
      @NonNull ImageView imageView65, @NonNull QMUIRoundButton grantButton,
      @NonNull RecyclerView pickUpCodeList, @NonNull TextView textView86,
      @NonNull TextView textView87, @NonNull TextView textView88, @NonNull TextView textView89) {
    this.rootView = rootView;
    this.clHint = clHint;
    this.container = container;
    this.guideline = guideline;
    this.imageView56 = imageView56;
    this.imageView64 = imageView64;
    this.imageView65 = imageView65;
    this.grantButton = grantButton;
    this.pickUpCodeList = pickUpCodeList;
    this.textView86 = textView86;
    this.textView87 = textView87;
    this.textView88 = textView88;
    this.textView89 = textView89;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePickUpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePickUpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below so the same root can be
    // returned and bound either way.
    View root = inflater.inflate(R.layout.layout_home_pick_up_code, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePickUpCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_hint;
      ConstraintLayout clHint = ViewBindings.findChildViewById(rootView, id);
      if (clHint == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup runs and id keeps the value cl_hint. The
      // cast throws ClassCastException if the root is not a ConstraintLayout, before any later
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline25;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView56;
      ImageView imageView56 = ViewBindings.findChildViewById(rootView, id);
      if (imageView56 == null) {
        break missingId;
      }

      id = R.id.imageView64;
      ImageView imageView64 = ViewBindings.findChildViewById(rootView, id);
      if (imageView64 == null) {
        break missingId;
      }

      id = R.id.imageView65;
      ImageView imageView65 = ViewBindings.findChildViewById(rootView, id);
      if (imageView65 == null) {
        break missingId;
      }

      id = R.id.qrb_grant;
      QMUIRoundButton grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.rl_pick_up_code;
      RecyclerView pickUpCodeList = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCodeList == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = ViewBindings.findChildViewById(rootView, id);
      if (textView89 == null) {
        break missingId;
      }

      // The arguments follow the constructor's declaration order. Several share a type (three
      // ImageViews, four TextViews), so a swap there would compile and bind the wrong views.
      return new LayoutHomePickUpCodeBinding((ConstraintLayout) rootView, clHint, container,
          guideline, imageView56, imageView64, imageView65, grantButton, pickUpCodeList, textView86,
          textView87, textView88, textView89);
    }
    // getResourceName turns the stored int id into its full resource name in package:type/entry
    // form. For example, a missing textView88 gives a message ending in id/textView88.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
