/*
 * Binds the views of the layout_weight_view layout to typed fields, so callers can reach a seek
 * bar and four text views without looking them up by id. Either inflate overload builds the view
 * tree and hands its root to bind, while bind alone wraps a tree that already exists. bind
 * resolves each required child once, in a fixed order, and either returns an instance whose fields
 * are all non-null or throws naming the first id it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutWeightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child;
   * it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final TextView tv20Weight;

  @NonNull
  public final TextView tvOneWeight;

  @NonNull
  public final TextView tvWeightSeek;

  @NonNull
  public final TextView tvWeightTips;

  /**
   * Private, so instances only come out of bind, which checks every reference before calling it.
   */
  private LayoutWeightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SeekBar playerSeekBar,
      @NonNull TextView tv20Weight, @NonNull TextView tvOneWeight, @NonNull TextView tvWeightSeek,
      @NonNull TextView tvWeightTips) {
    this.rootView = rootView;
    this.container = container;
    this.playerSeekBar = playerSeekBar;
    this.tv20Weight = tv20Weight;
    this.tvOneWeight = tvOneWeight;
    this.tvWeightSeek = tvWeightSeek;
    this.tvWeightTips = tvWeightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, with layout params taken from
    // parent when one is given; attaching here would return parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.layout_weight_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException rather than the missing-view error if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sb_player_seek_bar;
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_20_weight;
      TextView tv20Weight = ViewBindings.findChildViewById(rootView, id);
      if (tv20Weight == null) {
        break missingId;
      }

      id = R.id.tv_one_weight;
      TextView tvOneWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOneWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_seek;
      TextView tvWeightSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSeek == null) {
        break missingId;
      }

      id = R.id.tv_weight_tips;
      TextView tvWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTips == null) {
        break missingId;
      }

      return new LayoutWeightViewBinding((ConstraintLayout) rootView, container, playerSeekBar,
          tv20Weight, tvOneWeight, tvWeightSeek, tvWeightTips);
    }
    // Example: if tv_20_weight and tv_weight_tips are both absent, the block exits at the first,
    // so id still holds tv_20_weight and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
