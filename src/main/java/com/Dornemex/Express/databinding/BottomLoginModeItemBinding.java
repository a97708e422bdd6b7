/*
 * Ties the bottom_login_mode_item layout, a LinearLayout root with a logo ImageView and a name
 * TextView, to typed fields. inflate builds the tree and hands it to bind. bind finds both
 * children by id and returns the binding, or throws with the name of the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class BottomLoginModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginModeLogo;

  @NonNull
  public final TextView tvLoginModeName;

  /**
   * Private, so instances come only from bind once both children are found.
   */
  private BottomLoginModeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginModeLogo, @NonNull TextView tvLoginModeName) {
    this.rootView = rootView;
    this.ivLoginModeLogo = ivLoginModeLogo;
    this.tvLoginModeName = tvLoginModeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoginModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLoginModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_login_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLoginModeItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Checked before the name view, so if both are missing, the logo id is the one reported.
      id = R.id.iv_login_mode_logo;
      ImageView ivLoginModeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginModeLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_mode_name;
      TextView tvLoginModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomLoginModeItemBinding((LinearLayout) rootView, ivLoginModeLogo,
          tvLoginModeName);
    }
    // The id from the failed lookup is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
