/*
 * Binds the arrow image and two text views of the first-use tips layout, beneath a
 * ConstraintLayout root. The inflate overloads create the tree from R.layout.layout_first_use_tips
 * and pass it to bind. bind resolves the three IDs in order and either returns a filled instance
 * or throws, naming the first missing one.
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

public final class LayoutFirstUseTipsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so changing the XML root type breaks it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The imgArrow field is bound to R.id.iv_arrow, whose prefix differs from the field name. Search
   * the layout for iv_arrow when editing this view.
   */
  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvUseTips;

  private LayoutFirstUseTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull TextView tvIKnow, @NonNull TextView tvUseTips) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvIKnow = tvIKnow;
    this.tvUseTips = tvUseTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstUseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstUseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.layout_first_use_tips, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstUseTipsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The first null result among these three lookups ends the search and leads to the throw.
      id = R.id.iv_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_use_tips;
      TextView tvUseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTips == null) {
        break missingId;
      }

      return new LayoutFirstUseTipsBinding((ConstraintLayout) rootView, imgArrow, tvIKnow,
          tvUseTips);
    }
    // Example: if tv_i_know is absent, id still holds R.id.tv_i_know once iv_arrow has passed, so
    // the message names tv_i_know and never reaches tv_use_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
