/*
 * Gives typed access to the ads_video_view layout, whose root is a single SurfaceView. bind looks
 * up no children: videoSurface and rootView are the same SurfaceView. inflate inflates without
 * attaching, adds the root to parent only when asked, then calls bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class AdsVideoViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  @NonNull
  public final SurfaceView videoSurface;

  private AdsVideoViewBinding(@NonNull SurfaceView rootView, @NonNull SurfaceView videoSurface) {
    this.rootView = rootView;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.ads_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsVideoViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView, before
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SurfaceView throws ClassCastException here.
    SurfaceView videoSurface = (SurfaceView) rootView;

    return new AdsVideoViewBinding((SurfaceView) rootView, videoSurface);
  }
}
