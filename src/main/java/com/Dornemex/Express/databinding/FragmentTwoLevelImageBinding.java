/*
 * Binds the fragment_two_level_image layout, a ConstraintLayout holding one image view and one
 * text view, to final public fields. inflate creates the tree from the resource and passes it to
 * bind. bind looks up each child by id and returns a binding only when both are found; otherwise
 * it throws a NullPointerException naming the first id it could not find. The fields are set once
 * in the private constructor, so a binding always reflects the tree it was built from.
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

public final class FragmentTwoLevelImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTwoLevelImage;

  @NonNull
  public final TextView tvImageShowType;

  private FragmentTwoLevelImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTwoLevelImage, @NonNull TextView tvImageShowType) {
    this.rootView = rootView;
    this.ivTwoLevelImage = ivTwoLevelImage;
    this.tvImageShowType = tvImageShowType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoLevelImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoLevelImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters,
    // and attaching is left to the next lines. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_two_level_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoLevelImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and lands
    // on the error path with id still naming the view that was missing.
    missingId: {
      id = R.id.iv_two_level_image;
      ImageView ivTwoLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoLevelImage == null) {
        break missingId;
      }

      id = R.id.tv_image_show_type;
      TextView tvImageShowType = ViewBindings.findChildViewById(rootView, id);
      if (tvImageShowType == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails with a
      // ClassCastException, but only after both children were found.
      return new FragmentTwoLevelImageBinding((ConstraintLayout) rootView, ivTwoLevelImage,
          tvImageShowType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
