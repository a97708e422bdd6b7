/*
 * Binds a login-mode item, a LinearLayout with a logo image and a name label, to typed fields for
 * the caller that fills them. inflate builds the item and passes it to bind. bind must find both
 * children under the root before it returns a binding.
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

public final class QuickLoginModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginModeLogo;

  @NonNull
  public final TextView tvLoginModeName;

  private QuickLoginModeItemBinding(@NonNull LinearLayout rootView,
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
  public static QuickLoginModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLoginModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // params while the caller still decides on attachment. Binding after addView means the
    // returned binding refers to the attached view.
    View root = inflater.inflate(R.layout.quick_login_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLoginModeItemBinding bind(@NonNull View rootView) {
    int id;
    // The logo is looked up first, so if both children are missing the error names the logo's ID.
    // The later cast assumes the layout's root is a LinearLayout, and any other root type throws
    // ClassCastException.
    missingId: {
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

      return new QuickLoginModeItemBinding((LinearLayout) rootView, ivLoginModeLogo,
          tvLoginModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
