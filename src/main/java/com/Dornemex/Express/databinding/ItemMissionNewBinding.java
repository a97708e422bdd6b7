/*
 * Binds item_mission_new, a ConstraintLayout root containing a nested ConstraintLayout, a
 * RelativeLayout, three ImageViews and four TextViews. inflate builds the tree and passes its root
 * to bind. bind looks up all nine children by id in field order and throws on the first absent
 * one, naming its resource. When every lookup succeeds, the views go into final public fields, so
 * callers can set text and images without repeated findViewById calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemMissionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clMission is found by the cl_mission id below the root, so it is a separate view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMission;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPointsValue;

  @NonNull
  public final ImageView ivTaskDetailIco;

  /**
   * Here rl_point_value is a RelativeLayout found by lookup. The same-named field in the mission
   * get-view binding is instead that binding's root.
   */
  @NonNull
  public final RelativeLayout rlPointValue;

  @NonNull
  public final TextView tvItemOperaction;

  @NonNull
  public final TextView tvMissionDes;

  @NonNull
  public final TextView tvMissionName;

  @NonNull
  public final TextView tvPointsValue;

  private ItemMissionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMission, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPointsValue, @NonNull ImageView ivTaskDetailIco,
      @NonNull RelativeLayout rlPointValue, @NonNull TextView tvItemOperaction,
      @NonNull TextView tvMissionDes, @NonNull TextView tvMissionName,
      @NonNull TextView tvPointsValue) {
    this.rootView = rootView;
    this.clMission = clMission;
    this.ivIcon = ivIcon;
    this.ivPointsValue = ivPointsValue;
    this.ivTaskDetailIco = ivTaskDetailIco;
    this.rlPointValue = rlPointValue;
    this.tvItemOperaction = tvItemOperaction;
    this.tvMissionDes = tvMissionDes;
    this.tvMissionName = tvMissionName;
    this.tvPointsValue = tvPointsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The view joins parent in the next step,
    // and only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mission_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // For example, if the first four lookups succeed and rl_point_value is absent, the break
    // leaves id equal to R.id.rl_point_value. The exception message then ends with that entry
    // name.
    missingId: {
      id = R.id.cl_mission;
      ConstraintLayout clMission = ViewBindings.findChildViewById(rootView, id);
      if (clMission == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_points_value;
      ImageView ivPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsValue == null) {
        break missingId;
      }

      id = R.id.iv_task_detail_ico;
      ImageView ivTaskDetailIco = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskDetailIco == null) {
        break missingId;
      }

      id = R.id.rl_point_value;
      RelativeLayout rlPointValue = ViewBindings.findChildViewById(rootView, id);
      if (rlPointValue == null) {
        break missingId;
      }

      id = R.id.tv_item_operaction;
      TextView tvItemOperaction = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOperaction == null) {
        break missingId;
      }

      id = R.id.tv_mission_des;
      TextView tvMissionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionDes == null) {
        break missingId;
      }

      id = R.id.tv_mission_name;
      TextView tvMissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionName == null) {
        break missingId;
      }

      id = R.id.tv_points_value;
      TextView tvPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsValue == null) {
        break missingId;
      }

      // Every view argument here has passed its null check, which backs the @NonNull field
      // annotations; the root cast requires a ConstraintLayout.
      return new ItemMissionNewBinding((ConstraintLayout) rootView, clMission, ivIcon, ivPointsValue,
          ivTaskDetailIco, rlPointValue, tvItemOperaction, tvMissionDes, tvMissionName,
          tvPointsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
