/*
 * Binds item_mission_get_view, a ConstraintLayout root holding two ImageViews and two TextViews.
 * bind resolves the children by id and stops at the first one absent, reporting its resource name.
 * Otherwise it wraps the children together with the root in the holder that inflate returns.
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

public final class ItemMissionGetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Unlike the other fields, this one is not a child: bind fills it with the root view itself, so
   * it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout rlPointValue;

  @NonNull
  public final TextView tvMissionPoints;

  @NonNull
  public final TextView tvTitleMissionTask;

  private ItemMissionGetViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout rlPointValue,
      @NonNull TextView tvMissionPoints, @NonNull TextView tvTitleMissionTask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rlPointValue = rlPointValue;
    this.tvMissionPoints = tvMissionPoints;
    this.tvTitleMissionTask = tvTitleMissionTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionGetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionGetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added by addView after
    // inflating with attach set to false.
    View root = inflater.inflate(R.layout.item_mission_get_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionGetViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup or null check happens for rlPointValue, so id stays at iv_logo. A missing view
      // can be reported only for the four looked-up ids.
      ConstraintLayout rlPointValue = (ConstraintLayout) rootView;

      id = R.id.tv_mission_points;
      TextView tvMissionPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionPoints == null) {
        break missingId;
      }

      id = R.id.tv_title_mission_task;
      TextView tvTitleMissionTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMissionTask == null) {
        break missingId;
      }

      // The root is cast again here. Both casts require the bound view to be a ConstraintLayout;
      // any other type already fails at the first cast.
      return new ItemMissionGetViewBinding((ConstraintLayout) rootView, ivClose, ivLogo,
          rlPointValue, tvMissionPoints, tvTitleMissionTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
