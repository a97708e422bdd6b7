/*
 * Gives typed access to the full video screen: a cover ImageView and a FullScreenVideoView under a
 * ConstraintLayout root. inflate builds the tree from R.layout.activity_full_video and hands the
 * root to bind. bind resolves cover_image and then video_view, building the binding only if both
 * exist, otherwise it throws naming the first id not found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.web.game.view.FullScreenVideoView;

public final class ActivityFullVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as FullScreenVideoView, so the layout must declare that class or a subclass under
   * video_view.
   */
  @NonNull
  public final FullScreenVideoView videoView;

  private ActivityFullVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_full_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // cover_image is checked first, so if both views are absent the exception names cover_image.
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.video_view;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not at the null check.
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ActivityFullVideoBinding((ConstraintLayout) rootView, coverImage, videoView);
    }
    // id holds the first missing id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
