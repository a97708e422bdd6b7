/*
 * Binds the item_package layout's ConstraintLayout root and eight required child views to final
 * fields. inflate produces the root, then hands it to bind. bind finds each child by id, wraps the
 * root twice (as rootView and as constrainView), and constructs the binding only when no lookup
 * returned null. Otherwise it throws with the resource name of the first id that was not found.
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

public final class ItemPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id imageView7, not from an id matching this field name.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The root layout itself, not a separate child; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constrainView;

  /**
   * Filled from the view with id textView12.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Filled from the view with id textView18, the last of the four numbered text ids looked up.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView ivState;

  /**
   * Filled from the view with id textView13.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvPrice;

  private ItemPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout constrainView, @NonNull TextView firstText,
      @NonNull TextView fourthText, @NonNull ImageView ivState, @NonNull TextView secondText,
      @NonNull TextView textView17, @NonNull TextView tvIntroduce, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constrainView = constrainView;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.ivState = ivState;
    this.secondText = secondText;
    this.textView17 = textView17;
    this.tvIntroduce = tvIntroduce;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout params without
    // the inflater adding the root to it.
    View root = inflater.inflate(R.layout.item_package, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup, so this view can never be reported missing.
      ConstraintLayout constrainView = (ConstraintLayout) rootView;

      id = R.id.textView12;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The constructor takes arguments in a different order than the lookups above. Because six
      // of them are TextViews, swapping two would still compile and silently bind the wrong view
      // to a field.
      return new ItemPackageBinding((ConstraintLayout) rootView, imageView, constrainView,
          firstText, fourthText, ivState, secondText, textView17, tvIntroduce, tvPrice);
    }
    // id holds the last id tried, so the message names exactly the view that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
