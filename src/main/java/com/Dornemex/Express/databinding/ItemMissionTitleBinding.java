/*
 * Binds item_mission_title, a ConstraintLayout root with a main and a right-hand TextView. inflate
 * creates the tree, and bind finds both TextViews by id, throwing with the resource name of the
 * first missing one. It then wraps them with the root.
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

public final class ItemMissionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvRightTitle;

  private ItemMissionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMainTitle, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.tvMainTitle = tvMainTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. addView follows when attachToParent is true,
    // and a null parent in that case fails there.
    View root = inflater.inflate(R.layout.item_mission_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // If tv_main_title is missing, the block exits before this line, so only the first absent id
      // is reported even when both are missing.
      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, which this layout's root is.
      return new ItemMissionTitleBinding((ConstraintLayout) rootView, tvMainTitle, tvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
