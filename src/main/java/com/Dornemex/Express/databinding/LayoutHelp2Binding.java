/*
 * Holds the views of the second help layout, a RelativeLayout root with an optional image and a
 * required text view. bind looks both up among the root's children. Only an absent text view
 * aborts, with a NullPointerException naming its id, while an absent image leaves img1 null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutHelp2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is null when the bound layout has no img_1 child, so callers must check it before use.
   */
  @Nullable
  public final ImageView img1;

  @NonNull
  public final TextView tv1;

  private LayoutHelp2Binding(@NonNull RelativeLayout rootView, @Nullable ImageView img1,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_help_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelp2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Looked up by the literal id without assigning id, so an absent image never reaches the
      // throw below.
      ImageView img1 = ViewBindings.findChildViewById(rootView, R.id.img_1);
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new LayoutHelp2Binding((RelativeLayout) rootView, img1, tv1);
    }
    // Reached only when tv_1 is absent, since tv_1 is the sole id the block breaks on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
