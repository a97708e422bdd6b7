/*
 * Binds the item_cancel_reason layout: a LinearLayout root holding a check image, a reason text
 * and two RelativeLayouts kept as upLine and bottomLine. inflate builds the tree and passes it to
 * bind, which must find all four children before it constructs the binding. The fields are final,
 * so a binding keeps referring to the views of the tree it was bound from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemCancelReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLine;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final RelativeLayout upLine;

  private ItemCancelReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLine, @NonNull ImageView checkImage,
      @NonNull TextView reasonText, @NonNull RelativeLayout upLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkImage = checkImage;
    this.reasonText = reasonText;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelReasonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Children are checked in the order bottom line, check, reason, up line. When several are
    // missing, only the first in that order is reported, because the break skips the rest.
    missingId: {
      id = R.id.item_cancel_reason_bottom_line;
      RelativeLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_cancel_reason_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.item_cancel_reason_reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.item_cancel_reason_up_line;
      RelativeLayout upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemCancelReasonBinding((LinearLayout) rootView, bottomLine, checkImage,
          reasonText, upLine);
    }
    // getResourceName turns the saved numeric id into its package-qualified resource name, so the
    // exception message shows which view is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
