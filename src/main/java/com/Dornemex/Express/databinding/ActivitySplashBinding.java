/*
 * Binds the splash screen's view tree to typed fields: three ImageViews, a RelativeLayout
 * container, a TextView and two ViewStub placeholders under a ConstraintLayout root. inflate
 * builds the tree from R.layout.activity_splash and passes it to bind, which finds each view by id
 * in a fixed order before calling the private constructor. A missing view ends binding with an
 * exception naming it, so a returned object always has all seven views set.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cakeView;

  @NonNull
  public final ImageView mediaPlayVoiceOrMuteImage;

  @NonNull
  public final ImageView showAdviseImage;

  @NonNull
  public final RelativeLayout splashContainer;

  @NonNull
  public final TextView clickAreaText;

  /**
   * A ViewStub is a placeholder: inflating it removes the stub from the hierarchy, so after that
   * this field points at a detached stub. The inflated view must be taken from the value inflate
   * returns, and a second inflate fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub countDownStub;

  @NonNull
  public final ViewStub containerStub;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cakeView,
      @NonNull ImageView mediaPlayVoiceOrMuteImage, @NonNull ImageView showAdviseImage,
      @NonNull RelativeLayout splashContainer, @NonNull TextView clickAreaText,
      @NonNull ViewStub countDownStub, @NonNull ViewStub containerStub) {
    this.rootView = rootView;
    this.cakeView = cakeView;
    this.mediaPlayVoiceOrMuteImage = mediaPlayVoiceOrMuteImage;
    this.showAdviseImage = showAdviseImage;
    this.splashContainer = splashContainer;
    this.clickAreaText = clickAreaText;
    this.countDownStub = countDownStub;
    this.containerStub = containerStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view in this order that
    // was not found.
    missingId: {
      id = R.id.cake;
      ImageView cakeView = ViewBindings.findChildViewById(rootView, id);
      if (cakeView == null) {
        break missingId;
      }

      id = R.id.iv_media_play_voice_or_mute;
      ImageView mediaPlayVoiceOrMuteImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayVoiceOrMuteImage == null) {
        break missingId;
      }

      id = R.id.iv_show_advise;
      ImageView showAdviseImage = ViewBindings.findChildViewById(rootView, id);
      if (showAdviseImage == null) {
        break missingId;
      }

      id = R.id.rl_splash_container;
      RelativeLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_click_area;
      TextView clickAreaText = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaText == null) {
        break missingId;
      }

      id = R.id.view_count_down;
      // Binding must happen while the stubs are still in the tree, because an inflated stub has
      // left its parent and may no longer be found by this id.
      ViewStub countDownStub = ViewBindings.findChildViewById(rootView, id);
      if (countDownStub == null) {
        break missingId;
      }

      id = R.id.vs_container;
      ViewStub containerStub = ViewBindings.findChildViewById(rootView, id);
      if (containerStub == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, cakeView, mediaPlayVoiceOrMuteImage,
          showAdviseImage, splashContainer, clickAreaText, countDownStub, containerStub);
    }
    // The name has the form package:id/entry, e.g. package:id/vs_container when only the container
    // stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
