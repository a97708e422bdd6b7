/*
 * Binds the item_doinglist layout: a ConstraintLayout root with two TextView children. inflate
 * creates the tree and hands the root to bind. bind finds both children by id and builds the
 * binding only when both exist; otherwise it throws with the missing view's resource name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemDoinglistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDoingListLabel;

  @NonNull
  public final TextView tvGetCode;

  private ItemDoinglistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDoingListLabel, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.tvDoingListLabel = tvDoingListLabel;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching to the single addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_doinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoinglistBinding bind(@NonNull View rootView) {
    // Stop at the first missing child view and report its id.
    int id;
    // If tv_doing_list_label is found but tv_get_code is not, the block exits with id =
    // R.id.tv_get_code, and the message ends in id/tv_get_code.
    missingId: {
      id = R.id.tv_doing_list_label;
      TextView tvDoingListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDoingListLabel == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemDoinglistBinding((ConstraintLayout) rootView, tvDoingListLabel, tvGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
