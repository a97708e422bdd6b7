/*
 * Binds the voice layout, whose root is a RelativeLayout, to its two images and tip text. Both
 * inflate methods build the layout detached and then call bind on the new root, so lookups happen
 * only after inflation. Any missing child view makes bind throw with that view's resource name.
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

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView doingImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView textTips;

  private ActivityVoiceBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView doingImage,
      @NonNull ImageView loadingImage, @NonNull TextView textTips) {
    this.rootLayout = rootLayout;
    this.doingImage = doingImage;
    this.loadingImage = loadingImage;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment the layout is returned detached, for the caller to set as
    // content or add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout parameters, and attachment
    // happens by addView, so the root passed to bind is always the inflated view.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.voice_doing;
      ImageView doingImage = ViewBindings.findChildViewById(rootView, id);
      if (doingImage == null) {
        break missingId;
      }

      id = R.id.voice_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.voice_text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityVoiceBinding((RelativeLayout) rootView, doingImage, loadingImage,
          textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
