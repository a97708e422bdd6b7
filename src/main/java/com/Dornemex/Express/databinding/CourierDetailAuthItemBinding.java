/*
 * Binds the courier_detail_auth_item layout, pairing an image view and a content text view with
 * their ConstraintLayout root. inflate and bind share one path: inflate creates the tree, then
 * bind checks both children and builds the holder.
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

public final class CourierDetailAuthItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAuthImg;

  @NonNull
  public final TextView tvContent;

  private CourierDetailAuthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAuthImg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAuthImg = ivAuthImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierDetailAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierDetailAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.courier_detail_auth_item, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierDetailAuthItemBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_auth_img;
      // This view is looked up first, so when both views are missing the error names iv_auth_img.
      ImageView ivAuthImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Both lookups returned non-null views; the cast then requires the root to be a
      // ConstraintLayout.
      return new CourierDetailAuthItemBinding((ConstraintLayout) rootView, ivAuthImg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name of the first absent id appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
